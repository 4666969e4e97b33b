/*
 * Hosts a search screen in one fragment. Callers build an Intent through Launcher, which stores an
 * InitModel under "KEY_CONFIG". onCreate reads it back, makes the window draw edge to edge with a
 * transparent status bar, and adds a SearchV14Fragment under a fixed tag. Snippet actions and
 * list-position queries that reach the activity are passed on to every attached fragment that
 * implements the matching interface. Date picks go only to the tagged fragment's viewModel.
 */
package com.library.zomato.ordering.searchv14

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import com.application.zomato.R
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.data.SearchResultType
import com.library.zomato.ordering.searchv14.data.getGenericSearchResultType
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks
import com.zomato.android.zcommons.dateRangePicker.interfaces.DateRangePickerListener
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivityWithAeroBar
import com.zomato.android.zcommons.utils.OnSearchActivityIllegallyOPenException
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.performance.monitoring.ReportJank
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.lib.data.action.AddBounceBackSnippetActionData
import com.zomato.ui.lib.data.action.AddBounceBackSnippetListener
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.data.action.OpenSearchResultBottomsheetData
import com.zomato.ui.lib.data.action.RemoveBounceBackSnippetActionData
import com.zomato.ui.lib.data.action.RemoveBounceBackSnippetListener
import com.zomato.ui.lib.data.action.RemoveSnippetItemActionData
import com.zomato.ui.lib.data.action.RemoveSnippetItemListener
import com.zomato.ui.lib.data.action.ScrollToBounceBackSnippetActionData
import com.zomato.ui.lib.data.action.ScrollToBounceBackSnippetListener
import com.zomato.ui.lib.data.action.ScrollToItemActionData
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.data.action.UpdateSnippetListener
import com.zomato.ui.lib.data.interfaces.ListPositionProvider
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener

import java.io.Serializable
import java.util.Date
import java.util.HashMap

/**
 * The listener interfaces let code that only holds the activity reach the fragment's list, because
 * almost every override here just relays to supportFragmentManager.fragments.
 */
@ReportJank(reportJank = true)
class SearchV14Activity : ZToolBarActivityWithAeroBar(),
    DateRangePickerListener,
    UpdateSnippetListener,
    RemoveSnippetItemListener,
    ListPositionProvider,
    AddBounceBackSnippetListener,
    ScrollToItemListener,
    RemoveBounceBackSnippetListener,
    ScrollToBounceBackSnippetListener {

    companion object Launcher {
        /**
         * The same map fills deeplinkQueryParams and supplies pageType. For example, {"page_type":
         * "x"} gives pageType "x", while a null map or a missing key gives "".
         */
        fun createIntentFromMap(
            context: Context,
            params: HashMap<String, String>?
        ): Intent {
            return createIntent(
                context, InitModel(
                    deeplinkQueryParams = params,
                    pageType = params?.get("page_type") ?: ""
                )
            )
        }

        fun createIntent(
            context: Context,
            initModel: InitModel
        ): Intent {
            val intent = Intent(context, SearchV14Activity::class.java)
            // The key must match the one read in onCreate, or the activity finds no model and
            // finishes.
            intent.putExtra("KEY_CONFIG", initModel)
            return intent
        }
    }

    open class InitModel @JvmOverloads constructor(
        val searchKeyword: String? = "",
        val queryParams: HashMap<String, String>? = null,
        val deeplinkQueryParams: HashMap<String, String>? = null,
        val filterInfo: SearchData.StrippedFilterInfo? = null,
        val searchType: SearchResultType = getGenericSearchResultType(),
        val hideSearchBar: Boolean = false,
        val pageType: String = "",
        val postBodyParams: String? = null,
        val header: HeaderData? = null,
        val apiData: ApiCallActionData? = null,
        val shouldApplyInsets: Boolean? = null,
        val pageConfig: OpenSearchResultBottomsheetData.PageConfig? = null,
        var searchPageTrackingData: SearchPageTrackingData? = null,
        var piggyBackedPreloadedResponse: SearchAPIResponse? = null,
        val isHomeTab: Boolean = false,
        val overrideThemeType: String? = null,
        val showLocation: Boolean = true
    ) : Serializable {
        /**
         * These body properties sit outside the constructor, so they can only be set after
         * construction. A height of -1 is the unset default.
         */
        var fixHeightRatioForBottomSheet: Float? = null
        var disableAndHideLocationSnippet: Boolean = false
        var height: Int = -1
    }

    data class SearchPageTrackingData(val screenFailureType: SCREEN_FAILURE_TYPE? = null) : Serializable

    /**
     * The same tag is used to add the fragment in onCreate and to look it up in onDatesSelected
     * and the duplicate check.
     */
    private val FRAGMENT_TAG = "SearchV14Fragment"

    /** Whether the fragment currently shows the aerobar. */
    val aeroBarVisible: java.util.concurrent.atomic.AtomicBoolean = java.util.concurrent.atomic.AtomicBoolean(false)

    override fun getActivityCallbacks(): ActivityCallbacks? {
        return null
    }

    override fun getAeroBarContainerId(): Int {
        return R.id.aerobar_container
    }

    /**
     * Returns the first index that is neither null nor -1, in fragment order. For fragments
     * [non-provider, provider giving -1, provider giving 5] the result is 5. If no provider has a
     * position, the result is -1.
     */
    override val firstVisiblePosition: Int get() {
        supportFragmentManager.fragments.forEach {
            val listPositionProvider = it as? ListPositionProvider
            val index = listPositionProvider?.firstVisiblePosition
            if (index != null && index != -1) {
                return index
            }
        }
        return -1
    }

    /**
     * Uses the same first-match rule as firstVisiblePosition, with -1 when nothing reports a
     * position.
     */
    override val lastVisiblePosition: Int get() {
        supportFragmentManager.fragments.forEach {
            val listPositionProvider = it as? ListPositionProvider
            val index = listPositionProvider?.lastVisiblePosition
            if (index != null && index != -1) {
                return index
            }
        }
        return -1
    }

    /**
     * True as soon as any provider fragment reports isAtTop. It is false when no fragment is a
     * ListPositionProvider.
     */
    override val isAtTop: Boolean get() {
        return supportFragmentManager.fragments.any {
            val listPositionProvider = it as? ListPositionProvider
            listPositionProvider?.isAtTop == true
        }
    }

    /**
     * Every provider fragment is told to scroll, not only the first one.
     */
    override fun scrollToTop() {
        supportFragmentManager.fragments.forEach {
            val listPositionProvider = it as? ListPositionProvider
            listPositionProvider?.scrollToTop()
        }
    }

    override fun refreshPositions() {
        supportFragmentManager.fragments.forEach {
            val listPositionProvider = it as? ListPositionProvider
            listPositionProvider?.refreshPositions()
        }
    }

    /**
     * The shouldRefresh argument is not read. The inherited shouldRefreshAeroBar flag, which
     * onCreate sets to false, alone decides whether the aerobar is shown.
     */
    override fun refreshAeroBar(shouldRefresh: Boolean) {
        if (shouldRefreshAeroBar.get()) {
            AeroBarHelper.showAeroBar(this, true, false)
        }
    }

    /**
     * Sent to all matching fragments; a fragment without the interface is skipped by the safe
     * cast.
     */
    override fun removeSnippetItem(removeSnippetItemActionData: RemoveSnippetItemActionData) {
        supportFragmentManager.fragments.forEach {
            (it as? RemoveSnippetItemListener)?.removeSnippetItem(removeSnippetItemActionData)
        }
    }

    override fun onScrollToItem(actionData: ScrollToItemActionData) {
        supportFragmentManager.fragments.forEach {
            val scrollToItemListener = it as? ScrollToItemListener
            scrollToItemListener?.onScrollToItem(actionData)
        }
    }

    override fun updateSnippet(updateSnippetActionData: UpdateSnippetActionData) {
        supportFragmentManager.fragments.forEach {
            (it as? UpdateSnippetListener)?.updateSnippet(updateSnippetActionData)
        }
    }

    /**
     * Unlike the broadcast methods, this reaches only the fragment under FRAGMENT_TAG. Null dates
     * are passed through unchanged. If that fragment or its viewModel is absent, the selection is
     * dropped.
     */
    override fun onDatesSelected(startDateSelected: Date?, endDateSelected: Date?) {
        val searchFragment = supportFragmentManager?.findFragmentByTag(FRAGMENT_TAG) as? SearchV14Fragment
        searchFragment?.viewModel?.onDatesApplied(startDateSelected, endDateSelected)
    }

    /**
     * Broadcast to every AddBounceBackSnippetListener fragment, like the other snippet actions.
     */
    override fun addBounceBackSnippet(addBounceBackSnippetActionData: AddBounceBackSnippetActionData) {
        supportFragmentManager.fragments.forEach {
            (it as? AddBounceBackSnippetListener)?.addBounceBackSnippet(addBounceBackSnippetActionData)
        }
    }

    fun onCallbackInvoked() {
    }

    /**
     * Each fragment that implements RemoveBounceBackSnippetListener receives the same action data.
     */
    override fun removeBounceBackSnippet(removeBounceBackSnippetActionData: RemoveBounceBackSnippetActionData) {
        supportFragmentManager.fragments.forEach {
            val bounceBackListener = it as? RemoveBounceBackSnippetListener
            bounceBackListener?.removeBounceBackSnippet(removeBounceBackSnippetActionData)
        }
    }

    /**
     * Every fragment implementing ScrollToBounceBackSnippetListener is told to scroll, whatever
     * its position in the list.
     */
    override fun scrollToBounceBackSnippet(actionData: ScrollToBounceBackSnippetActionData) {
        supportFragmentManager.fragments.forEach {
            val insertBounceBackAtPositionListener = it as? ScrollToBounceBackSnippetListener
            insertBounceBackAtPositionListener?.scrollToBounceBackSnippet(actionData)
        }
    }

    /**
     * Stops at the first provider that reports the tag. The tag may be null and is passed on as
     * is.
     */
    override fun hasItemWithId(tag: String?): Boolean {
        supportFragmentManager.fragments.forEach {
            val listPositionProvider = it as? ListPositionProvider
            if (listPositionProvider != null && listPositionProvider.hasItemWithId(tag)) {
                return true
            }
        }

        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The model is read before super.onCreate, so the transition choice below can depend on
        // it.
        val bundle = intent.extras
        val model = bundle?.getSerializable("KEY_CONFIG") as? InitModel

        model?.let {
            // The slide transition is overridden only when a preloaded response rides along in the
            // model. A failure is logged instead of stopping creation.
            it.piggyBackedPreloadedResponse?.let {
                try {
                    overridePendingTransition(
                        R.anim.slide_in_right_act_anim,
                        R.anim.slide_out_left
                    )
                } catch (e: Exception) {
                    ExceptionLogger.logException(e)
                }
            }
        }

        // A missing model is logged as an illegal launch, but execution continues past this block.
        if (model == null) {
            ExceptionLogger.logException(OnSearchActivityIllegallyOPenException("You need to start SearchActivity through start() method only"))
            finish()
        }

        // The flag is cleared before super.onCreate, so it is already false during base-class
        // setup. refreshAeroBar then shows nothing until something sets it true again.
        shouldRefreshAeroBar.set(false)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_v_fourteen)
        try {
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw under the status bar.
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the statusBarColor set below to take
            // effect.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
        try {
            // Kept in its own try, so a failure in the flag block above does not skip the
            // transparent colour, and the reverse.
            window.statusBarColor = ResourceUtils.getColor(R.color.color_transparent)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
        // The null case above only calls finish(), which does not stop this method, so a missing
        // model reaches this line and is skipped here.
        model?.let {
            // After recreation the fragment manager restores the tagged fragment itself, so adding
            // another would put two search fragments in the container.
            if (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) == null) {
                val searchV14Fragment : SearchV14Fragment = SearchV14Fragment.newInstance(it)
                val fragmentManager = supportFragmentManager
                fragmentManager.beginTransaction().apply {
                    // replace clears anything already in search_fragment_container before adding
                    // this fragment under FRAGMENT_TAG.
                    replace(R.id.search_fragment_container, searchV14Fragment, FRAGMENT_TAG)
                }.commit()
            }
        }
    }

    override fun onResume() {
        // The inherited paused flag is cleared before super.onResume, so it already reads false
        // while the base class resumes.
        isActivityPaused = false
        super.onResume()
    }
}
