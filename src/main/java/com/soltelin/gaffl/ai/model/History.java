/*
 * Represents one saved chat entry as Gson parses it: a role string and user id, a body as a
 * MsgContent plus a list of JsonContent items, an optional picture string, like and dislike flags
 * and a walkme flag. An extra action string sits outside the JSON annotations and is set or read
 * directly. Because the class implements Serializable, every field, action included, goes through
 * Java serialization.
 */
package com.soltelin.gaffl.ai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class History implements Serializable
{

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    /**
     * A nested object made of top text, a list of items and bottom text; it stays null when
     * msg_content is absent.
     */
    @SerializedName("msg_content")
    @Expose
    private MsgContent msgContent;
    /**
     * Kept separate from msgContent; it is null rather than empty when json_content is absent.
     */
    @SerializedName("json_content")
    @Expose
    private ArrayList<JsonContent> jsonContent;
    @SerializedName("picture")
    @Expose
    private String picture;
    @SerializedName("msg_role")
    @Expose
    private String msgRole;
    @SerializedName("like")
    @Expose
    private Boolean like;
    @SerializedName("dislike")
    @Expose
    private Boolean dislike;
    /**
     * A primitive boolean, unlike like and dislike, so an absent walkme key reads as false and
     * never null.
     */
    @SerializedName("walkme")
    @Expose
    private boolean walkme;
    public String action;
    private final static long serialVersionUID = 6996843297449712300L;

    /**
     *
     * @return
     * The id
     */
    public Integer getId() {
        return id;
    }

    /**
     *
     * @param id
     * The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     *
     * @return
     * The userId
     */
    public Integer getUserId() {
        return userId;
    }

    /**
     *
     * @param userId
     * The user_id
     */
    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    /**
     *
     * @return
     * The msgContent
     */
    public MsgContent getMsgContent() {
        return msgContent;
    }

    /**
     *
     * @param msgContent
     * The msg_content
     */
    public void setMsgContent(MsgContent msgContent) {
        this.msgContent = msgContent;
    }

    /**
     *
     * @return
     * The jsonContent
     */
    public ArrayList<JsonContent> getJsonContent() {
        return jsonContent;
    }

    /**
     *
     * @param jsonContent
     * The json_content
     */
    public void setJsonContent(ArrayList<JsonContent> jsonContent) {
        this.jsonContent = jsonContent;
    }

    /**
     *
     * @return
     * The picture
     */
    public String getPicture() {
        return picture;
    }

    /**
     *
     * @param picture
     * The picture
     */
    public void setPicture(String picture) {
        this.picture = picture;
    }

    /**
     *
     * @return
     * The msgRole
     */
    public String getMsgRole() {
        return msgRole;
    }

    /**
     *
     * @param msgRole
     * The msg_role
     */
    public void setMsgRole(String msgRole) {
        this.msgRole = msgRole;
    }

    /**
     *
     * @return
     * The like
     */
    public Boolean getLike() {
        return like;
    }

    /**
     *
     * @param like
     * The like
     */
    public void setLike(Boolean like) {
        this.like = like;
    }

    /**
     *
     * @return
     * The dislike
     */
    public Boolean getDislike() {
        return dislike;
    }

    /**
     *
     * @param dislike
     * The dislike
     */
    public void setDislike(Boolean dislike) {
        this.dislike = dislike;
    }

    public boolean isWalkme() {
        // The getter uses the is prefix because the field is a primitive boolean.
        return walkme;
    }

    public void setWalkme(boolean walkme) {
        this.walkme = walkme;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
