/*
 * Holds one expenses record as twelve nullable fields with plain getters and setters and no
 * further logic; boxed types let a NULL column stay null. ExpensesDao fills it through the
 * all-arguments constructor or the setters.
 */
package com.ixtanex.openfire.db;

public class Expenses {

	/**
	 * Not a primary key: ExpensesDao stores it as an ordinary INTEGER column, so repeated values
	 * and null are both accepted.
	 */
	private Integer expenses_id;
	private Integer doctor_id;
	private String type_call;
	private Integer is_close_call;
	private String type_times;
	private Integer is_close_times;
	private String type_day;
	private Integer is_close_day;
	private String default_days;
	/**
	 * Unlike the Integer is_close_* fields, is_free is a String and is stored as TEXT.
	 */
	private String is_free;
	private String free_day;
	private String free_time;
	/**
	 * Leaves every field null.
	 */
	public Expenses() {
		super();
	}
	/**
	 * Argument order must match ExpensesDao.readEntity, which passes cursor columns positionally.
	 * Many neighbouring parameters share a type, so swapping two of them, such as type_call and
	 * type_times, would compile and silently swap the data.
	 */
	public Expenses(Integer expenses_id, Integer doctor_id, String type_call,
			Integer is_close_call, String type_times, Integer is_close_times,
			String type_day, Integer is_close_day, String default_days,
			String is_free, String free_day, String free_time) {
		super();
		this.expenses_id = expenses_id;
		this.doctor_id = doctor_id;
		this.type_call = type_call;
		this.is_close_call = is_close_call;
		this.type_times = type_times;
		this.is_close_times = is_close_times;
		this.type_day = type_day;
		this.is_close_day = is_close_day;
		this.default_days = default_days;
		this.is_free = is_free;
		this.free_day = free_day;
		this.free_time = free_time;
	}
	public String getDefault_days() {
		return default_days;
	}
	public Integer getDoctor_id() {
		return doctor_id;
	}
	public Integer getExpenses_id() {
		return expenses_id;
	}
	public String getFree_day() {
		return free_day;
	}
	public String getFree_time() {
		return free_time;
	}
	public Integer getIs_close_call() {
		return is_close_call;
	}
	public Integer getIs_close_day() {
		return is_close_day;
	}
	public Integer getIs_close_times() {
		return is_close_times;
	}
	public String getIs_free() {
		return is_free;
	}
	public String getType_call() {
		return type_call;
	}
	public String getType_day() {
		return type_day;
	}
	public String getType_times() {
		return type_times;
	}
	public void setDefault_days(String default_days) {
		this.default_days = default_days;
	}
	public void setDoctor_id(Integer doctor_id) {
		this.doctor_id = doctor_id;
	}
	public void setExpenses_id(Integer expenses_id) {
		this.expenses_id = expenses_id;
	}
	public void setFree_day(String free_day) {
		this.free_day = free_day;
	}
	public void setFree_time(String free_time) {
		this.free_time = free_time;
	}
	public void setIs_close_call(Integer is_close_call) {
		this.is_close_call = is_close_call;
	}
	public void setIs_close_day(Integer is_close_day) {
		this.is_close_day = is_close_day;
	}
	public void setIs_close_times(Integer is_close_times) {
		this.is_close_times = is_close_times;
	}
	public void setIs_free(String is_free) {
		this.is_free = is_free;
	}
	public void setType_call(String type_call) {
		this.type_call = type_call;
	}
	public void setType_day(String type_day) {
		this.type_day = type_day;
	}
	public void setType_times(String type_times) {
		this.type_times = type_times;
	}
	
	
	
}
