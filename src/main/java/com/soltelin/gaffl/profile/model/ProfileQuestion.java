/*
 * Read-only Gson-mapped question that StringAnswerBottomSheet receives through its arguments
 * Bundle as a Serializable. It has getters only, so an edited answer goes to the server and is
 * never written back here.
 */
package com.soltelin.gaffl.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One profile question with the user's answer. recordType and recordAttribute name where the
 * answer is stored ("user" or "personal_information"); answerType picks the editor.
 */
public class ProfileQuestion implements Serializable {
    private static final long serialVersionUID = 6045187021437262114L;
    @SerializedName("id")
    @Expose
    private long id;
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("answer")
    @Expose
    private String answer;
    @SerializedName("place_holder")
    @Expose
    private String placeHolder;
    /**
     * StringAnswerBottomSheet uses this string as the JSON key of the answer: attribute "city"
     * with answer "Oslo" sends {"city":"Oslo","question_id":id}.
     */
    @SerializedName("record_attribute")
    @Expose
    private String recordAttribute;
    /**
     * Compared with "user" ignoring case; any other value, null included, routes the save to
     * updatePersonalInfo.
     */
    @SerializedName("record_type")
    @Expose
    private String recordType;
    @SerializedName("answer_type")
    @Expose
    private String answerType;

    public long getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getDescription() {
        return description;
    }

    public String getAnswer() {
        return answer;
    }

    public String getPlaceHolder() {
        return placeHolder;
    }

    public String getRecordAttribute() {
        return recordAttribute;
    }

    public String getRecordType() {
        return recordType;
    }

    public String getAnswerType() {
        return answerType;
    }
}
