/*
 * Wraps a message, an int result code and one ReportEntity that holds a single report's PDF
 * address, share flag, report id and collect flag. Fields are only stored and returned, with no
 * validation.
 */
package com.ixtanex.openfire.bean;

/*
描述：web报告查看的类
*/
public class ReportWebBean {

    private String msg;
    private int result;
    private ReportEntity report;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setReport(ReportEntity report) {
        this.report = report;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    public ReportEntity getReport() {
        return report;
    }

    /**
     * is_collect is an int but is_share is a String, so the two flags are checked in different
     * ways. r_id is text here, while ReportListBean holds the id as the int rId.
     */
    public static class ReportEntity {

        private String pdf_url;
        private String is_share;
        private String r_id;
        private int is_collect;

        public void setPdf_url(String pdf_url) {
            this.pdf_url = pdf_url;
        }

        public void setIs_share(String is_share) {
            this.is_share = is_share;
        }

        public void setR_id(String r_id) {
            this.r_id = r_id;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public String getPdf_url() {
            return pdf_url;
        }

        public String getIs_share() {
            return is_share;
        }

        public String getR_id() {
            return r_id;
        }

        public int getIs_collect() {
            return is_collect;
        }
    }
}
