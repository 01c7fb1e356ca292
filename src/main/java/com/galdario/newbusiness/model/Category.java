package com.galdario.newbusiness.model;

import java.io.Serializable;

/**
 * This class holds a category of magazines
 */
public class Category implements Serializable {

	/**
	 * Both are plain strings. The id becomes the id of the category's right drawer item.
	 */
	public String categoryName;
	public String categoryID;
}
