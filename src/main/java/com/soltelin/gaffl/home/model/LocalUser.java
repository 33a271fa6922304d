/*
 * Holds a listing owner's profile as parsed by Gson from the keys in each @SerializedName, with
 * getters and setters that only read and write the fields. Text and number fields are objects that
 * stay null when their key is missing. Each verification and badge flag is a primitive boolean
 * that falls back to false.
 */
package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocalUser {

@SerializedName("about")
@Expose
private String about;
/**
 * Integer rather than int, so a missing "age" is null; unboxing it for arithmetic or display
 * without a check throws NullPointerException.
 */
@SerializedName("age")
@Expose
private Integer age;
@SerializedName("connected")
@Expose
private boolean connected;
/**
 * Each *_verified flag defaults to false when its key is absent, so a response that leaves one out
 * shows the user as unverified on that point rather than unknown.
 */
@SerializedName("facebook_verified")
@Expose
private boolean facebookVerified;
@SerializedName("google_verified")
@Expose
private boolean googleVerified;
@SerializedName("id")
@Expose
private Integer id;
@SerializedName("id_verified")
@Expose
private boolean idVerified;
@SerializedName("linkedin_verified")
@Expose
private boolean linkedinVerified;
@SerializedName("name")
@Expose
private String name;
@SerializedName("phone_verified")
@Expose
private boolean phoneVerified;
/**
 * Two separate image URL strings are kept, one from "picture_url" and one from
 * "thumbnail_picture_url"; either may be null independently of the other.
 */
@SerializedName("picture_url")
@Expose
private String pictureUrl;
@SerializedName("team_badge")
@Expose
private boolean teamBadge;
@SerializedName("thumbnail_picture_url")
@Expose
private String thumbnailPictureUrl;
@SerializedName("unlimited_badge")
@Expose
private boolean unlimitedBadge;

public String getAbout() {
return about;
}

public Integer getAge() {
return age;
}

public boolean getConnected() {
return connected;
}

public boolean getFacebookVerified() {
return facebookVerified;
}

public boolean getGoogleVerified() {
return googleVerified;
}

public Integer getId() {
return id;
}

public boolean getIdVerified() {
return idVerified;
}

public boolean getLinkedinVerified() {
return linkedinVerified;
}

public String getName() {
return name;
}

public boolean getPhoneVerified() {
return phoneVerified;
}

public String getPictureUrl() {
return pictureUrl;
}

public boolean getTeamBadge() {
return teamBadge;
}

public String getThumbnailPictureUrl() {
return thumbnailPictureUrl;
}

public boolean getUnlimitedBadge() {
return unlimitedBadge;
}

public void setAbout(String about) {
this.about = about;
}

public void setAge(Integer age) {
this.age = age;
}

public void setConnected(boolean connected) {
this.connected = connected;
}

public void setFacebookVerified(boolean facebookVerified) {
this.facebookVerified = facebookVerified;
}

public void setGoogleVerified(boolean googleVerified) {
this.googleVerified = googleVerified;
}

public void setId(Integer id) {
this.id = id;
}

public void setIdVerified(boolean idVerified) {
this.idVerified = idVerified;
}

public void setLinkedinVerified(boolean linkedinVerified) {
this.linkedinVerified = linkedinVerified;
}

public void setName(String name) {
this.name = name;
}

public void setPhoneVerified(boolean phoneVerified) {
this.phoneVerified = phoneVerified;
}

public void setPictureUrl(String pictureUrl) {
this.pictureUrl = pictureUrl;
}

public void setTeamBadge(boolean teamBadge) {
this.teamBadge = teamBadge;
}

public void setThumbnailPictureUrl(String thumbnailPictureUrl) {
this.thumbnailPictureUrl = thumbnailPictureUrl;
}

public void setUnlimitedBadge(boolean unlimitedBadge) {
this.unlimitedBadge = unlimitedBadge;
}

}
