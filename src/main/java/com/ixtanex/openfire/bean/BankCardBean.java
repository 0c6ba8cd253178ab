/*
 * Models a reply listing a doctor's bank cards: a result code and message, a doctor record with id
 * and health amount, and a list of cards, each with card number, bank name, holder, card record
 * id, owning doctor and a priority flag. All three classes only hold data behind getters and
 * setters and implement neither Parcelable nor Serializable, so unlike ApplyServerBean they cannot
 * go into an Intent as extras as they stand.
 */
package com.ixtanex.openfire.bean;

import java.util.List;

public class BankCardBean {

    private DoctorEntity doctor;

    private List<BanksEntity> banks;

    private String msg;
    private int result;

    public void setDoctor(DoctorEntity doctor) {
        this.doctor = doctor;
    }

    public void setBanks(List<BanksEntity> banks) {
        this.banks = banks;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public DoctorEntity getDoctor() {
        return doctor;
    }

    public List<BanksEntity> getBanks() {
        return banks;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    /**
     * Same shape as ApplyServerBean.DoctorEntity but a separate type, so an instance of one cannot
     * be assigned to the other.
     */
    public static class DoctorEntity {
        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        public void setHealth_amount(String health_amount) {
            this.health_amount = health_amount;
        }

        public String getDoctor_id() {
            return doctor_id;
        }

        public String getHealth_amount() {
            return health_amount;
        }

        private String doctor_id;
        private String health_amount;
    }

    /**
     * One bank card row; every field, including the ids and the priority flag, is a string.
     */
    public static class BanksEntity {
        public void setBank_card(String bank_card) {
            this.bank_card = bank_card;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public void setBank_user(String bank_user) {
            this.bank_user = bank_user;
        }

        public void setDbank_id(String dbank_id) {
            this.dbank_id = dbank_id;
        }

        public void setDoctor_id(String doctor_id) {
            this.doctor_id = doctor_id;
        }

        /**
         * is_priority is a String here while BankNumBean.isPriority is an int, so copying between
         * the two needs a parse.
         */
        public void setIs_priority(String is_priority) {
            this.is_priority = is_priority;
        }

        public String getBank_card() {
            return bank_card;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_user() {
            return bank_user;
        }

        public String getDbank_id() {
            return dbank_id;
        }

        public String getDoctor_id() {
            return doctor_id;
        }

        public String getIs_priority() {
            return is_priority;
        }

        private String bank_card;
        private String dbank_id;
        private String bank_user;
        private String doctor_id;
        private String bank_name;
        private String is_priority;
    }
}
