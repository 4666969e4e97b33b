/*
 * Shows one page of menu item rows for customisation, with the page chosen by the position
 * argument. onViewCreated reads that position and finds the recycler. onActivityCreated then
 * resolves the MenuItemActions view model, fills the adapter from getRvItemsAt(position), and
 * observes the view model. Its list-related live data refreshes the whole list, toast events show
 * a Toast, and error events open a MenuCustomizationFragment as a child. Item callbacks from the
 * rows are forwarded to the view model, often along with this page's position, and many other
 * callbacks do nothing. get lets child fragments reach the view model's repo.
 */
package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.helpers.MenuItemViewHolderListener
import com.library.zomato.ordering.menucart.helpers.MenuTrackingHelper
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.repo.MenuCartCustomisationContract
import com.library.zomato.ordering.menucart.rv.MenuSpaceItemDecoration
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithCarousel
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemImageViewHolder
import com.library.zomato.ordering.menucart.viewmodels.MenuItemActions
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.commons.common.EventObserver
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

/**
 * Rows built by the item helper call back through MenuItemViewHolderListener into the overrides
 * below.
 */
class EDVCustomisationFragment : BaseFragment(), MenuItemViewHolderListener {

    /**
     * Assigned in onViewCreated, so any use before then throws.
     */
    private lateinit var recyclerView: ZTouchInterceptRecyclerView
    /**
     * Selects which page of rows the view model returns and is passed back with item actions, so
     * changes apply to the same page.
     */
    var position: Int = 0
    var viewModel: MenuItemActions? = null
    /**
     * Rows never open item details, and they always show the more-count view.
     */
    override fun shouldShowItemDetails(item: MenuItemData): Boolean = false
    override fun shouldShowMoreCountView(): Boolean = true
    override fun onItemViewed(menuItemData: MenuItemData) {}
    var adapter: UniversalAdapter? = null

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> get(clazz: Class<T>): T? {
        // For example, get(MenuCartCustomisationContract::class.java) returns viewModel?.repo,
        // which is null until viewModel is set. Classes that are not supertypes of the contract go
        // to super.get.
        return if (clazz.isAssignableFrom(MenuCartCustomisationContract::class.java)) {
            viewModel?.repo as T?
        } else {
            super.get(clazz)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = LayoutInflater.from(activity).inflate(R.layout.fragment_edv_customization, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Position is read from arguments, which are kept across recreation. position is 0 when they don't hold it.
        val args = arguments
        position = args?.getInt("position", 0) ?: 0
        recyclerView = view.findViewById(R.id.recycler_view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Resolved through this fragment's own get, which falls back to super.get for classes
        // outside the contract branch.
        viewModel = get(MenuItemActions::class.java)
        // The adapter is created only when buildHeaderRows returns a non-null result. Otherwise it
        // stays null, so item replacement and every notify call below do nothing.
        viewModel?.getItemHelper()?.buildHeaderRows(this)?.run { adapter = UniversalAdapter(this) }
        // A missing view model leaves the list empty.
        adapter?.replaceItems(viewModel?.getRvItemsAt(position) ?: emptyList())
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(MenuSpaceItemDecoration())
        // Every observer is tied to this fragment's lifecycle. Each list-related change rebinds
        // the whole list instead of diffing it.
        viewModel?.run {
            edvLiveData.observe(this@EDVCustomisationFragment, Observer {
                adapter?.notifyDataSetChanged()
            })
            toastEvent.observe(this@EDVCustomisationFragment, EventObserver { message ->
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            })
            // The error carries the data and index for a menu customisation sheet, which is shown
            // as a child so that it can find the repository through get.
            errorLiveData.observe(this@EDVCustomisationFragment, EventObserver { errorHelper ->
                MenuCustomizationFragment.newInstance(errorHelper.data, CustomizationType.Menu, errorHelper.index)
                    .show(childFragmentManager, "MenuCustomizationFragment")
            })
            getSelectionLiveData()?.observe(this@EDVCustomisationFragment, Observer {
                adapter?.notifyDataSetChanged()
            })
            counterLiveData.observe(this@EDVCustomisationFragment, Observer {
                adapter?.notifyDataSetChanged()
            })
        }
    }

    /**
     * Forwards the row together with this page's position. The sample, BOGO flag and source are
     * not used.
     */
    override fun addItem(item: MenuItemData, sample: OrderItem?, isBOGO: Int, source: String) {
        viewModel?.onItemQuantityChanged(item, position)
    }

    /**
     * Like addItem, this passes this page's position and ignores the other arguments.
     */
    override fun removeItem(item: MenuItemData, sample: Int, source: String) {
        viewModel?.onItemCountUpdated(item, position)
    }

    /**
     * The carousel, viewport, social, AR and tooltip callbacks below have empty bodies.
     */
    override fun onMenuCarouselItemImpression(item: MenuItemDataWithCarousel, rvPosition: Int, isStateChanged: Boolean) {
    }

    override fun onMenuCarouselItemTap(item: MenuItemDataWithCarousel, rvPosition: Int, isStateChanged: Boolean) {
    }

    override fun onMenuCarouselItemSwiped(item: MenuItemDataWithCarousel, rvPosition: Int) {
    }

    override fun onMenuItemDescClicked(item: MenuItemData?) {
    }

    override fun onMenuItemClicked(item: MenuItemData, imageBottomButtonClickedPosition: Int) {
        viewModel?.onItemRemoved(item)
    }

    override fun onMenuItemImageClicked(item: MenuItemData, imageClickedPosition: Int, isStateChanged: Boolean) {
        // Passes the page position, the index of the tapped image and the state flag from the row.
        viewModel?.onItemCounterChanged(position, item, imageClickedPosition, isStateChanged)
    }

    override fun onMenuItemDescriptionExpanded(item: MenuItemData) {
        viewModel?.onItemAdded(item)
    }

    override fun onMenuItemEnteredToViewPort(item: MenuItemData) {
    }

    override fun onMenuItemExitedFromViewPort(item: MenuItemData) {
    }

    override fun onFavoriteButtonClicked(
        item: MenuItemData,
        position: Int,
        buttonData: SocialButtonData?
    ) {
    }

    override fun onARButtonClicked(menuItem: MenuItemData?) {
    }

    override fun onARButtonShown(menuItem: MenuItemData?) {
    }

    override fun onBottomButtonClicked(item: MenuItemData?, clickedData: ActionItemData?) {
    }

    override fun showLikeShareAnimation(data: MenuItemData?) {
    }

    override fun onMaxQuantityReached(itemId: String) {
    }

    override fun showToolTip(resText: String?, button: View?) {
    }

    /**
     * resId is null when there is no view model or repo, and it is passed on as null.
     */
    override fun onMenuItemRatingTapped(item: MenuItemData) {
        MenuTrackingHelper.trackItemRatingTapped(viewModel?.repo?.resId, item)
    }

    /**
     * Only delegates to the default behaviour.
     */
    override fun onShareButtonClicked(itemId: String, status: Int, socialButtonData: SocialButtonData) {
        super.onShareButtonClicked(itemId, status, socialButtonData)
    }

    companion object
}
