/*
 * Lists the kinds of chat rows: own and others' text messages, own and others' picture messages,
 * and notices, each with a fixed integer code from one to five.
 */
package com.soltelin.gaffl.chat.adapter;

public enum MessageTypes {
    MY_MSG_VIEW(1),
    OTHERS_MSG_VIEW(2),
    MY_PICTURE_MSG_VIEW(3),
    OTHERS_MSG_PICTURE_VIEW(4),
    NOTICE(5);

    private final int type;

    MessageTypes(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
