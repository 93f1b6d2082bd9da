package com.qualavia.healthcard.module_home.jkk.fragment;

import com.qualavia.healthcard.base.BaseFragment;

/**
 * 健康账户付款（PaymentActivity 创建，尚未显示）
 */
public class PaymentHealthFragment extends BaseFragment {
}
