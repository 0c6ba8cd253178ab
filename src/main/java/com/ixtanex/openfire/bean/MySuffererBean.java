/*
 * Holds one reply with a result code, a msg and four lists, free_ing, free_out, sev_ing and
 * sev_out, each of its own entity type. The four entity classes declare the same eight string
 * fields with the same getters and setters, yet they are distinct types, so code that reads them
 * must be written per type or copy values between them. Getters return exactly what the setters
 * stored, and a list never set stays null rather than empty.
 */
package com.ixtanex.openfire.bean;

import java.util.List;

public class MySuffererBean {
	/**
	 * Each list field is null until its setter runs, and the setter keeps the caller's list
	 * reference, so later edits to that list show through the getter.
	 */
	private List<FreeIngEntity> free_ing;
	private List<FreeOutEntity> free_out;
	private String msg;
	/**
	 * An int, so a missing result reads as 0, the same as an explicit 0.
	 */
	private int result;
	private List<SevIngEntity> sev_ing;
	private List<SevOutEntity> sev_out;

	public List<FreeIngEntity> getFree_ing() {
		return free_ing;
	}

	public List<FreeOutEntity> getFree_out() {
		return free_out;
	}

	public String getMsg() {
		return msg;
	}

	public int getResult() {
		return result;
	}

	public List<SevIngEntity> getSev_ing() {
		return sev_ing;
	}

	public List<SevOutEntity> getSev_out() {
		return sev_out;
	}

	public void setFree_ing(List<FreeIngEntity> free_ing) {
		this.free_ing = free_ing;
	}

	public void setFree_out(List<FreeOutEntity> free_out) {
		this.free_out = free_out;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setSev_ing(List<SevIngEntity> sev_ing) {
		this.sev_ing = sev_ing;
	}

	public void setSev_out(List<SevOutEntity> sev_out) {
		this.sev_out = sev_out;
	}

	/**
	 * Same fields as SevIngEntity, FreeOutEntity and FreeIngEntity; a List<SevOutEntity> cannot be
	 * passed to setSev_ing or the free setters, because lists of different element types are not
	 * assignable to each other.
	 */
	public static class SevOutEntity {
		private String account;
		private String head_portrait;
		private String nick_name;
		private String real_name;
		private String remark;
		/**
		 * roster_type is a string here, while MessageListBean keeps rosterType as an int, so
		 * moving a value between them needs Integer.parseInt, which throws on null or non-numeric
		 * text.
		 */
		private String roster_type;
		/**
		 * user_id is text, so comparing entries across the four lists must use equals; nothing
		 * here stops the same user_id from appearing in more than one list.
		 */
		private String user_id;
		private String user_type;

		public String getAccount() {
			return account;
		}

		public String getHead_portrait() {
			return head_portrait;
		}

		public String getNick_name() {
			return nick_name;
		}

		public String getReal_name() {
			return real_name;
		}

		public String getRemark() {
			return remark;
		}

		public String getRoster_type() {
			return roster_type;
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

		public void setHead_portrait(String head_portrait) {
			this.head_portrait = head_portrait;
		}

		public void setNick_name(String nick_name) {
			this.nick_name = nick_name;
		}

		public void setReal_name(String real_name) {
			this.real_name = real_name;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public void setRoster_type(String roster_type) {
			this.roster_type = roster_type;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		public void setUser_type(String user_type) {
			this.user_type = user_type;
		}
	}

	/**
	 * Element type of sev_ing; a change to its fields must be repeated in the other three classes
	 * to keep them matching, since they share no superclass or interface.
	 */
	public static class SevIngEntity {
		private String account;
		private String head_portrait;
		private String nick_name;
		private String real_name;
		private String remark;
		private String roster_type;
		private String user_id;
		private String user_type;

		public String getAccount() {
			return account;
		}

		public String getHead_portrait() {
			return head_portrait;
		}

		public String getNick_name() {
			return nick_name;
		}

		public String getReal_name() {
			return real_name;
		}

		public String getRemark() {
			return remark;
		}

		public String getRoster_type() {
			return roster_type;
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

		public void setHead_portrait(String head_portrait) {
			this.head_portrait = head_portrait;
		}

		public void setNick_name(String nick_name) {
			this.nick_name = nick_name;
		}

		public void setReal_name(String real_name) {
			this.real_name = real_name;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public void setRoster_type(String roster_type) {
			this.roster_type = roster_type;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		public void setUser_type(String user_type) {
			this.user_type = user_type;
		}
	}

	/**
	 * Element type of free_out; handling all four lists needs four loops or a shared conversion
	 * step, since the classes have no common supertype besides Object.
	 */
	public static class FreeOutEntity {
		private String account;
		private String head_portrait;
		private String nick_name;
		private String real_name;
		private String remark;
		private String roster_type;
		private String user_id;
		private String user_type;

		public String getAccount() {
			return account;
		}

		public String getHead_portrait() {
			return head_portrait;
		}

		public String getNick_name() {
			return nick_name;
		}

		public String getReal_name() {
			return real_name;
		}

		public String getRemark() {
			return remark;
		}

		public String getRoster_type() {
			return roster_type;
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

		public void setHead_portrait(String head_portrait) {
			this.head_portrait = head_portrait;
		}

		public void setNick_name(String nick_name) {
			this.nick_name = nick_name;
		}

		public void setReal_name(String real_name) {
			this.real_name = real_name;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public void setRoster_type(String roster_type) {
			this.roster_type = roster_type;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		public void setUser_type(String user_type) {
			this.user_type = user_type;
		}
	}

	/**
	 * Element type of free_ing; like the other three it has only the implicit no-argument
	 * constructor, so every field starts null and is filled through setters.
	 */
	public static class FreeIngEntity {
		private String account;
		private String head_portrait;
		private String nick_name;
		private String real_name;
		private String remark;
		private String roster_type;
		private String user_id;
		private String user_type;

		public String getAccount() {
			return account;
		}

		public String getHead_portrait() {
			return head_portrait;
		}

		public String getNick_name() {
			return nick_name;
		}

		public String getReal_name() {
			return real_name;
		}

		public String getRemark() {
			return remark;
		}

		public String getRoster_type() {
			return roster_type;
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

		public void setHead_portrait(String head_portrait) {
			this.head_portrait = head_portrait;
		}

		public void setNick_name(String nick_name) {
			this.nick_name = nick_name;
		}

		public void setReal_name(String real_name) {
			this.real_name = real_name;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

		public void setRoster_type(String roster_type) {
			this.roster_type = roster_type;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		public void setUser_type(String user_type) {
			this.user_type = user_type;
		}
	}
}
