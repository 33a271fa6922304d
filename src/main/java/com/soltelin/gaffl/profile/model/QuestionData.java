/*
 * Gson-mapped bundle of a user's profile questions tagged with a user id and a personal
 * information id, where the two ids and the question list sit side by side and are never checked
 * against each other.
 */
package com.soltelin.gaffl.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class QuestionData implements Serializable {

    private final static long serialVersionUID = 731347713951768655L;
    /**
     * Both ids are primitive longs, so a key missing from the JSON reads as 0.
     */
    @Expose
    @SerializedName("personal_information_id")
    private long personalInformationId;
    @Expose
    @SerializedName("profile_questions")
    private ArrayList<ProfileQuestion> profileQuestions;
    @Expose
    @SerializedName("user_id")
    private long userId;

    public long getPersonalInformationId() {
        return personalInformationId;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<ProfileQuestion> getProfileQuestions() {
        return profileQuestions;
    }

    public long getUserId() {
        return userId;
    }

    public void setPersonalInformationId(long personalInformationId) {
        this.personalInformationId = personalInformationId;
    }

    public void setProfileQuestions(ArrayList<ProfileQuestion> profileQuestions) {
        this.profileQuestions = profileQuestions;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

}
