/*
 * Mutable holder for a msg string, an int result and a list of ListEntity rows, each row carrying
 * comment text, a time string, comment, news and user ids, a doctor name and a floor number;
 * everything is set and read through plain setters and getters with no checks.
 */
package com.ixtanex.openfire.bean;

import java.util.List;

/**
 * 评论
 *
 */

public class CommonBean {
	private String msg;
	private int result;
	/**
	 * setList keeps the given list reference rather than a copy, and getList returns null until it
	 * has been set.
	 */
	private List<ListEntity> list;

	public List<ListEntity> getList() {
		return list;
	}

	public String getMsg() {
		return msg;
	}

	public int getResult() {
		return result;
	}

	public void setList(List<ListEntity> list) {
		this.list = list;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public static class ListEntity {
		private String commentTime;
		private String comment_id;
		private String content;
		private String doctor_name;
		/**
		 * The only int in the row, so an unset floor reads as 0 while every unset String field
		 * reads as null.
		 */
		private int floor;
		private String news_id;
		private String user_id;

		public String getCommentTime() {
			return commentTime;
		}

		public String getComment_id() {
			return comment_id;
		}

		public String getContent() {
			return content;
		}

		public String getDoctor_name() {
			return doctor_name;
		}

		public int getFloor() {
			return floor;
		}

		public String getNews_id() {
			return news_id;
		}

		public String getUser_id() {
			return user_id;
		}

		public void setCommentTime(String commentTime) {
			this.commentTime = commentTime;
		}

		public void setComment_id(String comment_id) {
			this.comment_id = comment_id;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setDoctor_name(String doctor_name) {
			this.doctor_name = doctor_name;
		}

		public void setFloor(int floor) {
			this.floor = floor;
		}

		public void setNews_id(String news_id) {
			this.news_id = news_id;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}
	}
}
