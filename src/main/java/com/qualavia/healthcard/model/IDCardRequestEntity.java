/*
 * ID card recognition request that adds the Base64 card photo to the common terminal fields.
 */
package com.qualavia.healthcard.model;

/**
 * 身份证识别的请求参数：证件照片（Base64）
 */
public class IDCardRequestEntity extends BaseRequestEntity {
    private String image;

    public void setImage(String image) {
        this.image = image;
    }
}
