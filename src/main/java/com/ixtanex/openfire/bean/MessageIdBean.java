/*
 * Holds a message id, a push_type string and a notify bar with descript and title; getters return
 * what the setters stored, or null when unset.
 */
package com.ixtanex.openfire.bean;

public class MessageIdBean {
	private String msg_id;
	private NotifyBarEntity notify_bar;
	private String push_type;

	public String getMsg_id() {
		return msg_id;
	}

	public NotifyBarEntity getNotify_bar() {
		return notify_bar;
	}

	public String getPush_type() {
		return push_type;
	}

	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}

	public void setNotify_bar(NotifyBarEntity notify_bar) {
		this.notify_bar = notify_bar;
	}

	public void setPush_type(String push_type) {
		this.push_type = push_type;
	}

	/**
	 * Declared again here rather than reusing MessageAllBean's nested class of the same name, so
	 * the two types are not interchangeable.
	 */
	public static class NotifyBarEntity {
		private String descript;
		private String title;

		public String getDescript() {
			return descript;
		}

		public String getTitle() {
			return title;
		}

		public void setDescript(String descript) {
			this.descript = descript;
		}

		public void setTitle(String title) {
			this.title = title;
		}
	}

}
