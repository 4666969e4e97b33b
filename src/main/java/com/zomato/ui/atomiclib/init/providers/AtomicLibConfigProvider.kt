package com.zomato.ui.atomiclib.init.providers

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import android.content.Context
import com.google.gson.Gson
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.interfaces.DimensionInterface
import com.zomato.ui.atomiclib.utils.recyclerview.AsyncLayoutInflaterFactory
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.PerformanceAnalysisTrackerConfig

/**
 * Only the logging methods are reached through the nullable provider in AtomicLibGlobals.
 */
interface AtomicLibConfigProvider : GsonProvider,
    TypeResolver {

    fun logInfo(message: String)

    fun isAnalyticsEnabled(): Boolean

    fun isUserLoggedIn(): Boolean

    fun versionCode(): Int

    fun isPrefetchEnabled(): Boolean

    fun isDebugBuild(): Boolean

    fun isNetworkAvailable(): Boolean

    fun getPerformanceConfig(): PerformanceAnalysisTrackerConfig?

    fun logTagged(tag: String, message: String)

    /**
     * Both input and result may be null.
     */
    fun transformString(baseText: String?, dimension: DimensionInterface?): String?

    /**
     * Curates each snippet of the list into rv items, in order; null when the list is null. The
     * screen's curator goes first; a server snippet it leaves out is curated as the library does.
     */
    fun <T> transform(list: List<T>?, curator: (T) -> List<UniversalRvData>): List<UniversalRvData>? =
        list?.flatMap { item ->
            curator(item).ifEmpty {
                (item as? com.zomato.ui.lib.snippets.SnippetResponseData)?.let { getSnippetItems(listOf(it)) } ?: emptyList()
            }
        }

    /** The server's snippets curated into rv items, in order; null when there are none. */
    fun getSnippetItems(snippets: List<com.zomato.ui.lib.snippets.SnippetResponseData>?): List<UniversalRvData>? =
        snippets?.let { com.library.zomato.ordering.searchv14.source.curators.CurationHelper.curateItems(it) }

    fun logThrowable(throwable: Throwable)

    fun logMessage(message: String)

    fun handleDeepLink(context: Context, url: String)

    /** Key under which toggle-click tracking records the new selected state (1/0). */
    fun getSelectedTrackingKey(): String

    /** Called when a toggle button is clicked without its Lottie animation (e.g. haptic feedback). */
    fun onToggleButtonClick(button: ZButton)

    /** Labels of the vote toggle, selected and not. */
    fun getVotedText(): String?

    fun getVoteText(): String?

    /** Labels of the follow toggle, not selected and selected. */
    fun getFollowText(): String?

    fun getFollowingText(): String?

    /** Animation played when a bookmark toggle gets selected. */
    fun getBookmarkAnimationData(): AnimationData?

    /** Extra styling of an icon shown in its selected state. */
    fun setupIcon(iconView: com.zomato.ui.atomiclib.atom.ZIconFontTextView)

    /** Performs the action (deeplink, api call, ...) from the given context. */
    fun handleActionItemData(context: Context, actionItemData: com.zomato.ui.atomiclib.data.action.ActionItemData?)

    val layoutInflaterFactory: AsyncLayoutInflaterFactory?

    val trackingProvider: UiTrackingProvider?

    val gson: Gson?
        get() = getGson(Unit)

    fun logException(throwable: Throwable) = logThrowable(throwable)

    /** Logs each message under tag. */
    fun log(tag: String, messages: List<String>) = messages.forEach { logTagged(tag, it) }

    /** Tracker of video playback starts; null (the default) when the app tracks none. */
    fun getVideoTracker(): VideoTracker? = null
}
