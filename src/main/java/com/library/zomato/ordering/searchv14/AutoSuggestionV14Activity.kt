/*
 * Opens the auto-suggestion search screen, which hosts a tabs fragment that receives the launch
 * extras as its arguments. Callers go through startActivity or createIntent, which put every value
 * under its key and mark the intent with KEY_CONFIG, the flag onCreate checks. onCreate requests
 * window transitions and postpones the enter transition before the base setup runs, then adds the
 * tabs fragment unless one is restored. Later, onReplaceSearchText writes new text into the search
 * bar and forwards the action's parsed post body to the view model of the active suggestion tab.
 */
package com.library.zomato.ordering.searchv14

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import com.application.zomato.R
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.searchv14.view.AutoSuggestionTabsFragment
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.search.data.AutoSuggestionStateProviderData
import com.zomato.android.zcommons.search.data.OpenSearchClickActionData
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivityWithAeroBar
import com.zomato.android.zcommons.utils.OnAutoSuggestionIllegallyOPenException
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.dining.search.AutoSuggestionPageSource
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.lib.data.action.ReplaceSearchTextData
import java.io.Serializable

class AutoSuggestionV14Activity : ZToolBarActivityWithAeroBar(), SearchTextReplaceListener {
    override fun handleAeroBarVisibility(actionHandlerInvoked: Boolean) {
        // The aero bar is shown only while this flag is set. onCreate clears it, so nothing is
        // shown unless it is set true again.
        if (shouldShowAeroBar.get()) {
            AeroBarHelper.showAeroBar(this, true, false)
        }
    }

    /**
     * Also returned as the activity callbacks. It holds either the restored fragment or the newly
     * created one.
     */
    var tabsFragment: AutoSuggestionTabsFragment? = null
    /**
     * Looked up by id on the first text replacement and cached for later calls.
     */
    var searchBar: VSearchBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        val extras = intent.extras!!
        // Only createIntent puts KEY_CONFIG, so its absence means the activity was started some
        // other way, and that is logged.
        if (!extras.containsKey("KEY_CONFIG")) {
            ExceptionLogger.logException(OnAutoSuggestionIllegallyOPenException("You need to start AutoSuggestActivity through start() method only"))
            finish()
        }

        // Window features must be requested before any content is set, so this runs before
        // super.onCreate.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        // Holds back the enter transition until startPostponedEnterTransition is called for this
        // activity.
        androidx.core.app.ActivityCompat.postponeEnterTransition(this)

        shouldShowAeroBar.set(false)

        super.onCreate(savedInstanceState)

        val openSearchClickActionData = extras["KEY_OPEN_SEARCH_CLICK_ACTION_DATA"] as? OpenSearchClickActionData
        // Goes full screen only when the header has a non-empty background image URL. A null
        // anywhere in the chain counts as empty.
        if (openSearchClickActionData?.headerData?.bgImageData?.url.isNullOrEmpty().not()) {
            ViewUtils.makeWindowFullScreen(window)
            StatusBarHelper.setStatusBarColor(this, R.color.color_transparent)
        }

        // When the fragment manager restores the fragment under this tag, no new one is added.
        // tabsFragment then points at the restored fragment.
        tabsFragment = supportFragmentManager.findFragmentByTag("AutoSuggestionTabsFragment") as? AutoSuggestionTabsFragment
        // On a first launch no fragment carries the tag, so one is created with the whole extras
        // bundle as arguments. After recreation the restored fragment is found and this block is
        // skipped.
        if (supportFragmentManager.findFragmentByTag("AutoSuggestionTabsFragment") !is AutoSuggestionTabsFragment) {
            val fragment = AutoSuggestionTabsFragment()
            fragment.arguments = extras
            // Assigned before the transaction commits, and the commit runs asynchronously, so
            // getActivityCallbacks can return the fragment before it is attached.
            tabsFragment = fragment
            val transaction = supportFragmentManager.beginTransaction()
            with(transaction) {
                replace(android.R.id.content, fragment, "AutoSuggestionTabsFragment")
                commit()
            }
        }
    }

    override fun getContentViewId(): Int? {
        return R.id.aerobar_container
    }

    override fun getActivityCallbacks(): ActivityCallbacks? = tabsFragment

    override fun onDestroy() {
        window?.returnTransition = null
        window?.enterTransition = null
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun startActivity(
            context: Context,
            searchKeyword: String?,
            trackingInitModel: TrackingInitModel? = null,
            strippedFilterInfo: SearchData.StrippedFilterInfo? = null,
            piggybackSearchData: AutoSuggestionStateProviderData? = null,
            locationTitleData: String? = null,
            locationSubtitleData: String? = null,
            searchBarPlaceholder: String? = null,
            extraQueryParams: HashMap<*, *>? = null,
            autoSuggestionPageSource: AutoSuggestionPageSource? = null,
            text: String? = null,
            openSearchClickActionData: OpenSearchClickActionData? = null,
            isHomepageTabV2Enabled: Boolean? = false
        ) {
            // Only wraps createIntent, so both entry points fill the extras the same way.
            context.startActivity(
                createIntent(
                    context,
                    searchKeyword,
                    trackingInitModel,
                    strippedFilterInfo,
                    piggybackSearchData,
                    locationTitleData,
                    locationSubtitleData,
                    searchBarPlaceholder,
                    extraQueryParams,
                    autoSuggestionPageSource,
                    text,
                    openSearchClickActionData,
                    isHomepageTabV2Enabled
                )
            )
        }

        fun createIntent(
            context: Context,
            searchKeyword: String?,
            trackingInitModel: TrackingInitModel? = null,
            strippedFilterInfo: SearchData.StrippedFilterInfo? = null,
            piggybackSearchData: AutoSuggestionStateProviderData? = null,
            locationTitleData: String? = null,
            locationSubtitleData: String? = null,
            searchBarPlaceholder: String? = null,
            extraQueryParams: HashMap<*, *>? = null,
            autoSuggestionPageSource: AutoSuggestionPageSource? = null,
            text: String? = null,
            openSearchClickActionData: OpenSearchClickActionData? = null,
            isHomepageTabV2Enabled: Boolean? = false
        ): Intent {
            // Every argument is put even when null. KEY_CONFIG is always true and
            // started_with_animation is always false. isHomepageTabV2Enabled is stored under
            // KEY_ENABLE_AUTO_COMPLETE.
            return Intent(context, AutoSuggestionV14Activity::class.java).apply {
                putExtra("KEY_STRIPPED_FILTER_INFO", strippedFilterInfo)
                putExtra("KEY_SEARCH_KEYWORD", searchKeyword)
                putExtra("KEY_TRACKING_INIT_MODEL", trackingInitModel)
                putExtra("KEY_CONFIG", true)
                putExtra("KEY_PIGGYBACK_SEARCH_DATA", piggybackSearchData)
                putExtra("KEY_LOCATION_TITLE_DATA", locationTitleData)
                putExtra("KEY_LOCATION_SUBTITLE_DATA", locationSubtitleData)
                putExtra("started_with_animation", false)
                putExtra("KEY_SEARCH_BAR_PLACEHOLDER", searchBarPlaceholder)
                putExtra("KEY_EXTRA_QUERY_PARAMS", extraQueryParams)
                putExtra("KEY_AUTO_SUGGESTION_PAGE_SOURCE", autoSuggestionPageSource)
                putExtra("TEXT", text)
                putExtra(
                    "KEY_OPEN_SEARCH_CLICK_ACTION_DATA",
                    openSearchClickActionData
                )
                putExtra("KEY_ENABLE_AUTO_COMPLETE", isHomepageTabV2Enabled)
            }
        }

        /**
         * Serializable so it can be carried in the intent under KEY_TRACKING_INIT_MODEL.
         */
        data class TrackingInitModel(
            val searchID: String? = null,
            val pageType: String? = null,
            val isMap: Boolean = false,
            val searchBarTappedKey: String? = null
        ) : Serializable
    }

    override fun onReplaceSearchText(action: ReplaceSearchTextData) {
        if (searchBar == null) {
            searchBar = findViewById(R.id.search_edit_text)
        }

        // A null text becomes an empty string and the cursor goes to the end. For "pizza" the
        // selection is 5, and for null it is 0.
        searchBar?.text = action.text ?: ""
        searchBar?.setSelection(action.text?.length ?: 0)

        // Only a current tab of type AutoSuggestionV14Fragment receives the post body; for any
        // other tab only the text is replaced.
        val activeTabFragment = (supportFragmentManager.findFragmentByTag("AutoSuggestionTabsFragment") as? AutoSuggestionTabsFragment)?.getCurrentFragment() as? AutoSuggestionV14Fragment
        if (activeTabFragment != null) {
            // The action's JSON post body is parsed into a map and handed to the tab's view model.
            // A null view model skips the update.
            val postbody = CommonsKitHelper.fromJson(HashMap::class.java, action.postBody) as HashMap<String, String>?

            activeTabFragment.viewModel?.setAutoCorrectPostBodyMapValue(postbody)
        }
    }
}
