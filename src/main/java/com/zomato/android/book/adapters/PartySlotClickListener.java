/*
 * Handles a tap on a party-size item: after haptic feedback, nothing happens when selectable is
 * true, an item flagged not applicable shows a deal-not-applicable dialog, and any other item that
 * is not already selected becomes selected. Selecting stores the position in the adapter's
 * selectedPosition, redraws the list and passes the captured PartySlot to the adapter's callback.
 */
package com.zomato.android.book.adapters;

import android.app.Dialog;
import android.view.HapticFeedbackConstants;
import android.view.View;

import com.application.zomato.R;
import com.zomato.android.book.models.PartySlot;
import com.zomato.android.zcommons.dialogs.Showcase;
import com.zomato.android.zcommons.dialogs.ShowcaseViewObject;
import com.zomato.commons.helpers.ResourceUtils;

public final class PartySlotClickListener implements View.OnClickListener {
    public final PartySlotAdapter adapter;
    public final PartySlotAdapter.GuestViewHolder holder;
    public final boolean notApplicable;
    public final int position;
    /**
     * The slot captured at bind time, handed to the callback as is rather than read again from the
     * adapter.
     */
    public final PartySlot slot;
    public final boolean selectable;

    public PartySlotClickListener(PartySlotAdapter partySlotAdapter, PartySlotAdapter.GuestViewHolder guestViewHolder, boolean isUnavailable, boolean isNotApplicable, int adapterPosition, PartySlot partySlot) {
        this.adapter = partySlotAdapter;
        this.holder = guestViewHolder;
        this.selectable = isUnavailable;
        this.notApplicable = isNotApplicable;
        this.position = adapterPosition;
        this.slot = partySlot;
    }

    @Override
    public final void onClick(View view) {
        this.holder.itemView.setHapticFeedbackEnabled(true);
        this.holder.itemView.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
        if (!this.selectable) {
            if (this.notApplicable) {
                ShowcaseViewObject create = new ShowcaseViewObject();
                create.title = "";
                create.description = ResourceUtils.getString(R.string.deal_not_applicable);
                create.actionText = ResourceUtils.getString(R.string.ok);
                create.textColor = ResourceUtils.getColor(R.color.color_red);
                Dialog createShowcaseDialog = Showcase.createShowcaseDialog(this.holder.itemView.getContext(), null, create);
                // The dialog is shown only if createShowcaseDialog returned one.
                if (createShowcaseDialog != null) {
                    createShowcaseDialog.show();
                }
            } else if (this.adapter.selectedPosition != this.position) {
                PartySlot partySlot = this.slot;
                int clickedPosition = this.position;
                this.adapter.selectedPosition = clickedPosition;
                // The list is redrawn before the callback runs, so the new highlight is already in
                // place when the callback reacts.
                this.adapter.notifyDataSetChanged();
                this.adapter.callback.onResult(partySlot);
            }
        }
    }
}
