package com.zomato.ui.android.sexyadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.r;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;
import com.zomato.ui.atomiclib.utils.rv.data.ImpressionTrackable;
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter that keeps a list of CustomRecyclerViewData items and takes each item's view type from the item itself.
 */
public abstract class SexyAdapter extends RecyclerView.Adapter {

    /**
     * Current items attached to this adapter.
     */
    public ArrayList items;

    /**
     * Default Constructor.
     */
    public SexyAdapter() {
        // Initializing the items array.
        items = new ArrayList(1);
    }

    /**
     * DoNotUseThis.
     */
    @Deprecated
    public SexyAdapter(Context context) {
        // Creates an anonymous ArrayList subclass; behaviour is the same as the default
        // constructor's list.
        items = new ArrayList(){};
    }

    @Override
    public final int getItemViewType(int position) {
        // Each item supplies its own view type, so every item must be a CustomRecyclerViewData or
        // this cast throws.
        return ((CustomRecyclerViewData) items.get(position)).getType();
    }

    @Override
    public int getItemCount() {
        // Null-safe because the list is public and can be reassigned to null from outside.
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder((RecyclerView) parent, viewType);
    }

    /**
     * Appends items to the current data for the list.
     *
     * @param newItems : Set of items.
     * @param <T>      : would always extend CustomRecyclerViewData and implement ImpressionTrackable if
     *                 clients wants to track the item views impresson.
     */
    public final <T extends CustomRecyclerViewData> void addItems(List<T> newItems) {
        if (items == null) {
            items = new ArrayList();
        }

        // Records the old size before appending so the inserted range starts at the first new
        // item; e.g. 5 items plus 3 gives inserted range 5 to 7.
        int startPosition = items.size();
        items.addAll(newItems);

        notifyItemRangeInserted(startPosition, newItems.size());
    }

    /**
     * Adds item to the list that represents the current data for the list.
     *
     * @param item : Item to add.
     */
    public final void addItem(CustomRecyclerViewData item) {
        if (items == null) {
            items = new ArrayList();
        }

        int startPosition = items.size();
        items.add(item);

        notifyItemInserted(startPosition);
    }

    /**
     * Gives the details about the current items being attached to this adapter.
     *
     * @return : List of items that represents the current list. Returns a empty list, If no items are attached
     * to this list.
     */
    public final List<CustomRecyclerViewData> getItems() {
        // Returns the live list, not a copy; changes made through it skip the notify calls.
        return items != null ? items : (items = new ArrayList());
    }

    /**
     * Remove the Item at given position.
     *
     * @param position :Index of the item.
     */
    public final void removeItem(int position) {
        if (items == null) {
            return;
        }

        // An out-of-range index is logged and ignored instead of throwing.
        if (position < 0 || position >= items.size()) {
            ExceptionLogger.logException(new Throwable("Attempt to remove item from invalid position : size = " + items.size() + " index = " + position));
            return;
        }

        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Set the items which are to be shown in this list.
     *
     * @param items   : Set of items which represents the entire list.
     * @param <T>     :  would always extend CustomRecyclerViewData and implement ImpressionTrackable if
     *                clients wants to track the item views impresson.
     */
    public final <T extends CustomRecyclerViewData> void setItems(List<T> items) {
        // A null list is ignored, leaving the current items; an empty list clears them.
        if (items == null) {
            return;
        }

        if (this.items == null) {
            this.items = new ArrayList();
        }

        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // A holder can be attached after its item was removed or before it has a position; both
        // cases skip tracking. This reads items directly, so a null list throws here.
        if (holder.getAdapterPosition() >= items.size() || holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        CustomRecyclerViewData customRecyclerViewData = (CustomRecyclerViewData) items.get(holder.getAdapterPosition());
        if (customRecyclerViewData instanceof ImpressionTrackable) {
            ImpressionTrackable impressionTrackable = (ImpressionTrackable) customRecyclerViewData;
            if (impressionTrackable.shouldTrack()) {
                // Impression is reported on every attach, so an item scrolled back into view is
                // tracked again while shouldTrack stays true.
                impressionTrackable.trackImpression(holder.getAdapterPosition());
            }
        }

        if (holder instanceof ViewRenderer) {
            ((ViewRenderer) holder).onAttachToWindow();
        }
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof ViewRenderer) {
            ((ViewRenderer) holder).onDetachFromWindow();
        }
    }

    /**
     * Create and inflate view. This methods must return with view holder.
     */
    public abstract RecyclerView.ViewHolder createViewHolder(RecyclerView parent, int viewType);

    /**
     * Inflate the view from layout resource and return inflated view, without attaching it to parent.
     *
     * @param p        Recycler View parent, which has to be parent of the view created.
     * @param itemView Identifer for view's layout resource.
     */
    public static View inflateView(RecyclerView p, int itemView) {
        // Inflates without attaching, because RecyclerView attaches item views itself.
        return r.e(p, itemView, p, false);
    }
}
