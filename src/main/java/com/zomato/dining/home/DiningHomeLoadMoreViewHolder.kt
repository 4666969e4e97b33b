/*
 * Renders the load-more footer of a dining home list as a single overlay view, switching it
 * between loading, reset and error states by handing it NitroOverlayData. The payload given to
 * showLoading and showError picks the look: a shimmer or a progress spinner while loading, and for
 * errors a no-content view whose type depends on network state and message. The error paths change
 * the overlay's current data in place and then call setItem again. Tapping the error overlay
 * passes the same payload back to the provider's onLoadMoreData.
 */
package com.zomato.dining.home

import android.content.Context
import android.text.TextUtils
import com.application.zomato.R
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.nocontentview.NoContentViewDefaults
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder

@Suppress("DEPRECATION")
class DiningHomeLoadMoreViewHolder(context: Context, val provider: UniversalAdapter.LoadMoreProvider) : LoadMoreViewHolder(BaseNitroOverlay<NitroOverlayData>(context, 3)) {
    /**
     * itemView is the overlay created in the constructor call, so this cast matches it.
     */
    val overlay = itemView as BaseNitroOverlay<NitroOverlayData>

    override fun showLoading(payload: Any?) {
        // Only SHIMMER gets the shimmer layout; PROGRESS, other payloads and null all fall through
        // to the spinner, which still takes a background colour from any PayloadLoadingView.
        if (payload is PayloadLoadingView.SHIMMER) {
            val data = NitroOverlayData().apply {
                overlayType = 3
                shimmerLayoutID = R.layout.shimmer_home_order
                payload.backgroundColor?.let { backgroundColor = it }
            }
            overlay?.setItem(data)
        } else {
            val data = NitroOverlayData().apply {
                overlayType = 2
                progressBarType = 0
                (payload as? PayloadLoadingView)?.backgroundColor?.let { backgroundColor = it }
            }
            overlay?.setItem(data)

        }
    }

    /**
     * Builds fresh data with no background colour, so a colour set by an earlier payload is not
     * kept.
     */
    override fun resetState() {
        val data = NitroOverlayData().apply {
            sizeType = 3
            progressBarType = 0
        }
        overlay?.setItem(data)
    }

    override fun showError(payload: Any?, errorMessage: String?) {
        if (payload is PayloadLoadingView.FILTER_ERROR) {
            overlay?.overlayType = 1
            overlay?.data?.apply {
                val errorMessage = payload.message
                noContentViewData = NoContentViewData().apply {
                    cta = errorMessage ?: ""
                    // Offline gives type 0. Online with a null or empty message gives type 1.
                    // Online with message "x" gives type -1, the custom generic link and
                    // description "x".
                    if (NetworkUtils.isNetworkAvailable()) {
                        if (TextUtils.isEmpty(errorMessage)) {
                            type = 1
                        } else {
                            type = -1
                            ctaLink = NoContentViewDefaults.CUSTOM_GENERIC_LINK
                            description = errorMessage ?: ""

                        }
                    } else {
                        type = 0
                    }
                }
                sizeType = 1
                (payload as? PayloadLoadingView)?.backgroundColor?.let { backgroundColor = it }

            }
            overlay?.setItem(overlay.data)
            overlay?.setOverlayClickInterface { provider.onLoadMoreData(payload) }


        } else {
            overlay?.overlayType = 1
            overlay?.data?.apply {
                // Only the cta text changes here, taken from the errorMessage argument; the type
                // and description keep whatever an earlier call set.
                noContentViewData.apply {
                    cta = errorMessage ?: ""
                }
                (payload as? PayloadLoadingView)?.backgroundColor?.let { backgroundColor = it }

            }
            overlay?.setItem(overlay.data)

            (payload as? PayloadLoadingView)?.let {
                // Only TAB_REFRESH_ERROR overrides these colours, so the other payloads leave both
                // null.
                it.messageColor?.let { overlay?.setMessageColor(it) }
                it.refreshButtonColor?.let { overlay?.setRefreshButtonColor(it) }
            }


            overlay?.setOverlayClickInterface { provider.onLoadMoreData(payload) }


        }
    }

    /**
     * Most subclasses forward only backgroundColor to the base. TAB_REFRESH_ERROR passes nothing,
     * but its property overrides make the getters return its own values.
     */
    sealed class PayloadLoadingView(open val backgroundColor: Int? = null, open val messageColor: Int? = null, open val refreshButtonColor: Int? = null) {

        class PROGRESS(override var backgroundColor: Int? = null) : PayloadLoadingView(backgroundColor)
        class SHIMMER(override var backgroundColor: Int? = null) : PayloadLoadingView(backgroundColor)
        class FILTER_ERROR(val message: String? = null, override var backgroundColor: Int? = null) : PayloadLoadingView(backgroundColor)

        // The message argument is accepted but not stored
        class TAB_REFRESH_ERROR(message: String? = null, override var backgroundColor: Int? = null, override val messageColor: Int? = null, override val refreshButtonColor: Int? = null) : PayloadLoadingView()
    }


}
