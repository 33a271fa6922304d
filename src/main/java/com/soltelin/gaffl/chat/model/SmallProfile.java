/*
 * Unwraps a reply whose profile sits under a user key, so callers reach the fields through
 * getUser(), which is null when that key is absent.
 */
package com.soltelin.gaffl.chat.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A member's header in a conversation: id, name, picture, team badge and online state.
 */
public class SmallProfile {

    @SerializedName("user")
    @Expose
    private ProfileUser user;

    public ProfileUser getUser() {
        return user;
    }

    /**
     * Static, so Gson can build it without an enclosing SmallProfile.
     */
    public static class ProfileUser {
        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("picture")
        @Expose
        private String picture;

        @SerializedName("team_badge")
        @Expose
        private boolean teamBadge;

        /**
         * Read from the key online, not online_status as in OtherUser; it is false when absent.
         */
        @SerializedName("online")
        @Expose
        private boolean onlineStatus;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPicture() {
            return picture;
        }

        public boolean getTeamBadge() {
            return teamBadge;
        }

        public boolean getOnlineStatus() {
            return onlineStatus;
        }
    }
}
