/*
 * Read-only list of Message items, each holding four Strings reached through getters; the list
 * itself can be null.
 */
package com.qualavia.healthcard.model;

import java.util.List;

/**
 * 消息首页：每类消息的最新一条及条数
 */
public class ResultMessageEntity extends ResultEntity {
    private List<Message> data;

    public List<Message> getData() {
        return data;
    }

    /**
     * 一类消息
     */
    public static class Message {
        private String ntc_typ;
        private String ntc_content;
        private String ntc_tm;
        /**
         * cnt is a String, so parse it before comparing or adding counts, allowing for null or
         * non-numeric text.
         */
        private String cnt;

        public String getNtc_typ() {
            return ntc_typ;
        }

        public String getNtc_content() {
            return ntc_content;
        }

        public String getNtc_tm() {
            return ntc_tm;
        }

        public String getCnt() {
            return cnt;
        }
    }
}
