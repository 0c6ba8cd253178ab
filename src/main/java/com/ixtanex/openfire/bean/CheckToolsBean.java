/*
 * Mutable holder that groups a msg string, an int result, an unread count, one TestEntity and two
 * lists of six-field entries; callers fill it through setters and read it back through getters.
 * Nothing here validates or copies a value, so each field keeps exactly what was last set: null
 * for objects and lists, 0 for result and unread until set. KeyangEntity and StudyEntity carry the
 * same six String fields but take them in different constructor orders.
 */
package com.ixtanex.openfire.bean;

import java.util.List;

/**
 * 检验工具查询
 *
 */

public class CheckToolsBean {
	private String msg;
	private int result;
	private TestEntity test;
	private int unread;
	/**
	 * setKeyang and setStudy keep the caller's list reference itself, so later changes to that
	 * list show through getKeyang and getStudy.
	 */
	private List<KeyangEntity> keyang;
	private List<StudyEntity> study;

	public List<KeyangEntity> getKeyang() {
		return keyang;
	}

	public String getMsg() {
		return msg;
	}

	public int getResult() {
		return result;
	}

	public List<StudyEntity> getStudy() {
		return study;
	}

	public TestEntity getTest() {
		return test;
	}

	public int getUnread() {
		return unread;
	}

	public void setKeyang(List<KeyangEntity> keyang) {
		this.keyang = keyang;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setStudy(List<StudyEntity> study) {
		this.study = study;
	}

	public void setTest(TestEntity test) {
		this.test = test;
	}

	public void setUnread(int unread) {
		this.unread = unread;
	}

	/**
	 * Wraps a single url string and has only the implicit no-arg constructor, so url reads as null
	 * until setUrl runs.
	 */
	public static class TestEntity {
		private String url;

		public String getUrl() {
			return url;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

	public static class KeyangEntity {
		private String study_id;
		private String sort;
		private String study_type;
		private String study_name;
		private String logo;
		private String base_url;

		/**
		 * The only constructor takes sort second, so new KeyangEntity(id, s, type, name, logo,
		 * url) puts s into sort; with no no-arg constructor, every instance needs all six values
		 * up front.
		 */
		public KeyangEntity(String study_id, String sort, String study_type,
				String study_name, String logo, String base_url) {
			super();
			this.study_id = study_id;
			this.sort = sort;
			this.study_type = study_type;
			this.study_name = study_name;
			this.logo = logo;
			this.base_url = base_url;
		}

		public String getBase_url() {
			return base_url;
		}

		public String getLogo() {
			return logo;
		}

		public String getSort() {
			return sort;
		}

		public String getStudy_id() {
			return study_id;
		}

		public String getStudy_name() {
			return study_name;
		}

		public String getStudy_type() {
			return study_type;
		}

		public void setBase_url(String base_url) {
			this.base_url = base_url;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

		public void setSort(String sort) {
			this.sort = sort;
		}

		public void setStudy_id(String study_id) {
			this.study_id = study_id;
		}

		public void setStudy_name(String study_name) {
			this.study_name = study_name;
		}

		public void setStudy_type(String study_type) {
			this.study_type = study_type;
		}
	}

	public static class StudyEntity {
		private String study_id;
		private String study_type;
		private String study_name;
		private String logo;
		private String base_url;
		private String sort;

		/**
		 * Same fields as KeyangEntity, but sort comes last here, so arguments copied from a
		 * KeyangEntity constructor call would put sort's value into study_type and shift every
		 * later value by one.
		 */
		public StudyEntity(String study_id, String study_type,
				String study_name, String logo, String base_url, String sort) {
			super();
			this.study_id = study_id;
			this.study_type = study_type;
			this.study_name = study_name;
			this.logo = logo;
			this.base_url = base_url;
			this.sort = sort;
		}

		public String getBase_url() {
			return base_url;
		}

		public String getLogo() {
			return logo;
		}

		public String getSort() {
			return sort;
		}

		public String getStudy_id() {
			return study_id;
		}

		public String getStudy_name() {
			return study_name;
		}

		public String getStudy_type() {
			return study_type;
		}

		public void setBase_url(String base_url) {
			this.base_url = base_url;
		}

		public void setLogo(String logo) {
			this.logo = logo;
		}

		public void setSort(String sort) {
			this.sort = sort;
		}

		public void setStudy_id(String study_id) {
			this.study_id = study_id;
		}

		public void setStudy_name(String study_name) {
			this.study_name = study_name;
		}

		public void setStudy_type(String study_type) {
			this.study_type = study_type;
		}
	}
}
