/*
 * Carries one page of connection users plus first and last page flags, filled by Gson from users,
 * first_page and last_page, and parcelled for passing between components.
 */
package com.soltelin.gaffl.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Connections implements Parcelable {

    @SerializedName("users")
    @Expose
    private ArrayList<User> users = null;
    @SerializedName("first_page")
    @Expose
    private boolean firstPage;
    @SerializedName("last_page")
    @Expose
    private boolean lastPage;

    public ArrayList<User> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<User> users) {
        this.users = users;
    }

    public boolean getFirstPage() {
        return firstPage;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public boolean getLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public Connections() {
    }

    protected Connections(Parcel in) {
        // A fresh list receives the users, read with Connections' class loader. The two flags
        // follow in the order that writeToParcel wrote them.
        this.users = new ArrayList<>();
        in.readList(this.users, (Connections.class.getClassLoader()));
        this.firstPage = ((boolean) in.readValue((Boolean.class.getClassLoader())));
        this.lastPage = ((boolean) in.readValue((Boolean.class.getClassLoader())));
    }

    public static final Creator<Connections> CREATOR = new Creator<Connections>() {

        @Override
        public Connections createFromParcel(Parcel in) {
            return new Connections(in);
        }

        @Override
        public Connections[] newArray(int size) {
            return (new Connections[size]);
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order users, firstPage, lastPage must match the parcel constructor. The flags
        // go out boxed through writeValue.
        dest.writeList(users);
        dest.writeValue(firstPage);
        dest.writeValue(lastPage);
    }

}
