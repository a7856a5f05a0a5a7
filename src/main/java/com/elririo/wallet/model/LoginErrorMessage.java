/*
 * Holds one login error message: text, type, code, display text and priority.
 */
package com.elririo.wallet.model;

public class LoginErrorMessage {
    String messageText;
    String messageType;
    String messageCode;
    String messageDisplayText;
    Integer priority;

    public final String getMessageDisplayText() {
        return messageDisplayText;
    }

    /** The display text, under the name the error toasts read. */
    public final String getMessage() {
        // Returns the same field as getMessageDisplayText, so both names always agree.
        return messageDisplayText;
    }

    @Override
    public final String toString() {
        // Quotes the text, type and code values, while the display text and priority print bare.
        return "LoginErrorMessage{" +
                "messageText='" + messageText + '\'' +
                ", messageType='" + messageType + '\'' +
                ", messageCode='" + messageCode + '\'' +
                ", messageDisplayText=" + messageDisplayText +
                ", priority=" + priority +
                '}';
    }
}
