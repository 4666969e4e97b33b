/*
 * Selects the tapped session in SessionAdapter, gives haptic feedback, redraws the list and
 * reports the session to the adapter's listener.
 */
package com.zomato.android.book.adapters;

import android.view.HapticFeedbackConstants;
import android.view.View;

public final class TimeSlotClickListener implements View.OnClickListener {
    public final SessionAdapter adapter;
    public final int position;
    public final SessionAdapter.TimeSlotViewHolder holder;

    public TimeSlotClickListener(
            SessionAdapter adapter,
            int position,
            SessionAdapter.TimeSlotViewHolder holder
    ) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Set before the redraw so rebinding sees the new selection; unlike the deal slot
        // listener, tapping the already selected session still redraws and reports it again.
        adapter.selectedPosition = position;
        holder.itemView.setHapticFeedbackEnabled(true);
        holder.itemView.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
        adapter.notifyDataSetChanged();
        // The session is looked up by the position captured at bind time, so the list must not
        // have shrunk since that bind.
        adapter.listener.onResult(adapter.sessions.get(position));
    }
}
