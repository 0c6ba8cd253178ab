/*
 * Holds one pushed message as a plain mutable record. It stores who sent it and to whom, how it is
 * shown in a popup or detail page, its text, image, voice or video media, a location, and timing
 * and status values. It has no logic beyond storing and returning values, so each getter returns
 * exactly what the last setter or constructor stored. Objects can be built empty and filled
 * through setters, built with only an id, or built from 35 positional values. The three int fields
 * for resource ids and the original-image flag are set only through setters and otherwise read as
 * 0.
 */
package com.ixtanex.openfire.db;

/**
 * 消息
 */
public class Message {

    /**
     * Boxed, so it is null after the no-arg constructor and can be told apart from any real id;
     * only the id constructor and the full constructor set it at creation.
     */
    private Long id;
    /**
     * 消息ID
     */
    private String msg_id;
    /**
     * 当前登陆人的id
     */
    private Long member_id;
    /**
     * 投放账号
     */
    private String account;
    /**
     * 推送人账号，客服或运营团队账号，固定
     */
    private String from;
    /**
     * 接收人账号
     */
    private String to;
    /**
     * 对应user表中的用户id
     */
    private Integer user_id;
    /**
     * 推送人名称
     */
    private String user_name;
    /**
     * Stored as free text with no check of allowed values; the full constructor and setUser_type
     * are its only writers.
     */
    private String user_type;

    /**
     * 头像
     */
    private String head_portrait;
    /**
     * 投放省（直辖市：直辖市名称）<弹窗接收时用>
     */
    private String region;
    /**
     * 消息标题
     */
    private String title;
    /**
     * 标题描述（标题上面小文字）<弹窗接收时用>
     */
    private String descript;
    /**
     * 消息类型
     */
    private Integer message_type;
    /**
     * 文本
     */
    private String text;
    /**
     * 缩略图
     */
    private String thumb;
    /**
     * 图片
     */
    private String image;
    /**
     * 语音
     */
    private String voice;
    /**
     * 语音时长
     */
    private Integer voice_time;
    /**
     * 视频时长（s）
     */
    private Integer duration;
    /**
     * 经度
     */
    private Float longitude;
    /**
     * 纬度
     */
    private Float latitude;
    /**
     * 当前城市
     */
    private String city;
    /**
     * 具体地址
     */
    private String address;
    /**
     * 查看消息详情后页面内标题【弹窗接收信息时此处无内容,以下字段同理】
     */
    private String body_title;
    /**
     * 查看消息详情后页面内大图片【弹窗接收信息时则是默认展示大图】
     */
    private String body_image;
    /**
     * 点击查看详情标题(点击后文字)【弹窗接收信息时此处无内容】
     */
    private String type;
    /**
     * 1：直接弹出IM窗口和推送语给用户<br/>2：客户点击后输出推送语到IM
     */
    private String open_way;
    /**
     * 最后一段文字(点击查看详情,填写电话号码领取",表单提交接收)【弹窗接收信息时此处无内容】
     */
    private String action;
    /**
     * Held as a single String; this class imposes no format on its content and never parses it.
     */
    private String list;
    /**
     * 推送时间
     */
    private String add_time;
    /**
     * 点击查看详情内容(点击后文字)【弹窗接收信息时此处无内容】
     */
    private String detail;
    private String serviceId;
    /**
     * Boxed Integer like state below: null until set, so callers comparing it with an int must
     * check for null first or unboxing throws NullPointerException.
     */
    private Integer who;
    private Integer state;

    // 图片、语音资源ID
    private int imageId, voiceId;
    // 是否发送原图
    private int isSendFormerImg;

    /**
     * Leaves every object field null and imageId, voiceId and isSendFormerImg at 0, which suits
     * filling the fields one by one through setters.
     */
    public Message() {

    }

    /**
     * Sets only id and leaves every other field at its default, so new Message(5L) gives a bare
     * key with null title, text and accounts.
     */
    public Message(Long id) {
        this.id = id;
    }

    /**
     * Arguments map one-to-one, in field declaration order, onto the 35 fields from id through
     * state. Many neighbours share a type, such as from and to, so swapped arguments compile
     * without error and land in the wrong field. The resource ids and the original-image flag are
     * not parameters and stay 0.
     */
    public Message(Long id, String msg_id, Long member_id, String account, String from, String to, Integer user_id, String user_name,
            String user_type, String head_portrait,
            String region, String title, String descript, Integer message_type, String text, String thumb, String image, String voice, Integer voice_time,
            Integer duration, Float longitude,
            Float latitude, String city, String address, String body_title, String body_image, String type, String open_way, String action, String list,
            String add_time, String detail,
            String serviceId, Integer who, Integer state) {
        // Explicit call to Object's constructor; it behaves the same as the implicit call Java
        // would add without it.
        super();
        this.id = id;
        this.msg_id = msg_id;
        this.member_id = member_id;
        this.account = account;
        this.from = from;
        this.to = to;
        this.user_id = user_id;
        this.user_name = user_name;
        this.user_type = user_type;
        this.head_portrait = head_portrait;
        this.region = region;
        this.title = title;
        this.descript = descript;
        this.message_type = message_type;
        this.text = text;
        this.thumb = thumb;
        this.image = image;
        this.voice = voice;
        this.voice_time = voice_time;
        this.duration = duration;
        this.longitude = longitude;
        this.latitude = latitude;
        this.city = city;
        this.address = address;
        this.body_title = body_title;
        this.body_image = body_image;
        this.type = type;
        this.open_way = open_way;
        this.action = action;
        this.list = list;
        this.add_time = add_time;
        this.detail = detail;
        this.serviceId = serviceId;
        this.who = who;
        this.state = state;
    }

    /**
     * @return 投放账号
     */
    public String getAccount() {
        return account;
    }

    /**
     * @return 最后一段文字(点击查看详情,填写电话号码领取",表单提交接收)【弹窗接收信息时此处无内容】
     */
    public String getAction() {
        return action;
    }

    /**
     * @return 推送时间
     */
    public String getAdd_time() {
        // Returns the raw stored string; no date parsing or format check is done here.
        return add_time;
    }

    /**
     * @return 具体地址
     */
    public String getAddress() {
        return address;
    }

    /**
     * @return 查看消息详情后页面内大图片【弹窗接收信息时则是默认展示大图】
     */
    public String getBody_image() {
        return body_image;
    }

    /**
     * @return 查看消息详情后页面内标题【弹窗接收信息时此处无内容】
     */
    public String getBody_title() {
        return body_title;
    }

    /**
     * @return 当前城市
     */
    public String getCity() {
        return city;
    }

    /**
     * @return 标题描述（标题上面小文字）<弹窗接收时用>
     */
    public String getDescript() {
        return descript;
    }

    /**
     * @return 点击查看详情内容(点击后文字)【弹窗接收信息时此处无内容】
     */
    public String getDetail() {
        return detail;
    }

    /**
     * @return 视频时长（s）
     */
    public Integer getDuration() {
        return duration;
    }

    /**
     * @return 推送人账号，客服或运营团队账号，固定
     */
    public String getFrom() {
        return from;
    }

    /**
     * @return 头像
     */
    public String getHead_portrait() {
        return head_portrait;
    }

    public Long getId() {
        return id;
    }

    /**
     * @return 图片
     */
    public String getImage() {
        return image;
    }

    /**
     * Primitive, so an unset image id reads as 0 rather than null, and callers cannot tell "never
     * set" from an explicit 0.
     */
    public int getImageId() {
        return imageId;
    }

    /**
     * @return 是否发送原图
     */
    public int getIsSendFormerImg() {
        // Returned as an int flag, not a boolean; the class stores whatever value was set, so any
        // int is possible, not only 0 and 1.
        return isSendFormerImg;
    }

    /**
     * @return 纬度
     */
    public Float getLatitude() {
        // May return null; assigning the result to a float unboxes it and throws
        // NullPointerException when latitude was never set.
        return latitude;
    }

    public String getList() {
        return list;
    }

    /**
     * @return 经度
     */
    public Float getLongitude() {
        return longitude;
    }

    /**
     * @return 当前登陆人的id
     */
    public Long getMember_id() {
        return member_id;
    }

    /**
     * @return 消息类型
     */
    public Integer getMessage_type() {
        return message_type;
    }

    /**
     * @return 消息ID
     */
    public String getMsg_id() {
        return msg_id;
    }

    /**
     * @return 1：直接弹出IM窗口和推送语给用户<br/>
     *         2：客户点击后输出推送语到IM
     */
    public String getOpen_way() {
        // Returns the value as text, so a check for the first documented case must compare with
        // "1", not the int 1; null is returned when unset.
        return open_way;
    }

    /**
     * @return 投放省（直辖市：直辖市名称）<弹窗接收时用>
     */
    public String getRegion() {
        return region;
    }

    /**
     * @return 服务ID
     */
    public String getServiceId() {
        return serviceId;
    }

    /**
     * Null until set by setState or the full constructor.
     */
    public Integer getState() {
        return state;
    }

    /**
     * @return 文本
     */
    public String getText() {
        return text;
    }

    /**
     * @return 缩略图
     */
    public String getThumb() {
        return thumb;
    }

    /**
     * @return 消息标题
     */
    public String getTitle() {
        return title;
    }

    /**
     * @return 接收人账号
     */
    public String getTo() {
        return to;
    }

    /**
     * @return 点击查看详情标题(点击后文字)【弹窗接收信息时此处无内容】
     */
    public String getType() {
        return type;
    }

    /**
     * @return 对应user表中的用户id
     */
    public Integer getUser_id() {
        return user_id;
    }

    /**
     * @return 推送人名称
     */
    public String getUser_name() {
        return user_name;
    }

    public String getUser_type() {
        return user_type;
    }

    /**
     * @return 语音
     */
    public String getVoice() {
        return voice;
    }

    /**
     * Same primitive default as getImageId: 0 when never set.
     */
    public int getVoiceId() {
        return voiceId;
    }

    /**
     * @return 语音时长
     */
    public Integer getVoice_time() {
        return voice_time;
    }

    public Integer getWho() {
        return who;
    }

    /**
     * @param account
     *            投放账号
     */
    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * @param action
     *            最后一段文字(点击查看详情,填写电话号码领取",表单提交接收)【弹窗接收信息时此处无内容】
     */
    public void setAction(String action) {
        this.action = action;
    }

    /**
     * @param add_time
     *            推送时间
     */
    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    /**
     * @param address
     *            具体地址
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * @param body_image
     *            查看消息详情后页面内大图片【弹窗接收信息时则是默认展示大图】
     */
    public void setBody_image(String body_image) {
        this.body_image = body_image;
    }

    /**
     * @param body_title
     *            查看消息详情后页面内标题【弹窗接收信息时此处无内容】
     */
    public void setBody_title(String body_title) {
        this.body_title = body_title;
    }

    /**
     * @param city
     *            当前城市
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * @param descript
     *            标题描述（标题上面小文字）<弹窗接收时用>
     */
    public void setDescript(String descript) {
        this.descript = descript;
    }

    /**
     * @param detail
     *            点击查看详情内容(点击后文字)【弹窗接收信息时此处无内容】
     */
    public void setDetail(String detail) {
        this.detail = detail;
    }

    /**
     * @param duration
     *            视频时长（s）
     */
    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    /**
     * @param from
     *            推送人账号，客服或运营团队账号，固定
     */
    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * @param head_portrait
     *            头像
     */
    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    /**
     * Replaces the id with no check, so null is accepted and clears it.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @param image
     *            图片
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Overload for primitive ints; a call with an int literal such as setImageId(3) resolves here
     * and stores 3.
     */
    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    /**
     * Overload for boxed Integer. The assignment unboxes it, so passing null throws
     * NullPointerException and leaves the previous imageId in place.
     */
    public void setImageId(Integer imageId) {
        this.imageId = imageId;
    }

    /**
     * @param isSendFormerImg
     *            是否发送原图
     */
    public void setIsSendFormerImg(int isSendFormerImg) {
        // No range check: any int is stored as given.
        this.isSendFormerImg = isSendFormerImg;
    }

    /**
     * @param latitude
     *            纬度
     */
    public void setLatitude(Float latitude) {
        // Accepts null and any float; no bounds check ties it to a valid latitude range.
        this.latitude = latitude;
    }

    public void setList(String list) {
        this.list = list;
    }

    /**
     * @param longitude
     *            经度
     */
    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    /**
     * @param member_id
     *            当前登陆人的id
     */
    public void setMember_id(Long member_id) {
        this.member_id = member_id;
    }

    /**
     * @param message_type
     *            消息类型
     */
    public void setMessage_type(Integer message_type) {
        this.message_type = message_type;
    }

    /**
     * @param msg_id
     *            消息ID
     */
    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    /**
     * @param open_way
     *            1：直接弹出IM窗口和推送语给用户<br/>
     *            2：客户点击后输出推送语到IM
     */
    public void setOpen_way(String open_way) {
        // Accepts any string; nothing here restricts it to the two documented values.
        this.open_way = open_way;
    }

    /**
     * @param region
     *            投放省（直辖市：直辖市名称）<弹窗接收时用>
     */
    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * @param serviceId
     *            服务ID
     */
    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    /**
     * @param text
     *            文本
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * @param thumb
     *            缩略图
     */
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    /**
     * @param title
     *            消息标题
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @param to
     *            接收人账号
     */
    public void setTo(String to) {
        this.to = to;
    }

    /**
     * @param type
     *            点击查看详情标题(点击后文字)【弹窗接收信息时此处无内容】
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * @param user_id
     *            对应user表中的用户id
     */
    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    /**
     * @param user_name
     *            推送人名称
     */
    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    /**
     * @param voice
     *            语音
     */
    public void setVoice(String voice) {
        this.voice = voice;
    }

    /**
     * Only an int overload exists, unlike setImageId, so passing an Integer unboxes at the call
     * site and a null throws there.
     */
    public void setVoiceId(int voiceId) {
        this.voiceId = voiceId;
    }

    /**
     * @param voice_time
     *            语音时长
     */
    public void setVoice_time(Integer voice_time) {
        this.voice_time = voice_time;
    }

    /**
     * Accepts null, which returns who to its unset state.
     */
    public void setWho(Integer who) {
        this.who = who;
    }
}
