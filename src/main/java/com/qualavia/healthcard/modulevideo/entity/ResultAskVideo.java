package com.qualavia.healthcard.modulevideo.entity;

/**
 * 视频呼叫操作的返回数据
 */
public class ResultAskVideo {
}
