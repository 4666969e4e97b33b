/*
 * The contract between a restaurant page's views and whatever hosts them. Views push header
 * updates, clicks and tag changes up through it, and pull shared objects from it: the repository,
 * snippet view model, page callbacks, page interaction and host fragment. Most members are
 * abstract. addHighlightTags and removeHighlightTags default to doing nothing, and triggerAR
 * defaults to calling onSecondaryActionClicked, so an implementer gets AR handling by implementing
 * that one method.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantHeaderData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMetaData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ZFloatingBarData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.RestaurantPageRepository
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.SnippetRestaurantViewModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.BottomSheetType

interface RestaurantActivityInteraction {
    fun updateHeader(headerData: RestaurantHeaderData?)

    /**
     * This is the primary click path; onSecondaryActionClicked is a separate path, and it is the
     * one triggerAR reuses.
     */
    fun onActionClicked(actionItemData: ActionItemData)

    /**
     * The return type is nullable, so callers must handle the case where no position is available.
     */
    fun getCurrentPosition(): Int?

    fun getSnippetViewModel(): SnippetRestaurantViewModel?

    fun getPageCallbacks(): RestaurantPageCallbacks?

    fun getRestaurantMetaData(): RestaurantMetaData?

    fun setFilterTags(tags: List<String>?)

    /**
     * The three tag setters accept null lists, unlike the add and remove defaults below, which
     * require non-null lists.
     */
    fun setHighlightTags(tags: List<String>?)

    fun setDisplayTags(tags: List<String>?)

    /** Adds tags to / removes tags from the highlighted ones; a no-op like the setters above unless overridden. */
    fun addHighlightTags(tags: List<String>) {}

    fun removeHighlightTags(tags: List<String>) {}

    /** The AR action (identifier 10) runs as the page's secondary action. */
    fun triggerAR(actionItemData: ActionItemData) = onSecondaryActionClicked(actionItemData)

    /**
     * Like the other getters here, it is nullable, so every caller must handle a missing
     * repository.
     */
    fun getRepository(): RestaurantPageRepository?

    fun loadIcon(url: String)

    fun refreshPage()

    fun getPageInteraction(): RestaurantPageInteraction?

    fun onSecondaryActionClicked(actionItemData: ActionItemData)

    fun onRatingInfoClicked(actionItemData: ActionItemData)

    fun getHostFragment(): Fragment?

    fun onPageLoaded()

    fun onPageResumed()

    fun onTabSelected(pos: Int)

    fun showBottomSheet(type: BottomSheetType)

    fun showBottomButton(list: List<UniversalRvData>, data: ButtonData?)

    /**
     * titleData must be non-null, while subtitle may be null.
     */
    fun showListPage(list: List<UniversalRvData>, subtitle: String?, titleData: String )

    fun showFloatingBar(parentView: CoordinatorLayout, data: ZFloatingBarData)
}
