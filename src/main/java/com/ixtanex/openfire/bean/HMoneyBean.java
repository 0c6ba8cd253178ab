package com.ixtanex.openfire.bean;

/**
 * One income record (cash log), filled by JsonBeanParser.parseHMoney. chargeType and payType are
 * ints; amounts, times and ids stay as the strings received.
 */
public class HMoneyBean {

    public String logId;
    public int chargeType;
    public String nickName;
    public String payAmount;
    public String addTime;
    public String serviceId;
    public String doctorId;
    public String userId;
    public int payType;
    public String realName;
    public String headPortrait;
}
