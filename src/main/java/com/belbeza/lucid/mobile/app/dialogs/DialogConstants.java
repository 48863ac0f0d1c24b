/*
 * Bundle keys from which the dialog fragments read their arguments; ConfirmDialog also uses
 * ARG_DATA as the Intent extra key for its payload.
 */
package com.belbeza.lucid.mobile.app.dialogs;

public interface DialogConstants {

    String ARG_TITLE  = "_title";
    String ARG_MESSAGE = "_message";
    String ARG_MESSAGE_2  = "_message_2";

    String ARG_POSITIVE_TEXT = "_positive_text";
    String ARG_NEGATIVE_TEXT = "_negative_text";

    String ARG_CANCELABLE  = "_cancelable";

    String ARG_DATA  = "_data";

    String ARG_REQUEST_CODE  = "_request_code";

    String ARG_TOTAL_STEPS  = "_total_steps";
}
