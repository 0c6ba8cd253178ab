/*
 * Holds one user record as 21 nullable fields: a Long row key, five Integer values and fifteen
 * Strings. It has no logic. Four constructors set fields in declaration order, and each field has
 * a getter and setter that store and return it unchanged, with no checks or conversions. Dates and
 * times such as birthday and register_time are kept as raw strings.
 */
package com.ixtanex.openfire.db;

/**
 * A chat partner or the signed-in doctor: patients, colleagues and the system senders.
 */
public class User {

    /**
     * Row key; it stays null when a constructor without an id is used and setId has not been
     * called.
     */
    private Long id;
    /**
     * user_id is kept apart from the row key id, and nothing here ties the two values together.
     */
    private Integer user_id;
    private Integer type;
    private String phone;
    private String head_portrait;
    private String real_name;
    private String nick_name;
    /**
     * sex, birthday and register_time are free Strings; nothing here parses or checks their
     * format.
     */
    private String sex;
    private String birthday;
    private String region_name;
    private String register_time;
    private Integer region_id;
    private String qrcode;
    private Integer roster_type;
    /**
     * is_over is an Integer rather than a boolean, so it can hold any number or null.
     */
    private Integer is_over;
    private String remark;
    /**
     * doctor_id and hospital_id are Strings, while user_id and region_id are Integers, so
     * comparing them across types needs a conversion.
     */
    private String doctor_id;
    private String hospital_id;
    private String hospital_name;
    private String department_name;
    private String position_name;

    /**
     * Every field starts null.
     */
    public User() {
    }

    /**
     * Sets only the row key; all other fields stay null.
     */
    public User(Long id) {
        this.id = id;
    }

    /**
     * Arguments are positional and many share the String type, so swapping two of them, for
     * example real_name and nick_name, compiles and silently stores each in the other's field.
     */
    public User(Long id, Integer user_id, Integer type, String phone, String head_portrait, String real_name, String nick_name, String sex, String birthday, String region_name, String register_time, Integer region_id, String qrcode, Integer roster_type, Integer is_over, String remark, String doctor_id, String hospital_id, String hospital_name, String department_name, String position_name) {
        this.id = id;
        this.user_id = user_id;
        this.type = type;
        this.phone = phone;
        this.head_portrait = head_portrait;
        this.real_name = real_name;
        this.nick_name = nick_name;
        this.sex = sex;
        this.birthday = birthday;
        this.region_name = region_name;
        this.register_time = register_time;
        this.region_id = region_id;
        this.qrcode = qrcode;
        this.roster_type = roster_type;
        this.is_over = is_over;
        this.remark = remark;
        this.doctor_id = doctor_id;
        this.hospital_id = hospital_id;
        this.hospital_name = hospital_name;
        this.department_name = department_name;
        this.position_name = position_name;
    }

    /** Every column but the row key, which SQLite assigns on insert. */
    public User(Integer user_id, Integer type, String phone, String head_portrait, String real_name, String nick_name, String sex, String birthday, String region_name, String register_time, Integer region_id, String qrcode, Integer roster_type, Integer is_over, String remark, String doctor_id, String hospital_id, String hospital_name, String department_name, String position_name) {
        this.user_id = user_id;
        this.type = type;
        this.phone = phone;
        this.head_portrait = head_portrait;
        this.real_name = real_name;
        this.nick_name = nick_name;
        this.sex = sex;
        this.birthday = birthday;
        this.region_name = region_name;
        this.register_time = register_time;
        this.region_id = region_id;
        this.qrcode = qrcode;
        this.roster_type = roster_type;
        this.is_over = is_over;
        this.remark = remark;
        this.doctor_id = doctor_id;
        this.hospital_id = hospital_id;
        this.hospital_name = hospital_name;
        this.department_name = department_name;
        this.position_name = position_name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Getters return the boxed value as stored; unboxing a null Integer into an int throws a
     * NullPointerException.
     */
    public Integer getUser_id() {
        return user_id;
    }

    /**
     * Setters do no validation and accept null.
     */
    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    /**
     * type is a raw Integer, and no set of allowed values is enforced here.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * phone is a plain String, and no format is enforced.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getRegister_time() {
        return register_time;
    }

    public void setRegister_time(String register_time) {
        this.register_time = register_time;
    }

    public Integer getRegion_id() {
        return region_id;
    }

    public void setRegion_id(Integer region_id) {
        this.region_id = region_id;
    }

    /**
     * qrcode holds whatever string it was given; nothing here interprets it.
     */
    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    /**
     * roster_type is likewise an unchecked Integer.
     */
    public Integer getRoster_type() {
        return roster_type;
    }

    public void setRoster_type(Integer roster_type) {
        this.roster_type = roster_type;
    }

    public Integer getIs_over() {
        return is_over;
    }

    public void setIs_over(Integer is_over) {
        this.is_over = is_over;
    }

    /**
     * remark may be null; nothing substitutes a default.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDoctor_id() {
        return doctor_id;
    }

    public void setDoctor_id(String doctor_id) {
        this.doctor_id = doctor_id;
    }

    public String getHospital_id() {
        return hospital_id;
    }

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public String getHospital_name() {
        return hospital_name;
    }

    public void setHospital_name(String hospital_name) {
        this.hospital_name = hospital_name;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

}
