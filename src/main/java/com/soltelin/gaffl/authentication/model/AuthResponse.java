/*
 * Gson reads the auth answer into a success flag and a nested user. Fields are matched by their
 * own names, snake_case ones included, except deletionProcess, which is read from
 * is_deletion_process. A primitive field whose key is missing stays false or 0.
 */
package com.soltelin.gaffl.authentication.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the session, registration, social callback, password and deletion-cancel calls:
 * {"success": true, "user": {...}}.
 */
public class AuthResponse {
    private boolean success;
    /**
     * Null when the answer has no user key; the callers shown here read it only after isSuccess
     * returns true.
     */
    private UserBean user;

    public boolean isSuccess() {
        return success;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        private int id;
        private String name;
        private String email;
        private String authentication_token;
        private String gender;
        private boolean already_registered;
        @SerializedName("is_deletion_process")
        private boolean deletionProcess;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getEmail() {
            return email;
        }

        public String getAuthentication_token() {
            return authentication_token;
        }

        public String getGender() {
            return gender;
        }

        public boolean isAlready_registered() {
            return already_registered;
        }

        public boolean isDeletionProcess() {
            return deletionProcess;
        }
    }
}
