/*
 * Holds a doctor's profile and booking fields together with a list of evaluation entries, and
 * DocCommentsAdapter binds those entries one per row. All values are strings or a list, and the
 * nested bean derives a star count from its evaluation code.
 */
package com.qualavia.healthcard.modulevideo.entity;

import java.util.List;

public class ResultDocComments {

    private String ispay;
    private String orgname;
    private String price;
    private String idcard;
    private String pricedesc;
    private String jznum;
    private String plantime;
    private String sexcode;
    private String eachtime;
    /**
     * Holds the same status code field that DoctorListAdapter switches on for doctor list entries.
     */
    private String docstatus;
    private String username;
    /**
     * Null until setEvalinfo is called. The getter returns the stored list reference itself, so
     * changes made through it affect this object.
     */
    private List<EvalinfoBean> evalinfo;

    public String getIspay() {
        return ispay;
    }

    public void setIspay(String ispay) {
        this.ispay = ispay;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getPricedesc() {
        return pricedesc;
    }

    public void setPricedesc(String pricedesc) {
        this.pricedesc = pricedesc;
    }

    public String getJznum() {
        return jznum;
    }

    public void setJznum(String jznum) {
        this.jznum = jznum;
    }

    public String getPlantime() {
        return plantime;
    }

    public void setPlantime(String plantime) {
        this.plantime = plantime;
    }

    public String getSexcode() {
        return sexcode;
    }

    public void setSexcode(String sexcode) {
        this.sexcode = sexcode;
    }

    public String getEachtime() {
        return eachtime;
    }

    public void setEachtime(String eachtime) {
        this.eachtime = eachtime;
    }

    public String getDocstatus() {
        return docstatus;
    }

    public void setDocstatus(String docstatus) {
        this.docstatus = docstatus;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public List<EvalinfoBean> getEvalinfo() {
        return evalinfo;
    }

    public void setEvalinfo(List<EvalinfoBean> evalinfo) {
        this.evalinfo = evalinfo;
    }

    /**
     * Holds one evaluation: the reviewer's avatar URL, comment text, time and user name, plus an
     * evaluation code and a row number.
     */
    public static class EvalinfoBean {

        private String imgurl;
        private String evaltype;
        private String evalinfo;
        private String idcard;
        private String evaltime;
        private String username;
        /**
         * A primitive field, so it reads 0 when never set.
         */
        private int ROW_ID;
        /**
         * Converts the evaluation code to a star count by parsing it and adding one, so "0" gives
         * 1 and "4" gives 5. A null code yields 0 stars, and a non-numeric code makes
         * Integer.parseInt throw NumberFormatException.
         */
        public int getStarCount(){
            if (evaltype!=null) {
                return Integer.parseInt(evaltype) + 1;
            }
            return 0;
        }
        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        /**
         * Returns the raw code, unlike ResultVideoOrders.getEvaltype, which returns a label.
         */
        public String getEvaltype() {
            return evaltype;
        }

        public void setEvaltype(String evaltype) {
            this.evaltype = evaltype;
        }

        public String getEvalinfo() {
            return evalinfo;
        }

        public void setEvalinfo(String evalinfo) {
            this.evalinfo = evalinfo;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getEvaltime() {
            return evaltime;
        }

        public void setEvaltime(String evaltime) {
            this.evaltime = evaltime;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getROW_ID() {
            return ROW_ID;
        }

        public void setROW_ID(int ROW_ID) {
            this.ROW_ID = ROW_ID;
        }
    }
}
