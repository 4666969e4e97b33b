/*
 * Wraps a NitroUserSnippet as a plain holder; the adapter binds it by casting itemView back to
 * NitroUserSnippet.
 */
package com.application.zomato.nitro.findFriends;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet;

public final class UserSnippetViewHolder extends RecyclerView.ViewHolder {

    public UserSnippetViewHolder(NitroUserSnippet itemView) {
        super(itemView);
    }

}
