/*
 * A RecyclerView holder whose whole row view is the text view, so a row of any other view type
 * makes the cast throw.
 */
package com.application.zomato.settings.generic.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.android.zcommons.legacyViews.NitroTextView;

public final class TextViewHolder extends RecyclerView.ViewHolder {

    public NitroTextView textView;

    public TextViewHolder(View itemView) {
        super(itemView);
        textView = (NitroTextView) itemView;
    }
}
