/*
 * Mutable record of one billing result handed to native code. Strings default to "" and the ints
 * to -1. In BillingHelper's callbacks an errorcode of 0 means success and 999 means failure, and
 * only productid and userdata refuse null.
 */
package com.zalbetra.tools.billing;

public class BillingResponseData {
	/**
	 * Every record built in BillingHelper or BillingNativeInvoker sets this, so -1 is never what
	 * the native side receives from them.
	 */
	private int errorcode = -1;
	private String orderid = "";
	private String productid = "";
	private String token = "";
	/**
	 * Holds a Purchase.PurchaseState value for success records; failure records leave it at -1.
	 */
	private int state = -1;
	private String userdata = "";
	private String sku = "";
	private String itemtype = "";
	private String originaljson = "";
	private String signature = "";

	public int getErrorcode() {
		return errorcode;
	}

	public void setErrorcode(int errorcode) {
		this.errorcode = errorcode;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getProductid() {
		return productid;
	}

	/**
	 * A null argument is ignored and the previous value kept, so productid never becomes null.
	 */
	public void setProductid(String productid) {
		if (productid != null) {
			this.productid = productid;
		}
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getUserdata() {
		return userdata;
	}

	/**
	 * Same null rule as setProductid: a null argument leaves the previous value, "" by default.
	 */
	public void setUserdata(String userdata) {
		if(userdata != null) {
			this.userdata = userdata;
		}
	}
	
	public void setSKU(String sku) {
		this.sku = sku;
	}
	
	public String getSKU() {
		return sku;
	}
	
	public void setItemtype(String type) {
		itemtype = type;
	}
	
	public String getItemtype() {
		return itemtype;
	}

	public void setOriginalJson(String originaljson) {
		this.originaljson = originaljson;
	}

	public String getOriginalJson() {
		return this.originaljson;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getSignature() {
		return this.signature;
	}
}
