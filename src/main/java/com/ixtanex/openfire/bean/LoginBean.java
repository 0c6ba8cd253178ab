/*
 * Models a login reply as a numeric result, a token, a nested user profile, a nested fee setup and
 * an activity flag. Every field is private and reached only through plain getters and setters,
 * with no checks, defaults or conversions, so an unset value stays null or 0. Nearly all nested
 * values, including ids, flags, coordinates, money and times, are kept as strings, so callers
 * parse or compare them as text. The two static nested classes have no link back to the outer
 * object and can be built on their own.
 */
package com.ixtanex.openfire.bean;

/**
 * Has only the implicit no-argument constructor, so an instance starts with result 0, is_activity
 * 0 and null references until the setters fill it.
 */
public class LoginBean {

	/**
	 * Primitive int that starts at 0; this class gives no meaning to any value, so reading it is
	 * left to callers.
	 */
	private int result;
	private String token;
	/**
	 * Nested profile that stays null until setUser_info runs, so a chain such as
	 * getUser_info().getUser_id() needs a null check first.
	 */
	private UserInfoEntity user_info;
	/**
	 * Nested fee setup, null by default in the same way as user_info.
	 */
	private ExpensesEntity expenses;
	//是否显示新的布局（是否显示免费续约一个月的按钮）
	/**[0:非活动期间 1:活动期间] **/
	private int is_activity;
	
	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * Returns the stored object itself, not a copy, so edits made through it change this bean's
	 * profile.
	 */
	public UserInfoEntity getUser_info() {
		return user_info;
	}

	public void setUser_info(UserInfoEntity user_info) {
		this.user_info = user_info;
	}

	public ExpensesEntity getExpenses() {
		return expenses;
	}

	public void setExpenses(ExpensesEntity expenses) {
		this.expenses = expenses;
	}

	//活动期间是否显示 前往/免费续约
	public int getIs_activity() {
		return is_activity;
	}

	/**
	 * Stores any int without checking it against the 0 and 1 listed on the field.
	 */
	public void setIs_activity(int is_activity) {
		this.is_activity = is_activity;
	}

	/**
	 * Holds the user profile as forty string fields, each with one getter and one setter and
	 * nothing else. No field is validated, trimmed or given a default.
	 */
	public static class UserInfoEntity {

		// [用户ID]
		private String user_id;
		// [登录的账号]
		private String account;
		// [用户的密码]
		private String password;
		// 用户的二维码信息
		private String qrcode;
		// [医生的信息ID]
		private String info_id;
		/**
		 * Kept apart from user_id and info_id. Nothing here links the three, so each must be set
		 * from its own source value.
		 */
		private String doctor_id;
		// [标记login地址 1是医师]
		private String user_type;
		// [用户的头像]
		private String head_portrait;
		// [用户的昵称]
		private String nick_name;
		// [用户的出生日期]
		private String birthday;
		// 用户的性别
		private String sex;
		// [自我描述信息]
		private String introduction;
		// 用户的存在状态，开启 关闭
		private String status;
		// [用户是否失效，0是正常状态，1是删除状态，2是禁用状态]
		private String is_enabled;
		// 用户金额体系表
		private String money;
		// [用户的自动解析回复]
		private String auto_message;
		// [用户最近一次心跳发布的时间]
		private String heart_time;
		// [用户登录的hash加密值]
		private String hash_value;
		// [用户的真实姓名]
		private String real_name;
		// [疾病标签+三观标签]
		private String health_amount;
		// [医生是否在线（1-在线；0-离线）]
		private String is_online;
		// [用户更新的时间]
		private String update_time;
		// [用户注册的时间]
		private String register_time;
		/**
		 * Paired with hospital_name below, but the two are set separately, so nothing keeps them
		 * in step.
		 */
		private String hospital_id;
		/**
		 * Coordinates are strings here, unlike the doubles in LocationData, so they must be parsed
		 * before any arithmetic. A null or blank value fails Double.parseDouble with an exception.
		 */
		private String latitude;
		private String longitude;
		/**
		 * Raw text with no time format imposed or checked here.
		 */
		private String last_login_time;
		// [职位的ID]
		private String positional_id;
		// [部门的ID]
		private String department_id;
		// [用户头像到来的地方]
		private String from_online;
		// [用户所在医院名称]
		private String hospital_name;
		// [职位的名称]
		private String positional_name;
		// [用户所在科室名称]
		private String department_name;
		/**
		 * region_id and region_name are another id-and-name pair with no link between them.
		 */
		private String region_id;
		private String region_name;
		// 以下是用户的基本情况
		// [教育背景]
		private String education_background;
		// [毕业院校]
		private String graduate_school;
		// [工作年限]
		private String work_years;
		// [擅长]
		private String skilled_sickness;
		// [个人简历]
		private String individual_resume;

		public String getAccount() {
			return account;
		}

		public String getAuto_message() {
			return auto_message;
		}

		public String getBirthday() {
			return birthday;
		}

		public String getDepartment_id() {
			return department_id;
		}

		public String getDepartment_name() {
			return department_name;
		}

		public String getDoctor_id() {
			return doctor_id;
		}

		public String getEducation_background() {
			return education_background;
		}

		public String getFrom_online() {
			return from_online;
		}

		public String getGraduate_school() {
			return graduate_school;
		}

		public String getHash_value() {
			return hash_value;
		}

		public String getHead_portrait() {
			return head_portrait;
		}

		public String getHealth_amount() {
			return health_amount;
		}

		public String getHeart_time() {
			return heart_time;
		}

		public String getHospital_id() {
			return hospital_id;
		}

		public String getHospital_name() {
			return hospital_name;
		}

		public String getIndividual_resume() {
			return individual_resume;
		}

		public String getInfo_id() {
			return info_id;
		}

		public String getIntroduction() {
			return introduction;
		}

		/**
		 * The status code is text, so a check for a given state compares strings with equals, and
		 * null means no value was set.
		 */
		public String getIs_enabled() {
			return is_enabled;
		}

		/**
		 * Returns the text flag as stored. Compare with "1".equals(getIs_online()) rather than ==,
		 * because == on strings tests identity, not content.
		 */
		public String getIs_online() {
			return is_online;
		}

		public String getLast_login_time() {
			return last_login_time;
		}

		public String getLatitude() {
			return latitude;
		}

		public String getLongitude() {
			return longitude;
		}

		/**
		 * The amount is text and must be converted before summing: "10" + "5" on strings gives
		 * "105", not 15.
		 */
		public String getMoney() {
			return money;
		}

		public String getNick_name() {
			return nick_name;
		}

		public String getPassword() {
			return password;
		}

		public String getPositional_id() {
			return positional_id;
		}

		public String getPositional_name() {
			return positional_name;
		}

		public String getQrcode() {
			return qrcode;
		}

		public String getReal_name() {
			return real_name;
		}

		public String getRegion_id() {
			return region_id;
		}

		public String getRegion_name() {
			return region_name;
		}

		public String getRegister_time() {
			return register_time;
		}

		public String getSex() {
			return sex;
		}

		public String getSkilled_sickness() {
			return skilled_sickness;
		}

		public String getStatus() {
			return status;
		}

		public String getUpdate_time() {
			return update_time;
		}

		public String getUser_id() {
			return user_id;
		}

		/**
		 * A text flag, so equality checks need equals, for example "1".equals(getUser_type()).
		 */
		public String getUser_type() {
			return user_type;
		}

		public String getWork_years() {
			return work_years;
		}

		public void setAccount(String account) {
			this.account = account;
		}

		public void setAuto_message(String auto_message) {
			this.auto_message = auto_message;
		}

		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}

		public void setDepartment_id(String department_id) {
			this.department_id = department_id;
		}

		public void setDepartment_name(String department_name) {
			this.department_name = department_name;
		}

		public void setDoctor_id(String doctor_id) {
			this.doctor_id = doctor_id;
		}

		public void setEducation_background(String education_background) {
			this.education_background = education_background;
		}

		public void setFrom_online(String from_online) {
			this.from_online = from_online;
		}

		public void setGraduate_school(String graduate_school) {
			this.graduate_school = graduate_school;
		}

		public void setHash_value(String hash_value) {
			this.hash_value = hash_value;
		}

		public void setHead_portrait(String head_portrait) {
			this.head_portrait = head_portrait;
		}

		public void setHealth_amount(String health_amount) {
			this.health_amount = health_amount;
		}

		public void setHeart_time(String heart_time) {
			this.heart_time = heart_time;
		}

		public void setHospital_id(String hospital_id) {
			this.hospital_id = hospital_id;
		}

		public void setHospital_name(String hospital_name) {
			this.hospital_name = hospital_name;
		}

		public void setIndividual_resume(String individual_resume) {
			this.individual_resume = individual_resume;
		}

		public void setInfo_id(String info_id) {
			this.info_id = info_id;
		}

		public void setIntroduction(String introduction) {
			this.introduction = introduction;
		}

		public void setIs_enabled(String is_enabled) {
			this.is_enabled = is_enabled;
		}

		public void setIs_online(String is_online) {
			this.is_online = is_online;
		}

		public void setLast_login_time(String last_login_time) {
			this.last_login_time = last_login_time;
		}

		public void setLatitude(String latitude) {
			this.latitude = latitude;
		}

		public void setLongitude(String longitude) {
			this.longitude = longitude;
		}

		public void setMoney(String money) {
			this.money = money;
		}

		public void setNick_name(String nick_name) {
			this.nick_name = nick_name;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public void setPositional_id(String positional_id) {
			this.positional_id = positional_id;
		}

		public void setPositional_name(String positional_name) {
			this.positional_name = positional_name;
		}

		public void setQrcode(String qrcode) {
			this.qrcode = qrcode;
		}

		public void setReal_name(String real_name) {
			this.real_name = real_name;
		}

		public void setRegion_id(String region_id) {
			this.region_id = region_id;
		}

		public void setRegion_name(String region_name) {
			this.region_name = region_name;
		}

		public void setRegister_time(String register_time) {
			this.register_time = register_time;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public void setSkilled_sickness(String skilled_sickness) {
			this.skilled_sickness = skilled_sickness;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setUpdate_time(String update_time) {
			this.update_time = update_time;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		public void setUser_type(String user_type) {
			this.user_type = user_type;
		}

		public void setWork_years(String work_years) {
			this.work_years = work_years;
		}
	}

	/**
	 * Holds the fee setup as nine string fields with plain accessors. The flag and type fields
	 * hold numeric codes as text, so a test such as "1".equals(getIs_close_day()) is needed, and
	 * that test is false when the field is null.
	 */
	public static class ExpensesEntity {

		/****
		 * [创建的时候默认的免费天数]
		 ****/
		private String default_days;
		/***** [用户ID] *****/
		private String doctor_id;
		/** [用户的付费明细ID] **/
		private String expenses_id;
		/*** 是否关闭渠道会话 1是关闭 0是开启 ***/
		private String is_close_call;
		/*** 医生天数是否关闭 1是关闭 0是开启 ***/
		private String is_close_day;
		/**** 诊次是否关闭 1是关闭 0是开启 ***/
		private String is_close_times;
		/*** 渠道收费方式（0:会话次数	1:医生分配）***/
		private String type_call;
		/**** 收费种类（0:按天；1：按咨询次数）*****/
		private String type_day;

		/*** 1：不收费 2：按次 3：包月  9：默认值 ****/
		private String type_times;

		/**
		 * The day count is a string. Integer.parseInt throws NumberFormatException on null or
		 * non-digit text, so guard the value before converting.
		 */
		public String getDefault_days() {
			return default_days;
		}

		public String getDoctor_id() {
			return doctor_id;
		}

		public String getExpenses_id() {
			return expenses_id;
		}

		public String getIs_close_call() {
			return is_close_call;
		}

		public String getIs_close_day() {
			return is_close_day;
		}

		public String getIs_close_times() {
			return is_close_times;
		}

		public String getType_call() {
			return type_call;
		}

		public String getType_day() {
			return type_day;
		}

		/**
		 * Returns the code exactly as stored, for example "9". Values outside the listed codes
		 * pass through unchanged.
		 */
		public String getType_times() {
			return type_times;
		}

		public void setDefault_days(String default_days) {
			this.default_days = default_days;
		}

		public void setDoctor_id(String doctor_id) {
			this.doctor_id = doctor_id;
		}

		public void setExpenses_id(String expenses_id) {
			this.expenses_id = expenses_id;
		}

		public void setIs_close_call(String is_close_call) {
			this.is_close_call = is_close_call;
		}

		public void setIs_close_day(String is_close_day) {
			this.is_close_day = is_close_day;
		}

		public void setIs_close_times(String is_close_times) {
			this.is_close_times = is_close_times;
		}

		public void setType_call(String type_call) {
			this.type_call = type_call;
		}

		public void setType_day(String type_day) {
			this.type_day = type_day;
		}

		/**
		 * Accepts any string. Nothing here checks it against the codes listed on the field.
		 */
		public void setType_times(String type_times) {
			this.type_times = type_times;
		}
	}

}
