/*
 * Holds the name and ID number read from a card plus a success flag; it has getters only.
 */
package com.qualavia.healthcard.model;

/**
 * 身份证识别结果
 */
public class IDCardResultEntity {
    private String name;
    private String num;
    private boolean success;

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public boolean isSuccess() {
        return success;
    }
}
