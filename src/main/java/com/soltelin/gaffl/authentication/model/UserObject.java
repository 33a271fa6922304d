/*
 * Holds the login credentials in the nested user shape that Gson writes as the request body. Both
 * values are set only in the constructors and have no getters, so they are used only when the body
 * is serialized.
 */
package com.soltelin.gaffl.authentication.model;

/** Body of the e-mail login: {"user": {"email": "...", "password": "..."}}. */
public class UserObject {
    private UserBean user;

    public UserObject(String email, String password) {
        this.user = new UserBean(email, password);
    }

    public static class UserBean {
        private String email;
        private String password;

        public UserBean(String email, String password) {
            this.email = email;
            this.password = password;
        }
    }
}
