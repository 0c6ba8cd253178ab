/*
 * Holds one search result with seven fields and value-based equals and hashCode, so a HashSet
 * keeps one copy of results whose every field matches. Both methods read the same seven fields,
 * which keeps them consistent.
 */
package com.ixtanex.openfire.bean;

/**
 * One result of the patient search (a user or a message of theirs). Kept in HashSets, so two
 * results with the same values count as one.
 */
public class SearchSetBean {

    /**
     * Changing any field after the bean is in a HashSet changes its hash, and the set may no
     * longer find it.
     */
    private Integer user_id;
    private String head_portrait;
    private String nick_name;
    private String realName;
    private String phone;
    private String text;
    private Integer type;

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public void setHead_portrait(String head_portrait) {
        this.head_portrait = head_portrait;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchSetBean)) {
            return false;
        }
        SearchSetBean other = (SearchSetBean) o;
        // All seven fields must match; two results differing only in text count as two.
        return same(user_id, other.user_id) && same(head_portrait, other.head_portrait)
                && same(nick_name, other.nick_name) && same(realName, other.realName)
                && same(phone, other.phone) && same(text, other.text) && same(type, other.type);
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode treats null entries as 0, so beans with null fields still hash.
        return java.util.Arrays.hashCode(new Object[]{user_id, head_portrait, nick_name, realName, phone, text, type});
    }

    /**
     * Null-safe equality: two nulls match, null and a value do not.
     */
    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
