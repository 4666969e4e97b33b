/*
 * Hosts the dining search screen. It reads an InitModel from the launching intent, sets up an
 * edge-to-edge window and attaches one DiningSearchV14Fragment under a fixed tag. List, snippet
 * and bounce-back callbacks that reach the activity are passed on to whichever attached fragments
 * implement the matching interface. Date-range results go only to the tagged fragment's presenter.
 * The aero bar is shown once it is ready, but only if its pending flag is set at that point.
 */
package com.zomato.dining.search.view

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.application.zomato.R
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks
import com.zomato.android.zcommons.dateRangePicker.interfaces.DateRangePickerListener
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivityWithAeroBar
import com.zomato.android.zcommons.utils.OnSearchActivityIllegallyOPenException
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.search.data.DiningSearchResultType
import com.zomato.dining.utils.DINING_SCREEN_FAILURE_TYPE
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

open class DiningSearchV14Activity :
    ZToolBarActivityWithAeroBar(),
    DateRangePickerListener,
    UpdateSnippetListener,
    RemoveSnippetItemListener,
    ListPositionProvider,
    AddBounceBackSnippetListener,
    ScrollToItemListener,
    RemoveBounceBackSnippetListener,
    ScrollToBounceBackSnippetListener {
    companion object

    /**
     * Used both to find an already attached search fragment before adding one and to find the
     * fragment that receives applied dates.
     */
    val fragmentTag: String = "DiningSearchV14Fragment"

    // True until the first onResume of this activity.
    var isFirstResume: Boolean = true

    /**
     * Asks each attached fragment that provides list positions, in fragment manager order, and
     * returns the first value that is not -1. If the providers report -1 and 4, the result is 4.
     * It is -1 when no fragment has a visible position.
     */
    final override val firstVisiblePosition: Int get() {
        supportFragmentManager.fragments.forEach { fragment ->
            (fragment as? ListPositionProvider)?.firstVisiblePosition?.let {
                if (it != -1) return it
            }
        }
        return -1
    }

    /**
     * Chosen the same way as firstVisiblePosition: the first provider value that is not -1,
     * otherwise -1.
     */
    final override val lastVisiblePosition: Int get() {
        supportFragmentManager.fragments.forEach { fragment ->
            (fragment as? ListPositionProvider)?.lastVisiblePosition?.let {
                if (it != -1) return it
            }
        }
        return -1
    }

    /**
     * Every attached fragment that is a ListPositionProvider is scrolled to its top.
     */
    final override fun scrollToTop() {
        supportFragmentManager.fragments.forEach { fragment ->
            (fragment as? ListPositionProvider)?.scrollToTop()
        }
    }

    final override fun onAeroBarShown() {
    }

    final override fun onAeroBarHidden() {
    }

    /**
     * Ignores the reported visibility and shows the bar only while aeroBarPending is true. That
     * flag is cleared in onCreate, so the bar shows here only if it is set again after creation.
     */
    final override fun onAeroBarReady(aeroBarVisibility: Boolean) {
        if (aeroBarPending.get()) {
            AeroBarHelper.showAeroBar(this, true, false)
        }
    }

    final override fun getActivityCallbacks(): ActivityCallbacks? {
        return null
    }

    final override fun getAeroBarContainerId(): Int {
        return R.id.dining_search_aerobar_container
    }

    /**
     * Always reports that the screen is not at the top.
     */
    final override val isAtTop: Boolean get() {
        return false
    }

    /**
     * The config arrives as a Serializable extra under "KEY_CONFIG". If it is missing or of
     * another type, the exception is logged and finish() is called. Creation still runs to the
     * end, but no fragment is added.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val model =
            intent.extras?.getSerializable("KEY_CONFIG") as? InitModel

        if (model == null) {
            AtomicLibGlobals.provider
                ?.logException(
                    OnSearchActivityIllegallyOPenException(
                        "You need to start SearchActivity through start() method only"
                    )
                )
            finish()
        }
        // Cleared before super.onCreate runs, so onAeroBarReady will not show the bar unless the
        // flag is set again.
        aeroBarPending.set(false)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dining_search)

        // Lets the layout draw behind the system bars, with a stable inset layout. A failure here
        // is only logged, so the screen still gets its content view.
        try {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        } catch (e: Exception) {
            AtomicLibGlobals.provider?.logException(e)
        }

        // Pairs with the full-screen layout flags so the status bar area shows the content beneath
        // it. Like the step above, it is guarded so that an error does not stop creation.
        try {
            window.statusBarColor = ResourceUtils.getColor(R.color.color_transparent)
        } catch (e: Exception) {
            AtomicLibGlobals.provider?.logException(e)
        }

        if (model != null) {
            addSearchFragment(model)
        }
    }

    /**
     * When the activity is recreated, the fragment manager restores a fragment with this tag
     * during super.onCreate. The lookup then finds it, so no second search fragment is stacked on
     * top. Only the first creation builds one from initModel.
     */
    open fun addSearchFragment(initModel: InitModel) {
        if (supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
            val fragment = DiningSearchV14Fragment.newInstance(initModel)
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(
                R.id.search_fragment_container,
                fragment,
                fragmentTag
            )
            // commit() is asynchronous, so the fragment is not yet in
            // supportFragmentManager.fragments right after this call returns.
            transaction.commit()
        }
    }

    /**
     * Forwards the action to every attached fragment implementing RemoveSnippetItemListener. When
     * no fragment implements it, nothing happens. The other forwarding overrides below follow the
     * same pattern for their own listener types.
     */
    final override fun removeSnippetItem(removeSnippetItemActionData: RemoveSnippetItemActionData) {
        supportFragmentManager.fragments.forEach { fragment ->
            ((fragment as? RemoveSnippetItemListener))?.removeSnippetItem(
                removeSnippetItemActionData
            )
        }
    }

    final override fun onScrollToItem(actionData: ScrollToItemActionData) {
        supportFragmentManager.fragments.forEach { fragment ->
            ((fragment as? ScrollToItemListener))?.onScrollToItem(actionData)
        }
    }

    final override fun updateSnippet(updateSnippetActionData: UpdateSnippetActionData) {
        supportFragmentManager.fragments.forEach { fragment ->
            ((fragment as? UpdateSnippetListener))?.updateSnippet(updateSnippetActionData)
        }
    }

    /**
     * Unlike the forwarding methods, this targets only the fragment under fragmentTag. If that
     * fragment or its presenter is missing, the dates are dropped.
     */
    final override fun onDatesApplied(
        startDate: Date?,
        endDate: Date?
    ) {
        val topFragment =
            supportFragmentManager?.findFragmentByTag(this.fragmentTag) as? DiningSearchV14Fragment

        topFragment?.getSearchPresenter()?.let { it.onDatesApplied(startDate, endDate) }
    }

    /**
     * Returns true as soon as any position-providing fragment reports the id. It returns false
     * when none does or when no such fragment is attached.
     */
    final override fun hasItemWithId(itemId: String?): Boolean {
        supportFragmentManager.fragments.forEach { fragment ->
            (fragment as? ListPositionProvider)?.let {
                val hasItem = it.hasItemWithId(itemId)
                if (hasItem) return true
            }
        }
        return false
    }

    final override fun addBounceBackSnippet(addBounceBackSnippetActionData: AddBounceBackSnippetActionData) {
        supportFragmentManager.fragments.forEach { fragment ->
            ((fragment as? AddBounceBackSnippetListener))?.addBounceBackSnippet(
                addBounceBackSnippetActionData
            )
        }
    }

    /**
     * Set before super.onResume, so anything reading it during or after this resume already sees
     * false.
     */
    final override fun onResume() {
        isFirstResume = false
        super.onResume()
    }

    final override fun removeBounceBackSnippet(removeBounceBackSnippetActionData: RemoveBounceBackSnippetActionData) {
        supportFragmentManager.fragments.forEach { fragment ->
            ((fragment as? RemoveBounceBackSnippetListener))?.removeBounceBackSnippet(
                removeBounceBackSnippetActionData
            )
        }
    }

    final override fun scrollToBounceBackSnippet(actionData: ScrollToBounceBackSnippetActionData) {
        supportFragmentManager.fragments.forEach {
            (it as? ScrollToBounceBackSnippetListener)?.scrollToBounceBackSnippet(actionData)
        }
    }

    /**
     * Asks every position-providing fragment to recompute its positions. With no such fragment,
     * this does nothing.
     */
    final override fun refreshPositions() {
        supportFragmentManager.fragments.forEach { fragment ->
            ((fragment as? ListPositionProvider))?.refreshPositions()
        }
    }

    /**
     * Serializable so that it can travel inside InitModel through the intent extra. A null failure
     * type is the default.
     */
    data class SearchPageTrackingData(
        val screenFailureType: DINING_SCREEN_FAILURE_TYPE? = null
    ) : Serializable

    open class InitModel @JvmOverloads constructor(
        val searchKeyword: String? = "",
        val queryParams: HashMap<String, String>? = null,
        val deeplinkQueryParams: HashMap<String, String>? = null,
        val filterInfo: SearchData.StrippedFilterInfo? = null,
        val searchType: DiningSearchResultType = DiningSearchResultType.GENERIC,
        val hideSearchBar: Boolean = false,
        val pageType: String = "",
        val postBodyParams: String? = null,
        val header: HeaderData? = null,
        val apiData: ApiCallActionData? = null,
        val shouldApplyInsets: Boolean? = null,
        val pageConfig: OpenSearchResultBottomsheetData.PageConfig? = null,
        var searchPageTrackingData: SearchPageTrackingData? = null,
    ) : Serializable {
        var disableAndHideLocationSnippet: Boolean = false

        // Set to override the fixed height ratio of the BottomsheetFragment.
        var fixHeightRatioForBottomSheet: Float? = null

        /**
         * Defaults to -1 and is not read anywhere in this activity.
         */
        var height: Int = -1
    }
}
