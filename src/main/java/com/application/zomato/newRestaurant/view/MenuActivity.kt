/*
 * Concrete menu screen built on MenuSeeMoreActivity that also acts as the
 * RestaurantActivityInteraction for the menu fragment. Most interaction callbacks are empty and
 * most getters return null. Only the floating bar and the list page are forwarded to a private
 * RestaurantActivityInteractionImpl, secondary actions go to the shared click-action handler, and
 * page callbacks come from navigator. The fragment it hands to the base class is built from the
 * intent extras, and navigator's activity reference is cleared when the activity is destroyed.
 */
package com.application.zomato.newRestaurant.view

import android.os.Bundle
import android.os.Looper
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.application.zomato.newRestaurant.view.fragments.MenuFragment
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.commons.helpers.HandlerHelper
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantHeaderData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMetaData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.ZFloatingBarData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantActivityInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantActivityInteractionImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantPageCallbacks
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantPageInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.RestaurantPageRepository
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.SnippetRestaurantViewModel
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantNavigatorImpl
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.BottomSheetType

class MenuActivity : MenuSeeMoreActivity(), RestaurantActivityInteraction {

    /**
     * Returned as the page callbacks; onDestroy clears its activity reference and then sets this
     * field to null.
     */
    var navigator: RestaurantNavigatorImpl? = null
    /**
     * Delegate that actually renders the floating bar and the list page for this activity.
     */
    private val activityInteraction = RestaurantActivityInteractionImpl()

    override fun showBottomSheet(type: BottomSheetType) {

    }

    override fun showBottomButton(data: List<UniversalRvData>, clickAction: ButtonData?) {
    }

    override fun onRatingInfoClicked(data: ActionItemData) {
    }

    override fun onActionClicked(data: ActionItemData) {
    }

    override fun loadIcon(data: String) {
    }

    /**
     * This returns null, as do getSnippetViewModel, getCurrentPosition, getHostFragment,
     * getPageInteraction and getRestaurantMetaData, so callers get no repository from this screen.
     */
    override fun getRepository(): RestaurantPageRepository? {
        return null
    }

    override fun getSnippetViewModel(): SnippetRestaurantViewModel? {
        return null
    }

    override fun getCurrentPosition(): Int? {
        return null
    }

    override fun refreshPage() {

    }

    override fun updateHeader(data: RestaurantHeaderData?) {

    }

    override fun onTabSelected(tabIndex: Int) {

    }

    override fun setFilterTags(list: List<String>?) {
    }

    override fun getHostFragment(): Fragment? {
        return null
    }

    override fun onPageLoaded() {
    }

    override fun onPageResumed() {
    }

    override fun setHighlightTags(selectedTags: List<String>?) {
    }

    override fun setDisplayTags(list: List<String>?) {
    }

    override fun showFloatingBar(parentView: CoordinatorLayout, model: ZFloatingBarData) {
        activityInteraction.showFloatingBar(parentView, model)
    }

    override fun showListPage(listData: List<UniversalRvData>, title: String?, pageTitle: String) {
        activityInteraction.showListPage(listData, title, pageTitle)
    }

    override fun createMenuFragment(): MenuFragment {
        // Shares the intent extras as the fragment arguments, and MenuSeeMoreActivity.onPostCreate
        // reads BUNDLE_FOR_MENU_GALLERY from them; a launch without extras throws here.
        return MenuFragment().apply { arguments = intent.extras!! }
    }

    override fun getPageInteraction(): RestaurantPageInteraction? {
        return null
    }

    override fun getPageCallbacks(): RestaurantPageCallbacks? {
        return navigator
    }

    override fun onSecondaryActionClicked(data: ActionItemData) {
        // Resolved with the action-item-resolver flow type, with this activity as the context.
        ZomatoClickActionHandler.dispatchClickActionWithDefaults(
            clickAction = data,
            activity = this,
            flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
        )
    }

    override fun getRestaurantMetaData(): RestaurantMetaData? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posting defers onPageLoaded to a later message on this thread's looper, so it runs only
        // after onCreate has returned.
        Looper.myLooper()?.let {
            HandlerHelper.createHandler(it).post { onPageLoaded() }
        }
    }

    override fun onDestroy() {
        // Clearing the reference stops the navigator from keeping the destroyed activity
        // reachable.
        navigator?.let {
            it.activityRef?.clear()
            it.activityRef = null
        }
        navigator = null
        super.onDestroy()
    }

    companion object {
        const val defaultCode = 0
    }
}
