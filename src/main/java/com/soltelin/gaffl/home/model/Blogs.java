/*
 * Wraps the reply's blog_posts array as BlogPost cards; with no initializer, the list is null if
 * that key is missing.
 */
package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The blog list.
 */
public class Blogs {

    @SerializedName("blog_posts")
    @Expose
    private ArrayList<BlogPost> blogPosts;

    public ArrayList<BlogPost> getBlogPosts() {
        return blogPosts;
    }
}
