/*
 * Lists the date slots taken from the BookDataManager singleton when the adapter is built,
 * highlighting the selected one and greying out dates that are fully booked or lack the searched
 * deal. Each bind computes two flags, fully booked (availability 0) and not applicable (a
 * non-empty query missing from the slot's deals), and passes them with the position and parsed
 * date to a DateSlotClickListener, which updates selectedPosition and notifies the listener.
 * Selection lives only in selectedPosition, so every item is redrawn from it on each bind.
 */
package com.zomato.android.book.adapters;

import android.view.LayoutInflater;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.r;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.android.book.data.BookDataManager;
import com.zomato.android.book.models.DateSlot;
import com.zomato.android.book.utils.TimeUtils;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.zdatakit.interfaces.ResultCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class DateSlotAdapter extends RecyclerView.Adapter {
    public final ResultCallback listener;
    /**
     * A deal query; when it is non-empty, only slots whose deals contain it count as applicable.
     */
    public String query;
    /**
     * -1 means no date chosen yet; DateSlotClickListener sets it to the tapped position.
     */
    public int selectedPosition = -1;
    /**
     * A null list makes getItemCount return 0.
     */
    public ArrayList<DateSlot> slots = BookDataManager.getInstance().dateSlots;

    public final class DateViewHolder extends RecyclerView.ViewHolder {
        public final IconFont dealDot;
        public final NitroTextView reservationText;
        public final NitroTextView dateText;
        public final NitroTextView dayText;

        public DateViewHolder(View view) {
            super(view);
            this.dayText = (NitroTextView) view.findViewById(R.id.tv_day);
            this.dateText = (NitroTextView) view.findViewById(R.id.tv_date);
            this.dealDot = (IconFont) view.findViewById(R.id.icon_deal_dot);
            this.reservationText = (NitroTextView) view.findViewById(R.id.tv_res_full);
        }
    }

    public DateSlotAdapter(String searchQuery, ResultCallback resultCallback) {
        this.query = searchQuery;
        this.listener = resultCallback;
    }

    /**
     * Called after the selection colours are set, so it overrides them even on the selected item.
     */
    public static void greyOutDate(DateViewHolder dateViewHolder) {
        dateViewHolder.dayText.setTextColor(ResourceUtils.getColor(R.color.color_text_grey));
        dateViewHolder.dateText.setTextColor(ResourceUtils.getColor(R.color.color_text_grey));
        dateViewHolder.dealDot.setVisibility(View.GONE);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup recyclerView, int viewType) {
        return new DateViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.rv_item_date, recyclerView, false));
    }

    @Override
    public final int getItemCount() {
        if (this.slots == null) {
            return 0;
        }
        return this.slots.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DateViewHolder dateViewHolder = (DateViewHolder) holder;
        // Background and colours are reset on every bind because a recycled holder may still carry
        // the selected look.
        if (this.selectedPosition == -1 || position != this.selectedPosition) {
            dateViewHolder.itemView.setBackgroundResource(R.drawable.unselected_bg);
            dateViewHolder.dayText.setTextColor(ResourceUtils.getColor(R.color.sushi_color_dark_grey));
            dateViewHolder.dateText.setTextColor(ResourceUtils.getColor(R.color.sushi_color_black));
        } else {
            dateViewHolder.itemView.setBackgroundResource(R.drawable.selected_deal_bg);
            dateViewHolder.dayText.setTextColor(ResourceUtils.getColor(R.color.sushi_color_white));
            dateViewHolder.dateText.setTextColor(ResourceUtils.getColor(R.color.sushi_color_white));
        }
        // Slot dates are parsed with the yyyy-MM-dd pattern; the parsed Date is reused for the
        // labels and handed to the click listener.
        Date date = TimeUtils.parseDate("yyyy-MM-dd", this.slots.get(position).getDate());
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        // Starts true and is cleared only when there is no query or the slot's deals include it.
        boolean notApplicable = true;
        // A slot on day 45 while today is day 44 reads as
        // tomorrow; other days show the weekday name.
        if (instance.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)) {
            dateViewHolder.dayText.setText(ResourceUtils.getString(R.string.date_today));
        } else if (instance.get(Calendar.DAY_OF_YEAR) - Calendar.getInstance().get(Calendar.DAY_OF_YEAR) == 1) {
            dateViewHolder.dayText.setText(ResourceUtils.getString(R.string.date_tomorrow));
        } else {
            dateViewHolder.dayText.setText(TimeUtils.formatDate("EEEE", date));
        }
        String formattedDate = TimeUtils.formatDate("d MMM", date);
        dateViewHolder.dateText.setText(formattedDate);
        // The dot marks a slot with any deals; the query check below may hide it again.
        if (this.slots.get(position).getDeals() != null && !this.slots.get(position).getDeals().isEmpty()) {
            dateViewHolder.dealDot.setVisibility(View.VISIBLE);
        } else {
            dateViewHolder.dealDot.setVisibility(View.GONE);
        }
        boolean fullyBooked;
        // Availability 0 marks the date fully booked; getAvailability must not return null, or
        // intValue throws.
        if (this.slots.get(position).getAvailability().intValue() == 0) {
            String dayWithDate = android.support.v4.media.d.j(dateViewHolder.dayText.getText().toString(), " | ", formattedDate);
            dateViewHolder.dayText.setText(dayWithDate);
            dateViewHolder.dateText.setVisibility(View.GONE);
            dateViewHolder.reservationText.setVisibility(View.VISIBLE);
            greyOutDate(dateViewHolder);
            fullyBooked = true;
        } else {
            // Both views are reset here because a recycled holder may still show the fully-booked
            // layout.
            dateViewHolder.reservationText.setVisibility(View.GONE);
            dateViewHolder.dateText.setVisibility(View.VISIBLE);
            fullyBooked = false;
        }
        // With a query such as "X", a slot whose deals lack "X" is greyed and stays not
        // applicable, while one containing "X" becomes applicable and hides its dot; contains
        // compares with the list elements' equals.
        if (this.query != null && !this.query.isEmpty()) {
            if (this.slots.get(position).getDeals() == null || !this.slots.get(position).getDeals().contains(this.query)) {
                greyOutDate(dateViewHolder);
            } else {
                dateViewHolder.dealDot.setVisibility(View.GONE);
                notApplicable = false;
            }
        } else {
            notApplicable = false;
        }
        // A new listener per bind captures this bind's flags and position, so a tap acts on what
        // the item currently shows.
        dateViewHolder.itemView.setOnClickListener(new DateSlotClickListener(this, dateViewHolder, fullyBooked, notApplicable, position, date));
    }
}
