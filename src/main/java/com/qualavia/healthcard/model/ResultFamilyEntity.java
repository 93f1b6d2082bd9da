/*
 * Read-only page of ResultMemberEntity items. totalNum and crd_sts are Strings, so totalNum must
 * be parsed before it is used as a number.
 */
package com.qualavia.healthcard.model;

import java.util.List;

/**
 * 家庭成员列表
 */
public class ResultFamilyEntity extends ResultEntity {
    private List<ResultMemberEntity> data;
    private String totalNum;
    private String crd_sts;

    public List<ResultMemberEntity> getData() {
        return data;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getCrd_sts() {
        return crd_sts;
    }
}
