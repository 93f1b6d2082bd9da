package com.qualavia.healthcard.module_home.jkk.fragment;

import com.qualavia.healthcard.base.BaseFragment;

/**
 * 医保付款（PaymentActivity 创建，尚未显示）
 */
public class PaymentInsuranceFragment extends BaseFragment {
}
