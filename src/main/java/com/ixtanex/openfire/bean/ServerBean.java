/*
 * Holds a response with a text message, an integer result code and two lists of records, one typed
 * UntreatedEntity and one WorkedEntity. The two nested record types declare the same thirty String
 * fields with the same accessor names, yet they are distinct classes. A value of one cannot be
 * assigned to the other, so code handling both must treat them separately. Every member is a plain
 * getter or setter with no validation, copying or cross-field checks, so the object holds exactly
 * what was last set.
 */
package com.ixtanex.openfire.bean;

import java.util.List;

/**
 * There is only the implicit no-argument constructor, so a new instance starts with msg and both
 * lists null and result 0 until the setters run.
 */
public class ServerBean{

	private String msg;
	/**
	 * result is a primitive int, so a response that never sets it reads as 0, the same as an
	 * explicit 0.
	 */
	private int result;
	/**
	 * Either list is null, not empty, until its setter runs, so callers iterating it need a null
	 * check.
	 */
	private List<UntreatedEntity> untreated;
	private List<WorkedEntity> worked;

	public String getMsg() {
		return msg;
	}

	public int getResult() {
		return result;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through the returned list are
	 * seen by every other holder of this bean.
	 */
	public List<UntreatedEntity> getUntreated() {
		return untreated;
	}

	public List<WorkedEntity> getWorked() {
		return worked;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(int result) {
		this.result = result;
	}

	/**
	 * Stores the caller's list reference directly; later changes the caller makes to that list
	 * show through getUntreated.
	 */
	public void setUntreated(List<UntreatedEntity> untreated) {
		this.untreated = untreated;
	}

	public void setWorked(List<WorkedEntity> worked) {
		this.worked = worked;
	}

	/**
	 * Static nested class, so it can be created without a ServerBean instance; every field is a
	 * String that stays null until set.
	 */
	public static class UntreatedEntity {

		private String nick_name;
		private String real_name;
		private String sex;
		private String head_portrait;
		private String patient_id;
		private String doctor_id;
		private String region_name;
		/**
		 * add_time, birthday, start_time, end_time and over_time are kept as raw text. Nothing
		 * here parses or checks their format, so any date arithmetic must parse them first and
		 * handle null.
		 */
		private String add_time;
		private String roster_id;
		private String remark;
		private String remark_voice;
		private String account;
		private String birthday;
		/**
		 * total_count is text even though it reads as a count. Comparing or summing it needs
		 * parsing, and a null or non-numeric value makes Integer.parseInt throw.
		 */
		private String total_count;
		private String pay_method;
		private String charge_type;
		/**
		 * is_over, is_renew and is_verify are Strings rather than booleans, so a check must
		 * compare exact text; null, empty and any unexpected value all fail a simple equals test
		 * against the expected text.
		 */
		private String is_over;
		private String is_renew;
		private String service_id;
		private String order_sn;
		/**
		 * total_fee, other_fee and single_fee are text and must be parsed before any sum.
		 * BigDecimal parsing keeps the written digits exactly, while double can round; for
		 * example, 0.1 + 0.2 gives 0.30000000000000004.
		 */
		private String total_fee;
		private String is_verify;
		private String refuse_reason;
		private String start_time;
		private String end_time;
		/**
		 * default_days and single_days are text day counts, and nothing in this class checks them
		 * against start_time or end_time.
		 */
		private String default_days;
		private String over_time;
		private String other_fee;
		private String single_fee;
		private String single_days;

		/**
		 * Getters return the field as stored, null included, with no trimming or default value.
		 */
		public String getNick_name() {
			return nick_name;
		}

		public String getReal_name() {
			return real_name;
		}

		public String getSex() {
			return sex;
		}

		public String getHead_portrait() {
			return head_portrait;
		}

		public String getPatient_id() {
			return patient_id;
		}

		public String getDoctor_id() {
			return doctor_id;
		}

		public String getRegion_name() {
			return region_name;
		}

		public String getAdd_time() {
			return add_time;
		}

		public String getRoster_id() {
			return roster_id;
		}

		public String getRemark() {
			return remark;
		}

		public String getRemark_voice() {
			return remark_voice;
		}

		public String getAccount() {
			return account;
		}

		public String getBirthday() {
			return birthday;
		}

		public String getTotal_count() {
			return total_count;
		}

		public String getPay_method() {
			return pay_method;
		}

		public String getCharge_type() {
			return charge_type;
		}

		public String getIs_over() {
			return is_over;
		}

		public String getIs_renew() {
			return is_renew;
		}

		public String getService_id() {
			return service_id;
		}

		public String getOrder_sn() {
			return order_sn;
		}

		public String getTotal_fee() {
			return total_fee;
		}

		public String getIs_verify() {
			return is_verify;
		}

		public String getRefuse_reason() {
			return refuse_reason;
		}

		public String getStart_time() {
			return start_time;
		}

		public String getEnd_time() {
			return end_time;
		}

		public String getDefault_days() {
			return default_days;
		}

		public String getOver_time() {
			return over_time;
		}

		public String getOther_fee() {
			return other_fee;
		}

		public String getSingle_fee() {
			return single_fee;
		}

		public String getSingle_days() {
			return single_days;
		}

		/**
		 * Setters assign with no validation, so both an empty string and null are accepted and
		 * stay distinct.
		 */
		public void setNick_name(String nick_name) {
			this.nick_name = nick_name;
		}

		public void setReal_name(String real_name) {
			this.real_name = real_name;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public void setHead_portrait(String head_portrait) {
			this.head_portrait = head_portrait;
		}

		public void setPatient_id(String patient_id) {
			this.patient_id = patient_id;
		}

		public void setDoctor_id(String doctor_id) {
			this.doctor_id = doctor_id;
		}

		public void setRegion_name(String region_name) {
			this.region_name = region_name;
		}

		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}

		public void setRoster_id(String roster_id) {
			this.roster_id = roster_id;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public void setRemark_voice(String remark_voice) {
			this.remark_voice = remark_voice;
		}

		public void setAccount(String account) {
			this.account = account;
		}

		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}

		public void setTotal_count(String total_count) {
			this.total_count = total_count;
		}

		public void setPay_method(String pay_method) {
			this.pay_method = pay_method;
		}

		public void setCharge_type(String charge_type) {
			this.charge_type = charge_type;
		}

		public void setIs_over(String is_over) {
			this.is_over = is_over;
		}

		public void setIs_renew(String is_renew) {
			this.is_renew = is_renew;
		}

		public void setService_id(String service_id) {
			this.service_id = service_id;
		}

		public void setOrder_sn(String order_sn) {
			this.order_sn = order_sn;
		}

		public void setTotal_fee(String total_fee) {
			this.total_fee = total_fee;
		}

		public void setIs_verify(String is_verify) {
			this.is_verify = is_verify;
		}

		public void setRefuse_reason(String refuse_reason) {
			this.refuse_reason = refuse_reason;
		}

		public void setStart_time(String start_time) {
			this.start_time = start_time;
		}

		public void setEnd_time(String end_time) {
			this.end_time = end_time;
		}

		public void setDefault_days(String default_days) {
			this.default_days = default_days;
		}

		public void setOver_time(String over_time) {
			this.over_time = over_time;
		}

		public void setOther_fee(String other_fee) {
			this.other_fee = other_fee;
		}

		public void setSingle_fee(String single_fee) {
			this.single_fee = single_fee;
		}

		public void setSingle_days(String single_days) {
			this.single_days = single_days;
		}
	}

	/**
	 * Repeats UntreatedEntity's field list exactly, but a field added to one class is not added to
	 * the other; to keep the two shapes the same, edit both.
	 */
	public static class WorkedEntity {

		private String nick_name;
		private String real_name;
		private String sex;
		private String head_portrait;
		private String patient_id;
		private String doctor_id;
		private String region_name;
		private String add_time;
		private String roster_id;
		private String remark;
		private String remark_voice;
		private String account;
		private String birthday;
		/**
		 * As in UntreatedEntity, the counts, fees and flags here are Strings and need parsing or
		 * exact-text comparison before use.
		 */
		private String total_count;
		private String pay_method;
		private String charge_type;
		private String is_over;
		private String is_renew;
		private String service_id;
		private String order_sn;
		private String total_fee;
		private String is_verify;
		private String refuse_reason;
		private String start_time;
		private String end_time;
		private String default_days;
		private String over_time;
		private String other_fee;
		private String single_fee;
		private String single_days;

		/**
		 * Accessor names keep the snake_case field name after the get or set prefix, so
		 * getNick_name pairs with nick_name; renaming a field without its accessors breaks that
		 * pairing.
		 */
		public String getNick_name() {
			return nick_name;
		}

		public String getReal_name() {
			return real_name;
		}

		public String getSex() {
			return sex;
		}

		public String getHead_portrait() {
			return head_portrait;
		}

		public String getPatient_id() {
			return patient_id;
		}

		public String getDoctor_id() {
			return doctor_id;
		}

		public String getRegion_name() {
			return region_name;
		}

		public String getAdd_time() {
			return add_time;
		}

		public String getRoster_id() {
			return roster_id;
		}

		public String getRemark() {
			return remark;
		}

		public String getRemark_voice() {
			return remark_voice;
		}

		public String getAccount() {
			return account;
		}

		public String getBirthday() {
			return birthday;
		}

		public String getTotal_count() {
			return total_count;
		}

		public String getPay_method() {
			return pay_method;
		}

		public String getCharge_type() {
			return charge_type;
		}

		public String getIs_over() {
			return is_over;
		}

		public String getIs_renew() {
			return is_renew;
		}

		public String getService_id() {
			return service_id;
		}

		public String getOrder_sn() {
			return order_sn;
		}

		public String getTotal_fee() {
			return total_fee;
		}

		public String getIs_verify() {
			return is_verify;
		}

		public String getRefuse_reason() {
			return refuse_reason;
		}

		public String getStart_time() {
			return start_time;
		}

		public String getEnd_time() {
			return end_time;
		}

		public String getDefault_days() {
			return default_days;
		}

		public String getOver_time() {
			return over_time;
		}

		public String getOther_fee() {
			return other_fee;
		}

		public String getSingle_fee() {
			return single_fee;
		}

		public String getSingle_days() {
			return single_days;
		}

		/**
		 * Mirrors UntreatedEntity.setNick_name; the value is not trimmed or normalised.
		 */
		public void setNick_name(String nick_name) {
			this.nick_name = nick_name;
		}

		public void setReal_name(String real_name) {
			this.real_name = real_name;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public void setHead_portrait(String head_portrait) {
			this.head_portrait = head_portrait;
		}

		public void setPatient_id(String patient_id) {
			this.patient_id = patient_id;
		}

		public void setDoctor_id(String doctor_id) {
			this.doctor_id = doctor_id;
		}

		public void setRegion_name(String region_name) {
			this.region_name = region_name;
		}

		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}

		public void setRoster_id(String roster_id) {
			this.roster_id = roster_id;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public void setRemark_voice(String remark_voice) {
			this.remark_voice = remark_voice;
		}

		public void setAccount(String account) {
			this.account = account;
		}

		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}

		public void setTotal_count(String total_count) {
			this.total_count = total_count;
		}

		public void setPay_method(String pay_method) {
			this.pay_method = pay_method;
		}

		public void setCharge_type(String charge_type) {
			this.charge_type = charge_type;
		}

		public void setIs_over(String is_over) {
			this.is_over = is_over;
		}

		public void setIs_renew(String is_renew) {
			this.is_renew = is_renew;
		}

		public void setService_id(String service_id) {
			this.service_id = service_id;
		}

		public void setOrder_sn(String order_sn) {
			this.order_sn = order_sn;
		}

		public void setTotal_fee(String total_fee) {
			this.total_fee = total_fee;
		}

		public void setIs_verify(String is_verify) {
			this.is_verify = is_verify;
		}

		public void setRefuse_reason(String refuse_reason) {
			this.refuse_reason = refuse_reason;
		}

		public void setStart_time(String start_time) {
			this.start_time = start_time;
		}

		public void setEnd_time(String end_time) {
			this.end_time = end_time;
		}

		public void setDefault_days(String default_days) {
			this.default_days = default_days;
		}

		public void setOver_time(String over_time) {
			this.over_time = over_time;
		}

		public void setOther_fee(String other_fee) {
			this.other_fee = other_fee;
		}

		public void setSingle_fee(String single_fee) {
			this.single_fee = single_fee;
		}

		public void setSingle_days(String single_days) {
			this.single_days = single_days;
		}
	}
}
