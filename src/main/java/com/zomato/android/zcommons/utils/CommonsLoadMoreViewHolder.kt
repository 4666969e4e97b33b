/*
 * A RecyclerView load-more footer that shows its state through one overlay view built in the
 * constructor and handed to the superclass. showLoading picks a shimmer or progress item from the
 * payload type, and resetState swaps in a fresh plain item. showError edits the overlay's current
 * data in place, sets a no-content message and attaches a retry click interface. Payloads of the
 * nested PayloadLoadingView types can carry colors that override the defaults, while null or any
 * other payload keeps the defaults.
 */
package com.zomato.android.zcommons.utils

import android.content.Context
import android.text.TextUtils
import com.application.zomato.R
import com.library.zomato.ordering.home.ErrorRetryClickListener
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.nocontentview.NoContentViewDefaults
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder

class CommonsLoadMoreViewHolder(context: Context, val provider: UniversalAdapter.LoadMoreProvider) :
    LoadMoreViewHolder(BaseNitroOverlay<NitroOverlayData>(context, 3)) {

    private val overlay: BaseNitroOverlay<NitroOverlayData>

    init {
        // Casts itemView back to the overlay type given to the superclass constructor, so the
        // overlay-specific setters below can be called.
        overlay = itemView as BaseNitroOverlay<NitroOverlayData>
    }

    override fun showLoading(payload: Any?) {
        // Guards the casts below; in the SHIMMER branch it is always true, so only the progress
        // branch can see a null or foreign payload.
        val isLoadingView = payload is PayloadLoadingView
        // Only SHIMMER gets the shimmer layout; PROGRESS, the error payloads, null and any other
        // object all get the progress item.
        if (payload is PayloadLoadingView.SHIMMER) {
            overlay.apply {
                val loadingItem = NitroOverlayData().apply {
                    overlayType = 3
                    shimmerLayoutID = R.layout.shimmer_home_order
                    (if (isLoadingView) payload as PayloadLoadingView else null)?.backgroundColor?.let {
                        backgroundColor = it
                    }
                }
                setItem(loadingItem)
            }
        } else {
            overlay.apply {
                val loadingItem = NitroOverlayData().apply {
                    overlayType = 2
                    progressBarType = 0
                    (if (isLoadingView) payload as PayloadLoadingView else null)?.backgroundColor?.let {
                        backgroundColor = it
                    }
                }
                setItem(loadingItem)
            }
        }
    }

    /**
     * Builds a new item instead of editing the current one, so colors and messages set by earlier
     * calls are dropped.
     */
    override fun resetState() {
        overlay.apply {
            val loadingItem = NitroOverlayData().apply {
                sizeType = 3
                progressBarType = 0
            }
            setItem(loadingItem)
        }
    }

    override fun showError(payload: Any?, message: String?) {
        val isLoadingView = payload is PayloadLoadingView
        val isErrorView = payload is PayloadLoadingView.FILTER_ERROR
        if (isErrorView) {
            overlay.overlayType = 1
            // Edits the overlay's existing data in place; if the overlay has no data yet,
            // loadingItem is null and null is passed to setItem.
            val loadingItem = overlay.data?.apply {
                noContentViewData = (payload as PayloadLoadingView.FILTER_ERROR).message.filErrorNoContentViewData()
                sizeType = 1
                (if (isLoadingView) payload as PayloadLoadingView else null)?.backgroundColor?.let {
                    backgroundColor = it
                }
            }
            overlay.setItem(loadingItem)
            // Filter errors route retry clicks to ErrorRetryClickListener, while every other error
            // uses LoadMoreOverlayCallback; both receive this holder and the original payload.
            overlay.overlayClickInterface = ErrorRetryClickListener(this, payload, 1)
        } else {
            overlay.overlayType = 1
            val loadingItem = overlay.data?.apply {
                // A null message becomes an empty string, which replaces any message left in the
                // reused data.
                noContentViewData.message = message ?: ""
                (if (isLoadingView) payload as PayloadLoadingView else null)?.backgroundColor?.let {
                    backgroundColor = it
                }
            }
            overlay.setItem(loadingItem)
            overlay.apply {
                (if (isLoadingView) payload as PayloadLoadingView else null)?.let {
                    it.messageColor?.let { color -> setMessageColor(color) }
                    it.refreshButtonColor?.let { color -> setRefreshButtonColor(color) }
                }
            }
            overlay.overlayClickInterface = LoadMoreOverlayCallback(this, payload)
        }
    }

    /**
     * Builds the filter error view from the receiver string, whose null becomes an empty message.
     * Online with "Retry" gives initModel -1 and a default-id refresh button labelled "Retry".
     * Online with null or "" gives initModel 1. Offline gives initModel 0 whatever the text.
     */
    private fun String?.filErrorNoContentViewData(): NoContentViewData {
        val noContentViewData = NoContentViewData().apply {
            message = this@filErrorNoContentViewData ?: ""
            if (NetworkUtils.isNetworkAvailable()) {
                if (TextUtils.isEmpty(this@filErrorNoContentViewData)) {
                    initModel = 1
                } else {
                    initModel = -1
                    refreshButtonId = NoContentViewDefaults.DEFAULT_REFRESH_BUTTON_ID
                    refreshButtonText = this@filErrorNoContentViewData ?: ""
                }
            } else {
                initModel = 0
            }
        }
        return noContentViewData
    }

    /**
     * PROGRESS and SHIMMER redeclare backgroundColor as a var and also pass it up.
     * TAB_REFRESH_ERROR overrides all three colors without passing them to the base constructor,
     * so reads through the base type use the overriding getters.
     */
    sealed class PayloadLoadingView(
        open val backgroundColor: Int? = null,
        open val messageColor: Int? = null,
        open val refreshButtonColor: Int? = null
    ) {
        class PROGRESS(override var backgroundColor: Int? = null) : PayloadLoadingView(backgroundColor = backgroundColor)
        class SHIMMER(override var backgroundColor: Int? = null) : PayloadLoadingView(backgroundColor = backgroundColor)
        class FILTER_ERROR(val message: String? = null) : PayloadLoadingView()
        class TAB_REFRESH_ERROR(
            message: String? = null,
            override var backgroundColor: Int? = null,
            override val messageColor: Int? = null,
            override val refreshButtonColor: Int? = null
        ) : PayloadLoadingView()
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
