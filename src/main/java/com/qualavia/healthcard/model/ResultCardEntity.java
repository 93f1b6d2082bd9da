/*
 * Extends ResultEntity with identity and area strings, paging counters and a list of
 * VistCardEntity records, so one object carries both its status checks and one page of rows. Every
 * field is null until set.
 */
package com.qualavia.healthcard.model;

import com.qualavia.healthcard.module_personal.entity.VistCardEntity;

import java.util.List;

public class ResultCardEntity extends ResultEntity {

    private String cer_no;
    private String usr_nm;
    /**
     * pageNo, totalNum and totalPage are Strings, so callers must parse them before doing
     * arithmetic, and a missing value reads as null rather than 0.
     */
    private String pageNo;
    private String totalNum;
    private String totalPage;
    /**
     * Area_cd and Area_nm begin with a capital letter, which is why their setters can assign
     * without this: the lower-case parameter names do not shadow them.
     */
    private String Area_cd;
    private String Area_nm;
    private String scrd_no;
    /**
     * setData stores the caller's list itself and getData hands back that same reference, so
     * changes made through either are seen by both.
     */
    private List<VistCardEntity> data;

    public String getScrd_no() {
        return scrd_no;
    }

    public void setScrd_no(String scrd_no) {
        this.scrd_no = scrd_no;
    }

    public String getUsr_nm() {
        return usr_nm;
    }

    public void setUsr_nm(String usr_nm) {
        this.usr_nm = usr_nm;
    }

    public String getCer_no() {
        return cer_no;
    }

    public void setCer_no(String cer_no) {
        this.cer_no = cer_no;
    }

    public String getArea_cd() {
        return Area_cd;
    }

    public void setArea_cd(String area_cd) {
        Area_cd = area_cd;
    }

    public String getArea_nm() {
        return Area_nm;
    }

    public void setArea_nm(String area_nm) {
        Area_nm = area_nm;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public List<VistCardEntity> getData() {
        return data;
    }

    public void setData(List<VistCardEntity> data) {
        this.data = data;
    }
}
