/*
 * Handles a tap on a date item: after haptic feedback it ignores fully booked dates, shows a
 * deal-not-applicable dialog for dates lacking the searched deal, and otherwise selects the date.
 * Selecting writes the position into the adapter's selectedPosition, redraws the whole list and
 * sends a MedioDataModel holding the date and the slot's time and label to the adapter's listener.
 */
package com.zomato.android.book.adapters;

import android.view.HapticFeedbackConstants;
import android.view.View;

import com.application.zomato.R;
import com.zomato.android.book.models.DateSlot;
import com.zomato.android.book.models.MedioDataModel;
import com.zomato.android.zcommons.dialogs.Showcase;
import com.zomato.android.zcommons.dialogs.ShowcaseViewObject;
import com.zomato.commons.helpers.ResourceUtils;

import java.util.Date;

public final class DateSlotClickListener implements View.OnClickListener {
    public final DateSlotAdapter adapter;
    public final Date date;
    public final DateSlotAdapter.DateViewHolder holder;
    public final boolean notApplicable;
    /**
     * Position at bind time; on a tap the slot is read from the adapter's list at this index, so
     * the list must still hold that index.
     */
    public final int position;
    public final boolean selectable;

    /**
     * DateSlotAdapter passes its fully-booked flag as isFullyBooked, so selectable is true for a fully booked
     * date.
     */
    public DateSlotClickListener(DateSlotAdapter dateSlotAdapter, DateSlotAdapter.DateViewHolder dateViewHolder, boolean isFullyBooked, boolean isNotApplicable, int adapterPosition, Date date) {
        this.adapter = dateSlotAdapter;
        this.holder = dateViewHolder;
        this.selectable = isFullyBooked;
        this.notApplicable = isNotApplicable;
        this.position = adapterPosition;
        this.date = date;
    }

    @Override
    public final void onClick(View view) {
        this.holder.itemView.setHapticFeedbackEnabled(true);
        this.holder.itemView.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
        // A fully booked date does nothing beyond the haptic feedback.
        if (!this.selectable) {
            if (this.notApplicable) {
                ShowcaseViewObject showcaseViewObject = new ShowcaseViewObject();
                showcaseViewObject.title = "";
                showcaseViewObject.description = ResourceUtils.getString(R.string.deal_not_applicable);
                showcaseViewObject.actionText = ResourceUtils.getString(R.string.ok);
                showcaseViewObject.textColor = ResourceUtils.getColor(R.color.color_red);
                Showcase.createShowcaseDialog(this.holder.itemView.getContext(), null, showcaseViewObject).show();
            } else if (this.adapter.selectedPosition != this.position) {
                DateSlot dateSlot = this.adapter.slots.get(this.position);
                this.adapter.selectedPosition = this.position;
                // Rebinding every item moves the highlight from the old date to the new one.
                this.adapter.notifyDataSetChanged();
                // A null slot still becomes the selected position but sends no result.
                if (dateSlot != null) {
                    MedioDataModel medioDataModel = new MedioDataModel();
                    medioDataModel.date = this.date;
                    medioDataModel.time = dateSlot.getTime();
                    medioDataModel.label = dateSlot.getLabel();
                    this.adapter.listener.onResult(medioDataModel);
                }
            }
        }
    }
}
