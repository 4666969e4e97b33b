/*
 * A RecyclerView holder that looks up the button view once, by the button id, when the row is
 * created.
 */
package com.application.zomato.settings.generic.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.android.zcommons.legacyViews.ZTextButton;

public final class ButtonViewHolder extends RecyclerView.ViewHolder {
    public ZTextButton button;

    public ButtonViewHolder(View itemView) {
        super(itemView);
        button = itemView.findViewById(R.id.button);
    }
}
