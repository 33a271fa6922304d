package com.soltelin.gaffl.authentication.model;

/** The Graph API "me" answer for the fields id,name,email,picture. */
public class FbUserModel {
    private String id;
    private String name;
    private String email;
    private PictureBean picture;

    public static class PictureBean {
        private DataBean data;

        public static class DataBean {
            private String url;
            private int width;
            private int height;
        }
    }
}
