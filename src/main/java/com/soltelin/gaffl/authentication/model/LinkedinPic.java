/*
 * Models the nested picture answer as a chain: profilePicture, then "displayImage~" mapped onto
 * displayImageSee, then a list of elements, each holding a list of identifiers. Reading one
 * identifier takes two list indexes, and any level can be null or empty when the answer lacks it.
 */
package com.soltelin.gaffl.authentication.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** LinkedIn's /v2/me answer for the projection (id,profilePicture(displayImage~:playableStreams)). */
public class LinkedinPic {
    private String id;
    private ProfilePictureBean profilePicture;

    public ProfilePictureBean getProfilePicture() {
        return profilePicture;
    }

    public static class ProfilePictureBean {
        private String displayImage;
        /**
         * The key with the tilde fills this field, while the displayImage field above takes the
         * key without the tilde.
         */
        @SerializedName("displayImage~")
        private DisplayImageBean displayImageSee;

        public DisplayImageBean getDisplayImageSee() {
            return displayImageSee;
        }
    }

    public static class DisplayImageBean {
        private List<ElementBean> elements;

        public List<ElementBean> getElements() {
            return elements;
        }
    }

    public static class ElementBean {
        private List<IdentifierBean> identifiers;

        public List<IdentifierBean> getIdentifiers() {
            return identifiers;
        }
    }

    public static class IdentifierBean {
        private String identifier;

        public String getIdentifier() {
            return identifier;
        }
    }
}
