/*
 * Shows a row of guest-count cells, one per PartySlot, followed by one extra cell for larger
 * parties. Each normal cell is styled from its slot's availability count and from whether the slot
 * offers the current dealKey. The cell then gets a PartySlotClickListener carrying those flags,
 * its position and its slot; the trailing cell gets a ReserveCallClickListener instead.
 * selectedPosition marks the chosen guest count and is only read here, when cells are bound.
 */
package com.zomato.android.book.adapters;

import android.view.LayoutInflater;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.r;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.android.book.data.BookingItemModelData;
import com.zomato.android.book.models.PartySlot;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.zdatakit.interfaces.ResultCallback;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class PartySlotAdapter extends RecyclerView.Adapter {
    public ArrayList<PartySlot> partySlots;
    /**
     * Index of the selected party size, -1 for none; the trailing cell never takes the selected
     * style.
     */
    public int selectedPosition = -1;
    public PartySlot previousSelection;
    /**
     * When non-null and non-empty, party sizes whose deal keys lack this value are greyed and
     * flagged not applicable.
     */
    public String dealKey;
    public BookingItemModelData bookingItem;
    public OnGuestSelectedListener guestSelectionListener;
    public ResultCallback callback;

    public interface OnGuestSelectedListener {
        void onGuestSelected(BookingItemModelData bid);
    }

    public PartySlotAdapter(
            ArrayList<PartySlot> partySlots,
            String dealKey, BookingItemModelData bookingItem,
            ResultCallback callback,
            OnGuestSelectedListener guestSelectionListener
    ) {
        this.partySlots = partySlots;
        this.dealKey = dealKey;
        this.bookingItem = bookingItem;
        this.callback = callback;
        this.guestSelectionListener = guestSelectionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.guest_no_item, parent, false);
        return new GuestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        GuestViewHolder guestHolder = (GuestViewHolder) holder;

        // A position equal to the slot count is the trailing cell added by getItemCount. It reads
        // the previous slot, so the list must hold at least one slot; for example, with party
        // sizes 1 to 6 it reads "7+".
        if (position == partySlots.size()) {

            // Handle "+x" item
            int lastGuest = partySlots.get(position - 1).getPartySize() + 1;
            guestHolder.numberText.setText(lastGuest + "+");
            guestHolder.dotIcon.setVisibility(View.GONE);
            guestHolder.fullText.setVisibility(View.GONE);
            guestHolder.itemView.setOnClickListener(
                    new ReserveCallClickListener(PartySlotAdapter.this, guestHolder)
            );
            // Background and colour are set on every bind, so a recycled holder that was selected
            // or greyed returns to the default look.
            guestHolder.itemView.setBackgroundResource(R.drawable.unselected_bg);
            guestHolder.numberText.setTextColor(ResourceUtils.getColor(R.color.sushi_color_black));
        } else {

            // Handle normal item
            if (selectedPosition != -1 && position == selectedPosition) {
                // Selection styling comes first here, so the grey style applied below to a full or
                // non-matching slot overrides it, unlike DealSlotAdapter, where the selected style
                // is applied last and wins.
                guestHolder.itemView.setBackgroundResource(R.drawable.selected_deal_bg);
                guestHolder.numberText.setTextColor(ResourceUtils.getColor(R.color.sushi_color_white));
            } else {
                guestHolder.itemView.setBackgroundResource(R.drawable.unselected_bg);
                guestHolder.numberText.setTextColor(ResourceUtils.getColor(R.color.sushi_color_black));
            }

            boolean isUnavailable = false;
            boolean isNotApplicable = false;

            PartySlot partySlot = partySlots.get(position);
            guestHolder.numberText.setText(
                    String.valueOf(partySlot.getPartySize())
            );

            if (partySlot.getDealKeys() != null && !partySlot.getDealKeys().isEmpty()) {
                guestHolder.dotIcon.setVisibility(View.VISIBLE);
            } else {
                guestHolder.dotIcon.setVisibility(View.GONE);
            }

            // An availability of zero marks the party size as full: the full label is shown, the
            // cell is greyed and the click is flagged unavailable; any non-zero value counts as
            // available.
            if (partySlot.getAvailability() != 0) {
                guestHolder.fullText.setVisibility(View.GONE);
            } else {
                guestHolder.fullText.setVisibility(View.VISIBLE);
                setUnselectedStyle(guestHolder);
                isUnavailable = true;
            }

            // Handle deal restriction based on current selection
            if (dealKey != null && !dealKey.isEmpty()) {
                // A slot with a null deal list, or without the current dealKey, is greyed and
                // flagged not applicable; a matching slot hides its dot.
                if (partySlot.getDealKeys() == null || !partySlot.getDealKeys().contains(dealKey)) {
                    setUnselectedStyle(guestHolder);
                    isNotApplicable = true;
                } else {
                    guestHolder.dotIcon.setVisibility(View.GONE);
                }
            }

            // The flags are fixed at bind time and travel with the listener, so a change in
            // dealKey or availability takes effect only after the cell is rebound.
            guestHolder.itemView.setOnClickListener(
                    new PartySlotClickListener(
                            PartySlotAdapter.this,
                            guestHolder,
                            isUnavailable,
                            isNotApplicable,
                            position,
                            partySlot
                    )
            );
        }
    }

    /**
     * Greys the guest number and hides the deal dot; fullText visibility is left to the caller.
     */
    public static void setUnselectedStyle(GuestViewHolder guestHolder) {
        guestHolder.itemView.setBackgroundResource(R.drawable.unselected_bg);
        guestHolder.numberText.setTextColor(ResourceUtils.getColor(R.color.color_text_grey));
        guestHolder.dotIcon.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // One more than the slot count, to make room for the trailing larger-party cell.
        return partySlots.size() + 1;
    }

    public final class GuestViewHolder extends RecyclerView.ViewHolder {
        public NitroTextView numberText, fullText;
        public IconFont dotIcon;

        public GuestViewHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.tv_guest_number);
            dotIcon = itemView.findViewById(R.id.icon_deal_dot);
            fullText = itemView.findViewById(R.id.tv_res_full);
        }
    }
}
