/*
 * Adapts a paged list into RecyclerView rows and appends one extra footer row, bound to
 * overlayData, while a load state other than LOADED is set. setNetworkState records the state,
 * configures the overlay and tells the RecyclerView whether the footer was inserted, removed or
 * changed. getItemCount, getItemViewType and onBindViewHolder all consult the same condition, so
 * the last position maps to the footer. Subclasses supply the row view holders through
 * createItemViewHolder.
 */
package com.application.zomato.tabbed.ui

import android.view.ViewGroup
import androidx.paging.PagedListAdapter

import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.recyclerview.BetterAdapter
import com.zomato.commons.network.LoadState
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder

abstract class PagedAdapter<ITEM_TYPE : BetterAdapter.BetterItem>() : PagedListAdapter<ITEM_TYPE, BaseBindingViewHolder<*, *>>(BetterAdapter.GenericDiffCallback<ITEM_TYPE>()) {

    /**
     * Null means no state has been reported yet; both null and LOADED mean no footer row.
     */
    private var networkState: LoadState? = null
    val overlayData = NitroOverlayData()
    /**
     * Read once when the adapter is built, and returned by getItemViewType for the footer
     * position.
     */
    private val footerType = overlayData.getType()

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<*, *> {
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: BaseBindingViewHolder<*, *>, position: Int) {
        // Same test as hasExtraRow: the last position binds the overlay, and every other position
        // binds the paged item, which may be null.
        holder.bind(if (networkState != null && networkState != LoadState.LOADED && position == itemCount - 1) overlayData else getItem(position))
    }

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<*, *>

    fun setNetworkState(newNetworkState: LoadState) {
        // With no list or an empty list the state is not even stored, so an empty list never gets
        // a footer.
        if (getCurrentList() == null || getCurrentList()!!.size == 0) {
            return
        }
        val previousState = this.networkState
        // Captured before the state changes so the footer transition can be detected below.
        val hadExtraRow = hasExtraRow()
        this.networkState = newNetworkState
        // LOADING and LOADED only set the overlay type; the three error-like states share overlay
        // type 1 and differ in ncv type; any other state is stored without touching the overlay.
        when(this.networkState) {
            LoadState.LOADING ->  overlayData.setOverlayType(2)
            LoadState.LOADED -> overlayData.setOverlayType(0)
            LoadState.FAILED -> { overlayData.setOverlayType(1); overlayData.setNcvType(1) }
            LoadState.INTERNET_NOT_AVBL -> { overlayData.setOverlayType(1); overlayData.setNcvType(0) }
            LoadState.NO_CONTENT -> { overlayData.setOverlayType(1);  overlayData.setNcvType(2)}
            else -> {}
        }

        val hasExtraRow = hasExtraRow()
        // Example with 10 items: LOADING to LOADED drops the footer, and itemCount is already 10,
        // so position 10 is removed; null to LOADING adds it, itemCount becomes 11, so position 10
        // is inserted.
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                notifyItemRemoved(itemCount)
            } else {
                notifyItemInserted(itemCount - 1)
            }
        } else if (hasExtraRow && previousState != newNetworkState) {
            notifyItemChanged(itemCount - 1)
        }
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + if (hasExtraRow()) 1 else 0
    }

    private fun hasExtraRow(): Boolean {
        return networkState != null && networkState != LoadState.LOADED
    }

    override fun getItemViewType(position: Int): Int {
        // A position past the loaded items that is not the footer falls back to view type 0.
        return  if (hasExtraRow() && position == itemCount - 1) footerType else try {
            getItem(position)?.getType() ?: 0
        } catch (ex: IndexOutOfBoundsException) {
            0
        }
    }

    // positions outside the loaded list give null instead of throwing
    public final override fun getItem(position: Int): ITEM_TYPE? {
        return try {
            super.getItem(position)
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

}
