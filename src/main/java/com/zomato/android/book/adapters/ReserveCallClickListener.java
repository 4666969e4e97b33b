/*
 * Shows a dialog with the reserve_large_party message when the item is tapped and hands its
 * buttons to ReserveDialogListener, which passes the adapter's bookingItem to the guest-selection
 * listener on the positive button. The positive label depends on bookingItem's phone list, so
 * bookingItem must be set before any tap.
 */
package com.zomato.android.book.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;

public final class ReserveCallClickListener implements View.OnClickListener {
    public final PartySlotAdapter adapter;
    public final PartySlotAdapter.GuestViewHolder holder;

    public ReserveCallClickListener(PartySlotAdapter partySlotAdapter, PartySlotAdapter.GuestViewHolder guestViewHolder) {
        this.adapter = partySlotAdapter;
        this.holder = guestViewHolder;
    }

    @Override
    public final void onClick(View view) {
        PartySlotAdapter adapter = this.adapter;
        Context context = this.holder.itemView.getContext();
        // "OK" when the first listed phone number is empty, otherwise "Call"
        String positiveText = adapter.bookingItem.getPhoneList() != null && adapter.bookingItem.getPhoneList().size() > 0
                && TextUtils.isEmpty((CharSequence) adapter.bookingItem.getPhoneList().get(0)) ? ResourceUtils.getString(R.string.ok)
                : ResourceUtils.getString(R.string.dialog_call);
        // The dialog is built on the tapped item's context.
        ZCustomDialog.ZCustomDialogBuilder builder = new ZCustomDialog.ZCustomDialogBuilder(context);
        builder.setMessageText(ResourceUtils.getString(R.string.reserve_large_party));
        builder.setPositiveText(positiveText);
        // toUpperCase uses the default locale.
        builder.setNegativeText(ResourceUtils.getString(R.string.cancel).toUpperCase());
        builder.setButtonListener(new ReserveDialogListener(adapter));
        builder.show();
    }
}
