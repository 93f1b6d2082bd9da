/*
 * Read-only list of MedicalCardEntity items with no initializer. getData can therefore return
 * null, and callers check for that before iterating.
 */
package com.qualavia.healthcard.model;

import com.qualavia.healthcard.module_personal.entity.MedicalCardEntity;

import java.util.List;

/**
 * 医保卡列表
 */
public class ResultMedicalEntity extends ResultEntity {
    private List<MedicalCardEntity> data;

    public List<MedicalCardEntity> getData() {
        return data;
    }
}
