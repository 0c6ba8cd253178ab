package com.ixtanex.openfire.bean;

/**
 * One row of the patient tab's search suggestions: a user (or a message of theirs) with the name,
 * the matched text, the head picture, the phone and the time of the message.
 */
public class SearchItem {

    private Integer userId;
    private String title;
    private String value;
    private int type;
    private String icon;
    private String phone;
    private String time;

    public SearchItem(Integer userId, String title, String value, int type, String icon, String phone, String time) {
        this.userId = userId;
        this.title = title;
        this.value = value;
        this.type = type;
        this.icon = icon;
        this.phone = phone;
        this.time = time;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getIcon() {
        return icon;
    }

    public String getPhone() {
        return phone;
    }

    public String getTime() {
        return time;
    }
}
