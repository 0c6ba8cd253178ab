/*
 * Holds a reply with an int result and message, a token string, an is_activity int, and three
 * nested entities for user info, expenses and a label. The nested classes are static and filled on
 * their own through their setters; the outer bean only stores references to them and never looks
 * inside. Apart from result and is_activity, every value, including ids, times and is_ flags, is
 * held as a String, so callers parse or compare text themselves.
 */
package com.ixtanex.openfire.bean;

/**
 * 账号登录返回
 */
public class UserBean {

    /**
     * result and is_activity are primitives, so a bean whose setter was never called reads 0,
     * which can't be told apart from an explicit 0.
     */
    private int result;
    private String msg;
    /**
     * token is stored exactly as given; nothing here trims, checks or clears it.
     */
    private String token;
    private UserInfoEntity user_info;
    private ExpensesEntity expenses;
    private int is_activity;
    /**
     * label is a single LabelEntity, not a list, so the reply holds at most one label object.
     */
    private LabelEntity label;

    public void setResult(int result) {
        this.result = result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUser_info(UserInfoEntity user_info) {
        this.user_info = user_info;
    }

    public void setExpenses(ExpensesEntity expenses) {
        this.expenses = expenses;
    }

    public void setIs_activity(int is_activity) {
        this.is_activity = is_activity;
    }

    public void setLabel(LabelEntity label) {
        this.label = label;
    }

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns the nested entity by reference, so changes made through it show in this bean; null
     * if never set.
     */
    public UserInfoEntity getUser_info() {
        return user_info;
    }

    public ExpensesEntity getExpenses() {
        return expenses;
    }

    public int getIs_activity() {
        return is_activity;
    }

    public LabelEntity getLabel() {
        return label;
    }

    /**
     * Every field is a String, even ids, times and is_ flags, so numeric or boolean use needs
     * parsing, and a field never set stays null through its getter.
     */
    public static class UserInfoEntity {
        /**
         * doctor_id appears in UserInfoEntity, ExpensesEntity and LabelEntity alike; nothing in
         * these classes checks that the three values match.
         */
        private String doctor_id;
        private String account;
        /**
         * password is an ordinary String field with a getter and setter, so it is held for as long
         * as this entity is referenced.
         */
        private String password;
        private String nick_name;
        private String sex;
        private String birthday;
        private String head_portrait;
        private String individual_resume;
        private String last_login_time;
        private String is_enabled;
        /**
         * user_id is kept alongside doctor_id as a separate field; the class does not relate the
         * two.
         */
        private String user_id;
        private String is_hy;
        private String hospital_id;
        private String hospital_name;
        private String department_name;
        private String doctor_name;
        private String qrcode;
        private String health_amount;
        private String positional_name;
        private String skilled_sickness;
        private String region_path;
        private String register_time;

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }

        public void setIndividual_resume(String individual_resume) {
            this.individual_resume = individual_resume;
        }

        public void setLast_login_time(String last_login_time) {
            this.last_login_time = last_login_time;
        }

        public void setIs_enabled(String is_enabled) {
            this.is_enabled = is_enabled;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setIs_hy(String is_hy) {
            this.is_hy = is_hy;
        }

        public void setHospital_name(String hospital_name) {
            this.hospital_name = hospital_name;
        }

        public void setDepartment_name(String department_name) {
            this.department_name = department_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public void setHealth_amount(String health_amount) {
            this.health_amount = health_amount;
        }

        public void setPositional_name(String positional_name) {
            this.positional_name = positional_name;
        }

        public void setSkilled_sickness(String skilled_sickness) {
            this.skilled_sickness = skilled_sickness;
        }

        public void setRegion_path(String region_path) {
            this.region_path = region_path;
        }

        public void setRegister_time(String register_time) {
            this.register_time = register_time;
        }

        public String getDoctor_id() {
            return doctor_id;
        }

        public String getAccount() {
            return account;
        }

        public String getPassword() {
            return password;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public String getIndividual_resume() {
            return individual_resume;
        }

        public String getLast_login_time() {
            return last_login_time;
        }

        public String getIs_enabled() {
            return is_enabled;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getIs_hy() {
            return is_hy;
        }

        public String getHospital_id() {
            return hospital_id;
        }

        public String getHospital_name() {
            return hospital_name;
        }

        public String getDepartment_name() {
            return department_name;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public String getQrcode() {
            return qrcode;
        }

        public String getHealth_amount() {
            return health_amount;
        }

        public String getPositional_name() {
            return positional_name;
        }

        public String getSkilled_sickness() {
            return skilled_sickness;
        }

        public String getRegion_path() {
            return region_path;
        }

        public String getRegister_time() {
            return register_time;
        }
    }

    /**
     * The is_free and is_close_ fields, like the rest of this class, are Strings, so a caller
     * tests them by string comparison rather than as booleans.
     */
    public static class ExpensesEntity {
        private String expenses_id;
        private String doctor_id;
        private String default_days;
        private String is_free;
        private String free_day;
        private String is_close_day;
        private String type_day;
        private String free_time;
        private String type_times;
        private String is_close_call;
        private String type_call;
        private String is_close_times;

        public void setExpenses_id(String expenses_id) {
            this.expenses_id = expenses_id;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public void setDefault_days(String default_days) {
            this.default_days = default_days;
        }

        public void setIs_free(String is_free) {
            this.is_free = is_free;
        }

        public void setFree_day(String free_day) {
            this.free_day = free_day;
        }

        public void setIs_close_day(String is_close_day) {
            this.is_close_day = is_close_day;
        }

        public void setType_day(String type_day) {
            this.type_day = type_day;
        }

        public void setFree_time(String free_time) {
            this.free_time = free_time;
        }

        public void setType_times(String type_times) {
            this.type_times = type_times;
        }

        public void setIs_close_call(String is_close_call) {
            this.is_close_call = is_close_call;
        }

        public void setType_call(String type_call) {
            this.type_call = type_call;
        }

        public void setIs_close_times(String is_close_times) {
            this.is_close_times = is_close_times;
        }

        public String getExpenses_id() {
            return expenses_id;
        }

        public String getDoctor_id() {
            return doctor_id;
        }

        public String getDefault_days() {
            return default_days;
        }

        public String getIs_free() {
            return is_free;
        }

        public String getFree_day() {
            return free_day;
        }

        public String getIs_close_day() {
            return is_close_day;
        }

        public String getType_day() {
            return type_day;
        }

        public String getFree_time() {
            return free_time;
        }

        public String getType_times() {
            return type_times;
        }

        public String getIs_close_call() {
            return is_close_call;
        }

        public String getType_call() {
            return type_call;
        }

        public String getIs_close_times() {
            return is_close_times;
        }
    }

    /**
     * Four String fields: a label_id with its label_name, a remark and a doctor_id, each passed
     * through unchanged.
     */
    public static class LabelEntity {
        private String doctor_id;
        private String label_id;
        private String label_name;
        private String remark;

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

        public String getDoctor_id() {
            return doctor_id;
        }

        public String getLabel_id() {
            return label_id;
        }

        public String getLabel_name() {
            return label_name;
        }

        public String getRemark() {
            return remark;
        }
    }
}
