/*
 * Extends the base request, so every instance also carries the device fields. It adds write-only
 * credentials and user identifiers, which stay null until their setters are called.
 */
package com.qualavia.healthcard.modulevideo.entity;

public class RequestDoctorList extends BaseVideoRequestEntity {
    String searchtype = "1";//客户端默认传1
    String access_token;
    String logincode;
    String userid;
    String idcard;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setLogincode(String logincode) {
        this.logincode = logincode;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }
}
