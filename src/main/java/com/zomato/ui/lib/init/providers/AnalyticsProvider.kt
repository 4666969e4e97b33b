package com.zomato.ui.lib.init.providers

import com.zomato.ui.atomiclib.data.interfaces.DimensionInterface
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.init.providers.AtomicLibConfigProvider
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.lang.reflect.Type

/**
 * What the UI kit needs from the app beyond the atomic lib's provider: video and image hooks,
 * texts of the video error state, event logging and building list items from snippet responses.
 * The app's provider, set in AtomicLibGlobals.provider, implements it.
 */
interface AnalyticsProvider : AtomicLibConfigProvider {

    fun playVideo(position: Int, resId: String, url: String, videoIndex: String)

    fun getImageUrl(url: String?, dimen: DimensionInterface?): String?

    fun getErrorTitle(): String?

    fun getErrorCta(): String?

    fun logEvent(eventName: String, values: List<String?>)

    fun buildSnippetRvData(
        snippetsResponse: List<SnippetResponseData>?,
        isTabsEnabled: Boolean,
        mapper: ((SnippetResponseData) -> List<UniversalRvData?>)?,
        defaultTab: BaseTabSnippet?,
        tabSnippets: List<BaseTabSnippet>?,
        isNested: Boolean,
        dataMap: HashMap<String, UniversalRvData>?,
        tabsSnippetUpdater: ((Int) -> Unit)?,
        tooltipData: MutableList<ZTooltipDataContainer>?
    ): MutableList<UniversalRvData>

    /** Gson model type of an action type the kit does not know; null when the app has none either. */
    fun getModelType(type: String, json: String?): Type? = null

    companion object {
        /** The app's provider, when it implements this interface. */
        fun get(): AnalyticsProvider? = AtomicLibGlobals.provider as? AnalyticsProvider
    }
}
