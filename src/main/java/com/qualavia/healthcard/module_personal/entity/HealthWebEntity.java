/*
 * User data for the web page, filled only through setters and turned into JSON by Gson. Each field
 * name becomes a key, so renaming a field changes what the page receives.
 */
package com.qualavia.healthcard.module_personal.entity;

/**
 * 传给H5页面(showInfoFromJava / getuser)的用户信息，以Gson转成JSON
 */
public class HealthWebEntity {
    private String username;
    private String idcard;
    private String usertel;
    private String sexid;
    private String img;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setUsertel(String usertel) {
        this.usertel = usertel;
    }

    public void setSexid(String sexid) {
        this.sexid = sexid;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
