/*
 * Shows the loading and error states of a home list's load-more row through one NitroOverlay,
 * which is the row's item view. Each state works by building or editing a NitroOverlayData and
 * passing it to setItem. showLoading, resetState and showError override LoadMoreViewHolder, and a
 * sealed payload type picks the mode and optional colors. Error states edit the overlay's current
 * data in place and attach a retry listener that carries the payload.
 */
package com.library.zomato.ordering.home

import android.content.Context
import android.text.TextUtils
import com.application.zomato.R
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.nocontentview.NoContentViewDefaults
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder

class HomeLoadMoreViewHolder(context: Context, val provider: UniversalAdapter.LoadMoreProvider) : LoadMoreViewHolder(NitroOverlay<NitroOverlayData>(context, 3)) {

    /**
     * Subclasses supply backgroundColor through the constructor or an override, so callers read
     * the base property without checking which variant they hold.
     */
    sealed class PayloadLoadingView(
        open val backgroundColor: Int? = null,
        open val messageColor: Int? = null,
        open val refreshButtonColor: Int? = null
    ) {

        class FILTER_ERROR(val message: String? = null) : PayloadLoadingView()

        /**
         * backgroundColor reads the var on each access, so a later change to shimmerColor shows up
         * in backgroundColor.
         */
        class SHIMMER(var shimmerColor: Int? = null) : PayloadLoadingView(shimmerColor) {
            override val backgroundColor: Int?
                get() = shimmerColor
        }

        class PROGRESS(var progressColor: Int? = null) : PayloadLoadingView(progressColor) {
            override val backgroundColor: Int?
                get() = progressColor
        }

        class TAB_REFRESH_ERROR(
            text: String? = null,
            override var backgroundColor: Int? = null,
            override val messageColor: Int? = null,
            override val refreshButtonColor: Int? = null
        ) : PayloadLoadingView()
    }

    val overlay: NitroOverlay<NitroOverlayData>

    init {
        // The constructor passes a new NitroOverlay to the superclass as the item view, so this
        // cast recovers it with its generic type.
        overlay = itemView as NitroOverlay<NitroOverlayData>
    }

    override fun showLoading(payload: Any?) {
        // A null payload or one of another type becomes null here and takes the progress branch
        // with the default background.
        val payloadLoadingView = payload as? PayloadLoadingView

        // Only SHIMMER gets the shimmer_home_order layout; PROGRESS and every other payload use
        // the progress overlay.
        if (payload is PayloadLoadingView.SHIMMER) {
            //shimmer mode
            val data = NitroOverlayData()
            data.overlayType = 3
            data.shimmerLayoutID = R.layout.shimmer_home_order
            payloadLoadingView?.backgroundColor?.let { data.backgroundColor = it }
            overlay.setItem(data)
        } else {
            //overlay mode
            val data = NitroOverlayData()
            data.overlayType = 2
            data.progressBarType = 0
            payloadLoadingView?.backgroundColor?.let { data.backgroundColor = it }
            overlay.setItem(data)
        }
    }

    override fun resetState() {
        // A fresh instance replaces the old data, which drops any colors and no-content data set
        // by earlier states.
        val data = NitroOverlayData()
        data.sizeType = 3
        data.progressBarType = 0
        overlay.setItem(data)
    }

    override fun showError(payload: Any?, message: String?) {
        when (payload) {
            is PayloadLoadingView.FILTER_ERROR -> {
                // The overlay type is set before overlay.data is read and edited in place; if that
                // data is null, setItem receives null.
                overlay.overlayType = 1
                val data = overlay.data
                data?.let { overlayData ->
                    val messageUpdated = payload.message ?: ""
                    val noContentViewData = NoContentViewData()
                    noContentViewData.title = messageUpdated
                    // For example, when connected with message "No results" the error image and
                    // errorMessage are used; when connected with a null or empty message
                    // shouldShowImage is 1; when offline it is 0 whatever the message.
                    when {
                        NetworkUtils.isConnected() -> {
                            if (TextUtils.isEmpty(payload.message)) {
                                noContentViewData.shouldShowImage = 1
                            } else {
                                noContentViewData.shouldShowImage = -1
                                noContentViewData.imageType = NoContentViewDefaults.IMAGE_TYPE_ERROR
                                noContentViewData.errorMessage = messageUpdated
                            }
                        }
                        else -> noContentViewData.shouldShowImage = 0
                    }
                    overlayData.noContentViewData = noContentViewData
                    overlayData.sizeType = 1
                    (payload as? PayloadLoadingView)?.backgroundColor?.let { overlayData.backgroundColor = it }
                }
                overlay.setItem(data)
                overlay.setOverlayClickInterface(LoadMoreRetryListener(this, payload))
            }
            else -> {
                overlay.overlayType = 1
                val data = overlay.data
                // Only the title changes here, so the other no-content fields keep their values
                // from the previous state.
                data?.let { overlayData ->
                    overlayData.noContentViewData.title = message ?: ""
                    (payload as? PayloadLoadingView)?.backgroundColor?.let { overlayData.backgroundColor = it }
                }
                overlay.setItem(data)
                (payload as? PayloadLoadingView)?.messageColor?.let { overlay.setMessageColor(it) }
                (payload as? PayloadLoadingView)?.refreshButtonColor?.let { overlay.setRefreshButtonColor(it) }
                // This branch retries through ErrorRetryClickListener, while FILTER_ERROR retries
                // through LoadMoreRetryListener.
                overlay.setOverlayClickInterface(ErrorRetryClickListener(this, payload, 0))
            }
        }
    }

}
