/*
 * Extends ResultEntity with one public message field, null until assigned, whose nested class
 * holds seven public String fields.
 */
package com.qualavia.healthcard.model;

import java.io.Serializable;

//父卡返回数据
public class ResultFkEntity extends ResultEntity implements Serializable {

    public MessageEntity message;

    /**
     * Serializable as well, since serializing the outer object would fail on a field value that is
     * not serializable.
     */
    public static class MessageEntity implements Serializable {

        public String vuid;
        public String empi;
        public String sbkh;
        public String jzkkh;
        public String QRCode;
        public String virtualCardNum;
        public String img;
    }
}
