/*
 * Holds one message record as 34 boxed fields, with a getter and a setter for each and no other
 * behaviour. Because every field is a wrapper type, any of them can be null to mean no value, the
 * same convention MessageDao applies when it skips binding null fields and reads NULL columns back
 * as null. Objects are built empty, from an id alone or from every field at once, then changed
 * through the setters. Nothing checks or converts the values.
 */
package com.ixtanex.openfire.db;

public class Messagenew {

    /**
     * A boxed Long lets an object exist before it has an id. Nothing here generates one; it comes
     * from a constructor or setId.
     */
    private Long id;
    private String msg_id;
    private Long member_id;
    private String account;
    private String from;
    private String to;
    private Integer user_id;
    private String user_name;
    private String user_type;
    private String head_portrait;
    private String region;
    private String title;
    private String descript;
    private Integer message_type;
    private String text;
    private String thumb;
    private String image;
    private String voice;
    private Integer voice_time;
    private Integer duration;
    /**
     * Coordinates are Float, like MessageDao's LONGITUDE and LATITUDE properties, so about seven
     * significant digits are kept.
     */
    private Float longitude;
    private Float latitude;
    private String city;
    private String address;
    private String body_title;
    private String body_image;
    private String type;
    private String open_way;
    private String action;
    private String list;
    /**
     * Fields follow the MESSAGE column order up to list. After it come send_time, detail, who and
     * state, with no field for ADD_TIME or SERVICE_ID.
     */
    private String send_time;
    private String detail;
    private Integer who;
    private Integer state;

    /**
     * Leaves every field null.
     */
    public Messagenew() {
    }

    /**
     * Sets only the id; every other field stays null until its setter is called.
     */
    public Messagenew(Long id) {
        this.id = id;
    }

    /**
     * Assigns all 34 fields from the arguments, in field declaration order. Values are stored as
     * given, so a null argument leaves that field empty. Many neighbouring parameters are String,
     * so swapping two of them still compiles and silently puts values in the wrong fields.
     */
    public Messagenew(Long id, String msg_id, Long member_id, String account, String from, String to, Integer user_id, String user_name, String user_type, String head_portrait, String region, String title, String descript, Integer message_type, String text, String thumb, String image, String voice, Integer voice_time, Integer duration, Float longitude, Float latitude, String city, String address, String body_title, String body_image, String type, String open_way, String action, String list, String send_time, String detail, Integer who, Integer state) {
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
        this.send_time = send_time;
        this.detail = detail;
        this.who = who;
        this.state = state;
    }

    /**
     * Getters and setters are ordered alphabetically by field rather than in declaration order.
     * Each returns or stores the field reference without copying or checking it.
     */
    public String getAccount() {
        return account;
    }

    public String getAction() {
        return action;
    }

    public String getAddress() {
        return address;
    }

    public String getBody_image() {
        return body_image;
    }

    public String getBody_title() {
        return body_title;
    }

    public String getCity() {
        return city;
    }

    public String getDescript() {
        return descript;
    }

    public String getDetail() {
        return detail;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getFrom() {
        return from;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    /**
     * Returns null until an id is supplied through a constructor or setId.
     */
    public Long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Float getLatitude() {
        return latitude;
    }

    public String getList() {
        return list;
    }

    public Float getLongitude() {
        return longitude;
    }

    public Long getMember_id() {
        return member_id;
    }

    public Integer getMessage_type() {
        return message_type;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public String getOpen_way() {
        return open_way;
    }

    public String getRegion() {
        return region;
    }

    /**
     * send_time is a plain String, so any parsing or ordering by time is left to the caller.
     */
    public String getSend_time() {
        return send_time;
    }

    public Integer getState() {
        return state;
    }

    public String getText() {
        return text;
    }

    public String getThumb() {
        return thumb;
    }

    public String getTitle() {
        return title;
    }

    public String getTo() {
        return to;
    }

    public String getType() {
        return type;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getVoice() {
        return voice;
    }

    public Integer getVoice_time() {
        return voice_time;
    }

    public Integer getWho() {
        return who;
    }

    /**
     * Setters accept null, which clears the field; no setter validates or normalises its argument.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBody_image(String body_image) {
        this.body_image = body_image;
    }

    public void setBody_title(String body_title) {
        this.body_title = body_title;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    /**
     * Passing null clears the id, so the object again has no key.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public void setList(String list) {
        this.list = list;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public void setMember_id(Long member_id) {
        this.member_id = member_id;
    }

    public void setMessage_type(Integer message_type) {
        this.message_type = message_type;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public void setOpen_way(String open_way) {
        this.open_way = open_way;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSend_time(String send_time) {
        this.send_time = send_time;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public void setVoice_time(Integer voice_time) {
        this.voice_time = voice_time;
    }

    /**
     * who is an Integer with no range check, so any value, including null, is kept as given.
     */
    public void setWho(Integer who) {
        this.who = who;
    }

}
