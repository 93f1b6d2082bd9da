/*
 * Holds one video order: its identity, status, time and price, the doctor's details in doc_
 * prefixed fields, the user's identifiers, and an evaluation code and text. Besides plain
 * accessors it derives three values: a queue flag from isline, and both a satisfaction label and a
 * star count from the evaluation code. VideoOrdersAdapter reads ordername, ordertime and
 * orderstatus.
 */
package com.qualavia.healthcard.modulevideo.entity;

import java.io.Serializable;

public class ResultVideoOrders implements Serializable{

    private String evaltime;
    /**
     * The values "1", "2" and "3" pick the label and color in VideoOrdersAdapter.
     */
    private String orderstatus;
    private String orderid;
    private String omsg;
    private String doc_orgname;
    private String doc_sexcode;
    private String ordertime;
    private String ordername;
    private String userid;
    private String doc_zcname;
    private String doc_imgurl;
    private String docbri;
    private String roomid;
    private String doc_idcard;
    /**
     * A primitive field, so it is 0 when never set.
     */
    private int ROW_ID;
    private String doc_speciality;
    private String idcard;
    private String doc_username;
    private String orderprice;
    private String evalinfo;
    private String evaltype;
    private String username;
    /**
     * Read only through isQueue, since it has no plain getter or setter.
     */
    private String isline;

    /**
     * Returns true only when isline equals "1". Calling equals on the literal means a null isline
     * gives false instead of an exception.
     */
    public boolean isQueue(){
        return "1".equals(isline);
    }
    /**
     * Returns a label rather than the stored code. The codes "0" through "4" map to five
     * satisfaction levels, from most dissatisfied to most satisfied, and any other code returns an
     * empty string. A null code throws NullPointerException, because a switch on a String
     * dereferences it.
     */
    public String getEvaltype() {
        switch (evaltype){
            case "0":
                return"很不满意";
            case "1":
                return"不满意";
            case "2":
                return"一般";
            case "3":
                return"满意";
            case "4":
                return"很满意";
        }
        return "";
    }
    /**
     * Declared among the methods, but it is an ordinary field like the rest and stays null until
     * set.
     */
    private String docstatus;

    public String getDocstatus() {
        return docstatus;
    }

    public void setDocstatus(String docstatus) {
        this.docstatus = docstatus;
    }

    /**
     * The star count is the code plus one, so "3" gives 4 stars. Integer.parseInt throws
     * NumberFormatException on a null or non-numeric code.
     */
    public int getStarCount(){
        return Integer.parseInt(evaltype)+1;
    }

    /**
     * Stores the raw code, which getEvaltype and getStarCount then translate.
     */
    public void setEvaltype(String evaltype) {
        this.evaltype = evaltype;
    }

    public String getEvalinfo() {
        return evalinfo;
    }

    public void setEvalinfo(String evalinfo) {
        this.evalinfo = evalinfo;
    }

    public String getEvaltime() {
        return evaltime;
    }

    public void setEvaltime(String evaltime) {
        this.evaltime = evaltime;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOmsg() {
        return omsg;
    }

    public void setOmsg(String omsg) {
        this.omsg = omsg;
    }

    public String getDoc_orgname() {
        return doc_orgname;
    }

    public void setDoc_orgname(String doc_orgname) {
        this.doc_orgname = doc_orgname;
    }

    public String getDoc_sexcode() {
        return doc_sexcode;
    }

    public void setDoc_sexcode(String doc_sexcode) {
        this.doc_sexcode = doc_sexcode;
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

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDoc_zcname() {
        return doc_zcname;
    }

    public void setDoc_zcname(String doc_zcname) {
        this.doc_zcname = doc_zcname;
    }

    public String getDoc_imgurl() {
        return doc_imgurl;
    }

    public void setDoc_imgurl(String doc_imgurl) {
        this.doc_imgurl = doc_imgurl;
    }

    public String getDocbri() {
        return docbri;
    }

    public void setDocbri(String docbri) {
        this.docbri = docbri;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getDoc_idcard() {
        return doc_idcard;
    }

    public void setDoc_idcard(String doc_idcard) {
        this.doc_idcard = doc_idcard;
    }

    public int getROW_ID() {
        return ROW_ID;
    }

    public void setROW_ID(int ROW_ID) {
        this.ROW_ID = ROW_ID;
    }

    public String getDoc_speciality() {
        return doc_speciality;
    }

    public void setDoc_speciality(String doc_speciality) {
        this.doc_speciality = doc_speciality;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getDoc_username() {
        return doc_username;
    }

    public void setDoc_username(String doc_username) {
        this.doc_username = doc_username;
    }

    public String getOrderprice() {
        return orderprice;
    }

    public void setOrderprice(String orderprice) {
        this.orderprice = orderprice;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
