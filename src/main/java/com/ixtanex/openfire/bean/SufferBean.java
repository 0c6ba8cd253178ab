/*
 * Holds a response with a message, an integer result code and one InfoEntity record whose eleven
 * fields are all Strings. Both classes only store and return the values set on them. Nothing
 * converts or validates those values or relates fields to each other.
 */
package com.ixtanex.openfire.bean;

public class SufferBean {

	private String msg;
	private int result;
	/**
	 * info stays null until setInfo runs, so a call such as getInfo().getTitle() needs a null
	 * check first.
	 */
	private InfoEntity info;

	public String getMsg() {
		return msg;
	}

	public int getResult() {
		return result;
	}

	public InfoEntity getInfo() {
		return info;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setInfo(InfoEntity info) {
		this.info = info;
	}

	public static class InfoEntity {

		private String info_id;
		private String category_name;
		private String category_path;
		private String title;
		private String state;
		/**
		 * labels is a single String, not a list, and nothing here splits it.
		 */
		private String labels;
		private String from_web;
		private String from_url;
		/**
		 * is_delete and state are text, so checks on them compare exact strings; calling equals on
		 * a null value throws.
		 */
		private String is_delete;
		/**
		 * createTime is camelCase while its neighbours are snake_case, so its accessors are
		 * getCreateTime and setCreateTime.
		 */
		private String createTime;
		private String read_num;

		public String getInfo_id() {
			return info_id;
		}

		public String getCategory_name() {
			return category_name;
		}

		public String getCategory_path() {
			return category_path;
		}

		public String getTitle() {
			return title;
		}

		public String getState() {
			return state;
		}

		public String getLabels() {
			return labels;
		}

		public String getFrom_web() {
			return from_web;
		}

		public String getFrom_url() {
			return from_url;
		}

		public String getIs_delete() {
			return is_delete;
		}

		public String getCreateTime() {
			return createTime;
		}

		public String getRead_num() {
			return read_num;
		}

		public void setInfo_id(String info_id) {
			this.info_id = info_id;
		}

		public void setCategory_name(String category_name) {
			this.category_name = category_name;
		}

		public void setCategory_path(String category_path) {
			this.category_path = category_path;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setState(String state) {
			this.state = state;
		}

		public void setLabels(String labels) {
			this.labels = labels;
		}

		public void setFrom_web(String from_web) {
			this.from_web = from_web;
		}

		public void setFrom_url(String from_url) {
			this.from_url = from_url;
		}

		public void setIs_delete(String is_delete) {
			this.is_delete = is_delete;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setRead_num(String read_num) {
			this.read_num = read_num;
		}
	}
}
