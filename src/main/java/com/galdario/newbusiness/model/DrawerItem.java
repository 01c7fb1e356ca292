package com.galdario.newbusiness.model;

/**
 * This class holds an item of the side drawer
 */
public class DrawerItem {

	private int icon;
	private String name;
	private String id;

	/**
	 * icon is a drawable resource id. id is the category id as a string.
	 */
	public DrawerItem(int icon, String name, String id) {
		this.icon = icon;
		this.name = name;
		this.id = id;
	}

	public int getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}
}
