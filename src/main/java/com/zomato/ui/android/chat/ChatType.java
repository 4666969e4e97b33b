/*
 * Builds the chat deep link string for the given service type.
 */
package com.zomato.ui.android.chat;

import android.support.v4.media.e;

public final class ChatType {

    public static final String buildChatUrl(String serviceType) {
        return e.q("zomato://zchat?service_type=", serviceType);
    }
}
