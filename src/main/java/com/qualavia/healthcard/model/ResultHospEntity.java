/*
 * Read-only list of HospEntity items. Each item carries five String values that are exposed
 * through getters only and are null when absent.
 */
package com.qualavia.healthcard.model;

import java.io.Serializable;
import java.util.List;

/**
 * 医院列表
 */
public class ResultHospEntity extends ResultEntity {
    private List<HospEntity> data;

    public List<HospEntity> getData() {
        return data;
    }

    /**
     * 医院
     */
    public static class HospEntity implements Serializable {
        /**
         * HospEntity implements Serializable, so a chosen item can be put into an Intent extra.
         */
        private String hosp_nm;
        /**
         * The field is named prov_cd here but pro_cd in RequestCardEntity, so copying these values
         * into that request needs the name mapped by hand.
         */
        private String prov_cd;
        private String city_cd;
        private String area_cd;
        private String hosp_cd;

        public String getHosp_nm() {
            return hosp_nm;
        }

        public String getProv_cd() {
            return prov_cd;
        }

        public String getCity_cd() {
            return city_cd;
        }

        public String getArea_cd() {
            return area_cd;
        }

        public String getHosp_cd() {
            return hosp_cd;
        }
    }
}
