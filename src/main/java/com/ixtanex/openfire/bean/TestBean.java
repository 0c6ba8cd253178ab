/*
 * Plain holder of six strings for one row of the sample report screens, each set and returned as
 * is.
 */
package com.ixtanex.openfire.bean;

/**
 * Six texts of one row of the sample report screens.
 */
public class TestBean {

    /**
     * The fields have no meaning beyond their order; the screen decides which column each shows.
     */
    private String one;
    private String two;
    private String three;
    private String four;
    private String five;
    private String six;

    public String getOne() {
        return one;
    }

    public void setOne(String one) {
        this.one = one;
    }

    public String getTwo() {
        return two;
    }

    public void setTwo(String two) {
        this.two = two;
    }

    public String getThree() {
        return three;
    }

    public void setThree(String three) {
        this.three = three;
    }

    public String getFour() {
        return four;
    }

    public void setFour(String four) {
        this.four = four;
    }

    public String getFive() {
        return five;
    }

    public void setFive(String five) {
        this.five = five;
    }

    public String getSix() {
        return six;
    }

    public void setSix(String six) {
        this.six = six;
    }

}
