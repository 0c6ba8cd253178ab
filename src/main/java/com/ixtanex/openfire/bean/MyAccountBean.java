/*
 * Holds a result code, a msg and a list of cash log entries, each a flat set of string fields for
 * one record. Nothing converts or checks values, so amounts, ids and times all arrive as text and
 * must be parsed by the caller.
 */
package com.ixtanex.openfire.bean;

import java.util.List;

public class MyAccountBean {
	/**
	 * Null until setCashlogs is called; the setter keeps the caller's list itself, so later
	 * changes to that list show through getCashlogs.
	 */
	private List<CashlogsEntity> cashlogs;
	private String msg;
	/**
	 * An int, so an unset result reads as 0.
	 */
	private int result;

	public List<CashlogsEntity> getCashlogs() {
		return cashlogs;
	}

	public String getMsg() {
		return msg;
	}

	public int getResult() {
		return result;
	}

	public void setCashlogs(List<CashlogsEntity> cashlogs) {
		this.cashlogs = cashlogs;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(int result) {
		this.result = result;
	}

	/**
	 * One log entry; ids such as log_id, user_id and doctor_id are strings, so matching them must
	 * use equals, not ==.
	 */
	public static class CashlogsEntity {
		private String add_time;
		/**
		 * Amounts are strings, so arithmetic needs parsing, e.g. new BigDecimal("12.50") keeps two
		 * decimals exactly where a double could round, and null or empty input throws.
		 */
		private String before_amount;
		private String charge_type;
		private String doctor_id;
		private String head_portrait;
		private String last_amount;
		private String log_id;
		private String nick_name;
		private String pay_amount;
		private String pay_type;
		private String real_name;
		private String service_id;
		private String user_id;

		public String getAdd_time() {
			return add_time;
		}

		public String getBefore_amount() {
			return before_amount;
		}

		public String getCharge_type() {
			return charge_type;
		}

		public String getDoctor_id() {
			return doctor_id;
		}

		public String getHead_portrait() {
			return head_portrait;
		}

		public String getLast_amount() {
			return last_amount;
		}

		public String getLog_id() {
			return log_id;
		}

		public String getNick_name() {
			return nick_name;
		}

		public String getPay_amount() {
			return pay_amount;
		}

		public String getPay_type() {
			return pay_type;
		}

		public String getReal_name() {
			return real_name;
		}

		public String getService_id() {
			return service_id;
		}

		public String getUser_id() {
			return user_id;
		}

		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}

		public void setBefore_amount(String before_amount) {
			this.before_amount = before_amount;
		}

		public void setCharge_type(String charge_type) {
			this.charge_type = charge_type;
		}

		public void setDoctor_id(String doctor_id) {
			this.doctor_id = doctor_id;
		}

		public void setHead_portrait(String head_portrait) {
			this.head_portrait = head_portrait;
		}

		public void setLast_amount(String last_amount) {
			this.last_amount = last_amount;
		}

		public void setLog_id(String log_id) {
			this.log_id = log_id;
		}

		public void setNick_name(String nick_name) {
			this.nick_name = nick_name;
		}

		public void setPay_amount(String pay_amount) {
			this.pay_amount = pay_amount;
		}

		public void setPay_type(String pay_type) {
			this.pay_type = pay_type;
		}

		public void setReal_name(String real_name) {
			this.real_name = real_name;
		}

		public void setService_id(String service_id) {
			this.service_id = service_id;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}
	}
}
