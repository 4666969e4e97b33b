/*
 * Shows the time slots of one PartySlot as a grid of cells, one per DealSlot, and tracks which
 * cell is selected. onBindViewHolder styles each cell from the slot's availability flags and from
 * whether the slot offers the current dealKey. It then hands those flags to a
 * DealSlotClickListener, which updates selectedPosition, redraws every cell and reports the chosen
 * slot through callback. selectedPosition is state shared with that listener: the listener writes
 * it and the next bind reads it back.
 */
package com.zomato.android.book.adapters;

import android.view.LayoutInflater;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.r;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.android.book.models.PartySlot;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.zdatakit.interfaces.ResultCallback;
import com.zomato.zdatakit.restaurantModals.DealSlot;

import org.jetbrains.annotations.NotNull;

public final class DealSlotAdapter extends RecyclerView.Adapter {
    public PartySlot partySlot;
    public ResultCallback callback;
    /**
     * Adapter index of the selected cell; -1 means none, and the selected style is applied only
     * when a bound position equals it.
     */
    public int selectedPosition = -1;
    /**
     * When non-null and non-empty, slots whose deal keys lack this value are greyed and flagged
     * not applicable; when null or empty, every slot counts as applicable.
     */
    public String dealKey;

    /**
     * Read only by DealSlotClickListener for unavailable slots; when null, tapping such a slot
     * gives haptic feedback and nothing else.
     */
    public DealSlotListener listener;

    public interface DealSlotListener {
    }


    public DealSlotAdapter(PartySlot partySlot,
                           String dealKey,
                           ResultCallback callback,
                           DealSlotListener listener) {
        this.partySlot = partySlot;
        this.dealKey = dealKey;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.timeslot_grid_item_deals, parent, false);
        return new DealSlotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        DealSlotViewHolder dealSlotHolder = (DealSlotViewHolder) holder;

        boolean isUnavailable = false;
        boolean isNotApplicable = false;

        // Holders are recycled, so the default background and text colours are reset first;
        // otherwise styling from a previously bound slot would carry over to this one.
        dealSlotHolder.itemView.setBackgroundResource(R.drawable.unselected_bg);
        dealSlotHolder.timeLabel.setTextColor(ResourceUtils.getColor(R.color.sushi_color_black));
        dealSlotHolder.statusText.setTextColor(ResourceUtils.getColor(R.color.sushi_color_black));

        DealSlot slot = partySlot.getSlots().get(position);
        dealSlotHolder.timeLabel.setText(slot.getDisplayTime());

        // The dot marks a slot offering at least one deal; a null deal-key list counts as none.
        if (slot.getDealKeys() == null || slot.getDealKeys().isEmpty()) {
            dealSlotHolder.dotIcon.setVisibility(View.GONE);
        } else {
            dealSlotHolder.dotIcon.setVisibility(View.VISIBLE);
        }

        if (slot.isSlotAvailable()) {
            dealSlotHolder.fullText.setVisibility(View.GONE);
            dealSlotHolder.statusText.setVisibility(View.GONE);
        } else {
            // Unavailable slots split three ways: an opening or closing time shows the sub text in
            // statusText, a full or unavailable slot shows it in fullText, and any other
            // unavailable state hides both and stays tappable like a normal slot.
            if (slot.isSlotClosingTime() || slot.isSlotOpeningTime()) {
                dealSlotHolder.fullText.setVisibility(View.GONE);
                dealSlotHolder.statusText.setVisibility(View.VISIBLE);
                dealSlotHolder.statusText.setText(slot.getDisplaySubText());
                setUnselectedStyle(dealSlotHolder);
                isUnavailable = true;
            } else if (slot.isSlotFull() || slot.isSlotUnavailable()) {
                dealSlotHolder.fullText.setVisibility(View.VISIBLE);
                dealSlotHolder.statusText.setVisibility(View.GONE);
                dealSlotHolder.fullText.setText(slot.getDisplaySubText());
                setUnselectedStyle(dealSlotHolder);
                isUnavailable = true;
            } else {
                dealSlotHolder.fullText.setVisibility(View.GONE);
                dealSlotHolder.statusText.setVisibility(View.GONE);
            }
        }

        if (dealKey != null && !dealKey.isEmpty()) {
            // For example, with dealKey "X", a slot with keys [X, Y] keeps its normal style and
            // drops the dot, while a slot with keys [Y] or with null keys is greyed and flagged
            // not applicable.
            if (slot.getDealKeys() == null || !slot.getDealKeys().contains(dealKey)) {
                setUnselectedStyle(dealSlotHolder);
                isNotApplicable = true;
            } else {
                dealSlotHolder.dotIcon.setVisibility(View.GONE);
            }
        }

        // The flags computed above are captured in the listener at bind time, so a click reacts to
        // the state the cell had when it was last bound.
        dealSlotHolder.itemView.setOnClickListener(
                new DealSlotClickListener(
                        DealSlotAdapter.this,
                        dealSlotHolder,
                        isUnavailable,
                        slot,
                        isNotApplicable,
                        position
                )
        );

        // Backgrounds based on selection
        if (selectedPosition != -1 && position == selectedPosition) {
            // Applied last so the selected style overrides any grey or default styling set above;
            // fullText is also hidden on the selected cell.
            dealSlotHolder.itemView.setBackgroundResource(R.drawable.selected_deal_bg);
            dealSlotHolder.timeLabel.setTextColor(ResourceUtils.getColor(R.color.sushi_color_white));
            dealSlotHolder.statusText.setTextColor(ResourceUtils.getColor(R.color.sushi_color_white));
            dealSlotHolder.fullText.setVisibility(View.GONE);
        }
    }

    /**
     * Greys the time label and hides the deal dot on the unselected background; statusText and
     * fullText are left as they are.
     */
    public static void setUnselectedStyle(DealSlotViewHolder dealSlotHolder) {
        dealSlotHolder.itemView.setBackgroundResource(R.drawable.unselected_bg);
        dealSlotHolder.timeLabel.setTextColor(ResourceUtils.getColor(R.color.color_text_grey));
        dealSlotHolder.dotIcon.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // One cell per slot with no extra trailing cell; the slot list must be non-null.
        return partySlot.getSlots().size();
    }

    public final class DealSlotViewHolder extends RecyclerView.ViewHolder {
        public NitroTextView timeLabel, statusText, fullText;
        public IconFont dotIcon;

        public DealSlotViewHolder(View itemView) {
            super(itemView);
            timeLabel = itemView.findViewById(R.id.tv_timeslot);
            fullText = itemView.findViewById(R.id.tv_res_full);
            dotIcon = itemView.findViewById(R.id.icon_deal_dot);
            statusText = itemView.findViewById(R.id.tv_res_status_1);
        }
    }
}
