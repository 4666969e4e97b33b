/*
 * A RecyclerView holder for a single button, found either by the b_primary id or by an id the
 * caller passes, so rows with other layouts can reuse it.
 */
package com.application.zomato.settings.generic.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZUKButton;

public final class PrimaryButtonViewHolder extends RecyclerView.ViewHolder {
    public ZUKButton button;
    public PrimaryButtonViewHolder(View itemView) {
        super(itemView);
        button = itemView.findViewById(R.id.b_primary);
    }

    public PrimaryButtonViewHolder(View itemView, int id) {
        super(itemView);
        button = itemView.findViewById(id);
    }
}
