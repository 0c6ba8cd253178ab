/*
 * Holds a preference key name so writer and reader share one string.
 */
package com.ixtanex.openfire.constant;

/** Preference keys. */
public class SPKey {
    public static final String GO_MSG_PAGE = "go_msg_page";
}
