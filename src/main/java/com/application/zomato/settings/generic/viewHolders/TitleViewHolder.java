/*
 * A RecyclerView holder that caches the list item view found by the title_label id in the row.
 */
package com.application.zomato.settings.generic.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.ui.android.nitro.tablecell.ZListItem;

public final class TitleViewHolder extends RecyclerView.ViewHolder {

    public ZListItem titleLabel;

    public TitleViewHolder(View itemView) {
        super(itemView);
        this.titleLabel = itemView.findViewById(R.id.title_label);
    }
}
