/*
 * Holds a response made of a message, an integer result code, a token string, an is_activity int
 * and three nested records: ExpensesEntity, UserInfoEntity and LabelEntity. Each nested record is
 * a static class of String fields with plain accessors. The outer bean only holds references to
 * them, so each of the three stays null until its setter runs. No method reads one field to
 * compute another, and all checks, parsing and cross-record consistency are left to callers.
 */
package com.ixtanex.openfire.bean;

public class TokenBean {

	/**
	 * expenses, user_info and label start null, so chained calls such as
	 * getUser_info().getDoctor_id() need a null check.
	 */
	private ExpensesEntity expenses;
	private String msg;
	private int result;
	/**
	 * token is stored as given; this class neither checks its format nor ties it to result.
	 */
	private String token;
	private UserInfoEntity user_info;
	private LabelEntity label;
	/**
	 * is_activity is a primitive int, so an unset value reads as 0, the same as an explicit 0.
	 */
	private int is_activity;

	public ExpensesEntity getExpenses() {
		return expenses;
	}

	public String getMsg() {
		return msg;
	}

	public int getResult() {
		return result;
	}

	public String getToken() {
		return token;
	}

	public UserInfoEntity getUser_info() {
		return user_info;
	}

	public LabelEntity getLabel() {
		return label;
	}

	public int getIs_activity() {
		return is_activity;
	}

	public void setExpenses(ExpensesEntity expenses) {
		this.expenses = expenses;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUser_info(UserInfoEntity user_info) {
		this.user_info = user_info;
	}

	public void setLabel(LabelEntity label) {
		this.label = label;
	}

	public void setIs_activity(int is_activity) {
		this.is_activity = is_activity;
	}

	/**
	 * Stores flags and amounts as Strings. is_close_call, is_close_day, is_close_times and is_free
	 * must be compared as exact text, and free_time, free_day and default_days must be parsed
	 * before any arithmetic.
	 */
	public static class ExpensesEntity {

		private String expenses_id;
		/**
		 * doctor_id appears in ExpensesEntity, UserInfoEntity and LabelEntity, and nothing here
		 * keeps the three copies equal.
		 */
		private String doctor_id;
		private String default_days;
		/**
		 * type_times, type_call and type_day are independent Strings; no code here chooses between
		 * them or requires that one is set.
		 */
		private String type_times;
		private String free_time;
		private String type_call;
		private String free_day;
		private String type_day;
		private String is_close_call;
		private String is_close_day;
		private String is_free;
		private String is_close_times;

		public String getExpenses_id() {
			return expenses_id;
		}

		public String getDoctor_id() {
			return doctor_id;
		}

		public String getDefault_days() {
			return default_days;
		}

		public String getType_times() {
			return type_times;
		}

		public String getFree_time() {
			return free_time;
		}

		public String getType_call() {
			return type_call;
		}

		public String getFree_day() {
			return free_day;
		}

		public String getType_day() {
			return type_day;
		}

		public String getIs_close_call() {
			return is_close_call;
		}

		public String getIs_close_day() {
			return is_close_day;
		}

		public String getIs_free() {
			return is_free;
		}

		public String getIs_close_times() {
			return is_close_times;
		}

		public void setExpenses_id(String expenses_id) {
			this.expenses_id = expenses_id;
		}

		public void setDoctor_id(String doctor_id) {
			this.doctor_id = doctor_id;
		}

		public void setDefault_days(String default_days) {
			this.default_days = default_days;
		}

		public void setType_times(String type_times) {
			this.type_times = type_times;
		}

		public void setFree_time(String free_time) {
			this.free_time = free_time;
		}

		public void setType_call(String type_call) {
			this.type_call = type_call;
		}

		public void setFree_day(String free_day) {
			this.free_day = free_day;
		}

		public void setType_day(String type_day) {
			this.type_day = type_day;
		}

		public void setIs_close_call(String is_close_call) {
			this.is_close_call = is_close_call;
		}

		public void setIs_close_day(String is_close_day) {
			this.is_close_day = is_close_day;
		}

		public void setIs_free(String is_free) {
			this.is_free = is_free;
		}

		public void setIs_close_times(String is_close_times) {
			this.is_close_times = is_close_times;
		}
	}

	/**
	 * Holds account and profile fields as Strings, and the getters return each value exactly as it
	 * was set.
	 */
	public static class UserInfoEntity {

		private String user_id;
		private String doctor_id;
		private String account;
		private String password;
		/**
		 * register_time, birthday and last_login_time are unparsed text, so date comparisons need
		 * parsing first and must handle null.
		 */
		private String register_time;
		private String nick_name;
		private String sex;
		private String head_portrait;
		private String birthday;
		private String department_name;
		private String hospital_name;
		private String doctor_name;
		private String positional_name;
		private String region_path;
		/**
		 * is_enabled and is_hy are text flags, so a check compares exact strings, and null or
		 * unexpected values do not match.
		 */
		private String is_enabled;
		private String last_login_time;
		private String individual_resume;
		private String is_hy;
		private String skilled_sickness;
		private String qrcode;
		/**
		 * health_amount is text. Parsing it with BigDecimal keeps decimal sums exact, while double
		 * arithmetic can round; for example, 0.1 + 0.2 yields 0.30000000000000004.
		 */
		private String health_amount;

		public String getUser_id() {
			return user_id;
		}

		public String getDoctor_id() {
			return doctor_id;
		}

		public String getAccount() {
			return account;
		}

		public String getPassword() {
			return password;
		}

		public String getRegister_time() {
			return register_time;
		}

		public String getNick_name() {
			return nick_name;
		}

		public String getSex() {
			return sex;
		}

		public String getHead_portrait() {
			return head_portrait;
		}

		public String getBirthday() {
			return birthday;
		}

		public String getDepartment_name() {
			return department_name;
		}

		public String getHospital_name() {
			return hospital_name;
		}

		public String getDoctor_name() {
			return doctor_name;
		}

		public String getPositional_name() {
			return positional_name;
		}

		public String getRegion_path() {
			return region_path;
		}

		public String getIs_enabled() {
			return is_enabled;
		}

		public String getLast_login_time() {
			return last_login_time;
		}

		public String getIndividual_resume() {
			return individual_resume;
		}

		public String getIs_hy() {
			return is_hy;
		}

		public String getSkilled_sickness() {
			return skilled_sickness;
		}

		public String getQrcode() {
			return qrcode;
		}

		public String getHealth_amount() {
			return health_amount;
		}

		/**
		 * Setters here assign the argument directly, so empty strings and null are kept as
		 * distinct values.
		 */
		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		public void setDoctor_id(String doctor_id) {
			this.doctor_id = doctor_id;
		}

		public void setAccount(String account) {
			this.account = account;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public void setRegister_time(String register_time) {
			this.register_time = register_time;
		}

		public void setNick_name(String nick_name) {
			this.nick_name = nick_name;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public void setHead_portrait(String head_portrait) {
			this.head_portrait = head_portrait;
		}

		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}

		public void setDepartment_name(String department_name) {
			this.department_name = department_name;
		}

		public void setHospital_name(String hospital_name) {
			this.hospital_name = hospital_name;
		}

		public void setDoctor_name(String doctor_name) {
			this.doctor_name = doctor_name;
		}

		public void setPositional_name(String positional_name) {
			this.positional_name = positional_name;
		}

		public void setRegion_path(String region_path) {
			this.region_path = region_path;
		}

		public void setIs_enabled(String is_enabled) {
			this.is_enabled = is_enabled;
		}

		public void setLast_login_time(String last_login_time) {
			this.last_login_time = last_login_time;
		}

		public void setIndividual_resume(String individual_resume) {
			this.individual_resume = individual_resume;
		}

		public void setIs_hy(String is_hy) {
			this.is_hy = is_hy;
		}

		public void setSkilled_sickness(String skilled_sickness) {
			this.skilled_sickness = skilled_sickness;
		}

		public void setQrcode(String qrcode) {
			this.qrcode = qrcode;
		}

		public void setHealth_amount(String health_amount) {
			this.health_amount = health_amount;
		}
	}

	/**
	 * A single object, not a list, so each TokenBean carries at most one label.
	 */
	public static class LabelEntity {

		private String label_id;
		private String doctor_id;
		private String label_name;
		/**
		 * label_name and remark are free text; setLabel_name and setRemark check neither length
		 * nor emptiness.
		 */
		private String remark;

		public String getLabel_id() {
			return label_id;
		}

		public String getDoctor_id() {
			return doctor_id;
		}

		public String getLabel_name() {
			return label_name;
		}

		public String getRemark() {
			return remark;
		}

		public void setLabel_id(String label_id) {
			this.label_id = label_id;
		}

		public void setDoctor_id(String doctor_id) {
			this.doctor_id = doctor_id;
		}

		public void setLabel_name(String label_name) {
			this.label_name = label_name;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}
	}
}
