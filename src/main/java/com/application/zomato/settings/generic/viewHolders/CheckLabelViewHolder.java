/*
 * A RecyclerView holder that caches the check label found by the checklist_item id in the row
 * view.
 */
package com.application.zomato.settings.generic.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;

public final class CheckLabelViewHolder extends RecyclerView.ViewHolder {

    public ZCheckLabel checkLabel;

    public CheckLabelViewHolder(View itemView) {
        super(itemView);
        checkLabel = itemView.findViewById(R.id.checklist_item);
    }
}
