/*
 * Lists meal sessions as selectable cells showing each session's name, reusing the deal time slot
 * cell layout but reading only its time label. A tap goes to TimeSlotClickListener, which stores
 * the position in selectedPosition, redraws the list and passes the session to listener.
 * onBindViewHolder then draws that cell with the selected background and white text.
 */
package com.zomato.android.book.adapters;

import android.view.LayoutInflater;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.r;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.android.book.models.SlotSession;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.zdatakit.interfaces.ResultCallback;

import java.util.List;

public final class SessionAdapter extends RecyclerView.Adapter {

    public final List<SlotSession> sessions;
    public final ResultCallback listener;
    /**
     * -1 means no session is selected.
     */
    public int selectedPosition = -1;

    public SessionAdapter(List<SlotSession> sessions, ResultCallback listener) {
        this.sessions = sessions;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.timeslot_grid_item_deals, parent, false);
        return new TimeSlotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TimeSlotViewHolder timeSlotHolder = (TimeSlotViewHolder) holder;

        // Both branches set the background and colour because holders are recycled and may still
        // carry the selected look.
        if (selectedPosition != -1 && position == selectedPosition) {
            timeSlotHolder.itemView.setBackgroundResource(R.drawable.selected_deal_bg);
            timeSlotHolder.timeLabel.setTextColor(ResourceUtils.getColor(R.color.sushi_color_white));
        } else {
            timeSlotHolder.itemView.setBackgroundResource(R.drawable.unselected_bg);
            timeSlotHolder.timeLabel.setTextColor(ResourceUtils.getColor(R.color.sushi_color_black));
        }

        // Set data
        SlotSession slot = sessions.get(position);
        timeSlotHolder.timeLabel.setText(slot.getName());

        // Click listener
        timeSlotHolder.itemView.setOnClickListener(
                new TimeSlotClickListener(
                        SessionAdapter.this,
                        position,
                        timeSlotHolder
                )
        );
    }

    @Override
    public int getItemCount() {
        // A null session list shows no cells instead of throwing.
        return sessions == null ? 0 : sessions.size();
    }

    public final class TimeSlotViewHolder extends RecyclerView.ViewHolder {
        public final NitroTextView timeLabel;
        public TimeSlotViewHolder(View itemView) {
            super(itemView);
            // Only the time label is bound; this adapter never touches the other views in the
            // shared layout.
            timeLabel = itemView.findViewById(R.id.tv_timeslot);
        }
    }
}
