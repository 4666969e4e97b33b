/*
 * Handles a tap on one deal time slot cell, using the availability and deal flags captured when
 * the cell was bound. An unavailable slot opens a dialog through the fragment reached via the
 * adapter's listener. A slot that lacks the chosen deal shows a short notice. Any other slot
 * becomes the adapter's selection, after which every cell is redrawn and the slot is passed to the
 * adapter's callback.
 */
package com.zomato.android.book.adapters;

import android.text.TextUtils;
import android.view.HapticFeedbackConstants;
import android.view.View;

import com.application.zomato.R;
import com.zomato.android.book.checkavailability.fragments.AdapterCallback;
import com.zomato.android.book.checkavailability.fragments.ConfirmDialogListener;
import com.zomato.android.book.checkavailability.fragments.DismissDialogListener;
import com.zomato.android.zcommons.dialogs.Showcase;
import com.zomato.android.zcommons.dialogs.ShowcaseViewObject;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog.ZCustomDialogBuilder;
import com.zomato.zdatakit.restaurantModals.DealSlot;

public final class DealSlotClickListener implements View.OnClickListener {
    public final DealSlotAdapter adapter;
    public final DealSlotAdapter.DealSlotViewHolder holder;
    public final boolean isUnavailable;
    public final DealSlot slot;
    public final boolean isNotApplicable;
    public final int position;
    public DealSlotClickListener(
            DealSlotAdapter adapter,
            DealSlotAdapter.DealSlotViewHolder holder,
            boolean isUnavailable,
            DealSlot slot,
            boolean isNotApplicable,
            int position
    ) {
        this.adapter = adapter;
        this.holder = holder;
        this.isUnavailable = isUnavailable;
        this.slot = slot;
        this.isNotApplicable = isNotApplicable;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        holder.itemView.setHapticFeedbackEnabled(true);
        // Haptic feedback is given on every tap, including taps that end in a dialog or do
        // nothing.
        holder.itemView.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
        // Unavailability is checked before deal applicability, so a slot that is both shows only
        // the unavailable dialog.
        if (isUnavailable) {
            DealSlotAdapter.DealSlotListener listener = adapter.listener;
            if (listener != null) {
                // Any non-null listener must be an AdapterCallback, otherwise this cast throws
                // ClassCastException.
                AdapterCallback adapterCallback = (AdapterCallback) listener;
                // The dismiss-only dialog appears only when the phone list has entries and its
                // first entry is empty; a null or empty phone list falls through to the call
                // dialog. Without an activity, no dialog is shown.
                if (adapterCallback.fragment.restaurant.getPhoneList() != null
                        && adapterCallback.fragment.restaurant.getPhoneList().size() > 0
                        && TextUtils.isEmpty(adapterCallback.fragment.restaurant.getPhoneList().get(0))
                        && adapterCallback.fragment.getActivity() != null) {
                    // No phone number to call, so only offer to dismiss
                    ZCustomDialogBuilder builder = new ZCustomDialogBuilder(adapterCallback.fragment.getActivity());
                    builder.setTitle(R.string.book_kit_time_slot_unavailable);
                    builder.setMessage(R.string.book_kit_time_slot_unavailable_desc);
                    builder.setPositiveText(R.string.ok);
                    builder.setButtonListener(new DismissDialogListener());
                    builder.show();
                } else if (adapterCallback.fragment.getActivity() != null) {
                    ZCustomDialogBuilder builder = new ZCustomDialogBuilder(adapterCallback.fragment.getActivity());
                    builder.setTitle(R.string.book_kit_time_slot_unavailable);
                    builder.setMessage(R.string.book_kit_time_slot_unavailable_desc);
                    builder.setPositiveText(R.string.dialog_call);
                    builder.setNegativeText(R.string.cancel);
                    // Button handling for the call dialog goes to a ConfirmDialogListener built
                    // around the same AdapterCallback.
                    builder.setButtonListener(new ConfirmDialogListener(adapterCallback));
                    builder.show();
                }
            }
        } else if (isNotApplicable) {
            // The notice has an empty title and shows its description in red with a single OK
            // action.
            ShowcaseViewObject showcaseViewObject = new ShowcaseViewObject();
            showcaseViewObject.title = "";
            showcaseViewObject.description = ResourceUtils.getString(R.string.deal_not_applicable);
            showcaseViewObject.actionText = ResourceUtils.getString(R.string.ok);
            showcaseViewObject.textColor = ResourceUtils.getColor(R.color.color_red);
            Showcase.createShowcaseDialog(holder.itemView.getContext(), null, showcaseViewObject).show();
        } else if (adapter.selectedPosition != position) {
            adapter.selectedPosition = position;
            // selectedPosition is written before the redraw so that every rebind sees the new
            // selection; a full notifyDataSetChanged restyles both the old and the new selected
            // cells.
            adapter.notifyDataSetChanged();
            adapter.callback.onResult(slot);
        }
    }
}
