/*
 * Nested response: data holds cardInfo and img, cardInfo holds kh and peopleInfo, and peopleInfo
 * holds xm and xb. Any level can be null, so check each step before reading kh or xm.
 */
package com.qualavia.healthcard.model;

import java.io.Serializable;

/**
 * 电子健康卡信息：卡号、持卡人和二维码图片（base64）
 */
public class ResultHealthCardEntity extends ResultEntity {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * All three nested classes implement Serializable, so each can be placed in an Intent or a
     * Bundle.
     */
    public static class DataEntity implements Serializable {
        public CardInfoEntity cardInfo;
        public String img;
    }

    public static class CardInfoEntity implements Serializable {
        private String kh;
        public PeopleInfoEntity peopleInfo;

        public String getKh() {
            return kh;
        }
    }

    public static class PeopleInfoEntity implements Serializable {
        private String xm;
        private String xb;

        public String getXm() {
            return xm;
        }

        public String getXb() {
            return xb;
        }
    }
}
