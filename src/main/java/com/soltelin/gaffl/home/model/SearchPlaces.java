/*
 * Holds the place search reply: a found flag, false when absent, and the list of matches.
 */
package com.soltelin.gaffl.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The server's place search: whether anything was found, and the matches.
 */
public class SearchPlaces {

    @SerializedName("found")
    @Expose
    private boolean found;
    /**
     * Starts as an empty list, so it stays non-null when search_results is missing.
     */
    @SerializedName("search_results")
    @Expose
    private ArrayList<SearchResult> searchResults = new ArrayList<>();

    public boolean getFound() {
        return found;
    }

    public ArrayList<SearchResult> getSearchResults() {
        return searchResults;
    }
}
