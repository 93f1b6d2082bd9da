/*
 * Holds one entry's values: a drawable resource id, a type string, a number string and a list of
 * SubBxEntity children. The constructor sets all four, and plain getters and setters expose them
 * with no checks.
 */
package com.qualavia.healthcard.module_home.entity;

import java.util.List;

public class JkzhBxEntity {
	private int drawableID;
	private String type;
	private String number;
	/**
	 * The constructor and setter store the caller's list reference, so later changes to that list
	 * show through getSublevel.
	 */
	private List<SubBxEntity> sublevel;
	
	public JkzhBxEntity(int drawableID, String type, String number,
			List<SubBxEntity> sublevel) {
		super();
		this.drawableID = drawableID;
		this.type = type;
		this.number = number;
		this.sublevel = sublevel;
	}
	public int getDrawableID() {
		return drawableID;
	}
	public void setDrawableID(int drawableID) {
		this.drawableID = drawableID;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public List<SubBxEntity> getSublevel() {
		return sublevel;
	}
	public void setSublevel(List<SubBxEntity> sublevel) {
		this.sublevel = sublevel;
	}
}
