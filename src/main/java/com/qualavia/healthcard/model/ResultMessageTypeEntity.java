/*
 * totalNum is a String kept beside the list and is not derived from the list's size. Parse it
 * before doing any arithmetic, and null-check data before iterating.
 */
package com.qualavia.healthcard.model;

import java.util.List;

/**
 * 某一类消息的列表
 */
public class ResultMessageTypeEntity extends ResultEntity {
    private List<MessageType> data;
    private String totalNum;

    public List<MessageType> getData() {
        return data;
    }

    public String getTotalNum() {
        return totalNum;
    }

    /**
     * 一条消息
     */
    public static class MessageType {
        private String ntc_tm;
        private String ntc_title;
        private String ntc_content;

        public String getNtc_tm() {
            return ntc_tm;
        }

        public String getNtc_title() {
            return ntc_title;
        }

        public String getNtc_content() {
            return ntc_content;
        }
    }
}
