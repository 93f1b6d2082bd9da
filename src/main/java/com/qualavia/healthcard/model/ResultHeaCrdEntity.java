/*
 * Extends ResultEntity with one String field, crd_sts, null until set.
 */
package com.qualavia.healthcard.model;

public class ResultHeaCrdEntity extends ResultEntity {

    private String crd_sts;

    public String getCrd_sts() {
        return crd_sts;
    }

    public void setCrd_sts(String crd_sts) {
        this.crd_sts = crd_sts;
    }
}
