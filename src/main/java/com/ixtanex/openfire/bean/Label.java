/*
 * Plain holder for one label with four string fields, read and written only through getters and
 * setters. No field is checked or given a default, so each starts as null.
 */
package com.ixtanex.openfire.bean;

/***
 * 自定义标签的实体类
 */
public class Label {
	// [自定义的健康标签的id]
	private String label_id;
	// [用户id，就是医生的id]
	private String doctor_id;
	// [系统自定义的标签的名字]
	private String label_name;
	// [健康标签的备注信息 有的时候可能是空]
	private String remark;

	public String getDoctor_id() {
		return doctor_id;
	}

	public String getLabel_id() {
		return label_id;
	}

	public String getLabel_name() {
		return label_name;
	}

	/**
	 * Returns null until setRemark runs, and returns whatever text was stored, empty or not,
	 * without any check.
	 */
	public String getRemark() {
		return remark;
	}

	public void setDoctor_id(String doctor_id) {
		this.doctor_id = doctor_id;
	}

	public void setLabel_id(String label_id) {
		this.label_id = label_id;
	}

	public void setLabel_name(String label_name) {
		this.label_name = label_name;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
