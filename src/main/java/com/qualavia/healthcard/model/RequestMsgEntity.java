/*
 * One request class serves both the send call and the check call. Fields that a call does not use
 * are left null, because every field is a String that is set only through its setter.
 */
package com.qualavia.healthcard.model;

/**
 * 短信验证码的请求参数：发送时带 msg_typ，校验时带 chk_typ 和 verify_code
 */
public class RequestMsgEntity extends BaseRequestEntity {
    private String usr_opr_mbl;
    private String usr_token;
    private String msg_typ;
    private String chk_typ;
    private String verify_code;

    public void setUsr_opr_mbl(String usr_opr_mbl) {
        this.usr_opr_mbl = usr_opr_mbl;
    }

    public void setUsr_token(String usr_token) {
        this.usr_token = usr_token;
    }

    public void setMsg_typ(String msg_typ) {
        this.msg_typ = msg_typ;
    }

    public void setChk_typ(String chk_typ) {
        this.chk_typ = chk_typ;
    }

    public void setVerify_code(String verify_code) {
        this.verify_code = verify_code;
    }
}
