/*
 * Backs the notification list's RecyclerView with an in-memory list of NotificationCellViewData.
 * Pages are appended with addNotifications, and each row is built in code as a vertical text line
 * over a time line. setFollowing and setItemRead change a row in place by index and can leave the
 * redraw to the caller. A row tap goes to the shared NotificationItemListener along with the row's
 * data.
 */
package com.application.zomato.user.notifications;

import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.zdatakit.common.ZNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the notification list, one NotificationCellViewData each: the summary text and its
 * time, unread rows in bold. Follow and read changes are made in place by position.
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.RowHolder> {
    /**
     * Receives every row tap; the same instance serves all rows.
     */
    public final NotificationItemListener listener;
    /**
     * Public and changed in place; row positions are indexes into this list.
     */
    public final ArrayList<NotificationCellViewData> items = new ArrayList<>();

    public NotificationAdapter(NotificationItemListener listener) {
        this.listener = listener;
    }

    /**
     * Null entries are skipped, so the count reported to the RecyclerView is the number actually
     * added.
     */
    public final void addNotifications(List<ZNotification> notifications) {
        int start = items.size();
        for (ZNotification notification : notifications) {
            if (notification != null) {
                // items.size() is read before add, so it equals the index the new row takes: with
                // 3 rows already present, the next row gets 3.
                items.add(new NotificationCellViewData(notification, items.size(), 0));
            }
        }
        // With 10 rows and a page of 5 holding one null, start is 10 and the count is 4; an empty
        // page reports a range of 0.
        notifyItemRangeInserted(start, items.size() - start);
    }

    /** Sets the follow state of the row at index; redraws it when refresh is true. */
    public final void setFollowing(int index, boolean following, boolean refresh) {
        // An out-of-range index is ignored rather than thrown on.
        if (index < 0 || index >= items.size()) {
            return;
        }
        items.get(index).isFollowing = following;
        if (refresh) {
            notifyItemChanged(index);
        }
    }

    /** Marks the row at index as read; redraws it when refresh is true. */
    public final void setItemRead(int index, boolean refresh) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        NotificationCellViewData data = items.get(index);
        // Both the row's flag and the wrapped ZNotification are cleared, so the bold style drops
        // on rebind and later reads of the notification also see it as read.
        data.isUnread = false;
        data.notification.setUnread(false);
        if (refresh) {
            notifyItemChanged(index);
        }
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        NotificationCellViewData data = items.get(position);
        holder.text.setText(data.text);
        // A null family with a style picks the default typeface in bold or normal, so a reused
        // holder never keeps an earlier row's weight.
        holder.text.setTypeface(null, data.isUnread ? Typeface.BOLD : Typeface.NORMAL);
        holder.time.setText(data.time);
        // The lambda captures this row's data; each rebind replaces it, so a reused holder reports
        // the row it now shows.
        holder.itemView.setOnClickListener(v -> listener.onItemClicked(data));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final TextView text;
        public final TextView time;

        /**
         * The text view is added before the time view, which puts the summary above its time.
         */
        public RowHolder(LinearLayout row) {
            super(row);
            text = new TextView(row.getContext());
            time = new TextView(row.getContext());
            row.addView(text);
            row.addView(time);
        }
    }
}
