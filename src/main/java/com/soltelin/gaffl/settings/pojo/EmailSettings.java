/*
 * Wraps the email_settings array of a JSON reply in a list that Gson fills. The list is null, not
 * empty, when the key is missing.
 */
package com.soltelin.gaffl.settings.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class EmailSettings implements Serializable {
    private final static long serialVersionUID = 1616845556293114274L;
    @SerializedName("email_settings")
    @Expose
    private ArrayList<EmailSetting> emailSettings = null;

    public ArrayList<EmailSetting> getEmailSettings() {
        return emailSettings;
    }

    public void setEmailSettings(ArrayList<EmailSetting> emailSettings) {
        this.emailSettings = emailSettings;
    }


}
