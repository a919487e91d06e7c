/*
 * Row model for the selection lists: a state flag, an icon resource id and a title, set and read
 * through plain accessors.
 */
package com.dortavia.model;

public class ItemEntry {
	
	private int state = 0, icon;
	
	private String title;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}
	
}
