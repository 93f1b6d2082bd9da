/*
 * Holds a doctor's status code together with jznum and plantime. These are the same three fields
 * that DoctorListAdapter reads from a list entry to pick and fill the status badge.
 */
package com.qualavia.healthcard.modulevideo.entity;

public class ResultDocStatus {

    private String docstatus;
    private String jznum;
    private String plantime;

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

    public String getDocstatus() {
        return docstatus;
    }

    public void setDocstatus(String docstatus) {
        this.docstatus = docstatus;
    }
}
