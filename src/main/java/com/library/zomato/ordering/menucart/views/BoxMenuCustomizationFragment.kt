/*
 * Runs the box-combo customisation screen, where item picks update a combo selection rather than
 * going straight to the cart. initViewModel builds a CustomisationSeparatorViewModel around a
 * BoxComboRepository keyed by the "position" argument. The list renderers call back into addItem
 * and removeItem, which update that repository's selection. onCreateView hides the usual button
 * container, shows a proceed bar, and fills its price and taxes labels from the repository's
 * current selected item. setupObservers adds the repository's selected-items text and progress
 * state to the base observers, and most other renderer callbacks are left empty.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.bookmarks.views.actionsheets.DispatchingObserver
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.location.search.ui.ObserverDispatcher
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.repo.BoxComboRepository
import com.library.zomato.ordering.menucart.repo.MenuCartCustomisationContract
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithCarousel
import com.library.zomato.ordering.menucart.rv.data.curator.MenuCustomizationDataCuratorImpl
import com.library.zomato.ordering.menucart.rv.renderers.FooterVR
import com.library.zomato.ordering.menucart.rv.renderers.MenuCustomisationHeaderRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuCustomisationsCarouselRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuItemCarouselRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuItemRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuItemWithImageRenderer
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemImageViewHolder
import com.library.zomato.ordering.menucart.viewmodels.CustomisationSeparatorViewModel
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.restaurantCarousel.RestaurantCarouselViewModel
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorVR

class BoxMenuCustomizationFragment : BaseMenuCustomizationFragment(),
    MenuItemImageViewHolder.ImageItemListener {

    companion object {}

    private var proceedView: LinearLayout? = null
    private var totalPriceText: ZTextView? = null
    private var taxesText: ZTextView? = null
    var itemCountText: ZTextView? = null
    /**
     * Stays null when no MenuCartCustomisationContract is available, which turns every viewModel?.
     * call in this class into a no-op.
     */
    override var viewModel: CustomisationSeparatorViewModel? = null

    /**
     * The carousel renderer takes viewModel?.carouselModel when this list is built, so it receives
     * null if viewModel has not been assigned by then.
     */
    override fun createRenderers(): List<ViewRenderer<out UniversalRvData, out RecyclerView.ViewHolder>> {
        return listOf(
            MenuCustomisationHeaderRenderer(socialButtonListener),
            MenuCustomisationsCarouselRenderer(
                mediaCarouselListener,
                viewModel?.carouselModel
            ),
            SeparatorVR(),
            MenuItemWithImageRenderer(this),
            MenuItemRenderer(this),
            FooterVR(),
            MenuItemCarouselRenderer(this),
        )
    }

    override fun initViewModel() {
        // The "position" argument serves as the box combo id, and it falls back to 0 when there
        // are no arguments.
        val boxComboId = arguments?.getInt("position") ?: 0

        get(MenuCartCustomisationContract::class.java)?.let {
            // ViewModelProvider returns the instance already held for this fragment if one exists,
            // so the factory and its new repository are only used the first time.
            viewModel = ViewModelProvider(
                this,
                CustomisationSeparatorViewModel.Factory(
                    BoxComboRepository(
                        boxComboId,
                        it,
                        customizationHelperData
                    ),
                    MenuCustomizationDataCuratorImpl(it)
                )
            ).get(CustomisationSeparatorViewModel::class.java)
        }
    }

    override fun initDependencies(context: Context) {
    }

    override fun addItem(
        item: MenuItemData,
        data: OrderItem?,
        position: Int,
        source: String
    ) {
        // A pick only records the item id against the given position in the repository, and the
        // data and source arguments are not used.
        viewModel?.boxComboRepository?.selectItem(position, item.id)
    }

    override fun setupObservers() {
        super.setupObservers()
        // Both observers are bound to viewLifecycleOwner, so they stop receiving updates once the
        // fragment's view is destroyed.
        viewModel?.boxComboRepository?.selectedItemsText?.observe(viewLifecycleOwner, DispatchingObserver(this, 29))
        viewModel?.boxComboRepository?.progressStateLiveData?.observe(viewLifecycleOwner, ObserverDispatcher(this, 3))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The super call must run first, because it sets up rootView and recyclerView, which every
        // lookup below depends on.
        super.onCreateView(inflater, container, savedInstanceState)
        proceedView = rootView.findViewById(R.id.customisations_proceed)
        buttonContainer = rootView.findViewById(R.id.button_container)
        totalPriceText = rootView.findViewById(R.id.total_price)
        taxesText = rootView.findViewById(R.id.taxes_text)
        itemCountText = rootView.findViewById(R.id.item_count)
        // Only the top padding is cleared, and the start, end and bottom padding are kept as they
        // are.
        recyclerView.setPadding(
            recyclerView.paddingStart,
            0,
            recyclerView.paddingEnd,
            recyclerView.paddingBottom
        )
        proceedView?.visibility = View.VISIBLE
        // The proceed bar takes the place of the standard button container on this screen.
        buttonContainer?.visibility = View.GONE

        // If viewModel is null, the price label is set to null.
        totalPriceText?.text = viewModel?.let {
            // This requires selectedItemLiveData to already hold a value, because the !! throws
            // otherwise.
            val offerPrice = it.boxComboRepository.getOfferPriceText(it.boxComboRepository.selectedItemLiveData.value!!)
            // A non-empty offer price text takes priority; if it is empty or null, the label shows
            // the selected item's totalPrice formatted with the repository currency.
            if (TextUtils.isEmpty(offerPrice)) {
                ZUtil.formatPrice(
                    it.boxComboRepository.currency,
                    it.boxComboRepository.selectedItemLiveData.value?.totalPrice,
                    false
                )
            } else {
                offerPrice
            }
        }

        ViewUtils.setTextData(
            taxesText,
            ZTextData.create(data = viewModel?.let {
                // The taxes label uses the taxes text from the box details when one is present,
                // and otherwise falls back to the payment_plus_taxes string resource.
                it.boxComboRepository.customizationHelperData.boxDetails?.taxesText
                    ?: TextData(ResourceUtils.getString(R.string.payment_plus_taxes))
            })
        )
        return rootView
    }

    override fun onFavoriteButtonClicked(item: MenuItemData, position: Int, data: SocialButtonData?) {
        // No op
    }

    override fun onMaxQuantityReached(itemId: String) {
        // Reaching the maximum quantity is reported through the repository's error display, called
        // with false.
        viewModel?.boxComboRepository?.showMaxSelectedError(false)
    }

    override fun onShareButtonClicked(itemId: String, position: Int, data: SocialButtonData) {
        super.onShareButtonClicked(itemId, position, data)
    }

    /**
     * Removal changes the repository's copy of the item found by id, not the MenuItemData passed
     * in, and the !! requires that the item exists there.
     */
    override fun removeItem(item: MenuItemData, position: Int, visualMode: String) {
        viewModel?.boxComboRepository?.let { repo ->
            val menuItem = repo.findItem(item.id)!!
            // An item that is already at zero quantity is left unchanged and nothing is tracked.
            if (menuItem.quantity > 0) {
                // The change is tracked before the decrement, so the tracker sees the quantity as
                // it was before the removal.
                repo.trackItemChange(
                    2,
                    menuItem,
                    position
                )
                menuItem.quantity = menuItem.quantity - 1
                // For example, a quantity of 1 drops to 0, so the item is unselected and
                // MenuCartHelper.deselectRecursively runs on it.
                if (menuItem.quantity == 0) {
                    menuItem.setIsSelected(false)
                    MenuCartHelper.deselectRecursively(menuItem)
                }
                // The selected item and its summary text are refreshed after the change, so both
                // reflect the new quantity.
                repo.refreshSelectedItem()
                repo.updateSelectedItemsText()
            }
        }
    }

    /**
     * Item details are never shown from this screen.
     */
    override fun shouldShowItemDetails(item: MenuItemData): Boolean = false

    override fun onMenuItemClicked(item: MenuItemData, position: Int) {
        // No Op
    }

    override fun shouldShowMoreCountView(): Boolean {
        return true
    }

    override fun onMenuItemDescriptionExpanded(item: MenuItemData) {
        // no-op
    }

    override fun onMenuItemDescClicked(data: MenuItemData?) {
        // no-op
    }

    override fun onMenuItemEnteredToViewPort(item: MenuItemData) {
        // no-op
    }

    override fun onMenuItemExitedFromViewPort(item: MenuItemData) {
        // no-op
    }

    override fun onMenuItemImageClicked(item: MenuItemData, position: Int, multiple: Boolean) {
        // no-op
    }

    override fun onMenuItemRatingTapped(item: MenuItemData) {
        // No Op
    }

    override fun onMenuCarouselItemImpression(item: MenuItemDataWithCarousel, position: Int, multiple: Boolean) {
        // no-op
    }

    override fun onMenuCarouselItemSwiped(item: MenuItemDataWithCarousel, position: Int) {
        // no-op
    }

    override fun onItemViewed(menuItemData: MenuItemData) {
        // no-op
    }

    override fun onMenuCarouselItemTap(item: MenuItemDataWithCarousel, rail: Int, hasSubItem: Boolean) {
        // no-op
    }

    override fun showToolTip(tooltipText: String?, view: View?) {
        // no-op
    }

    override fun onARButtonClicked(data: MenuItemData?) {
    }

    override fun onARButtonShown(data: MenuItemData?) {
    }

    override fun onBottomButtonClicked(itemId: MenuItemData?, actionData: ActionItemData?) {
    }

    override fun showLikeShareAnimation(data: MenuItemData?) {
    }
}
