/*
 * Filled through setUser and UserBean.setEmail, and until both are called the body carries no
 * e-mail.
 */
package com.soltelin.gaffl.authentication.model;

/** Body of the password-reset request: {"user": {"email": "..."}}. */
public class PasswordRequester {
    private UserBean user;

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class UserBean {
        private String email;

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
