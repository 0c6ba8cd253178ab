/*
 * Maps server JSON objects onto the app's bean and database entity types, one static method per
 * type. Each method returns null for a null or empty object; otherwise it creates the target and
 * copies fields key by key through JsonUtil getters, so a missing key yields whatever JsonUtil
 * returns for it rather than an error. Some keys come from Interface constants instead of
 * literals. parseMemo is the only method that reads nested data: its content field holds a second
 * JSON document that is parsed separately.
 */
package com.ixtanex.openfire.util;

import com.ixtanex.openfire.bean.ApplyBean;
import com.ixtanex.openfire.bean.BankNumBean;
import com.ixtanex.openfire.bean.HMoneyBean;
import com.ixtanex.openfire.bean.MemoBean;
import com.ixtanex.openfire.bean.PhraseBean;
import com.ixtanex.openfire.bean.ReportBean;
import com.ixtanex.openfire.bean.ReportListBean;
import com.ixtanex.openfire.constant.Interface;
import com.ixtanex.openfire.db.Doctor;
import com.ixtanex.openfire.db.User;

import org.json.JSONObject;

public class JsonBeanParser {

    /**
     * 报告列表
     */
    public static ReportListBean parseReportList(JSONObject json){
        // An object with no keys is treated the same as null, so callers must check for null
        // before using the result.
        if(json == null || json.length() <= 0){
            return null;
        }
        ReportListBean bean = new ReportListBean();
        // Keys are snake_case except createTime and sendTime, which are read in camelCase; ids,
        // age and the is_ flags are ints, while orderId and the remaining fields are strings.
        bean.rId = JsonUtil.getInt(json, "r_id");
        bean.hospitalId = JsonUtil.getInt(json, "hospital_id");
        bean.hospitalName = JsonUtil.getString(json, Interface.HOSPITAL_NAME);
        bean.doctorId = JsonUtil.getInt(json, "doctor_id");
        bean.doctorName = JsonUtil.getString(json, "doctor_name");
        bean.orderId = JsonUtil.getString(json, "order_id");
        bean.patientName = JsonUtil.getString(json, "patient_name");
        bean.patientSex = JsonUtil.getString(json, "patient_sex");
        bean.patientAge = JsonUtil.getInt(json, "patient_age");
        bean.projectName = JsonUtil.getString(json, "project_name");
        bean.pdfUrl = JsonUtil.getString(json, "pdf_url");
        bean.isExist = JsonUtil.getInt(json, "is_exist");
        bean.isRead = JsonUtil.getInt(json, "is_read");
        bean.createTime = JsonUtil.getString(json, "createTime");
        bean.isError = JsonUtil.getInt(json, "is_error");
        bean.sendTime = JsonUtil.getString(json, "sendTime");
        // The head_portrait key goes to the field named head.
        bean.head = JsonUtil.getString(json,"head_portrait");
        return bean;
    }


    /**
     * 报告
     */
    public static ReportBean parseReport(JSONObject json){
        if(json == null || json.length() <= 0){
            return null;
        }
        // Carries the same fields as the report list bean minus sendTime and head_portrait, plus
        // the image path and URL and the collect and share flags.
        ReportBean bean = new ReportBean();
        bean.rId = JsonUtil.getInt(json, "r_id");
        bean.hospitalId = JsonUtil.getInt(json, "hospital_id");
        bean.hospitalName = JsonUtil.getString(json, Interface.HOSPITAL_NAME);
        bean.doctorId = JsonUtil.getInt(json, "doctor_id");
        bean.doctorName = JsonUtil.getString(json, "doctor_name");
        bean.orderId = JsonUtil.getString(json, "order_id");
        bean.patientName = JsonUtil.getString(json, "patient_name");
        bean.patientSex = JsonUtil.getString(json, "patient_sex");
        bean.patientAge = JsonUtil.getInt(json, "patient_age");
        bean.projectName = JsonUtil.getString(json, "project_name");
        bean.pdfUrl = JsonUtil.getString(json, "pdf_url");
        bean.isExist = JsonUtil.getInt(json, "is_exist");
        bean.isRead = JsonUtil.getInt(json, "is_read");
        bean.createTime = JsonUtil.getString(json, "createTime");
        bean.imagePath = JsonUtil.getString(json, "image_path");
        bean.imageUrl = JsonUtil.getString(json, "image_url");
        bean.isError = JsonUtil.getInt(json, "is_error");
        // The is_collect key is stored in the field spelled isCollet.
        bean.isCollet = JsonUtil.getInt(json, "is_collect");
        bean.isShare = JsonUtil.getInt(json, "is_share");
        // createTime is read a second time from the same key, so its value does not change.
        bean.createTime = JsonUtil.getString(json, "createTime");
        return bean;
    }


    /**
     * 用户
     */
    public static User parseUser(JSONObject json){
        if((json == null || json.length() <= 0)){
            return null;
        }
        // The whole raw object is written to the debug log before any field is read.
        LogUtils.logDebug("json2User>>>>>>" + json.toString());
        int user_id = JsonUtil.getInt(json, "user_id");
        String phone = JsonUtil.getString(json, "account");
        // user_type is read twice, into type here and into user_type below, and both are passed to
        // the User constructor.
        Integer type = JsonUtil.getInt(json, "user_type");
        String head_portrait = JsonUtil.getString(json, "head_portrait");
        String real_name = JsonUtil.getString(json, Interface.REAL_NAME);
        String nick_name = JsonUtil.getString(json, "nick_name");
        String sex = JsonUtil.getString(json, "sex");
        String birthday = JsonUtil.getString(json, "birthday");
        // region_id is the only field here read through the three-argument getInt, with 1 as the
        // extra argument.
        Integer region_id = JsonUtil.getInt(json, "region_id", 1);
        String region_name = JsonUtil.getString(json, "region_name");
        String register_time = JsonUtil.getString(json, "register_time");
        // The JSON key is qrcode, without an underscore.
        String qr_code = JsonUtil.getString(json, "qrcode");
        int user_type = JsonUtil.getInt(json, "user_type");
        int is_over = JsonUtil.getInt(json, "is_over");
        String remark = JsonUtil.getString(json, "remark");
        LogUtils.logDebug("json2User>>>>>>>>>" + user_id+","+type+","+ phone +","+ head_portrait+"," + real_name+"," + nick_name +"," +sex+","+birthday+","+region_name+"," +register_time + "," + region_id + "," + user_type);
        // The constructor takes twenty positional arguments, with the last five passed as empty
        // strings; region_name comes before register_time and region_id after it, so any change to
        // the User constructor means rechecking this order.
        User user = new User(user_id, type, phone, head_portrait,real_name,nick_name,sex,birthday,region_name, register_time, region_id,qr_code,user_type,is_over,remark, "","","","","");
        return user;
    }

    /**
     * 医生信息
     */
    public static Doctor parseDoctor(JSONObject json){
        if(json == null || json.length() <= 0){
            return null;
        }
        // Apart from user_id and work_years, every field is read as a string, including the
        // department, hospital and positional ids.
        int user_id = JsonUtil.getInt(json, "user_id");
        String department_id = JsonUtil.getString(json, "department_id");
        String department_name = JsonUtil.getString(json, Interface.DEPARTMENT_NAME);
        String hospital_id = JsonUtil.getString(json, "hospital_id");
        String hospital_name = JsonUtil.getString(json, Interface.HOSPITAL_NAME);
        String education_background = JsonUtil.getString(json, "education_background");
        String graduate_school = JsonUtil.getString(json, "graduate_school");
        String positional_id = JsonUtil.getString(json, "positional_id");
        String positional_name = JsonUtil.getString(json, Interface.POSITIONAL_NAME);
        String skilled_sickness = JsonUtil.getString(json, "skilled_sickness");
        String individual_resume = JsonUtil.getString(json, "individual_resume");
        // work_years is read through the three-argument getInt, with 0 as the extra argument.
        int work_years = JsonUtil.getInt(json,"work_years",0);
        // The argument just before work_years is always an empty string, and the argument order
        // must match the Doctor constructor exactly.
        return  new Doctor(user_id,department_id,department_name,hospital_id,hospital_name,education_background,
                graduate_school,positional_id,positional_name,skilled_sickness,individual_resume,"",work_years);
    }

    /**
     * 短语
     */
    public static PhraseBean parsePhrase(JSONObject json){
        if(json == null || json.length() <= 0){
            return null;
        }
        PhraseBean bean = new PhraseBean();
        // All four phrase fields, including the ids, are read as strings.
        bean.usefulId = JsonUtil.getString(json, "useful_id");
        bean.userId = JsonUtil.getString(json, "user_id");
        bean.usefulExpressions = JsonUtil.getString(json, "useful_expressions");
        bean.addTime = JsonUtil.getString(json, "add_time");
        return bean;
    }

    /**
     * 收益
     */
    public static HMoneyBean parseHMoney(JSONObject json){
        if(json == null || json.length() <= 0){
            return null;
        }
        HMoneyBean bean = new HMoneyBean();
        bean.logId = JsonUtil.getString(json, "log_id");
        // charge_type and pay_type are ints, while amounts and ids stay strings, so payAmount is
        // not converted to a number here.
        bean.chargeType = JsonUtil.getInt(json,"charge_type");
        bean.nickName = JsonUtil.getString(json, "nick_name");
        bean.payAmount = JsonUtil.getString(json,"pay_amount");
        bean.addTime = JsonUtil.getString(json,"add_time");
        bean.serviceId = JsonUtil.getString(json,"service_id");
        bean.doctorId = JsonUtil.getString(json,"doctor_id");
        bean.userId = JsonUtil.getString(json,"user_id");
        bean.payType = JsonUtil.getInt(json,"pay_type");
        bean.realName = JsonUtil.getString(json,Interface.REAL_NAME);
        bean.headPortrait = JsonUtil.getString(json,"head_portrait");
        return bean;
    }


    /**
     * 银行卡
     */
    public static BankNumBean parseBankNum(JSONObject json){
        if(json == null || json.length() <= 0){
            return null;
        }
        BankNumBean bean = new BankNumBean();
        // Server keys differ from field names: dbank_id feeds bankId, bank_user feeds name and
        // bank_card feeds bankNum.
        bean.bankId = JsonUtil.getInt(json,"dbank_id");
        bean.doctorId = JsonUtil.getInt(json, "doctor_id");
        bean.name = JsonUtil.getString(json, "bank_user");
        bean.bankName = JsonUtil.getString(json, "bank_name");
        bean.bankNum = JsonUtil.getString(json, "bank_card");
        // is_priority is read as an int flag.
        bean.isPriority = JsonUtil.getInt(json,"is_priority");
        return bean;
    }



    /**
     * 预约详情
     */
    public static ApplyBean parseApply(JSONObject json){
        if(json == null || json.length() <= 0){
            return null;
        }
        ApplyBean bean = new ApplyBean();
        // Only charge_type, is_verify and is_over are ints; fees, counts, times and ids are all
        // kept as strings.
        bean.serviceId = JsonUtil.getString(json,"service_id");
        bean.rosterId = JsonUtil.getString(json,"roster_id");
        bean.orderSn = JsonUtil.getString(json,"order_sn");
        bean.doctorId = JsonUtil.getString(json,"doctor_id");
        bean.patientId = JsonUtil.getString(json,"patient_id");
        bean.chargeType = JsonUtil.getInt(json,"charge_type");
        bean.payMethod = JsonUtil.getString(json,"pay_method");
        bean.totalCount = JsonUtil.getString(json,"total_count");
        bean.singleFee = JsonUtil.getString(json,"single_fee");
        bean.otherFee = JsonUtil.getString(json,"other_fee");
        bean.totalFee = JsonUtil.getString(json,"total_fee");
        bean.startTime = JsonUtil.getString(json,"start_time");
        bean.endTime = JsonUtil.getString(json,"end_time");
        bean.isVerify = JsonUtil.getInt(json,"is_verify");
        bean.isOver = JsonUtil.getInt(json,"is_over");
        bean.refuseSelectReason = JsonUtil.getString(json,"refuse_select_reason");
        bean.refuseInputReason = JsonUtil.getString(json,"refuse_input_reason");
        bean.addTime = JsonUtil.getString(json,"add_time");
        bean.account = JsonUtil.getString(json,"account");
        bean.headPortrait = JsonUtil.getString(json,"head_portrait");
        bean.realName = JsonUtil.getString(json,Interface.REAL_NAME);
        bean.nickName = JsonUtil.getString(json,"nick_name");
        bean.sex = JsonUtil.getString(json,"sex");
        bean.birthday = JsonUtil.getString(json,"birthday");
        bean.regionName = JsonUtil.getString(json,"region_name");
        bean.remark = JsonUtil.getString(json,"remark");
        // The key is default_days but the field is defaultDay.
        bean.defaultDay = JsonUtil.getString(json,"default_days");
        // The voice remark and its length are read as strings, like the text remark.
        bean.remarkVoice = JsonUtil.getString(json,"remark_voice");
        bean.voiceTime = JsonUtil.getString(json,"voice_time");
        return bean;
    }


    /**
     * 获取备忘内容
     */
    public static MemoBean parseMemo(JSONObject json)
    {
        if(json == null || json.length() <= 0){
            return null;
        }

        // content arrives as a JSON string, so it is parsed into its own object, while the memo id
        // and type come from the outer object.
        JSONObject contentObject = JsonUtil.parseJson(JsonUtil.getString(json, "content"));

        MemoBean memoBean=new MemoBean();
        // The outer type is read as an int into contentType; the inner type below is a string
        // stored in a separate field.
        memoBean.contentType=JsonUtil.getInt(json,"type");
        memoBean.memoId=JsonUtil.getInt(json,"id");
        // When parseJson gives null, the bean is returned with only contentType and memoId set.
        if (contentObject == null){
            return memoBean;
        }
        memoBean.type = JsonUtil.getString(contentObject, "type");
        memoBean.addTime=JsonUtil.getString(contentObject, "add_time");
        memoBean.content=JsonUtil.getString(contentObject, "content");
        memoBean.from=JsonUtil.getString(contentObject,"from");
        return memoBean;
    }
}
