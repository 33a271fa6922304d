/*
 * Gson maps the e-mail answer. elements is a list whose items hold the address under the key
 * "handle~", which is not a legal Java name, so SerializedName maps it onto handleEmail.
 */
package com.soltelin.gaffl.authentication.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** LinkedIn's /v2/emailAddress answer for the projection (elements*(handle~)). */
public class LinkedinEmail {
    private List<ElementBean> elements;

    public List<ElementBean> getElements() {
        return elements;
    }

    public static class ElementBean {
        private String handle;
        @SerializedName("handle~")
        private HandleBean handleEmail;

        public HandleBean getHandleEmail() {
            return handleEmail;
        }
    }

    public static class HandleBean {
        private String emailAddress;

        public String getEmailAddress() {
            return emailAddress;
        }
    }
}
