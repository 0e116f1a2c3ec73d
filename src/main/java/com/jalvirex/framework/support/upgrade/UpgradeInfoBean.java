/*
 * Holds the version-check answer as a list of VersionInfoBean. Their field names follow the JSON
 * keys in the class comments, snake_case included, and hold the values as received.
 */
package com.jalvirex.framework.support.upgrade;

import java.util.ArrayList;

/**
 * The version-check answer: {"results": [version, ...]}.
 */
public class UpgradeInfoBean {
    /**
     * Has no setter and no initializer, so it is null until assigned.
     */
    private ArrayList<VersionInfoBean> results;

    public ArrayList<VersionInfoBean> getResults() {
        return results;
    }

    /**
     * One version: update_flag 0 ask, 1 forced, 2 silent; isH5 0 app package, 1 H5 package;
     * md_update_num how often a forced upgrade may be put off.
     */
    public static class VersionInfoBean {
        private String description;
        private String soft_name;
        private String soft_no;
        private int version_code;
        private String version_name;
        /**
         * Kept as text here, while VersionBaseInfo holds the same count as an int, so copying
         * between them needs a parse.
         */
        private String md_update_num;
        private String download_size;
        private String download_url;
        private int isH5;
        /**
         * 0 ask, 1 forced, 2 silent; an unset int reads 0, which means ask.
         */
        private int update_flag;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getSoft_name() {
            return soft_name;
        }

        public String getSoft_no() {
            return soft_no;
        }

        public int getVersion_code() {
            return version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        public String getMd_update_num() {
            return md_update_num;
        }

        public void setmd_update_num(String md_update_num) {
            this.md_update_num = md_update_num;
        }

        public String getDownload_size() {
            return download_size;
        }

        public void setDownload_size(String download_size) {
            this.download_size = download_size;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public int getIsH5() {
            return isH5;
        }

        public void setIsH5(int isH5) {
            this.isH5 = isH5;
        }

        public int getUpdate_flag() {
            return update_flag;
        }

        public void setUpdate_flag(int update_flag) {
            this.update_flag = update_flag;
        }
    }
}
