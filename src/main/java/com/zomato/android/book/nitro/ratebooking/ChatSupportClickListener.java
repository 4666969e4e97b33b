/*
 * Opens the support chat from the activity's toolbar action, building the chat URL from ChatType
 * with the "tr" type and passing no extra data.
 */
package com.zomato.android.book.nitro.ratebooking;

import android.view.View;

import com.zomato.ui.android.chat.ChatType;
import com.zomato.zdatakit.utils.Utils;

public final class ChatSupportClickListener implements View.OnClickListener {

    public final RateBookingActivity activity;

    public ChatSupportClickListener(RateBookingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Utils.openChat(activity, ChatType.buildChatUrl("tr"), null);
    }
}
