/*
 * Enumerates four message kinds, each paired with a distinct integer code from 1 to 4 that getType
 * returns.
 */
package com.soltelin.gaffl.ai.model;

public enum AiMessageTypes {

    PROMPT_MSG_VIEW(1),
    ASSISTANT_MSG_VIEW(2),
    USER_MSG_VIEW(3),
    PAY_MSG_VIEW(4);

    private final int type;

    AiMessageTypes(int viewType) {
        this.type = viewType;
    }

    public final int getType(){
        return type;
    }
}
