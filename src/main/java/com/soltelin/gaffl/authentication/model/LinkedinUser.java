/*
 * Gson fills the id and the two name objects. Each name is read through localized and then its
 * en_US key, so a name given only in another locale comes back null.
 */
package com.soltelin.gaffl.authentication.model;

/** LinkedIn's /v2/me answer: id and the localized first and last names. */
public class LinkedinUser {
    private String id;
    private NameBean firstName;
    private NameBean lastName;

    public String getId() {
        return id;
    }

    public NameBean getFirstName() {
        return firstName;
    }

    public NameBean getLastName() {
        return lastName;
    }

    public static class NameBean {
        private LocalizedBean localized;

        public LocalizedBean getLocalized() {
            return localized;
        }
    }

    public static class LocalizedBean {
        private String en_US;

        public String getEn_US() {
            return en_US;
        }
    }
}
