/*
 * Holds a message body in three parts: text before a list, the list of strings, and text after it,
 * mapped by Gson from snake_case keys. It has the same shape as Text but is only Serializable, not
 * Parcelable.
 */
package com.soltelin.gaffl.ai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MsgContent implements Serializable
{

    @SerializedName("top_content")
    @Expose
    private String topContent;
    @SerializedName("list_items")
    @Expose
    private List<String> listItems = null;
    @SerializedName("bottom_content")
    @Expose
    private String bottomContent;
    private final static long serialVersionUID = 3153950929336462627L;

    /**
     *
     * @return
     * The topContent
     */
    public String getTopContent() {
        return topContent;
    }

    /**
     *
     * @param topContent
     * The top_content
     */
    public void setTopContent(String topContent) {
        this.topContent = topContent;
    }

    /**
     *
     * @return
     * The listItems
     */
    public List<String> getListItems() {
        // Returns the stored list itself, so a caller's changes to it alter this object.
        return listItems;
    }

    /**
     *
     * @param listItems
     * The list_items
     */
    public void setListItems(List<String> listItems) {
        this.listItems = listItems;
    }

    /**
     *
     * @return
     * The bottomContent
     */
    public String getBottomContent() {
        return bottomContent;
    }

    /**
     *
     * @param bottomContent
     * The bottom_content
     */
    public void setBottomContent(String bottomContent) {
        this.bottomContent = bottomContent;
    }

}
