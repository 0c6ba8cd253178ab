/*
 * Models the reply for one topic view: an article, its comment list, a focus flag, several image
 * lists, a message and a numeric result. All access goes through plain getters and setters that
 * store and return references as given. List fields stay null until set, and a returned list is
 * the same object the bean holds. The nested ArticleEntity and CommentsEntity are static and
 * standalone, and nothing ties a comment's article_id to the article's.
 */
package com.ixtanex.openfire.bean;

import java.util.List;

public class LookTopicBean {

	private ArticleEntity article;
	private List<CommentsEntity> comments;
	/** 0-关注；1-取消关注 **/
	private String is_focus;
	/**
	 * Only content_img is typed as a string list. The other three image lists are List<?>, so
	 * their elements come out as Object and must be cast before use.
	 */
	private List<String> content_img;
	private String msg;
	/**
	 * Through a wildcard list, items can be read as Object, but nothing except null can be added.
	 */
	private List<?> check_img;
	/** 诊疗情况图片 **/
	private List<?> result_img;
	private List<?> followup_img;
	/**
	 * Primitive int, so an unset result reads as 0 rather than null.
	 */
	private int result;

	public ArticleEntity getArticle() {
		return article;
	}

	public List<?> getCheck_img() {
		return check_img;
	}

	/**
	 * A missing list gives null, not an empty list, so loops over it need a null check.
	 */
	public List<CommentsEntity> getComments() {
		return comments;
	}

	public List<String> getContent_img() {
		return content_img;
	}

	public List<?> getFollowup_img() {
		return followup_img;
	}

	/**
	 * The flag is kept as text. Compare it with equals against "0" or "1", because == on strings
	 * tests identity.
	 */
	public String getIs_focus() {
		return is_focus;
	}

	public String getMsg() {
		return msg;
	}

	public int getResult() {
		return result;
	}

	public List<?> getResult_img() {
		return result_img;
	}

	public void setArticle(ArticleEntity article) {
		this.article = article;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show up through this bean.
	 */
	public void setCheck_img(List<?> check_img) {
		this.check_img = check_img;
	}

	public void setComments(List<CommentsEntity> comments) {
		this.comments = comments;
	}

	public void setContent_img(List<String> content_img) {
		this.content_img = content_img;
	}

	public void setFollowup_img(List<?> followup_img) {
		this.followup_img = followup_img;
	}

	public void setIs_focus(String is_focus) {
		this.is_focus = is_focus;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setResult_img(List<?> result_img) {
		this.result_img = result_img;
	}

	/**
	 * One comment as nine strings with plain accessors. parent_ids is a single string that is not
	 * parsed or split here.
	 */
	public static class CommentsEntity {
		private String article_id;
		private String comment_id;
		private String content;
		private String createTime;
		private String doctor_id;
		private String doctor_name;
		/**
		 * A text flag like the article's is_close, with no conversion applied here.
		 */
		private String is_close;
		private String is_read;
		private String parent_ids;

		public String getArticle_id() {
			return article_id;
		}

		public String getComment_id() {
			return comment_id;
		}

		public String getContent() {
			return content;
		}

		public String getCreateTime() {
			return createTime;
		}

		public String getDoctor_id() {
			return doctor_id;
		}

		public String getDoctor_name() {
			return doctor_name;
		}

		public String getIs_close() {
			return is_close;
		}

		public String getIs_read() {
			return is_read;
		}

		public String getParent_ids() {
			return parent_ids;
		}

		public void setArticle_id(String article_id) {
			this.article_id = article_id;
		}

		public void setComment_id(String comment_id) {
			this.comment_id = comment_id;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setDoctor_id(String doctor_id) {
			this.doctor_id = doctor_id;
		}

		public void setDoctor_name(String doctor_name) {
			this.doctor_name = doctor_name;
		}

		public void setIs_close(String is_close) {
			this.is_close = is_close;
		}

		public void setIs_read(String is_read) {
			this.is_read = is_read;
		}

		public void setParent_ids(String parent_ids) {
			this.parent_ids = parent_ids;
		}
	}

	/**
	 * One article whose counts, such as comment_num and focus_num, are strings. Incrementing one
	 * means parsing it first, because "3" + 1 gives "31".
	 */
	public static class ArticleEntity {
		private String article_id;
		private String check;
		private String comment_num;
		private String content;
		private String createTime;
		private String doctor_id;
		/** 关注数量 **/
		private String focus_num;
		private String doctor_name;
		private String followup;
		private String is_close;
		private String is_read;
		/**
		 * Labels here are a list of strings, unlike the single labels string in the news beans.
		 */
		private List<String> labels;
		/**
		 * A String, separate from the outer class's int result field of the same name.
		 */
		private String result;
		private String title;
		private String type;

		public String getArticle_id() {
			return article_id;
		}

		public String getCheck() {
			return check;
		}

		public String getComment_num() {
			return comment_num;
		}

		public String getContent() {
			return content;
		}

		public String getCreateTime() {
			return createTime;
		}

		public String getDoctor_id() {
			return doctor_id;
		}

		public String getDoctor_name() {
			return doctor_name;
		}
		
		

		/**
		 * Returns the count as stored text, or null if it was never set.
		 */
		public String getFocus_num() {
			return focus_num;
		}

		public String getFollowup() {
			return followup;
		}

		public String getIs_close() {
			return is_close;
		}

		public String getIs_read() {
			return is_read;
		}

		public List<String> getLabels() {
			return labels;
		}

		public String getResult() {
			return result;
		}

		public String getTitle() {
			return title;
		}

		public String getType() {
			return type;
		}

		public void setArticle_id(String article_id) {
			this.article_id = article_id;
		}

		public void setCheck(String check) {
			this.check = check;
		}

		public void setComment_num(String comment_num) {
			this.comment_num = comment_num;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setDoctor_id(String doctor_id) {
			this.doctor_id = doctor_id;
		}

		public void setDoctor_name(String doctor_name) {
			this.doctor_name = doctor_name;
		}

		public void setFocus_num(String focus_num) {
			this.focus_num = focus_num;
		}

		public void setFollowup(String followup) {
			this.followup = followup;
		}

		public void setIs_close(String is_close) {
			this.is_close = is_close;
		}

		public void setIs_read(String is_read) {
			this.is_read = is_read;
		}

		public void setLabels(List<String> labels) {
			this.labels = labels;
		}

		public void setResult(String result) {
			this.result = result;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setType(String type) {
			this.type = type;
		}
	}
}
