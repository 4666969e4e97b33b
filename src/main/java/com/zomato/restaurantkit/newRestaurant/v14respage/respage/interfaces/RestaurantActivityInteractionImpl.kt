/*
 * A do-nothing implementation of RestaurantActivityInteraction. Every getter returns null and
 * every other overridden method has an empty body, so callers still need their null handling. It
 * overrides every abstract member but none of the defaulted ones. As a result, addHighlightTags
 * and removeHighlightTags keep their empty defaults, and triggerAR forwards to the empty
 * onSecondaryActionClicked, so it also does nothing.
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

class RestaurantActivityInteractionImpl : RestaurantActivityInteraction {
    override fun getHostFragment(): Fragment? {
        return null
    }

    override fun getRepository(): RestaurantPageRepository? {
        return null
    }

    /**
     * The parameter is named source here rather than url. Kotlin allows renaming in overrides, but
     * named-argument calls resolve against the static type, so calls made through this class must
     * use source.
     */
    override fun loadIcon(source: String) {

    }

    override fun onSecondaryActionClicked(actionItemData: ActionItemData) {
    }

    override fun updateHeader(headerData: RestaurantHeaderData?) {
    }

    override fun getCurrentPosition(): Int? {
        return null
    }

    override fun getRestaurantMetaData(): RestaurantMetaData? {
        return null
    }

    override fun refreshPage() {
    }

    override fun getPageInteraction(): RestaurantPageInteraction? {
        return null
    }

    override fun onRatingInfoClicked(actionItemData: ActionItemData) {
    }

    override fun getSnippetViewModel(): SnippetRestaurantViewModel? {
        return null
    }

    /**
     * The expression body returns Unit, which has the same effect as the empty block bodies
     * elsewhere.
     */
    override fun onPageLoaded() = Unit

    override fun onPageResumed() = Unit

    override fun onTabSelected(index: Int) {

    }

    override fun showFloatingBar(parentView: CoordinatorLayout, zFloatingBarData: ZFloatingBarData) {

    }

    override fun getPageCallbacks(): RestaurantPageCallbacks? {
        return null
    }

    override fun setFilterTags(tags: List<String>?) {}

    override fun onActionClicked(actionItemData: ActionItemData) {

    }

    override fun showBottomSheet(bottomSheetType: BottomSheetType) {}

    override fun showBottomButton(list: List<UniversalRvData>, data: ButtonData?) {}

    /**
     * These parameters are also renamed, so named calls through this class must use items and
     * pageTitle.
     */
    override fun showListPage(items: List<UniversalRvData>, subtitle: String?, pageTitle: String) {}

    override fun setHighlightTags(tags: List<String>?) {
    }

    override fun setDisplayTags(tags: List<String>?) {
    }

}
