/*
 * Sends analytics for a fragment and reports its lifecycle to the commons kit callback.
 * buildPageAttributes produces one model per call, keyed by a pageId that is created once per
 * instance and reused. Screen visits go out through trackScreenAuto, which subclasses call, or
 * trackScreenManual, which runs when the view model's page meta LiveData emits a non-null value. A
 * shared TrackScreenManager flag stops repeat visits. registerPageEntry opens a snippet cache
 * entry under pageId, and onDestroy removes it.
 */
package com.calvizo.calvizoCommonsKit.base.ui.fragment

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.init.interfaces.ApplicationInitListener
import com.calvizo.calvizoCommonsKit.utils.extensions.toTrackingPageMeta
import com.daldelia.blinkitanalytics.ScreenAnalytics
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.blinkitanalytics.screen.TrackScreenManager
import com.daldelia.blinkitanalytics.screen.TrackableScreen
import com.daldelia.blinkitanalytics.screen.pageEntry.PageEntryRegistry
import com.daldelia.blinkitanalytics.screen.pageattributes.PageAttributesModel
import com.daldelia.blinkitanalytics.screen.pageattributes.PageAttributesTracker
import com.daldelia.blinkitanalytics.utils.PageMetaUtils
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import java.util.HashMap
import java.util.UUID
import com.calvizo.calvizoCommonsKit.init.calvizoCommonsKitCallback
import com.calvizo.calvizoCommonsKit.init.isCalvizoCommonsKitCallbackInitialized
import com.calvizo.calvizoCommonsKit.init.isCalvizoCommonsKitInitRequested

/**
 * Base for fragments that report screen visits and attach/detach/resume/pause events to the
 * commons kit callback held in calvizoCommonsKitCallback.
 */
abstract class BaseFragment
    :
    Fragment(),
    TrackableScreen {

    // May return null, in which case onCreate observes nothing and buildPageAttributes passes null
    // page meta to mergePageMeta.
    abstract fun getViewModel(): BaseViewModel?

    var trackScreenManager: TrackScreenManager? = null

    // Stays null until the first buildPageAttributes call, then holds "<screenName>-<random UUID>"
    // for the rest of this instance's life.
    var pageId: String? = null

    // Each call re-reads the view model's current page meta and merges it with the screen type and
    // additional attributes. Only pageId stays fixed across calls, so later calls pick up newer
    // meta under the same instance id.
    fun buildPageAttributes():PageAttributesModel{
        if(pageId == null){
            pageId = "${getScreenType().screenName}-${UUID.randomUUID()}"
        }
        val pageMeta = getViewModel()?.pageTrackingMetaLd?.value?.toTrackingPageMeta()
        val pageMetaParsed = PageMetaUtils.mergePageMeta(
            pageMeta,
            getScreenType(),
            getAdditionalAttributes() as HashMap<String, Any>?
        )
        return PageAttributesModel(
            pageInstanceUniqueId = pageId.orEmpty(),
            pageMeta = pageMetaParsed,
            eventName = getScreenInstanceId()
        )

    }

    // Runs only when the visit mode is AUTO and creates the manager on first use.
    fun trackScreenAuto() {
        if (getVisitTrackMode() == ScreenVisitTrackMode.AUTO) {
            run {
                if (trackScreenManager == null) {
                    trackScreenManager = TrackScreenManager()
                }
                trackScreenManager?.run {
                    val currentPageAttributes = buildPageAttributes()
                    // Once trackingEnabled is set, later calls still build attributes but neither
                    // reset the current page nor send another visit.
                    if (!trackingEnabled) {
                        PageAttributesTracker.setCurrentPageAttributes(
                            currentPageAttributes
                        )
                        ScreenAnalytics.trackScreen(
                            currentPageAttributes
                        )
                        trackingEnabled = true
                    }
                }
            }
        }
    }

    // Same flow as trackScreenAuto for MANUAL mode; it is reached from the page meta observer in
    // onCreate, so the visit waits for the meta to arrive.
    fun trackScreenManual() {
        if (getVisitTrackMode() == ScreenVisitTrackMode.MANUAL) {
            run {
                if (trackScreenManager == null) {
                    trackScreenManager = TrackScreenManager()
                }
                trackScreenManager?.run {
                    val currentPageAttributes = buildPageAttributes()
                    if (!trackingEnabled) {
                        PageAttributesTracker.setCurrentPageAttributes(
                            currentPageAttributes
                        )
                        ScreenAnalytics.trackScreen(
                            currentPageAttributes
                        )
                        trackingEnabled = true
                    }
                }
            }
        }
    }

    // Makes this fragment's attributes current and makes sure an empty snippet map exists for its
    // pageId.
    fun registerPageEntry() {
         val previousPageAttributes =  PageAttributesTracker.previousPageAttributes
        PageAttributesTracker.setCurrentPageAttributes(buildPageAttributes())
        // pageId is non-null here because buildPageAttributes has just assigned it.
        pageId?.apply {
            val snippetDataCache = PageEntryRegistry.multipleSnippetMetaCache
            // The check keeps an existing map, so repeated resumes do not wipe snippet data
            // already cached for this page.
            if (!snippetDataCache.containsKey(this)) {
                snippetDataCache[this] = HashMap()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the cache entry so the shared registry does not keep data for destroyed
        // fragments.
        pageId?.let {
            PageEntryRegistry.multipleSnippetMetaCache.remove(it)
        }
    }

    // Must run before super.onAttach so calvizoCommonsKitCallback is set before the lookup below, which throws if it is
    // still null.
    override fun onAttach(context: Context) {
        // Initialise the application once if the commons kit callback is not ready yet
        if (!isCalvizoCommonsKitCallbackInitialized() && !isCalvizoCommonsKitInitRequested) {
            (activity?.application as? ApplicationInitListener)?.onInitComplete()
            isCalvizoCommonsKitInitRequested = true
        }
        super.onAttach(context)
        val callback = calvizoCommonsKitCallback
        // canonicalName is null for anonymous or local subclasses, so the event may carry a null
        // name.
        callback.trackUiEvent(UI_EVENT_TYPE.ATTACHED, UI_TYPE.FRAGMENT, this.javaClass.canonicalName)
    }

    // Final, so subclasses cannot drop the detach event.
    final override fun onDetach() {
        super.onDetach()
        val callback = calvizoCommonsKitCallback
        callback.trackUiEvent(UI_EVENT_TYPE.DETACHED, UI_TYPE.FRAGMENT, this.javaClass.canonicalName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to the fragment's lifecycle, so the observer stops when the fragment is destroyed.
        // Each new non-null value re-registers the page entry, but a visit is sent only once.
        getViewModel()?.pageTrackingMetaLd?.observe(
            this,
            Observer {
                it?.let {
                    trackScreenManual()
                    registerPageEntry()
                }
            }
        )
    }

    override fun onResume() {
        // Runs on every resume, so returning to this fragment makes its attributes current again.
        registerPageEntry()
        super.onResume()
        val callback = calvizoCommonsKitCallback
        callback.trackUiEvent(UI_EVENT_TYPE.RESUMED, UI_TYPE.FRAGMENT, this.javaClass.canonicalName)
    }

    override fun onPause() {
        super.onPause()
        val callback = calvizoCommonsKitCallback
        callback.trackUiEvent(UI_EVENT_TYPE.PAUSED, UI_TYPE.FRAGMENT, this.javaClass.canonicalName)
    }

    companion object{
        const val DEFAULT_INDEX = 0
    }
}
