/*
 * Holds a message and four integer counters or flags from a response; any int left unset reads as
 * 0. The class is Serializable with no explicit serialVersionUID, so changing its fields changes
 * the derived ID and breaks reading earlier serialized copies.
 */
package com.ixtanex.openfire.bean;

import java.io.Serializable;

public class SufferFragmentBean implements  Serializable{

	private String msg;
	private int result;
	private int sev_total;
	private int is_sev;
	private int info_total;

	public String getMsg() {
		return msg;
	}

	public int getResult() {
		return result;
	}

	public int getSev_total() {
		return sev_total;
	}

	public int getIs_sev() {
		return is_sev;
	}

	public int getInfo_total() {
		return info_total;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setSev_total(int sev_total) {
		this.sev_total = sev_total;
	}

	public void setIs_sev(int is_sev) {
		this.is_sev = is_sev;
	}

	public void setInfo_total(int info_total) {
		this.info_total = info_total;
	}

}
