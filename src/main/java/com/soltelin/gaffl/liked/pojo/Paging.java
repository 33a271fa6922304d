/*
 * Carries two flags saying whether a result is the first page and the last page. Gson reads them
 * from the first_page and last_page JSON keys, and the object is passed between components as a
 * Parcelable.
 */
package com.soltelin.gaffl.liked.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Paging implements Parcelable {

    @SerializedName("first_page")
    @Expose
    private boolean firstPage;
    @SerializedName("last_page")
    @Expose
    private boolean lastPage;

    /**
     * Reads firstPage before lastPage, the order writeToParcel writes them; each value comes back
     * as a boxed Boolean that the cast unboxes.
     */
    protected Paging(Parcel in) {
        firstPage = ((boolean) in.readValue((boolean.class.getClassLoader())));
        lastPage = ((boolean) in.readValue((boolean.class.getClassLoader())));
    }

    public static final Creator<Paging> CREATOR = new Creator<Paging>() {
        @Override
        public Paging createFromParcel(Parcel in) {
            return new Paging(in);
        }

        @Override
        public Paging[] newArray(int size) {
            return new Paging[size];
        }
    };

    public boolean getFirstPage() {
        return firstPage;
    }

    public boolean getLastPage() {
        return lastPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(firstPage);
        dest.writeValue(lastPage);
    }

    /**
     * Both flags start false until Gson or the setters change them.
     */
    public Paging() {}

    @Override
    public int describeContents() {
        return 0;
    }

}
