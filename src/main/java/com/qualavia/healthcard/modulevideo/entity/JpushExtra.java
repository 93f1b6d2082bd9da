package com.qualavia.healthcard.modulevideo.entity;

import java.io.Serializable;

/**
 * Serializable so an instance can be put in an Intent or Bundle extra. Every field stays null
 * until its setter runs.
 */
public class JpushExtra implements Serializable {

    private String doctorimg;
    private String roomid;
    private String docname;
    private String bustype;
    private String docidcard;

    public String getDoctorimg() {
        return doctorimg;
    }

    public void setDoctorimg(String doctorimg) {
        this.doctorimg = doctorimg;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getDocidcard() {
        return docidcard;
    }

    public void setDocidcard(String docidcard) {
        this.docidcard = docidcard;
    }

    public String getDocname() {
        return docname;
    }

    public void setDocname(String docname) {
        this.docname = docname;
    }

    public String getBustype() {
        return bustype;
    }

    public void setBustype(String bustype) {
        this.bustype = bustype;
    }
}
