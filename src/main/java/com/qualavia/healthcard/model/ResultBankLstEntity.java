/*
 * Response whose card list can only be read, through getData. The list has no initializer, so
 * callers check it for null before iterating.
 */
package com.qualavia.healthcard.model;

import com.qualavia.healthcard.module_personal.entity.BankCardEntity;

import java.util.List;

/**
 * 已绑定银行卡列表
 */
public class ResultBankLstEntity extends ResultEntity {
    private List<BankCardEntity> data;

    public List<BankCardEntity> getData() {
        return data;
    }
}
