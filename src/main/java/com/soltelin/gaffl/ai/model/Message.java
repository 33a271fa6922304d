/*
 * Represents one chat message that Gson can read from JSON and that can pass between Android
 * components as a Parcelable or through Java serialization. writeToParcel flattens the fields in a
 * fixed order. The protected Parcel constructor, reached through CREATOR, reads them back in
 * exactly that order. The public no-argument constructor is the one Gson and plain callers use.
 */
package com.soltelin.gaffl.ai.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Message implements Serializable, Parcelable
{

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("session_id")
    @Expose
    private Integer sessionId;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("role")
    @Expose
    private String role;
    @SerializedName("text")
    @Expose
    private Text text;
    @SerializedName("json_content")
    @Expose
    private ArrayList<JsonContent> jsonContent;
    /**
     * A list of strings under the message key, separate from the structured text field.
     */
    @SerializedName("message")
    @Expose
    private ArrayList<String> message;
    @SerializedName("user_image")
    @Expose
    private String userImage;
    @SerializedName("limit_reached")
    @Expose
    private Boolean limitReached;
    @SerializedName("prompt_limit")
    @Expose
    private Integer promptLimit;
    /**
     * Boxed here, unlike the primitive walkme in History, so it can be null.
     */
    @SerializedName("walkme")
    @Expose
    private Boolean walkme;
    @SerializedName("flag")
    @Expose
    private String flag;
    @SerializedName("hard_limit")
    @Expose
    private Boolean hardLimit;
    private final static long serialVersionUID = -8617895419385097561L;

    /**
     * Reads values in the same order writeToParcel writes them. Adding, removing or reordering a
     * field on one side but not the other shifts every later read onto the wrong value, and the
     * mismatched cast throws ClassCastException.
     */
    protected Message(Parcel in) {
        flag = ((String) in.readValue((String.class.getClassLoader())));
        hardLimit = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        limitReached = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        walkme = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        promptLimit = ((Integer) in.readValue((Integer.class.getClassLoader())));
        role = ((String) in.readValue((String.class.getClassLoader())));
        sessionId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        // Text is Parcelable, so readValue rebuilds it through Text.CREATOR and needs a class
        // loader that can find Text.
        text = ((Text) in.readValue((Text.class.getClassLoader())));
        userId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        userImage = ((String) in.readValue((String.class.getClassLoader())));
        jsonContent = ((ArrayList<JsonContent>) in.readValue((ArrayList.class.getClassLoader())));
        // message always starts here as a new list that readList fills, so it is never null after
        // unparceling.
        message = new ArrayList<>();
        in.readList(message, (String.class.getClassLoader()));
    }

    public Message() {
    }

    public String getFlag() {
        return flag;
    }

    public Boolean getHardLimit() {
        return hardLimit;
    }

    public Integer getId() {
        return id;
    }

    public ArrayList<JsonContent> getJsonContent() {
        return jsonContent;
    }

    public Boolean getLimitReached() {
        return limitReached;
    }

    public ArrayList<String> getMessage() {
        return message;
    }

    public Integer getPromptLimit() {
        return promptLimit;
    }

    public String getRole() {
        return role;
    }

    public Integer getSessionId() {
        return sessionId;
    }

    public Text getText() {
        return text;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserImage() {
        return userImage;
    }

    public Boolean getWalkme() {
        return walkme;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setHardLimit(Boolean hardLimit) {
        this.hardLimit = hardLimit;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setJsonContent(ArrayList<JsonContent> jsonContent) {
        this.jsonContent = jsonContent;
    }

    public void setLimitReached(Boolean limitReached) {
        this.limitReached = limitReached;
    }

    public void setMessage(ArrayList<String> message) {
        this.message = message;
    }

    public void setPromptLimit(Integer promptLimit) {
        this.promptLimit = promptLimit;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSessionId(Integer sessionId) {
        this.sessionId = sessionId;
    }

    public void setText(Text text) {
        this.text = text;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setWalkme(Boolean walkme) {
        this.walkme = walkme;
    }

    public int describeContents() {
        // Zero, because no field holds a file descriptor.
        return  0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag with each value, so null boxed fields come back as null.
        // message is the only field that goes through writeList, which matches readList in the
        // constructor.
        dest.writeValue(flag);
        dest.writeValue(hardLimit);
        dest.writeValue(id);
        dest.writeValue(limitReached);
        dest.writeValue(walkme);
        dest.writeValue(promptLimit);
        dest.writeValue(role);
        dest.writeValue(sessionId);
        dest.writeValue(text);
        dest.writeValue(userId);
        dest.writeValue(userImage);
        // Each JsonContent element is written with writeValue, so it must be a type Parcel can
        // write.
        dest.writeValue(jsonContent);
        dest.writeList(message);
    }

    /**
     * Parcel finds this static field by the name CREATOR to rebuild a Message. newArray returns an
     * array of nulls for the caller to fill.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {

        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return (new Message[size]);
        }

    };

}
