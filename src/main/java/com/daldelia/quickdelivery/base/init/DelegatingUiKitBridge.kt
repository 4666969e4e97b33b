/*
 * Decorates an AnalyticsProvider so that most calls still reach the wrapped instance through
 * Kotlin delegation, while image URLs, tracking and action model lookup are handled here first.
 * Image requests for the CDN host are rewritten into resize URLs, and all other URLs fall back to
 * the wrapped provider. Tracking calls are screened by their first tracking entry or by
 * hasTrackingData. Matching events are either dropped or sent through the calvizo helpers and
 * ImpressionAnalytics, and the rest are forwarded. For model types the order is reversed: the
 * wrapped provider answers first and a local table fills the gaps.
 */
package com.daldelia.quickdelivery.base.init

import android.content.Context
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.ExternalDeeplinkActionData
import com.calvizo.calvizoCommonsKit.base.data.CancelOrderBottomSheetData
import com.calvizo.calvizoCommonsKit.base.data.OpenChatSupportData
import com.calvizo.calvizoCommonsKit.base.data.QdGenericBottomSheetData
import com.calvizo.calvizoCommonsKit.base.data.interaction.OpenDialerAction
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.getSnippetTrackingMeta
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.hasTrackingData
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.sendTrackingEvent
import com.calvizo.calvizoCommonsKit.models.SnippetTrackingMeta
import com.calvizo.calvizoCommonsKit.models.interaction.AddSnippetsActionData
import com.calvizo.calvizoCommonsKit.models.interaction.RemoveSnippetsActionData
import com.calvizo.calvizoCommonsKit.ui.interaction.models.SelectAddressData
import com.daldelia.blinkitanalytics.ImpressionAnalytics
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.data.interaction.OpenTipCartAction
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.data.interfaces.DimensionInterface
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.CopyToClipboardData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.init.providers.AnalyticsProvider
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.lang.reflect.Type
import kotlin.math.roundToInt

/**
 * Kotlin's by clause forwards every AnalyticsProvider member not overridden below to
 * uiKitBridgeProvider, so new interface members reach the wrapped provider unless added here.
 */
class DelegatingUiKitBridge(private val uiKitBridgeProvider: AnalyticsProvider) : AnalyticsProvider by uiKitBridgeProvider {

    /**
     * Forwards all four arguments unchanged, just as the by delegation would.
     */
    override fun playVideo(position: Int, resId: String, url: String, videoIndex: String) {
        uiKitBridgeProvider.playVideo(position, resId, url, videoIndex)
    }

    // CDN images go through the resizing endpoint; the requested width is rounded to a step that grows with the viewport
    override fun getImageUrl(url: String?, dimen: DimensionInterface?): String? {
        // A null url makes the contains check yield null, which is not true, so null goes to the
        // else branch.
        return when {
            // The result is the CDN host, then the resize segment with f=webp, fit=scale-down,
            // q=70 and metadata=none, plus w=<rounded width> only when dimen is given, then the
            // path with its http or https host prefix removed. Rounding examples: a viewport of
            // 300 falls in 270..539, and 300/90 = 3.33 rounds to 3, so w=270. A viewport of 1000
            // falls in 540..1079, and 1000/180 = 5.56 rounds to 6, so w=1080. A viewport of 100
            // gives 100/45 = 2.22, rounding to 2, so w=90.
            url?.contains("cdn.store.example") == true -> {
                "https://cdn.store.example${if (dimen != null) "/cdn-cgi/image/f=webp,fit=scale-down,q=70,metadata=none,w=${when (val viewportWidth = dimen.getViewportWidth()) {
                    in Int.MIN_VALUE..269 -> 45.times((viewportWidth.div(45.0)).roundToInt())
                    in 270..539 -> 90.times((viewportWidth.div(90.0)).roundToInt())
                    in 540..1079 -> 180.times((viewportWidth.div(180.0)).roundToInt())
                    in 1080..2159 -> 360.times((viewportWidth.div(360.0)).roundToInt())
                    else -> 540.times((viewportWidth.div(540.0)).roundToInt())
                }}" else "/cdn-cgi/image/f=webp,fit=scale-down,q=70,metadata=none"}/${url?.replace("http://cdn.store.example/", "")?.replace("https://cdn.store.example/", "")}"
            }

            else -> {
                // Non-CDN URLs, including a null url, are resolved entirely by the wrapped
                // provider.
                uiKitBridgeProvider.getImageUrl(url, dimen)
            }
        }
    }

    // Events whose first tracking data carries one of the own payloads are not forwarded to the wrapped provider
    override val trackingProvider: UiTrackingProvider?
        get() = object : UiTrackingProvider {
            // The getter builds a new anonymous provider on every read. Each forwarding call
            // re-reads uiKitBridgeProvider.trackingProvider, and when that is null the call simply
            // does nothing.
            override fun trackEvent(
                clickTrackable: ClickTrackable?,
                trackingType: String,
                map: Map<String, Any>?
            ) {
                val trackingDataList = clickTrackable?.trackingDataList
                // Only element 0, read through ListUtils.getSafely, is inspected. For example, a
                // first entry whose eventNames has a calvizo_tracking payload blocks the event
                // even if later entries have none. A null clickTrackable or null list leaves
                // isTracked false, so the event is forwarded.
                val isTracked =
                    trackingDataList?.let { ListUtils.getSafely(0, it) }?.eventNames
                        ?.getPayload("calvizo_commons_tracking") != null ||
                            trackingDataList?.let { ListUtils.getSafely(0, it) }?.eventNames?.getPayload(
                                "calvizo_tracking"
                            ) != null
                // When isTracked is true this method does nothing more.
                if (!isTracked)
                    uiKitBridgeProvider.trackingProvider?.trackEvent(clickTrackable, trackingType, map)
            }

            override fun trackBatch(list: List<TrackingData>?) {
                // A whole batch is judged by its first TrackingData alone. If that entry carries
                // either payload, the entire list is withheld, including entries that lack one.
                val isTracked =
                    list?.let { ListUtils.getSafely(0, it) }?.eventNames?.getPayload("calvizo_commons_tracking") != null ||
                            list?.let { ListUtils.getSafely(0, it) }?.eventNames?.getPayload(
                                "calvizo_tracking"
                            ) != null
                if (!isTracked)
                    uiKitBridgeProvider.trackingProvider?.trackBatch(list)
            }

            override fun trackEventWithDetails(
                clickTrackable: ClickTrackable?,
                additionalParams: Map<String, Any?>?,
                additionCleverTapParams: Map<String, Any?>?,
                additionalAppsFlyerParams: Map<String, Any?>?
            ) {
                // When hasTrackingData holds, the event goes to ImpressionAnalytics instead of the
                // wrapped provider, and none of the three additional parameter maps are used.
                if (clickTrackable?.trackingDataList.hasTrackingData()) {
                    val trackingParams: SnippetTrackingMeta? =
                        clickTrackable.getSnippetTrackingMeta()
                    val map = HashMap<String, Any?>()
                    // Later putAll calls overwrite earlier keys. Within the parent,
                    // commonAttributes beats impressionMap, which beats widgetMeta.
                    map.putAll(trackingParams?.parentMeta?.widgetMeta ?: HashMap<String, Any?>())
                    map.putAll(trackingParams?.parentMeta?.impressionMap ?: HashMap<String, Any?>())
                    map.putAll(trackingParams?.parentMeta?.commonAttributes ?: HashMap<String, Any?>())
                    // Child maps are merged after the parent, so a shared key takes the child
                    // value. For example, widgetMeta position 1 in the parent and impressionMap
                    // position 3 in the child gives 3. The child order is impressionMap,
                    // widgetMeta, then commonAttributes, so child commonAttributes win overall.
                    trackingParams?.childMeta?.let {
                        map.putAll(it.impressionMap ?: HashMap())
                        map.putAll(it.widgetMeta ?: HashMap())
                        map.putAll(it.commonAttributes ?: HashMap())
                        // Written last, so no child map can override it; without childMeta the key
                        // is absent.
                        map["isChildWidget"] = true
                    }
                    // With no tracking meta at all, an empty map is still reported.
                    ImpressionAnalytics.trackImpression(map)
                } else {
                    uiKitBridgeProvider.trackingProvider?.trackEventWithDetails(
                        clickTrackable,
                        additionalParams,
                        additionCleverTapParams,
                        additionalAppsFlyerParams
                    )
                }
            }

            override fun trackEventWithStrings(
                trackingDataProvider: ClickTrackable,
                trigger: String,
                additionalParams: Map<String, String>,
                additionCleverTapParams: Map<String, String>,
                additionalAppsFlyerParams: Map<String, String>
            ) {
                // The trackable is non-null here, so only a null trackingDataList skips the
                // payload test. The first-entry rule matches trackEvent.
                val trackingDataList = trackingDataProvider.trackingDataList
                val isTracked =
                    trackingDataList?.let { ListUtils.getSafely(0, it) }?.eventNames?.getPayload("calvizo_commons_tracking") != null ||
                            trackingDataList?.let {
                                ListUtils.getSafely(0, it)
                            }?.eventNames?.getPayload(
                                "calvizo_tracking"
                            ) != null

                // All five arguments are forwarded only for events without either payload;
                // otherwise the call has no effect.
                if (!isTracked) {
                    uiKitBridgeProvider.trackingProvider?.trackEventWithStrings(
                        trackingDataProvider,
                        trigger,
                        additionalParams,
                        additionCleverTapParams,
                        additionalAppsFlyerParams
                    )
                }
            }

            override fun trackEventWithAttributes(
                clickTrackable: ClickTrackable?,
                additionalParams: Map<String, Any?>?,
                additionCleverTapParams: Map<String, Any?>?,
                additionalAppsFlyerParams: Map<String, Any?>?
            ) {
                // Uses the same hasTrackingData test as trackEventWithDetails, but matching events
                // are sent by sendTrackingEvent on the trackable, not via ImpressionAnalytics. The
                // additional maps are again unused in that branch.
                if (clickTrackable?.trackingDataList.hasTrackingData()) {
                    clickTrackable.sendTrackingEvent()
                } else {
                    uiKitBridgeProvider.trackingProvider?.trackEventWithAttributes(
                        clickTrackable,
                        additionalParams,
                        additionCleverTapParams,
                        additionalAppsFlyerParams
                    )
                }
            }

            override fun isTrackingEnabled(context: Context): Boolean? {
                // Ignores context and never consults the wrapped provider; the answer is just the
                // current network availability from NetworkUtils.
                return NetworkUtils.isNetworkAvailable()
            }
        }

    /**
     * The wrapped provider's mapping wins. This table is only a fallback, and unknown types return
     * null. "deeplink" and "calvizo_deeplink" parse to the same class.
     */
    override fun getModelType(type: String, json: String?): Type? =
        uiKitBridgeProvider.getModelType(type, json) ?: when (type) {
            "deeplink" -> DeeplinkActionData::class.java
            "calvizo_deeplink" -> DeeplinkActionData::class.java
            "custom_alert" -> AlertDataTypeToken().type
            "copy_to_clipboard" -> CopyToClipboardData::class.java
            "add_snippets" -> AddSnippetsActionData::class.java
            "remove_snippets" -> RemoveSnippetsActionData::class.java
            "open_dialer" -> OpenDialerAction::class.java
            "open_chat_support" -> OpenChatSupportData::class.java
            "calvizo_open_external_link" -> ExternalDeeplinkActionData::class.java
            "open_app_rating" -> OpenAppRatingTypeToken().type
            "open_cancel_order_bottom_sheet" -> CancelOrderBottomSheetData::class.java
            "select_address" -> SelectAddressData::class.java
            "open_tip_cart" -> OpenTipCartAction::class.java
            "qd_open_generic_bottom_sheet" -> QdGenericBottomSheetData::class.java
            else -> null
        }

    /**
     * Passes all nine arguments through unchanged and returns the wrapped provider's list as is,
     * the same result the by delegation would give.
     */
    override fun buildSnippetRvData(
        snippetsResponse: List<SnippetResponseData>?,
        isTabsEnabled: Boolean,
        mapper: ((SnippetResponseData) -> List<UniversalRvData?>)?,
        defaultTab: BaseTabSnippet?,
        tabSnippets: List<BaseTabSnippet>?,
        isNested: Boolean,
        dataMap: HashMap<String, UniversalRvData>?,
        tabsSnippetUpdater: ((Int) -> Unit)?,
        tooltipData: MutableList<ZTooltipDataContainer>?
    ): MutableList<UniversalRvData> {
        return uiKitBridgeProvider.buildSnippetRvData(
            snippetsResponse,
            isTabsEnabled,
            mapper,
            defaultTab,
            tabSnippets,
            isNested,
            dataMap,
            tabsSnippetUpdater,
            tooltipData
        )
    }
}
