/*
 * Gson-mapped payload for one blog entry: the Post itself, its related posts and its comments,
 * each under the snake_case key named in its annotation. It is Serializable, so Java serialization
 * can carry it whole, provided Post and RelatedPost are Serializable too.
 */
package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BlogView implements Serializable
{

    @SerializedName("post")
    @Expose
    private Post post;
    private final static long serialVersionUID = 6973253012559657975L;
    @SerializedName("related_posts")
    @Expose
    private List<RelatedPost> relatedPosts = null;
    /**
     * Typed as List<Object>, so Gson fills it with generic maps, lists, strings, doubles and
     * booleans; it stays null when the key is absent.
     */
    @SerializedName("post_comments")
    @Expose
    private List<Object> postComments = null;

    public Post getPost() {
        return post;
    }

    public void setPost(Post post) {
        this.post = post;
    }

    public List<Object> getPostComments() {
        return postComments;
    }

    public void setPostComments(List<Object> postComments) {
        this.postComments = postComments;
    }

    public List<RelatedPost> getRelatedPosts() {
        return relatedPosts;
    }

    public void setRelatedPosts(List<RelatedPost> relatedPosts) {
        this.relatedPosts = relatedPosts;
    }

}
