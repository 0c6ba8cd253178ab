/*
 * Holds one message record as ten nullable boxed fields with plain getters and setters and no
 * logic of its own. A null in any field, including the Long id, means no value has been set. Four
 * constructors cover an empty object, one with only the id, one with every field, and one with
 * every field except the id.
 */
package com.ixtanex.openfire.db;

public class NewMessage {
  private Long id;
  private String msg_id;
  private Integer type;
  private Integer member_id;
  private Integer user_id;
  private String phone;
  private Integer msg_type;
  private String message;
  private String add_time;
  private Integer state;
  /**
   * Leaves every field null, so callers fill the object through the setters.
   */
  public NewMessage() {
  }
  public NewMessage(Long id) {
    this.id = id;
  }
  /**
   * Assigns all ten fields in declaration order, storing each argument as given with no checks or
   * defaults.
   */
  public NewMessage(Long id, String msg_id, Integer type, Integer member_id,
      Integer user_id, String phone, Integer msg_type, String message,
      String add_time, Integer state) {
    this.id = id;
    this.msg_id = msg_id;
    this.type = type;
    this.member_id = member_id;
    this.user_id = user_id;
    this.phone = phone;
    this.msg_type = msg_type;
    this.message = message;
    this.add_time = add_time;
    this.state = state;
  }
  /**
   * Works like the full constructor without the id parameter, so id stays null until setId is
   * called.
   */
  public NewMessage(String msg_id, Integer type, Integer member_id,
      Integer user_id, String phone, Integer msg_type, String message,
      String add_time, Integer state) {
    this.msg_id = msg_id;
    this.type = type;
    this.member_id = member_id;
    this.user_id = user_id;
    this.phone = phone;
    this.msg_type = msg_type;
    this.message = message;
    this.add_time = add_time;
    this.state = state;
  }
  public String getAdd_time() {
    return add_time;
  }


  public Long getId() {
    return id;
  }


  public Integer getMember_id() {
    return member_id;
  }


  public String getMessage() {
    return message;
  }


  public String getMsg_id() {
    return msg_id;
  }


  public Integer getMsg_type() {
    return msg_type;
  }


  public String getPhone() {
    return phone;
  }


  public Integer getState() {
    return state;
  }


  public Integer getType() {
    return type;
  }


  public Integer getUser_id() {
    return user_id;
  }


  public void setAdd_time(String add_time) {
    this.add_time = add_time;
  }


  public void setId(Long id) {
    this.id = id;
  }


  public void setMember_id(Integer member_id) {
    this.member_id = member_id;
  }


  public void setMessage(String message) {
    this.message = message;
  }


  public void setMsg_id(String msg_id) {
    this.msg_id = msg_id;
  }


  public void setMsg_type(Integer msg_type) {
    this.msg_type = msg_type;
  }


  public void setPhone(String phone) {
    this.phone = phone;
  }


  public void setState(Integer state) {
    this.state = state;
  }


  public void setType(Integer type) {
    this.type = type;
  }


  public void setUser_id(Integer user_id) {
    this.user_id = user_id;
  }
  
}
