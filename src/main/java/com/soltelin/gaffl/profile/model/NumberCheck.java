/*
 * Holds the result of a number check: a success flag that is false until set, and a nested
 * InfoBean whose only field is an error message string.
 */
package com.soltelin.gaffl.profile.model;

public class NumberCheck {
    private boolean success;
    private InfoBean info;
    public boolean isSuccess() {
        return success;
    }
    public void setSuccess(boolean success) {
        this.success = success;
    }
    public InfoBean getInfo() {
        return info;
    }
    public void setInfo(InfoBean info) {
        this.info = info;
    }
    public static class InfoBean {
        private String error;
        public String getError() {
            return error;
        }
        public void setError(String error) {
            this.error = error;
        }
    }
}
