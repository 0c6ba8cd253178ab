/*
 * Plain data holder for one doctor record, registered with DoctorDao in DaoSession so that table's
 * rows load into it. Fields are reached only through getters and setters, which store and return
 * values as given with no checks. Four constructors cover no fields, the key alone, every field,
 * or every field except the key.
 */
package com.ixtanex.openfire.db;

/**
 * 
 * 医生表
 *
 */
public class Doctor {
	
	/**
	 * Local key; as a Long it may be null, which is its state after the no-argument constructor
	 * and the constructor without an id.
	 */
	private Long id;
	/**
	 * doctor_id and work_years are boxed Integers, so an unknown value stays null; unboxing either
	 * into an int without a null check would throw.
	 */
	private Integer doctor_id;//医生ID
	/**
	 * The department, hospital and position ids are kept as Strings, unlike doctor_id, so they are
	 * stored exactly as supplied.
	 */
	private String department_id;//科室ID
	private String department_name;//科室名字
	private String hospital_id;//医院ID
	private String hospital_name;//医院名字
	private String education_background;//学历背景
	private String graduate_school;//毕业院校
	private String position_id;//职位ID
	private String position_name;//职位名称
	private String skilled_sickness;
	private String individual_resume;//个人简介
	private String title;//称谓 
	private Integer work_years;//从业时间
	
	    /**
	     * Sets the key and then every field in declaration order. Callers must match that order
	     * exactly, since most parameters are Strings and a swap would not be caught by the
	     * compiler.
	     */
	    public Doctor(Long id, Integer doctor_id, String department_id, String department_name, String hospital_id,
	            String hospital_name, String education_background, String graduate_school, String position_id,
	            String position_name, String skilled_sickness, String individual_resume, String title,
	            Integer work_years) {
	        this.id = id;
	        this.doctor_id = doctor_id;
	        this.department_id = department_id;
	        this.department_name = department_name;
	        this.hospital_id = hospital_id;
	        this.hospital_name = hospital_name;
	        this.education_background = education_background;
	        this.graduate_school = graduate_school;
	        this.position_id = position_id;
	        this.position_name = position_name;
	        this.skilled_sickness = skilled_sickness;
	        this.individual_resume = individual_resume;
	        this.title = title;
	        this.work_years = work_years;
	    }
	    /**
	     * Leaves every field null, to be filled through the setters.
	     */
	    public Doctor() {
	    }
	    /**
	     * Sets only the key; all other fields stay null.
	     */
	    public Doctor(Long id) {
	        this.id = id;
	    }
	    /**
	     * Same order as the full constructor without id, which stays null until setId is called.
	     */
	    public Doctor(Integer doctor_id, String department_id, String department_name,
	            String hospital_id, String hospital_name, String education_background,
	            String graduate_school, String position_id, String position_name,
	            String skilled_sickness, String individual_resume, String title,
	            Integer work_years) {
	        super();
	        this.doctor_id = doctor_id;
	        this.department_id = department_id;
	        this.department_name = department_name;
	        this.hospital_id = hospital_id;
	        this.hospital_name = hospital_name;
	        this.education_background = education_background;
	        this.graduate_school = graduate_school;
	        this.position_id = position_id;
	        this.position_name = position_name;
	        this.skilled_sickness = skilled_sickness;
	        this.individual_resume = individual_resume;
	        this.title = title;
	        this.work_years = work_years;
	    }
	    /**
	     * Getters return the stored value unchanged, including null for any field never set.
	     */
	    public String getDepartment_id() {
	        return department_id;
	    }
	    public String getDepartment_name() {
	        return department_name;
	    }
	    public Integer getDoctor_id() {
	        return doctor_id;
	    }
	    public String getEducation_background() {
	        return education_background;
	    }
	    public String getGraduate_school() {
	        return graduate_school;
	    }
	    public String getHospital_id() {
	        return hospital_id;
	    }
	    public String getHospital_name() {
	        return hospital_name;
	    }
	    public Long getId() {
	        return id;
	    }
	    public String getIndividual_resume() {
	        return individual_resume;
	    }
	    public String getPosition_id() {
	        return position_id;
	    }
	    public String getPosition_name() {
	        return position_name;
	    }
	    public String getSkilled_sickness() {
	        return skilled_sickness;
	    }
	    public String getTitle() {
	        return title;
	    }
	    public Integer getWork_years() {
	        return work_years;
	    }
	    /**
	     * Setters overwrite the field with no validation and accept null.
	     */
	    public void setDepartment_id(String department_id) {
	        this.department_id = department_id;
	    }
	    public void setDepartment_name(String department_name) {
	        this.department_name = department_name;
	    }
	    public void setDoctor_id(Integer doctor_id) {
	        this.doctor_id = doctor_id;
	    }
	    public void setEducation_background(String education_background) {
	        this.education_background = education_background;
	    }
	    public void setGraduate_school(String graduate_school) {
	        this.graduate_school = graduate_school;
	    }
	    public void setHospital_id(String hospital_id) {
	        this.hospital_id = hospital_id;
	    }
	    public void setHospital_name(String hospital_name) {
	        this.hospital_name = hospital_name;
	    }
	    /**
	     * Setting null here returns the object to the keyless state left by the constructor
	     * without an id.
	     */
	    public void setId(Long id) {
	        this.id = id;
	    }
	    public void setIndividual_resume(String individual_resume) {
	        this.individual_resume = individual_resume;
	    }
	    public void setPosition_id(String position_id) {
	        this.position_id = position_id;
	    }
	    public void setPosition_name(String position_name) {
	        this.position_name = position_name;
	    }
	    public void setSkilled_sickness(String skilled_sickness) {
	        this.skilled_sickness = skilled_sickness;
	    }
	    public void setTitle(String title) {
	        this.title = title;
	    }
	    public void setWork_years(Integer work_years) {
	        this.work_years = work_years;
	    }
	
	
}
