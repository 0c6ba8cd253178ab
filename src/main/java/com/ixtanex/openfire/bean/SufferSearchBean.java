/*
 * Holds a search response made of a message, an integer result code, a total kept as text and a
 * list of InfoEntity records with eight String fields each. Everything here is plain storage with
 * no checks.
 */
package com.ixtanex.openfire.bean;

import java.util.List;

public class SufferSearchBean {

	private String msg;
	private int result;
	/**
	 * total is a String, and nothing here ties it to info.size(), so the two can differ. Numeric
	 * use needs Integer.parseInt, which throws on null or non-numeric text.
	 */
	private String total;
	private List<InfoEntity> info;

	public String getMsg() {
		return msg;
	}

	public int getResult() {
		return result;
	}

	public String getTotal() {
		return total;
	}

	/**
	 * Returns the stored list reference, which may be null, rather than a copy.
	 */
	public List<InfoEntity> getInfo() {
		return info;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public void setInfo(List<InfoEntity> info) {
		this.info = info;
	}

	/**
	 * A different class from SufferBean.InfoEntity despite the shared name. It lacks state,
	 * from_url and is_delete, so the two are not interchangeable.
	 */
	public static class InfoEntity {

		private String info_id;
		private String category_name;
		private String category_path;
		private String title;
		private String read_num;
		private String labels;
		private String from_web;
		private String createTime;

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

		public String getRead_num() {
			return read_num;
		}

		public String getLabels() {
			return labels;
		}

		public String getFrom_web() {
			return from_web;
		}

		public String getCreateTime() {
			return createTime;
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

		public void setRead_num(String read_num) {
			this.read_num = read_num;
		}

		public void setLabels(String labels) {
			this.labels = labels;
		}

		public void setFrom_web(String from_web) {
			this.from_web = from_web;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}
	}
}
