/*
 * Toolbar action that opens chat support from the seated-flow activity, passing the chat URL
 * ChatType builds for the type code tr and null as the last argument.
 */
package com.zomato.android.book.nitro.seatedflow;

import android.view.View;

import com.zomato.ui.android.chat.ChatType;
import com.zomato.zdatakit.utils.Utils;

public final class ChatSupportClickListener implements View.OnClickListener {
    public final SeatedFlowActivity activity;

    public ChatSupportClickListener(SeatedFlowActivity seatedFlowActivity) {
        this.activity = seatedFlowActivity;
    }

    @Override
    public final void onClick(View view) {
        Utils.openChatSupport(this.activity, ChatType.buildChatUrl("tr"), null);
    }
}
