package com.soltelin.gaffl.authentication.model;

/** Answer of the e-mail check: {"success": true, "email_exists": false}. */
public class EmailCheckServer {
    private boolean success;
    private boolean email_exists;

    public boolean isSuccess() {
        return success;
    }

    public boolean isEmail_exists() {
        return email_exists;
    }
}
