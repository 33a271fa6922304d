package com.soltelin.gaffl.authentication.model;

/** Answer of the e-mail confirmation: {"success": true, "message": "..."}. */
public class Verifier {
    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
