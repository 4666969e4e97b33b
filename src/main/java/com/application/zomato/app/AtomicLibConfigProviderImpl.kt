package com.application.zomato.app

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.util.Log
import com.application.zomato.routers.DeepLinkRouter
import com.google.gson.Gson
import com.library.zomato.ordering.crystalrevolution.util.ActionItemResolver
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.interfaces.DimensionInterface
import com.zomato.ui.atomiclib.init.providers.AtomicLibConfigProvider
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.atomiclib.utils.recyclerview.AsyncLayoutInflaterFactory
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.PerformanceAnalysisTrackerConfig
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.init.providers.AnalyticsProvider
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.lang.reflect.Type

/**
 * The app's answers to the UI library, set into AtomicLibGlobals.provider at app start. Members the
 * app has nothing for answer null/false/no-op.
 */
class AtomicLibConfigProviderImpl : AnalyticsProvider {

    override fun getGson(unused: Unit): Gson? = BaseGsonParser.getGson("Zomato")

    override fun resolveType(typeField: String, id: String?): Type? =
        payments.zomato.paymentkit.common.ActionTypeResolver.resolveType(typeField)
            ?: ClickActionTypeResolver.resolveType(typeField)

    override fun logInfo(message: String) {
        ExceptionLogger.logMessage(message)
    }

    override fun isAnalyticsEnabled(): Boolean = false

    // The app's own check (stored token, user id and login status); it does not read this provider.
    override fun isUserLoggedIn(): Boolean = CommonLib.isLoggedIn()

    // ShimmerChildTextView reads this as the array resource of the phrases a blank shimmer line shows.
    override fun versionCode(): Int = com.application.zomato.R.array.shimmer_phrases

    override fun isPrefetchEnabled(): Boolean = false

    override fun isDebugBuild(): Boolean =
        (ZomatoApp.instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    override fun isNetworkAvailable(): Boolean = NetworkUtils.isNetworkAvailable()

    override fun getPerformanceConfig(): PerformanceAnalysisTrackerConfig? = null

    override fun logTagged(tag: String, message: String) {
        Log.d(tag, message)
    }

    // The app has no image-url resizing; the url is used as given.
    override fun transformString(baseText: String?, dimension: DimensionInterface?): String? = baseText

    override fun logThrowable(throwable: Throwable) {
        ExceptionLogger.logException(throwable)
    }

    override fun logMessage(message: String) {
        ExceptionLogger.logMessage(message)
    }

    /** Routes the link through DeepLinkRouter as an in-app link, as CommonsCommunicatorImpl does. */
    override fun handleDeepLink(context: Context, url: String) {
        context.startActivity(
            Intent(context, DeepLinkRouter::class.java)
                .putExtra("uri", url)
                .putExtra("isSourceInApp", true)
        )
    }

    // key from the method's name (a guess)
    override fun getSelectedTrackingKey(): String = "is_selected"

    override fun onToggleButtonClick(button: ZButton) {}

    override fun getVotedText(): String? = null

    override fun getVoteText(): String? = null

    override fun getFollowText(): String? = null

    override fun getFollowingText(): String? = null

    // SnippetHelper plays this url from the bundled R.raw.bookmark.
    override fun getBookmarkAnimationData(): AnimationData? =
        AnimationData(url = "https://assets.example/data/file_assets/bookmark_animation.json")

    override fun setupIcon(iconView: ZIconFontTextView) {}

    override fun handleActionItemData(context: Context, actionItemData: ActionItemData?) {
        ActionItemResolver.resolveActionItemSafely(
            actionItemData, null, null, null, context, FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER
        )
    }

    override val layoutInflaterFactory: AsyncLayoutInflaterFactory? = null

    override val trackingProvider: UiTrackingProvider?
        get() = UIKitTrackingDispatcher

    // The app tracks no video plays.
    override fun playVideo(position: Int, resId: String, url: String, videoIndex: String) {}

    override fun getImageUrl(url: String?, dimen: DimensionInterface?): String? = url

    override fun getErrorTitle(): String? = ZomatoApp.instance.getString(com.application.zomato.R.string.error_try_again)

    override fun getErrorCta(): String? = ZomatoApp.instance.getString(com.application.zomato.R.string.retry)

    override fun logEvent(eventName: String, values: List<String?>) {
        Log.d(eventName, values.joinToString())
    }

    /** Each snippet through the screen's mapper, else curated as the app curates server snippets; in order. */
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
    ): MutableList<UniversalRvData> = snippetsResponse.orEmpty().flatMapTo(mutableListOf()) { snippet ->
        mapper?.invoke(snippet)?.filterNotNull()?.takeIf { it.isNotEmpty() } ?: CurationHelper.curateItems(listOf(snippet))
    }
}
