/*
 * Holds shared constants: String keys and names such as DB_NAME and the CLASS_NAME_ set, and int
 * codes for message direction, message state, message type and roster source. Every value is a
 * literal, and the final ones are compile-time constants that the compiler copies into each class
 * reading them, so changing a value means recompiling those classes too. Groups reuse the same
 * small ints, so a bare int does not tell which group it belongs to.
 */
package com.ixtanex.openfire.bean;

public class DBConstant {

	public static final String DEFAULT_DAYS = "DEFAULT_DAYS";
	public static final String IS_CLOSE_CALL = "IS_CLOSE_CALL";
	public static final String TYPE_CALL = "TYPE_CALL";
	public static final String IS_CLOSE_DAY = "IS_CLOSE_DAY";
	public static final String TYPE_DAY = "TYPE_DAY";
	public static final String IS_CLOSE_TIMES = "IS_CLOSE_TIMES";
	public static final String TYPE_TIMES = "TYPE_TIMES";

	public static final String DB_NAME = "jy_doctor_db";
	// ===========Name============//
	public static final String CLASS_NAME_USER = "User";
	public static final String CLASS_NAME_MESSAGE = "Message";
	public static final String CLASS_NAME_PUSH_MSG = "PushMsg";
	public static final String CLASS_NAME_EXPENSES = "Expenses";
	public static final String CLASS_NAME_DOCTOR = "Doctor";
	public static final String CLASS_NAME_RESTER = "Roster";
	
	
	
	/**
	 * MSG_GET is 1 and MSG_SEND is 0, the same numbers as MSG_STATE_SUCCESS and MSG_STATE_FAILED,
	 * so only the field a value was stored in decides its meaning.
	 */
	public static final int MSG_GET = 1;
	public static final int MSG_SEND = 0;

	/**
	 * The five state codes are distinct ints from 0 to 4, and the type codes below are distinct
	 * ints from 1 to 9, so within each group one int maps to exactly one constant.
	 */
	public static final int MSG_STATE_SUCCESS = 1;
	public static final int MSG_STATE_FAILED = 0;
	public static final int MSG_STATE_SENDING = 2;
	public static final int MSG_STATE_NOT_READ = 3;
	public static final int MSG_STATE_READ = 4;
	public static final int TXT_TYPE = 1;
	public static final int PIC_TYPE = 2;
	public static final int VOICE_TYPE = 3;
	public static final int All_TYPE = 4;
	public static final int GRAPHIC_TYPE = 5;// 图文并茂
	public static final int MODE_TEXT_TYPE = 6;// 普通文本类型
	public static final int NOTIFY_TYPE = 7;//通知消息
	public static final int INFOS_TYPE = 8;// 资讯消息类型
	public static final int TEXT_NOTIFY_TYPE = 9;// 文本通知消息
	
	
	
	public static final int TableRowCount = 10;

	public static final int ROSTER_TYPE_NET = 0;// 网络添加好友
	public static final int ROSTER_TYPE_CODE = 1;// 扫二维码添加好友



	public static final String USER_ID = "USER_ID";

	
	public static final String SEND_TIME = "SEND_TIME";


	public static final String MESSAGE = "MESSAGE";


	public static final String STATE = "STATE";
	public static final String MEMBER_ID = "MEMBER_ID";
	public static final String DOCTOR_ID = "DOCTOR_ID";
	public static final String NICK_NAME = "NICK_NAME";
	public static final String REAL_NAME = "REAL_NAME";
	public static final String HEAD_PORTRAIT = "HEAD_PORTRAIT";
	
	// 添加时间
	public static final String ADD_TIME = "ADD_TIME";
	public static final String MSG_ID = "MSG_ID";
	public static final String PUSH_ID = "push_id";

	/* 地区 */

	public static final String REGION_NAME = "REGION_NAME";
	public static final String REGION_ID = "REGION_ID";

	/**
	 * Unlike the fields around it this one is not final, so any code can reassign it at run time
	 * and every later reader sees the new value; it is not a compile-time constant, so readers
	 * fetch it instead of inlining the literal.
	 */
	public static  String SUFFER_FRAGMENT_BEAN = "suffer_fragment_bean";

	public static final String HOSPITAL_NAME = "HOSPITAL_NAME";
	public static final String HOSPITAL_ID = "HOSPITAL_ID";
	public static final String DEPARTMENT_NAME = "DEPARTMENT_NAME";

	public static final String DEPARTMENT_ID = "DEPARTMENT_ID";
	/* 工作 */
	public static final String POSITION_NAME = "POSITION_NAME";
	public static final String POSITION_ID = "POSITION_ID";

	public static final String TITLE = "TITLE";
	public static final String TYPE = "TYPE";

	// ===========search============//
	public static final String SEARCH_ID = "SEARCH_ID";
	public static final String ID = "ID";
	/**
	 * SEARCH_TYPE and SEARCH_TITLE hold the same strings as TYPE and TITLE, so the two names are
	 * interchangeable wherever the value is compared or used as a key.
	 */
	public static final String SEARCH_TYPE = "TYPE";
	public static final String SEARCH_TITLE = "TITLE";
	public static final String ROSTER_ID = "ROSTER_ID";
	public static final String ROSTER_TYPE = "ROSTER_TYPE";// 加好友来源类型
	
	public static final String EXPENSES_ID = "EXPENSES_ID";// 已花费的ID
	public static final String MSG_TYPE = "MSG_TYPE";// 消息类型
	public static final String VOICE_TIME = "VOICE_TIME";// 语音时间
	public static final String REMARK = "REMARK";// 备注

	public static final String WHO = "WHO";// 是谁发的消息
	public static final String IS_OVER = "IS_OVER";// 是否播放完成语音

	public static final String PHONE = "PHONE";// 电话
	public static final String BIRTHDAY = "BIRTHDAY";// 生日
	public static final String SEX = "SEX";// 性别
	public static final String INDIVIDUAL_RESUME = "INDIVIDUAL_RESUME";// 个人简介
	public static final String REGISTER_TIME = "REGISTER_TIME";// 注册时间
	public static final String QRCODE = "QRCODE";// 二维码地址

	public static final String BIG_IMAGE = "BIG_IMAGE";// 大头像
	/**
	 * DATA, BUCKET_DISPLAY_NAME and PUSH_ID hold lower-case values, DATA with a leading
	 * underscore, so exact string matches must use them as written rather than in the upper-case
	 * form of most keys here.
	 */
	public static final String DATA = "_data";
	public static final String BUCKET_DISPLAY_NAME = "bucket_display_name";

	public static final String GRADUATE_SCHOOL = "GRADUATE_SCHOOL";
	public static final String WORK_YEARS = "WORK_YEARS";
	public static final String EDUCATION_BACKGROUND = "EDUCATION_BACKGROUND";
	public static final String SKILLED_SICKNESS = "SKILLED_SICKNESS";
}
