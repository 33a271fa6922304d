/*
 * Wraps the JSON selected array as a list of Language objects, so Gson can map it and callers can
 * read or replace it whole.
 */
package com.soltelin.gaffl.profile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SelectedLanguage implements Serializable {

        private final static long serialVersionUID = -3207754282122791540L;
        @Expose
        @SerializedName("selected")
        private List<Language> selected;

        /**
         * Null when selected is absent.
         */
        public List<Language> getSelected() {
            return selected;
        }

        public void setSelected(List<Language> selected) {
            this.selected = selected;
        }

}
