/*
 * Renders the load-more footer row of a wallet list as a BaseNitroOverlay, switching it between
 * loading, error and reset states. The payload given to showLoading and showError picks the
 * variant. A FILTER_ERROR payload builds fresh no-content data from network availability and its
 * title, while any other payload only rewrites the subtitle and colors of the overlay's existing
 * data. Error overlays retry by handing the same payload back to the LoadMoreProvider.
 */
package payments.zomato.wallet

import android.content.Context
import android.text.TextUtils
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.nocontentview.NoContentViewDefaults
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder

class ZWalletLoadMoreViewHolder(
    context: Context,
    val provider: UniversalAdapter.LoadMoreProvider
) : LoadMoreViewHolder(BaseNitroOverlay<NitroOverlayData>(context, 3)) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The cast holds because the constructor always passes a BaseNitroOverlay as the item view,
     * and every state change below goes through it.
     */
    val overlay = itemView as BaseNitroOverlay<NitroOverlayData>

    /**
     * Payloads read by showError and showLoading; a null color leaves the overlay's current color
     * in place.
     */
    sealed class PayloadLoadingView(
        open val backgroundColor: Int? = null,
        open val messageColor: Int? = null,
        open val refreshButtonColor: Int? = null
    ) {
        class TAB_REFRESH_ERROR(
            emptyTitle: String? = null,
            override var backgroundColor: Int? = null,
            override val messageColor: Int? = null,
            override val refreshButtonColor: Int? = null
        ) : PayloadLoadingView()

        class FILTER_ERROR(val emptyTitle: String? = null) : PayloadLoadingView()

        class PROGRESS(override var backgroundColor: Int? = null) : PayloadLoadingView(backgroundColor)

        class SHIMMER(override var backgroundColor: Int? = null) : PayloadLoadingView(backgroundColor)
    }

    override fun showError(payload: Any?, emptyTitle: String?) {
        // True for any PayloadLoadingView, not just TAB_REFRESH_ERROR, so PROGRESS and SHIMMER
        // payloads also get their background color applied in the fallback branch.
        val isTabRefresh = payload is PayloadLoadingView

        (payload as? PayloadLoadingView.FILTER_ERROR)?.let {
            overlay.overlayType = 1

            overlay.let { overlayAlias ->
                overlayAlias.data?.let { nitroNoContentViewData ->
                    val message = it.emptyTitle

                    val data = NoContentViewData()
                    // Example: online with FILTER_ERROR("No results") gives type -1, the default
                    // image and that title; an empty or null title gives type 1; offline gives
                    // type 0 whatever the title.
                    if (NetworkUtils.isNetworkAvailable()) {
                        if (TextUtils.isEmpty(message)) {
                            data.type = 1
                        } else {
                            data.type = -1
                            data.imageData = NoContentViewDefaults.imageData
                            data.title = message ?: ""
                        }
                    } else {
                        data.type = 0
                    }

                    // Fresh data replaces the previous no-content data, so nothing from an earlier
                    // error carries over.
                    nitroNoContentViewData.noContentViewData = data
                    nitroNoContentViewData.sizeType = 1
                    (payload as? PayloadLoadingView)?.backgroundColor?.let { color ->
                        nitroNoContentViewData.backgroundColor = color
                    }
                }
                // Called even when data is null, so the overlay is re-rendered with whatever it
                // currently holds.
                overlayAlias.setItem(overlayAlias.data)
                // Retry passes the same payload back, so the provider sees which error it is
                // recovering from.
                overlayAlias.setOverlayClickInterface {
                    provider.onLoadMoreData(payload)
                }
            }
        } ?: run {
            overlay.overlayType = 1
            overlay.let { overlayView ->
                overlayView.data?.let { nitroNoContentViewData ->
                    nitroNoContentViewData.noContentViewData.subtitle = emptyTitle ?: ""
                    if (isTabRefresh) {
                        payload?.backgroundColor?.let { color ->
                            nitroNoContentViewData.backgroundColor = color
                        }
                    }
                }
                overlay.setItem(overlayView.data)
                (payload as? PayloadLoadingView)?.messageColor?.let { color ->
                    overlayView.setMessageColor(color)
                }
                (payload as? PayloadLoadingView)?.refreshButtonColor?.let { color ->
                    overlayView.setRefreshButtonColor(color)
                }
                overlayView.setOverlayClickInterface {
                    provider.onLoadMoreData(payload)
                }
            }
        }
    }

    /**
     * A SHIMMER payload takes its item from a separate builder and applies only its own background
     * color; any other payload, null included, gets a new NitroOverlayData with the values below.
     */
    override fun showLoading(payload: Any?) {
        (payload as? PayloadLoadingView.SHIMMER)?.let {
            overlay.setItem(android.support.v4.media.d.e(3).apply {
                it.backgroundColor?.let { color ->
                    backgroundColor = color
                }
            })
        } ?: run {
            overlay.setItem(NitroOverlayData().apply {
                overlayType = 2
                progressBarType = 0
                (payload as? PayloadLoadingView)?.backgroundColor?.let { color ->
                    backgroundColor = color
                }
            })
        }
    }

    /**
     * Replaces the item with new data rather than editing it, so any colors set by earlier error
     * or loading states are dropped.
     */
    override fun resetState() {
        overlay.setItem(NitroOverlayData().apply {
            sizeType = 3
            progressBarType = 0
        })
    }
}
