/*
 * Holds the addresses of the server actions the program calls, and the short key strings that go
 * with them, as public static String fields that need no setup and no call order. An address is
 * either written out in full or built by adding an action segment to a base string ending in a
 * slash, such as INTERFACE_CATEGORY, INTERFACE_REPORT or INTERFACE_DOCTOR. Changing a base moves
 * only the fields that concatenate it. A static final field with a constant initializer is a
 * compile-time constant, and Java copies its value into each class that reads it, so those classes
 * must be recompiled after a change. The fields declared without final are read at run time, and
 * an assignment anywhere changes the value for every reader.
 */
package com.ixtanex.openfire.constant;

public class Interface
{
	/**
	 * Base for INTERFACE_ADD_MEMO and GET_INTER_DOCTOR_MODEL_PAT. It holds the same text as
	 * INTERFACE_DOCTOR, but the two are separate constants, so editing one does not change the
	 * fields built on the other.
	 */
	public static final String INTERFACE = "http://server.example/Interface/";
	/**
	 * This field and the next point at HTML pages, not at interface actions. Neither is final, so
	 * neither is inlined into other classes. Code that assigns either one changes the page every
	 * later reader opens.
	 */
	public static String CHECK_HAND_URL = "http://server.example/web/test/index.html";
	public static String SUFFER_HAND_URL = "http://server.example/web/info/index.html";



	// 获取token
	public static final String GETTOKEN = "http://server.example/Interface/getToken";

	// 宣教接口地址
	public static final String INTERFACE_CATEGORY = "http://server.example/interInfo/";
	/**
	 * The base ends in a slash, so concatenation needs no separator: the interInfo base plus
	 * get_category gives the base path followed by get_category. The fields in this group are
	 * built the same way and move with INTERFACE_CATEGORY.
	 */
	public static final String GET_CATEGORY = INTERFACE_CATEGORY + "get_category";

	// 获取自己的宣教信息
	public static final String GET_INFORMATIONS = INTERFACE_CATEGORY + "get_informations";
	// 阅读宣教信息
	public static final String GET_READ_INFORMATIONS = INTERFACE_CATEGORY + "read_information";
	// 宣教信息首页
	public static final String GET_INFORMATIONS_INDEX = INTERFACE_CATEGORY + "information_index";
	// 获取回复宣教信息
	public static final String GET_RETURN_INFO_LIST = INTERFACE_CATEGORY + "get_return_info";
	// 回复宣教信息
	public static final String GET_RETURN_INFORMATION = INTERFACE_CATEGORY + "return_information";

	// 检验接口
	public static final String CHECK_INTERFACE = "http://server.example/InterTest/";
	// 获取检验申请单
	public static final String CHECK_HAND_INTERFACE = "http://server.example/InterTest/test_category";
	// 获取检验申请单详细信息
	public static final String CHECK_HAND_DETAIL_INTERFACE = "http://server.example/InterTest/get_test";
	// 获取检验申请单
	public static final String CHECK_HAND_SEARCH_LIST_INTERFACE = "http://server.example/InterTest/test_list";
	// 检验通知
	public static final String CHECK_NOTICE_INTERFACE = "http://server.example/InterTest/notify";

	// 移动病历管家接口
	public static final String INTERFACE_REPORT = "http://server.example/InterReport/";

	/**
	 * Built on the InterReport base. RETURN_REPORT, further down, ends in the same return_report
	 * segment but is built on INTERFACE_DOCTOR, so the two fields hold different addresses and are
	 * not interchangeable.
	 */
	public static final String RETURN_REPORT_NEW = INTERFACE_REPORT + "return_report";
	// 获取会诊申请列表
	public static final String SEARCH_LIST = INTERFACE_REPORT + "search_list";
	// 新建备忘录
	public static final String INTERFACE_ADD_MEMO = INTERFACE + "memo_add";
	// 获取报告
	public static final String REPORT_LIST = INTERFACE_REPORT + "new_list";
	// 获取报告
	public static final String GET_INTER_REPORT = INTERFACE_REPORT + "get_report";

	/**
	 * Built on INTERFACE_REPORT, so the project list moves with that base.
	 */
	public static final String PROJECT_LIST = INTERFACE_REPORT + "project_list";

	/**
	 * Same InterReport base, with the department_list segment.
	 */
	public static final String DEPARTMENT_LIST = INTERFACE_REPORT + "department_list";
	/**
	 * Same base, with patient_list. It is a different address from INTERFACE_GET_DOC_PAT, which
	 * sits under INTERFACE_DOCTOR.
	 */
	public static final String PATIENT_LIST = INTERFACE_REPORT + "patient_list";

	/**
	 * Sits among the InterReport fields but concatenates INTERFACE, not INTERFACE_REPORT, so it
	 * follows the Interface base.
	 */
	public static final String GET_INTER_DOCTOR_MODEL_PAT = INTERFACE + "get_model_pat";

	// 获取信任医生列表
	public static final String SETTING_LIST = INTERFACE_REPORT + "setting_list";
	// 共享报告
	public static final String SETTING_SHARE = INTERFACE_REPORT + "setting_share";

	// 获取名片
	public static final String USER_REPORT_INFO = INTERFACE_REPORT + "user_report_info";
	/**
	 * Same InterReport base as USER_REPORT_INFO above, with a user_report_share segment.
	 */
	public static final String USER_REPORT_SHARE = INTERFACE_REPORT + "user_report_share";

	// 发起电话会诊
	/**
	 * 参数 report_id
	 */
	public static final String CONFERENCE_CALL = INTERFACE_REPORT + "conference_call";

	// 新加接口地址
	public static final String INTERFACE_DOCTOR = "http://server.example/Interface/";
	/**
	 * INTERFACE_DOCTOR is the base that most of the remaining addresses concatenate. This field
	 * adds the cus_send_message segment. INTERFACE_SEND_MESSAGE, further down, uses
	 * im_send_message instead.
	 */
	public static final String INTERFACE_CUS_SEND_MESSAGE = INTERFACE_DOCTOR + "cus_send_message";

	/**
	 * Base text for the InterRoster actions. The roster fields that follow spell the full address
	 * out, so changing this field does not move them.
	 */
	public static final String INTERFACE_MESSAGE = "http://server.example/InterRoster/";
	// 获取用户列表
	public static final String ROSTER_LIST = "http://server.example/InterRoster/roster_list";
	// 获取通知消息
	public static final String DOCTOR_MESSAGES = "http://server.example/Interface/im_polling_message";
	// 发送留言
	public static final String SEND_MESSAGE = "http://server.example/InterRoster/send_message";
	// 用户申请列表
	public static final String GET_FRIEND_APPLY_LIST = "http://server.example/InterRoster/apply_list";
	// 查找好友列表
	public static final String GET_FRIEND_FIND_LIST = "http://server.example/InterRoster/find_roster";
	// 查找申请人列表
	public static final String GET_FRIEND_APPLY_ROSTER_LIST = "http://server.example/InterRoster/apply_roster";
	// 用户处理列表
	public static final String GET_FRIEND_DISPOSE_LIST = "http://server.example/InterRoster/dispose_roster";
	// 读留言
	public static final String READ_MESSAGE = "http://server.example/InterRoster/read_message";
	// 医生的患者
	public static final String DOCTOR_MY_SUFFERER = "http://server.example/InterRoster/doc_pat_roster";
	// 同事
	public static final String DEP_ROSTER = "http://server.example/InterRoster/dep_roster";
	// 同院医生
	public static final String HOSPITAL_ROSTER = "http://server.example/InterRoster/hospital_roster";
	// 添加好友请求
	public static final String ADD_ROSTER = "http://server.example/Interface/add_roster";
	// 获取申请列表
	public static final String INTERFACE_APPLY_LIST = "http://server.example/Interface/apply_list";
	public static final String INTERFACE_EXAMINE_ADD = "http://server.example/Interface/examine_add";
	/**
	 * Pairs with INTERFACE_EXAMINE_ADD; only the final segment differs.
	 */
	public static final String INTERFACE_EXAMINE_UPDATE = "http://server.example/Interface/examine_update";
	/**
	 * This field and the next three cover the schedule actions: add, delete, update and list.
	 */
	public static final String INTERFACE_SCHEDULE_ADD = "http://server.example/Interface/schedule_add";
	/**
	 * Full literal for schedule deletion.
	 */
	public static final String INTERFACE_SCHEDULE_DEL = "http://server.example/Interface/schedule_del";
	/**
	 * Full literal for schedule update.
	 */
	public static final String INTERFACE_SCHEDULE_UPDATE = "http://server.example/Interface/schedule_update";
	/**
	 * Full literal for the schedule list.
	 */
	public static final String INTERFACE_SCHEDULE_LISTS = "http://server.example/Interface/schedule_lists";
	/**
	 * Differs from INTERFACE_TIMERSERVICE_LISTS, which uses the timerservice_lists segment on
	 * INTERFACE_DOCTOR.
	 */
	public static final String INTERFACE_TIMER_LISTS = "http://server.example/Interface/timer_lists";
	// 更改好友签名
	public static final String ROSTER_REMARK = "http://server.example/InterRoster/roster_remark";
	/**
	 * This field and the three that follow are full literals under the Interface path, so each
	 * must be edited by hand if the host or path changes.
	 */
	public static final String SET_REPORT_SHARE = "http://server.example/Interface/set_report_share";
	/**
	 * Full literal, separate from SET_REPORT_SHARE above.
	 */
	public static final String SET_NOSHARE = "http://server.example/Interface/set_noshare";
	/**
	 * Full literal. The form fields that go with it include OLD_PASSWORD and PASSWORD, declared
	 * below.
	 */
	public static final String CHANGE_PASSWORD = "http://server.example/Interface/change_password";
	/**
	 * Full literal.
	 */
	public static final String CHANGE_INFORMATION = "http://server.example/Interface/change_information";

	/**
	 * Built on INTERFACE_DOCTOR, like the next three fields, so all four move with that base.
	 */
	public static final String INTERFACE_DISPOSE_APPLY = INTERFACE_DOCTOR + "dispose_apply";
	/**
	 * Same base, with the roster_blacked segment.
	 */
	public static final String INTERFACE_ROSTER_BLACKED = INTERFACE_DOCTOR + "roster_blacked";
	/**
	 * Same base, with the dispose_call segment.
	 */
	public static final String INTERFACE_DISPOSE_CALL = INTERFACE_DOCTOR + "dispose_call";
	/**
	 * Same base, with the plus_user segment.
	 */
	public static final String INTERFACE_PLUS_USER = INTERFACE_DOCTOR + "plus_user";

	// /////////////////////////////////////////////登录
	// 登录
	public static final String LOGIN = INTERFACE_DOCTOR + "login";
	// 注册
	public static final String REGISTER = INTERFACE_DOCTOR + "register";
	// 注销
	public static final String LOGOUT = INTERFACE_DOCTOR + "logout";
	// 消息回调
	public static final String MESSAGE_CALLBACK = INTERFACE_DOCTOR + "message_callback";
	// 忘记密码
	public static final String FORGET_PASSWORD = INTERFACE_DOCTOR + "forget_password";
	// 获取手机验证码
	public static final String GET_PHONE_CODE = INTERFACE_DOCTOR + "get_phone_code";
	// 获取新闻或公告
	public static final String GET_NEWS = "http://server.example/interface/get_news";
	// 更新推送ID
	public static final String UPDATE_PUSH_ID = INTERFACE_DOCTOR + "update_push_id";
	// 更新推送用户ID
	public static final String INTERFACE_UPDATE_PUSH_USERID1= "http://server.example/Interface/update_push_userid";
	/**
	 * Built on INTERFACE_DOCTOR. PATIENT_LIST, under InterReport, is a separate address.
	 */
	public static final String INTERFACE_GET_DOC_PAT = INTERFACE_DOCTOR + "get_doc_pat";
	// 获取未读数量
	public static final String NOT_READ_REPORT = INTERFACE_DOCTOR + "get_unread";
	// 用户信息
	public static final String USER_INFO = INTERFACE_DOCTOR + "user_info";
	// 回复报告
	public static final String RETURN_REPORT = INTERFACE_DOCTOR + "return_report";
	// 获取科室列表
	public static final String GET_DEPARTMENTS = INTERFACE_DOCTOR + "get_departments";
	// 更新用户信息
	public static final String INTERFACE_UPDATE_DOCTOR_INFO = INTERFACE_DOCTOR + "update_doctor_info";
	// 获取收费设置
	public static final String GET_CHARGE = INTERFACE_DOCTOR + "get_charge";
	// 获取报告信息
	public static final String GET_REPORT = INTERFACE_DOCTOR + "get_report";
	// 接收报告信息
	public static final String INTERFACE_RECEIVE_REPORT = INTERFACE_DOCTOR + "receive_report";
	// 设置收费信息
	public static final String SETTING_CHARGE = INTERFACE_DOCTOR + "setting_charge";
	// 检查版本更新
	public static final String UPDATE_VERSION = INTERFACE_DOCTOR + "update_version";
	// /////////////////////////////////////////////登录END

	// 获取医生职称列表
	public static final String GET_POSITIONALS = INTERFACE_DOCTOR + "get_positionals";
	// 搜索医院
	public static final String SEARCH_HOSPITAL = INTERFACE_DOCTOR + "search_hospital";
	// 发送消息
	public static final String INTERFACE_SEND_MESSAGE = INTERFACE_DOCTOR + "im_send_message";

	/**
	 * Built on INTERFACE_DOCTOR, with the rep_clt_list segment.
	 */
	public static final String REP_CLT_LIST = INTERFACE_DOCTOR + "rep_clt_list";
	// 更改在线状态
	public static final String INTERFACE_CHANGE_ONLINE_STATE = INTERFACE_DOCTOR + "change_online_state";

	// 案例相关
	// 新建会诊/获取历史会诊
	public static final String INTERFACE_CLT_REPORT = INTERFACE_DOCTOR + "clt_report";
	// 医生服务列表
	public static final String DOCTOR_SERVICES = INTERFACE_DOCTOR + "doctor_services";
	/**
	 * Holds the same string as DOCTOR_SERVICES on the line above, so either name reaches the same
	 * address.
	 */
	public static final String INTERFACE_DOCTOR_SERVICES = INTERFACE_DOCTOR + "doctor_services";
	// 添加银行卡
	public static final String INTERFACE_ADD_BANK = INTERFACE_DOCTOR + "add_bank";
	// 删除银行卡
	public static final String INTERFACE_DEL_BANK = "http://server.example/interface/del_bank";
	// 设置默认银行卡
	public static final String INTERFACE_DEFAULT_BANK = INTERFACE_DOCTOR + "default_bank";
	// 银行卡列表
	public static final String INTERFACE_BANK_LIST = INTERFACE_DOCTOR + "bank_list";
	// 修改银行卡
	public static final String INTERFACE_CHANGE_BANK = INTERFACE_DOCTOR + "change_bank";

	// 常用语列表
	public static final String INTERFACE_USERFUL_EXPRESSIONS_LIST = INTERFACE_DOCTOR + "useful_expressions_list";
	// 添加常用语
	public static final String INTERFACE_ADD_USEFUL_EXPRESSIONS = INTERFACE_DOCTOR + "add_useful_expressions";
	// 删除常用语
	public static final String INTERFACE_DEL_USEFUL_EXPRESSIONS = INTERFACE_DOCTOR + "del_useful_expressions";
	// 修改常用语
	public static final String INTERFACE_CHANGE_USEFUL_EXPRESSIONS = INTERFACE_DOCTOR + "change_useful_expressions";

	// 备忘录列表接口
	public static final String INTERFACE_GET_MEMO_LIST = INTERFACE_DOCTOR + "memo_lists";
	// 删除备忘录
	public static final String INTERFACE_MEMO_DEL = INTERFACE_DOCTOR + "memo_del";
	// 周健康统计
	public static final String HEALTHY_LIST = INTERFACE_DOCTOR + "healthy_list";
	// 回访列表
	public static final String VISITS_LISTS = INTERFACE_DOCTOR + "visits_lists";

	// 服务详情
	public static final String INTERFACE_SERVICE_DETAIL = INTERFACE_DOCTOR + "service_detail";
	// 结束服务
	public static final String INTERFACE_OVER_SERVICE = INTERFACE_DOCTOR + "over_service";
	// 免费设置
	public static final String INTERFACE_CATEGORY_FREE_DAYS = INTERFACE_DOCTOR + "free_charge";

	// 获取计时收费列表
	public static final String INTERFACE_TIMERSERVICE_LISTS = INTERFACE_DOCTOR + "timerservice_lists";
	// 删除定时服务
	public static final String INTERFACE_TIMERSERVICE_DEL = INTERFACE_DOCTOR + "timerservice_del";
	// 定时时间设置
	public static final String INTERFACE_TIMERSERVICE_ADD = INTERFACE_DOCTOR + "timerservice_add";
	// 修改定时时间设置
	public static final String INTERFACE_TIMERSERVICE_UPDATE = INTERFACE_DOCTOR + "timerservice_update";

	// 获取活动列表
	public static final String INTERFACE_GET_ACTIVITYS = INTERFACE_DOCTOR + "get_activitys";
	// 上传附件
	public static final String INTERFACE_UPLOAD = "http://server.example/index.php/JyFile/upload";
	// 上传文件
	public static final String INTERFACE_SEND_FILE = "http://server.example/index.php/interface/upload";
	/**
	 * The segment is added exactly as written, in upper case, unlike the lower-case segments
	 * around it.
	 */
	public static final String INTERFACE_ROSTER_INFORM = INTERFACE_DOCTOR + "ROSTER_INFORM";
	/**
	 * From here on, most fields are bare key strings, not addresses, with some addresses mixed in.
	 * SENDTIME, further down, holds the different key sendTime.
	 */
	public static final String SEND_TIME = "send_time";// 发送的时间
	/**
	 * Not final, so it is read at run time and can be reassigned.
	 */
	public static String SORT = "sort";
	public static final String CURRENT_DAY = "current_day"; // 是否为今天
	/**
	 * An address in the middle of the key strings, built on INTERFACE_DOCTOR with the report_index
	 * segment.
	 */
	public static final String STUDY_LIST = INTERFACE_DOCTOR + "report_index";
	/**
	 * This key and the next one hold time_examines and time_services, which share a prefix but are
	 * distinct keys.
	 */
	public static final String TIME_EXAMINES = "time_examines";
	public static final String TIME_SERVICES = "time_services";
	/**
	 * Key string only, not an address.
	 */
	public static final String LAST_LOGIN_TIME = "last_login_time";
	/**
	 * Distinct from the day-related keys below, such as FREE_DAY, END_DAY and START_DAY.
	 */
	public static final String DAY = "day";
	/**
	 * Key string only.
	 */
	public static final String IS_NEAR = "is_near";
	/**
	 * Not final, so a value assigned elsewhere replaces free_day for every reader.
	 */
	public static String FREE_DAY = "free_day";
	/**
	 * Different key from ALLOW_SHARE and READ_SHARE, declared below.
	 */
	public static final String IS_SHARE = "is_share";
	/**
	 * The value uses a capital ID, unlike MSG_ID, which holds msg_id.
	 */
	public static final String MESSAGE_ID = "message_ID"; // 消息ID
	/**
	 * Key string only.
	 */
	public static final String DOCTOR_INFO = "doctor_info"; // 医生信息
	/**
	 * Holds the bare key user_info. USER_INFO is the address that ends in that segment, so the two
	 * are not interchangeable.
	 */
	public static final String CONSTNT_USER_INFO = "user_info"; // 用户信息
	/**
	 * Key string only.
	 */
	public static final String REGISTER_TIME = "register_time"; // 注册时间
	/**
	 * Key string only.
	 */
	public static final String BD_USER_ID = "bd_user_id";
	/**
	 * Key string only.
	 */
	public static final String QRCODE = "qrcode"; // 二维码地址
	/**
	 * This field and the next three are not final, so they are read at run time and can be
	 * reassigned.
	 */
	public static String IDS = "ids";
	public static String PUSH = "push";
	public static String PUSH_TYPE = "push_type";
	/**
	 * The value is sendType, in mixed case, while SEND_TIME and SENDTIME follow their own
	 * spellings.
	 */
	public static String SENDTYPE = "sendType";
	/**
	 * This key pairs with TO on the next line.
	 */
	public static final String FROM = "from";
	public static final String TO = "to";
	public static final String MSG_ID = "msg_id";
	/**
	 * Key string only.
	 */
	public static final String ROSTER_ID = "roster_id";
	/**
	 * Different from ONLINE and FROM_ONLINE, declared below.
	 */
	public static final String IS_ONLINE = "is_online";
	public static final String EXAMINE_ID = "examine_id";
	public static final String SCHEDULE_ID = "schedule_id";
	/**
	 * Different from USER_TYPE, MSG_TYPE and the TYPE_ keys, declared below.
	 */
	public static final String TYPE = "type";
	public static final String MESSAGE = "message";
	public static final String LATITUDE = "latitude";
	public static final String LONGITUDE = "longitude";
	/**
	 * Key string only.
	 */
	public static final String PASSWORD = "password";
	/**
	 * Key string only.
	 */
	public static final String OLD_PASSWORD = "old_password";
	/**
	 * Key string only.
	 */
	public static final String PHONE = "phone";
	public static final String NICK_NAME = "nick_name";
	public static final String EDUCATION_BACKGROUND = "education_background";
	public static final String GRADUATE_SCHOOL = "graduate_school";
	public static final String PIC = "pic";
	public static final String WORK_YEARS = "work_years";
	public static final String ILLNESS = "illness";
	/**
	 * The value illTime is in mixed case, unlike ILLNESS on the line above.
	 */
	public static final String ILLTIME = "illTime";
	public static final String SKILLED_SICKNESS = "skilled_sickness";
	public static final String KEY = "key";
	public static final String DEVICE_ID = "device_id"; // 设备ID
	/**
	 * VERSIOIN holds the key version.
	 */
	public static final String VERSIOIN = "version"; // 版本
	/**
	 * Key string only.
	 */
	public static final String AUTH_CODE = "auth_code"; // 验证码
	public static final String WORKED = "worked";
	public static final String DEPARTMENT_ID = "department_id";
	public static final String HOSPITAL_ID = "hospital_id";
	/**
	 * Holds the same string as SETTING_CHARGE.
	 */
	public static final String INTERFACE_SETTING_CHARGE = INTERFACE_DOCTOR + "setting_charge";
	/**
	 * This key and the next one hold charge_type and single_fee.
	 */
	public static final String CHARGE_TYPE = "charge_type";
	public static final String SINGLE_FEE = "single_fee";
	/**
	 * Key string only.
	 */
	public static final String USER_ID = "user_id";
	public static final String BIRTHDAY = "birthday";
	public static final String SEX = "sex";
	public static final String POSITIONAL_ID = "positional_id";
	public static final String INDIVIDUAL_RESUME = "individual_resume";
	public static final String BIG_IMAGE = "big_image";
	/**
	 * Key string only.
	 */
	public static final String FEE_TYPE = "fee_type";
	public static final String BANKS = "banks";
	public static final String EXPENSES = "expenses";
	public static final String MONEY = "money";
	public static final String CASHLOGS = "cashlogs";
	public static final String USEFUL_EXPRESSIONS = "useful_expressions";
	public static final String USEFULS = "usefuls";
	/**
	 * The value createTime is in mixed case.
	 */
	public static final String CREATETIME = "createTime";

	/**
	 * Key string only.
	 */
	public static final String USER_NAME = "user_name";
	public static final String BANK_NAME = "bank_name";
	public static final String BANK_USER = "bank_user";
	public static final String BANK_CARD = "bank_card";
	/**
	 * The key text is dbank_id, which does not match the field name. Requests must send the value,
	 * not a key spelled after the name.
	 */
	public static final String BANK_ID = "dbank_id";

	/**
	 * Key string only.
	 */
	public static final String USEFUL_ID = "useful_id";
	/**
	 * Key string only.
	 */
	public static final String CONTENT = "content";

	/**
	 * Key string only.
	 */
	public static final String EXPENSES_ID = "expenses_id";
	/**
	 * This key and the next two hold patient_name, patient_age and patient_sex.
	 */
	public static final String PATIENT_NAME = "patient_name";
	public static final String PATIENT_AGE = "patient_age";
	public static final String PATIENT_SEX = "patient_sex";
	/**
	 * Different from IMAGE, IMAGE_URL and BIG_IMAGE, declared elsewhere in the class.
	 */
	public static final String IMAGE_PATH = "image_path";
	/**
	 * Key string only.
	 */
	public static final String HEALTH_AMOUNT = "health_amount";
	/**
	 * Key string only.
	 */
	public static final String UPDATE_TIME = "update_time";
	/**
	 * Key string only.
	 */
	public static final String STATE = "state";
	/**
	 * This key and the next one hold report and report_id.
	 */
	public static final String REPORT = "report";
	public static final String REPORT_ID = "report_id";
	/**
	 * Different from ORDER_SN and ORDER, declared below.
	 */
	public static final String ORDER_ID = "order_id";
	/**
	 * Key string only.
	 */
	public static final String AGE = "age";
	/**
	 * Key string only.
	 */
	public static final String ACCOUNT = "account";
	/**
	 * Key string only.
	 */
	public static final String LOGIN_TIMES = "login_times";
	public static final String GETUI_CID = "getui_cid"; // 个推CID
	/**
	 * This key and the next one differ only by a trailing s.
	 */
	public static final String LIST = "list";
	public static final String LISTS = "lists";
	/**
	 * Key string only.
	 */
	public static final String IS_EXIST = "is_exist";// 是否已存在
	/**
	 * Key string only.
	 */
	public static final String ROSTERS = "rosters";
	/**
	 * Holds sendTime, not the send_time held by SEND_TIME.
	 */
	public static final String SENDTIME = "sendTime";// 发送的时间
	/**
	 * Holds msgType, not the msg_type held by MSG_TYPE.
	 */
	public static final String MSGTYPE = "msgType";// 消息类型
	/**
	 * Key string only.
	 */
	public static final String RESULT = "result";
	/**
	 * Key string only.
	 */
	public static final String OTHER_FEE = "other_fee";
	/**
	 * Key string only.
	 */
	public static final String IS_ENABLED = "is_enabled";
	/**
	 * Full InterReport address. It is not built from INTERFACE_REPORT, so changing that base does
	 * not move it. The same holds for SAVE_DEP_NOTIFY.
	 */
	public static final String GET_DEP_NOTIFY = "http://server.example/InterReport/get_dep_notify";
	/**
	 * This key and the next one hold is_dep and rep_dep.
	 */
	public static final String IS_DEP = "is_dep";
	public static final String REP_DEP = "rep_dep";
	/**
	 * Full literal for saving, the counterpart of GET_DEP_NOTIFY.
	 */
	public static final String SAVE_DEP_NOTIFY = "http://server.example/InterReport/save_dep_notify";
	/**
	 * This key and the is_close_ keys that follow are distinct strings.
	 */
	public static final String IS_CLOSE_TIMES = "is_close_times";
	public static final String IS_CLOSE_DAY = "is_close_day";
	/**
	 * Key string only.
	 */
	public static final String DEFAULT_DAYS = "default_days";
	public static final String IS_CLOSE_CALL = "is_close_call";
	/**
	 * The type_ keys differ by a plural s: type_call and type_calls, type_day and type_days. Each
	 * spelling is its own key.
	 */
	public static final String TYPE_DAYS = "type_days";
	public static final String TYPE_CALL = "type_call";
	/**
	 * Key string only.
	 */
	public static final String USER_TYPE = "user_type";
	public static final String TYPE_CALLS = "type_calls";
	public static final String TYPE_TIMES = "type_times";
	public static final String TYPE_DAY = "type_day";
	// 论坛接口
	public static final String INTERFACE_TOPIC = "http://server.example/InterBBS/";
	// 发表文章或者编辑文章
	public static final String PUBLISH_ARTICLE = "http://server.example/InterBBS/publish_article";
	// 关注和拉黑文章
	public static final String FOCUS_ARTICLE = "http://server.example/InterBBS/focus_article";
	// 留言
	public static final String COMMENT_ARTICLE = "http://server.example/InterBBS/comment_article";
	// 获取标签
	public static final String GET_LABELS = "http://server.example/InterBBS/get_labels";
	// 文章列表
	public static final String ARTICLE_LIST = "http://server.example/InterBBS/article_list";
	// 文章详情
	public static final String GET_ARTICLE = "http://server.example/InterBBS/get_article";
	// 获取我的文章列表
	public static final String MINE_LIST = "http://server.example/InterBBS/mine_list";

	/**
	 * A key, while the next two fields are addresses on INTERFACE_DOCTOR.
	 */
	public static final String NEWS_ID = "news_id";
	/**
	 * Built on INTERFACE_DOCTOR, with the news_subject segment.
	 */
	public static final String NEWS_SUBJECT = INTERFACE_DOCTOR + "news_subject";
	/**
	 * Built on INTERFACE_DOCTOR, with the news_detail segment.
	 */
	public static final String NEWS_DETAIL = INTERFACE_DOCTOR + "news_detail";
	/**
	 * Holds id, the same text as ID on the next line.
	 */
	public static final String ADS_ID = "id";
	/**
	 * Key string only.
	 */
	public static final String ID = "id";

	/**
	 * Full literal under the Interface path.
	 */
	public static final String VISITS_UPDATE = "http://server.example/Interface/visits_update";
	/**
	 * Uses a lower-case interface path segment. Its text differs from INTERFACE_OVER_SERVICE,
	 * which ends in the same over_service segment.
	 */
	public static final String OVER_SERVICE = "http://server.example/interface/over_service";
	/**
	 * This address and the next are built on INTERFACE_DOCTOR.
	 */
	public static final String NEWS_COMMENT_ADD = INTERFACE_DOCTOR + "news_comment_add";
	/**
	 * Built on INTERFACE_DOCTOR, with the news_comment_list segment.
	 */
	public static final String NEWS_COMMENT_LIST = INTERFACE_DOCTOR + "news_comment_list";

	/**
	 * Key string only.
	 */
	public static final String IS_VERIFY = "is_verify"; // 是否已认证
	/**
	 * Key string only.
	 */
	public static final String REMARK = "remark";
	/**
	 * Key string only.
	 */
	public static final String END_TIME = "end_time";
	/**
	 * Key string only.
	 */
	public static final String SIGN_KEY = "sign_key";
	/**
	 * LABLE_ID holds label_id.
	 */
	public static final String LABLE_ID = "label_id";
	public static final String LABEL_NAME = "label_name";
	/**
	 * Key string only.
	 */
	public static final String MEMO_ID = "memo_id";
	/**
	 * Key string only.
	 */
	public static final String SERVICE_ID = "service_id";
	/**
	 * Key string only.
	 */
	public static final String TIMERSERVICE_ID = "timerservice_id";
	public static final String DETAIL_PATH = "detail_path";
	public static final String IMAGE = "image";
	public static final String ADD_TIME = "add_time"; // 添加时间
	public static final String PATIENT_ID = "patient_id"; // 患者id
	public static final String DOCTOR_ID = "doctor_id"; // 医生id
	public static final String CATEGORY_ID = "category_id";
	/**
	 * This key and the next one hold data and info.
	 */
	public static final String DATA = "data";
	public static final String INFO = "info";
	/**
	 * This key and the next two hold page, page_num and total_count.
	 */
	public static final String PAGE = "page";
	public static final String PAGE_NUM = "page_num";
	public static final String TOTAL_COUNT = "total_count";
	public static final String NOTIFY_DATE = "notify_date";
	/**
	 * Not final, like NOTIFY on the next line, so both are read at run time.
	 */
	public static String DEP_NAME = "dep_name";
	public static String NOTIFY = "notify";
	/**
	 * Different from PDF_URL and IMAGE_URL, declared elsewhere in the class.
	 */
	public static final String URL = "url";
	public static final String ALLOW_SHARE = "allow_share";
	/**
	 * Key string only.
	 */
	public static final String TOTAL_FEE = "total_fee";
	public static final String PAY_AMOUNT = "pay_amount";
	/**
	 * Key string only.
	 */
	public static final String ORDER_SN = "order_sn";
	/**
	 * Key string only.
	 */
	public static final String PDF_URL = "pdf_url";
	/**
	 * This key and the next three hold end_day, start_day, start_time and e_time.
	 */
	public static final String END_DAY = "end_day";
	public static final String START_DAY = "start_day";
	public static final String START_TIME = "start_time";
	public static final String E_TIME = "e_time";
	/**
	 * Key string only.
	 */
	public static final String E_WEEK = "e_week";
	/**
	 * Key string only.
	 */
	public static final String WEEKS = "weeks";
	/**
	 * LABLE holds label.
	 */
	public static final String LABLE = "label";
	/**
	 * Not final.
	 */
	public static String DEVICE_MODEL = "device_model";
	/**
	 * Key string only.
	 */
	public static final String PROJECT_NAME = "project_name";
	/**
	 * Not final. It holds order, a different key from ORDER_ID and ORDER_SN.
	 */
	public static String ORDER = "order";
	/**
	 * This key is separate from REFUSE_REASON and REFUSE_SELECT_REASON.
	 */
	public static final String REFUSE_INPUT_REASON = "refuse_input_reason";
	/**
	 * Key string only.
	 */
	public static final String VOICE_TIME = "voice_time";
	public static final String REFUSE_REASON = "refuse_reason";
	/**
	 * Key string only.
	 */
	public static final String REMARK_VOICE = "remark_voice";
	/**
	 * Key string only.
	 */
	public static final String READ_SHARE = "read_share";
	/**
	 * Key string only.
	 */
	public static final String ONLINE = "online";
	public static final String REFUSE_SELECT_REASON = "refuse_select_reason";
	/**
	 * Different from PAY_METHOD, declared below.
	 */
	public static final String PAY_TYPE = "pay_type";
    /**
     * Key string only.
     */
    public static final String FROM_ONLINE = "from_online";
    /**
     * Key string only.
     */
    public static final String IS_SHOW = "is_show";
	/**
	 * Full literals under the Interface path, here and on the next line.
	 */
	public static final String STUDY_COLLECT_ADD = "http://server.example/Interface/study_collect_add";
    /**
     * Full literal under the Interface path.
     */
    public static final String STUDY_COLLECT_LIST = "http://server.example/Interface/study_collect_list";
	/**
	 * This key and the next two are not final.
	 */
	public static String DEPARTMENT_NAME= "department_name";
	public static String POSITIONAL_NAME= "positional_name";
	public static String REAL_NAME = "real_name";
	/**
	 * Key string only.
	 */
	public static final String HEAD_PORTRAIT = "head_portrait";
	/**
	 * This key and the next one hold region_id and region_name.
	 */
	public static final String REGION_ID = "region_id";
	public static final String REGION_NAME = "region_name";
	/**
	 * A non-final address. Code that assigns it redirects every later request that reads it.
	 */
	public static String SETTING_FZ = "http://server.example/Interface/setting_fz";
	/**
	 * Not final.
	 */
	public static String HOSPITAL_NAME = "hospital_name";
	/**
	 * Full literal under the Interface path.
	 */
	public static final String MY_INFO = "http://server.example/Interface/my_info";
	/**
	 * Key string only.
	 */
	public static final String SERVICE = "service";
	/**
	 * Uses a lower-case interface path segment and is written out in full.
	 */
	public static final String CLOSE_SERVICE = "http://server.example/interface/close_service";
	/**
	 * Holds the same text as IS_REFUSE, but is not final, so it can diverge from IS_REFUSE if
	 * reassigned.
	 */
	public static String is_refuse = "is_refuse";
	/**
	 * Uses the Interface path, while GET_NEWS uses a lower-case interface segment, so the two
	 * strings differ in case.
	 */
	public static final String FIRST_NEWS = "http://server.example/Interface/get_news";
	/**
	 * Key string only.
	 */
	public static final String PAY_METHOD = "pay_method";
	/**
	 * Key string only.
	 */
	public static final String ROSTER_TYPE = "roster_type";
	/**
	 * Full literal under the Interface path.
	 */
	public static final String FIRST_GET_ADS = "http://server.example/Interface/get_ads";
	/**
	 * Key string only.
	 */
	public static final String IMAGE_URL = "image_url";
	/**
	 * Key string only.
	 */
	public static final String DOCTOR_NAME = "doctor_name";
	/**
	 * This key and the next two hold client_key, hash_value and token.
	 */
	public static final String CLIENT_KEY = "client_key";
	public static final String HASH_VALUE = "hash_value";
	public static final String TOKEN = "token";
	/**
	 * Different from MESSAGE, which holds message.
	 */
	public static final String MSG = "msg";
    /**
     * Key string only.
     */
    public static final String MSG_TYPE = "msg_type";
    /**
     * This key and the next three hold chat_msg, customer_msg, auto_message and auto_msg, all
     * distinct keys.
     */
    public static final String CHAT_MSG="chat_msg";
	public static final String CUSTOMER_MSG = "customer_msg";
	public static final String AUTO_MESSAGE="auto_message";
	public static final String AUTO_MSG="auto_msg";
	/**
	 * Not final, like INFO_ID below.
	 */
	public static String ARTICLE_ID="article_id";
	/**
	 * This key and the next two hold subject, title and body.
	 */
	public static final String SUBJECT="subject";
	public static final String TITLE = "title";
	public static final String BODY = "body";
	/**
	 * Not final.
	 */
	public static String INFO_ID = "info_id";
	/**
	 * Key string only.
	 */
	public static final String R_ID = "r_id";
	/**
	 * Key string only.
	 */
	public static final String LOG_ID = "log_id";
    /**
     * This key and the next one hold pm and am.
     */
    public static final String PM = "pm";
    public static final String AM = "am";
	/**
	 * Full InterReport address, not built from INTERFACE_REPORT.
	 */
	public static final String COLLECT_CREATE = "http://server.example/InterReport/collect_create";
	// 收藏列表
	public static final String COLLECT_LIST = "http://server.example/InterReport/collect_list";

	/**
	 * Key string only.
	 */
	public static final String MEMBER_ID = "member_id";
	/**
	 * Key string only.
	 */
	public static final String IS_FREE = "is_free";
    /**
     * Key string only.
     */
    public static final String IS_PRIORITY = "is_priority";
    /**
     * Key string only.
     */
    public static final String IS_OPEN = "is_open";
    /**
     * Key string only.
     */
    public static final String UNTREATED = "untreated";
    /**
     * Key string only.
     */
    public static final String IS_OVER = "is_over";
    /**
     * Key string only.
     */
    public static final String IS_CLT = "is_clt";
    /**
     * IS_COLLET holds is_collect.
     */
    public static final String IS_COLLET = "is_collect";
    /**
     * Final, with the same text as the non-final is_refuse field.
     */
    public static final String IS_REFUSE = "is_refuse";
	/**
	 * Key string only.
	 */
	public static final String IS_ERROR = "is_error";
	/**
	 * This key and the next one are not final, so both are read at run time.
	 */
	public static String LEN = "len";
	public static String SIZE = "size";
	/**
	 * Key string only.
	 */
	public static final String IS_READ = "is_read";
}
