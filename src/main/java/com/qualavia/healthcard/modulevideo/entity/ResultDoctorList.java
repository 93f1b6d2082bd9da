/*
 * Holds one team's details and its list of doctor entries, and each DocinfoBean becomes one row in
 * DoctorListAdapter. The outer class is a plain holder, while the nested bean implements
 * Serializable, so a single doctor entry can go through Java serialization on its own. Every field
 * is null until it is set.
 */
package com.qualavia.healthcard.modulevideo.entity;

import java.io.Serializable;
import java.util.List;

public class ResultDoctorList {

    private String orgname;
    private String range;
    /**
     * Typed as Object, so whatever value is assigned is stored and returned without conversion.
     */
    private Object teamimg;
    private String teamid;
    private String teamdesc;
    private String teamname;
    /**
     * Null until setDocinfo is called. The getter returns the same list reference.
     */
    private List<DocinfoBean> docinfo;

    public String getTeamname() {
        return teamname;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }

    public String getTeamid() {
        return teamid;
    }

    public void setTeamid(String teamid) {
        this.teamid = teamid;
    }

    public String getTeamdesc() {
        return teamdesc;
    }

    public void setTeamdesc(String teamdesc) {
        this.teamdesc = teamdesc;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public Object getTeamimg() {
        return teamimg;
    }

    public void setTeamimg(Object teamimg) {
        this.teamimg = teamimg;
    }
    public List<DocinfoBean> getDocinfo() {
        return docinfo;
    }

    public void setDocinfo(List<DocinfoBean> docinfo) {
        this.docinfo = docinfo;
    }

    /**
     * Holds one doctor row with identity, fee, status and order fields. DoctorListAdapter reads
     * imgurl, name, speciality, price, ispay, docstatus, jznum and plantime.
     */
    public static class DocinfoBean implements Serializable{

        private String eachtime;
        /**
         * DoctorListAdapter reads the codes ZB, JZ, NJZ and NZB from this field, and shows any
         * other value like NZB.
         */
        private String docstatus;
        /**
         * jznum and plantime fill the two slots of the JZ description, in that order.
         */
        private String jznum;
        /**
         * Kept as a string and inserted HTML-escaped into the price line, so a value like 30.5 is
         * shown exactly as it was sent.
         */
        private String price;
        private String isduty;
        private String pricedesc;
        private String name;
        private String plantime;
        private String idcard;
        private String sexcode;
        private String zcname;
        private String orgname;
        private String imgurl;
        /**
         * The adapter treats only "Y" as paid.
         */
        private String ispay;
        private String speciality;
        private String bri;
        /**
         * The adapter does not read roomid, ordername, ordertime or orderid.
         */
        private String roomid;
        private String ordername;
        private String ordertime;
        private String orderid;

        public String getRoomid() {
            return roomid;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getOrdertime() {
            return ordertime;
        }

        public void setOrdertime(String ordertime) {
            this.ordertime = ordertime;
        }

        public String getOrdername() {
            return ordername;
        }

        public void setOrdername(String ordername) {
            this.ordername = ordername;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getZcname() {
            return zcname;
        }

        public void setZcname(String zcname) {
            this.zcname = zcname;
        }

        public String getSexcode() {
            return sexcode;
        }

        public void setSexcode(String sexcode) {
            this.sexcode = sexcode;
        }

        public String getIsduty() {
            return isduty;
        }

        public void setIsduty(String isduty) {
            this.isduty = isduty;
        }

        public String getOrgname() {
            return orgname;
        }

        public void setOrgname(String orgname) {
            this.orgname = orgname;
        }

        /**
         * Declared to return Object although the field and setter are String, so callers get the
         * String back as an Object. The adapter passes it through String.valueOf.
         */
        public Object getSpeciality() {
            return speciality;
        }

        public void setSpeciality(String speciality) {
            this.speciality = speciality;
        }

        public String getBri() {
            return bri;
        }

        public void setBri(String bri) {
            this.bri = bri;
        }

        /**
         * Also returned as Object, and the adapter hands this value straight to the image loader.
         */
        public Object getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPricedesc() {
            return pricedesc;
        }

        public void setPricedesc(String pricedesc) {
            this.pricedesc = pricedesc;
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

        public String getIspay() {
            return ispay;
        }

        public void setIspay(String ispay) {
            this.ispay = ispay;
        }
    }
}
