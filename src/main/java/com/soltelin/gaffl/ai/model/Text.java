/*
 * Holds structured message text: text before a list, the list items, and text after. Gson can read
 * it from JSON, and it can move as a Parcelable. Message writes it with writeValue, which calls
 * writeToParcel here, and reads it back through CREATOR.
 */
package com.soltelin.gaffl.ai.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Text implements Serializable, Parcelable
{

    @SerializedName("top_content")
    @Expose
    private String topContent;
    @SerializedName("list_items")
    @Expose
    private List<String> listItems;
    @SerializedName("bottom_content")
    @Expose
    private String bottomContent;
    private final static long serialVersionUID = 3393944739013100931L;

    /**
     * Reads in the order writeToParcel writes: top text, then the list, then bottom text. Swapping
     * any two would hand the wrong value to the String casts.
     */
    protected Text(Parcel in) {
        topContent = ((String) in.readValue((String.class.getClassLoader())));
        // listItems always starts as a new list, so it is never null after unparceling.
        this.listItems = new ArrayList<>();
        in.readList(this.listItems, (String.class.getClassLoader()));
        bottomContent = ((String) in.readValue((String.class.getClassLoader())));
    }

    public Text() {
    }

    public String getBottomContent() {
        return bottomContent;
    }

    public List<String> getListItems() {
        return listItems;
    }

    public String getTopContent() {
        return topContent;
    }

    public void setBottomContent(String bottomContent) {
        this.bottomContent = bottomContent;
    }

    public void setListItems(List<String> listItems) {
        this.listItems = listItems;
    }

    public void setTopContent(String topContent) {
        this.topContent = topContent;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(topContent);
        dest.writeList(listItems);
        dest.writeValue(bottomContent);
    }

    /**
     * Parcel looks this field up to rebuild a Text, including when the Text is nested inside a
     * Message.
     */
    public static final Creator<Text> CREATOR = new Creator<Text>() {

        @Override
        public Text createFromParcel(Parcel in) {
            return new Text(in);
        }

        @Override
        public Text[] newArray(int size) {
            return (new Text[size]);
        }

    };

}
