/*
 * Adds four String fields that have setters only; any field left unset stays null.
 */
package com.qualavia.healthcard.model;

/**
 * 人脸认证的请求参数：姓名、证件号、人脸照片和认证类型
 */
public class RequestGetBackEntity extends BaseRequestEntity {
    private String name;
    private String id_no;
    /**
     * The photo is held as a String, so it must already be encoded as text before setImage is
     * called.
     */
    private String image;
    private String auth_flg;

    public void setName(String name) {
        this.name = name;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setAuth_flg(String auth_flg) {
        this.auth_flg = auth_flg;
    }
}
