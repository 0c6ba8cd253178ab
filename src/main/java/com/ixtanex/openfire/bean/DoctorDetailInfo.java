/*
 * Serializable holder for a msg string, an int result and two nested records: one of professional
 * profile text and one of account and personal profile fields. Values go in through setters and
 * come back unchanged through getters; nothing is parsed, checked or copied. The outer class
 * declares no serialVersionUID, so the serialization runtime derives one from its structure, and
 * adding, removing or renaming a field makes previously serialized instances fail to read back.
 */
package com.ixtanex.openfire.bean;

import java.io.Serializable;

/**
 * 医生详细信息
 *
 */

public class DoctorDetailInfo implements Serializable {
	/**
	 * The outer class, DoctorInfoEntity and UserInfoEntity all implement Serializable, so
	 * doctor_info and user_info serialize along with an instance. Both stay null until their
	 * setters run.
	 */
	private DoctorInfoEntity doctor_info;
	private String msg;
	/**
	 * result is an int, so it reads as 0 until setResult runs, while msg reads as null.
	 */
	private int result;
	private UserInfoEntity user_info;

	public DoctorInfoEntity getDoctor_info() {
		return doctor_info;
	}

	public String getMsg() {
		return msg;
	}

	public int getResult() {
		return result;
	}

	public UserInfoEntity getUser_info() {
		return user_info;
	}

	public void setDoctor_info(DoctorInfoEntity doctor_info) {
		this.doctor_info = doctor_info;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setUser_info(UserInfoEntity user_info) {
		this.user_info = user_info;
	}

	/**
	 * Static nested class, so it holds no reference to a DoctorDetailInfo and can be created,
	 * passed and serialized on its own; it too declares no serialVersionUID, so changing its
	 * fields changes the derived version and earlier serialized data no longer reads back.
	 */
	public static class DoctorInfoEntity implements Serializable {
		private String department_name;
		private String education_background;
		private String graduate_school;
		private String hospital_name;
		private String individual_resume;
		/**
		 * Every field in this record, work_years included, is a String stored as given, so numbers
		 * arrive and leave as text with no lookup or conversion.
		 */
		private String positional_name;
		private String skilled_sickness;
		private String work_years;

		public String getDepartment_name() {
			return department_name;
		}

		public String getEducation_background() {
			return education_background;
		}

		public String getGraduate_school() {
			return graduate_school;
		}

		public String getHospital_name() {
			return hospital_name;
		}

		public String getIndividual_resume() {
			return individual_resume;
		}

		public String getPositional_name() {
			return positional_name;
		}

		public String getSkilled_sickness() {
			return skilled_sickness;
		}

		public String getWork_years() {
			return work_years;
		}

		public void setDepartment_name(String department_name) {
			this.department_name = department_name;
		}

		public void setEducation_background(String education_background) {
			this.education_background = education_background;
		}

		public void setGraduate_school(String graduate_school) {
			this.graduate_school = graduate_school;
		}

		public void setHospital_name(String hospital_name) {
			this.hospital_name = hospital_name;
		}

		public void setIndividual_resume(String individual_resume) {
			this.individual_resume = individual_resume;
		}

		public void setPositional_name(String positional_name) {
			this.positional_name = positional_name;
		}

		public void setSkilled_sickness(String skilled_sickness) {
			this.skilled_sickness = skilled_sickness;
		}

		public void setWork_years(String work_years) {
			this.work_years = work_years;
		}
	}

	/**
	 * Also static and Serializable with no declared serialVersionUID, so the same rule holds: any
	 * change to its field list breaks reading of data written before the change.
	 */
	public static class UserInfoEntity implements Serializable {
		private String account;
		private String birthday;
		private String head_portrait;
		private String info_id;
		private String introduction;
		private String nick_name;
		/**
		 * qr_url and qrcode are separate fields with independent setters; setting one leaves the
		 * other untouched.
		 */
		private String qr_url;
		private String qrcode;
		private String real_name;
		private String region_id;
		private String region_name;
		private String region_path;
		/**
		 * birthday, register_time, sex and status are plain Strings, so no date or enumerated
		 * format is enforced here.
		 */
		private String register_time;
		private String sex;
		private String status;
		private String user_id;
		private String user_type;

		public String getAccount() {
			return account;
		}

		public String getBirthday() {
			return birthday;
		}

		public String getHead_portrait() {
			return head_portrait;
		}

		public String getInfo_id() {
			return info_id;
		}

		public String getIntroduction() {
			return introduction;
		}

		public String getNick_name() {
			return nick_name;
		}

		public String getQr_url() {
			return qr_url;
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

		public String getRegion_path() {
			return region_path;
		}

		public String getRegister_time() {
			return register_time;
		}

		public String getSex() {
			return sex;
		}

		public String getStatus() {
			return status;
		}

		public String getUser_id() {
			return user_id;
		}

		public String getUser_type() {
			return user_type;
		}

		public void setAccount(String account) {
			this.account = account;
		}

		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}

		public void setHead_portrait(String head_portrait) {
			this.head_portrait = head_portrait;
		}

		public void setInfo_id(String info_id) {
			this.info_id = info_id;
		}

		public void setIntroduction(String introduction) {
			this.introduction = introduction;
		}

		public void setNick_name(String nick_name) {
			this.nick_name = nick_name;
		}

		public void setQr_url(String qr_url) {
			this.qr_url = qr_url;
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

		public void setRegion_path(String region_path) {
			this.region_path = region_path;
		}

		public void setRegister_time(String register_time) {
			this.register_time = register_time;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		public void setUser_type(String user_type) {
			this.user_type = user_type;
		}
	}
}
