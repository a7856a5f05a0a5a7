/*
 * Holds a message code, a description and a digit reference, and each field starts as an empty
 * string.
 */
package com.elririo.wallet.model;

public class DigitizationToken {
    String msg_code = "";
    String msg_desc = "";
    String digit_ref = "";

    public final String getDigitRef() {
        return digit_ref;
    }
}
