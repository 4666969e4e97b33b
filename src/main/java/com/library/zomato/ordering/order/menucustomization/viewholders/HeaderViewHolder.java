/*
 * Holds the header row's text view, looked up once when the holder is built, so binding code can
 * set the text without searching the view tree again.
 */
package com.library.zomato.ordering.order.menucustomization.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public NitroTextView headerText;

    /***
     * New ViewHolder for Header Type
     * @param v
     */
    public HeaderViewHolder(View v) {
        super(v);
        // The lookup gives null if the inflated layout has no header_text view.
        this.headerText = (NitroTextView)v.findViewById(R.id.header_text);
    }
}
