/*
 * Wraps the picture strings of one message, so Gson can read them from an object such as
 * {"pictures": ["a.jpg"]} and Message can parcel them as a single value.
 */
package com.soltelin.gaffl.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The pictures of a picture message: local Uris while it uploads, the server's URLs once sent.
 */
public class MessagePictures implements Parcelable {

    @SerializedName("pictures")
    @Expose
    private ArrayList<String> pictures;

    /**
     * Stores the given list itself, so later changes to that list show through getPictures.
     */
    public MessagePictures(ArrayList<String> pictures) {
        this.pictures = pictures;
    }

    public ArrayList<String> getPictures() {
        return pictures;
    }

    protected MessagePictures(Parcel in) {
        // writeStringList writes a null list as a null marker, and createStringArrayList then
        // returns null.
        pictures = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(pictures);
    }

    public static final Creator<MessagePictures> CREATOR = new Creator<MessagePictures>() {
        @Override
        public MessagePictures createFromParcel(Parcel in) {
            return new MessagePictures(in);
        }

        @Override
        public MessagePictures[] newArray(int size) {
            return new MessagePictures[size];
        }
    };
}
