/*
 * Holds one entry of the main list: an integer type and state, plus name, detail and remark
 * strings. Setters fill the values and getters read them back.
 */
package com.dortavia.model;

public class IndexItem {
	
	/**
	 * state starts at 0; nothing here limits the range of state or type.
	 */
	private int state = 0, type;
	
	private String name, detail, remark;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getName() {
		return name;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getDetail() {
		return detail;
	}

	public String getRemark() {
		return remark;
	}

}
