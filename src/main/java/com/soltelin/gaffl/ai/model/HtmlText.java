/*
 * Wraps the chat_history object of an HTML reply. Gson fills the outer holder from the
 * "chat_history" key and the nested ChatHistory from its id and html_content keys, and any missing
 * key leaves its field null.
 */
package com.soltelin.gaffl.ai.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to html_content: one chat history with its reply as HTML.
 */
public class HtmlText implements Serializable {

    @SerializedName("chat_history")
    @Expose
    private ChatHistory chatHistory;
    private final static long serialVersionUID = 1L;

    public ChatHistory getChatHistory() {
        return chatHistory;
    }

    public void setChatHistory(ChatHistory chatHistory) {
        this.chatHistory = chatHistory;
    }

    /**
     * The nested type must stay Serializable as well, because Java serialization of the outer
     * object also writes this field, and a non-serializable value there would throw.
     */
    public static class ChatHistory implements Serializable {

        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("html_content")
        @Expose
        private String htmlContent;
        private final static long serialVersionUID = 1L;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getHtmlContent() {
            return htmlContent;
        }

        public void setHtmlContent(String htmlContent) {
            this.htmlContent = htmlContent;
        }
    }
}
