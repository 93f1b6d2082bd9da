/*
 * Paged request for the list of medical institutions: current selects the page and size its
 * length, on top of the common fields.
 */
package com.qualavia.healthcard.model;

/**
 * 医疗机构列表的请求参数（分页）
 */
public class JGRequestEntity extends BaseRequestEntity {
    private int current;
    private int size;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
