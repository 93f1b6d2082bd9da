/*
 * One insurance item under a health account: its name and its reimbursed amount, with the amount
 * kept as a string, not a number.
 */
package com.qualavia.healthcard.module_home.entity;

/**
 * 健康账户下的一项保险：名称和报销金额
 */
public class SubBxEntity {
	private String name;
	private String subNumber;

	public SubBxEntity(String name, String subNumber) {
		this.name = name;
		this.subNumber = subNumber;
	}
	public String getName() {
		return name;
	}
	public String getSubNumber() {
		return subNumber;
	}
}
