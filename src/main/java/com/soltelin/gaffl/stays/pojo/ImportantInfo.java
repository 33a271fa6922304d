package com.soltelin.gaffl.stays.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A hotel's check-in and check-out times and its important note, shown in the policies section.
 */
public class ImportantInfo implements Serializable {
    private final static long serialVersionUID = 4129358702318841256L;
    @SerializedName("check_in")
    @Expose
    private String checkIn;
    @SerializedName("check_out")
    @Expose
    private String checkOut;
    @SerializedName("important_note")
    @Expose
    private String importantNote;

    public String getCheckIn() {
        return checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public String getImportantNote() {
        return importantNote;
    }
}
