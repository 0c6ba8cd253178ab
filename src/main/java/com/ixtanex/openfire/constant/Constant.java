/*
 * Shares screen figures and extra and preference key names across screens as static members. The
 * three screen fields are mutable and start at zero; code reading them before they are assigned
 * gets 0.
 */
package com.ixtanex.openfire.constant;

/** Screen figures, preference keys and intent extras shared by the screens. */
public class Constant {
    /**
     * Whatever code assigns these last wins; nothing here computes them.
     */
    public static float DENSITY;
    public static int SCREEN_WIDTH;
    public static int SCREEN_HEIGHT;

    /**
     * These strings are key names only; sender and reader must use the same constant.
     */
    public static final String IS_READ = "is_read";
    public static final String IS_SECREATE_MESSAGE = "is_secreate_message";
    public static final String IS_OPEN_VISIT = "is_open_visit";
    public static final String REPORT_SORT_CONTENT = "report_sort_content";
    public static final String SENDTYPE = "send_type";
    public static final String REPORT_CHECK_INDEX = "report_check_index";

    public static final String SERVICE_ID = "service_id";
    public static final String IS_SERVER = "is_server";
    public static final String IS_SECREATE = "is_secreate";
    public static final String PDF_PATH = "pdf_path";
    public static final String REPORT_ID = "report_id";
    public static final String IS_HORIZONTAL = "is_horizontal";
    public static final String IS_INTENT = "is_intent";
    public static final String PROJECT_NAME = "project_name";
    public static final String PATIENT_NAME = "patient_name";
    public static final String KEY_VALUE = "key";
    public static final String DOCTOR_ID = "doctor_id";
    public static final String TITLE_SEARCH = "title_search";
    public static final String IS_FZ = "is_fz";
}
