/*
 * Serializable bean for one magazine issue: its identifier, subscribe-only and special flags, and
 * modified date, each set and read through its own getter and setter. Being Serializable lets
 * issues be written and read back with Java object serialization.
 */
package com.galdario.newbusiness.model;

import java.io.Serializable;

/**
 * This class holds the details of a magazine issue
 */
public class PdfInfo implements Serializable {

	private String identifier;
	/**
	 * The two flags are strings, not booleans; the tests pass "0" and "1".
	 */
	private String isSubscribeOnly;
	private String isSpecialFlag;
	private String modifiedDate;

	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	public String getIsSubscribeOnly() {
		return isSubscribeOnly;
	}

	public void setIsSubscribeOnly(String isSubscribeOnly) {
		this.isSubscribeOnly = isSubscribeOnly;
	}

	public String getIsSpecialFlag() {
		return isSpecialFlag;
	}

	public void setIsSpecialFlag(String isSpecialFlag) {
		this.isSpecialFlag = isSpecialFlag;
	}

	public String getModifiedDate() {
		return modifiedDate;
	}

	public void setModifiedDate(String modifiedDate) {
		this.modifiedDate = modifiedDate;
	}
}
