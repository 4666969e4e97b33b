/*
 * Shows a combo-customisation review screen: a list of menu items, a toolbar, an optional
 * cover-image header and a checkout button. onViewCreated finds the views, initViewModel obtains
 * the ComboCustomisationCallbacks, setupViews builds the adapter and header from combo details,
 * and setupObservers feeds live item lists into the adapter and combo carts into the checkout
 * button. setupViews and setupObservers read viewModel and adapter, so they do nothing useful
 * unless initViewModel has run first, and observers need the adapter built in setupViews. Most
 * MenuItemCallbacks are empty; item removal and image taps are the handled ones.
 */
package com.library.zomato.ordering.menucart.views

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.ViewCompat

import com.application.zomato.R
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.helpers.MenuItemCallbacks
import com.library.zomato.ordering.menucart.rv.MenuSpaceItemDecoration
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithCarousel
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemImageViewHolder
import com.library.zomato.ordering.menucart.viewmodels.ComboCustomisationCallbacks
import com.library.zomato.ordering.nitro.menu.MenuButton
import com.zomato.ui.android.helpers.LinearLayoutManager
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.zimageloader.ZImageLoader

class EDVReviewFragment : BaseEDVFragment(), MenuItemCallbacks {

    companion object {}

    private var recyclerView: ZTouchInterceptRecyclerView? = null
    private var backArrow: ZIconFontTextView? = null
    private var checkoutButton: MenuButton? = null
    /**
     * Stays null until initViewModel runs; every access is null-safe, so calls made earlier are
     * silently skipped.
     */
    var viewModel: ComboCustomisationCallbacks? = null
    /**
     * Stays null when the item helper returns no items, and then list updates from setupObservers
     * are dropped.
     */
    var adapter: UniversalAdapter? = null

    /**
     * attachToRoot is false because the fragment host adds the returned view to the container
     * itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = LayoutInflater.from(context).inflate(R.layout.fragment_edv_review, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view)
        backArrow = view.findViewById(R.id.toolbar_arrow_back)
        checkoutButton = view.findViewById(R.id.menu_button)
        // toolbarTitle, headerImage and scrollableHeader are not declared here; they are assigned
        // so setupViews can fill them.
        toolbarTitle = view.findViewById(R.id.toolbar_title)
        headerImage = view.findViewById(R.id.header_image)
        scrollableHeader = view.findViewById(R.id.scrollable_header)
    }

    override fun setupObservers() {
        // Each emission replaces the whole adapter list with the new items.
        viewModel?.getRvItemsLiveData()?.observe(viewLifecycleOwner) { items ->
            adapter?.updateList(items)
        }
        // Null combo emissions are ignored, so the button keeps its last cart state.
        viewModel?.getComboLiveData()?.observe(viewLifecycleOwner) { comboCart ->
            comboCart?.let {
                checkoutButton?.updateCart(it)
            }
        }
    }

    override fun initViewModel() {
        viewModel = get(ComboCustomisationCallbacks::class.java)
    }

    override fun setupViews() {
        super.setupViews()
        // The fragment passes itself, so its MenuItemCallbacks overrides receive events from the
        // created rows.
        viewModel?.getItemHelper()?.getItems(this)?.let {
            adapter = UniversalAdapter(it)
        }
        recyclerView?.apply {
            // The qualifier is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@EDVReviewFragment.adapter
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            addItemDecoration(MenuSpaceItemDecoration())
        }
        viewModel?.getComboDetails()?.let {
            it.reviewScreenDetails?.title?.let { title ->
                setTextWithColor(this.title, title)
                toolbarTitle?.let { toolbar ->
                    ViewUtils2.bindText(toolbar, title.text)
                }
            }
            it.reviewScreenDetails?.subtitle?.let { subtitle ->
                setTextWithColor(description, subtitle)
            }
            // A non-blank coverImg decides three things together: the app bar starts expanded,
            // nested scrolling is on and the header is shown with the image; for a null or "   "
            // coverImg the bar collapses, nested scrolling is off and the header is GONE.
            setAppBarExpanded(it.coverImg.isNullOrBlank().not())
            recyclerView?.let { list ->
                ViewCompat.setNestedScrollingEnabled(list, it.coverImg.isNullOrBlank().not())
            }
            if (it.coverImg.isNullOrBlank().not()) {
                scrollableHeader?.visibility = View.VISIBLE
                ZImageLoader.loadImage(headerImage, it.coverImg, null)
            } else {
                scrollableHeader?.visibility = View.GONE
            }
        }
        // Back and checkout both close the hosting activity; if the context is not an Activity the
        // tap does nothing.
        backArrow?.setOnClickListener {
            (context as? Activity)?.finish()
        }
        checkoutButton?.setCheckoutClickListener {
            (context as? Activity)?.finish()
        }
    }


    override fun showToolTip(tooltipTitle: String?, view: View?) {
    }

    override fun onARButtonShown(imageData: MenuItemData?) {
    }

    /**
     * Item details are never offered from this screen.
     */
    override fun shouldShowItemDetails(item: MenuItemData): Boolean {
        return false
    }

    override fun onMenuItemRatingTapped(item: MenuItemData) {
    }

    override fun onMenuItemDescriptionExpanded(item: MenuItemData) {
    }

    override fun onMenuCarouselItemImpression(
        item: MenuItemDataWithCarousel,
        adapterPosition: Int,
        isVisible: Boolean,
    ) {
    }

    override fun onMenuCarouselItemSwiped(item: MenuItemDataWithCarousel, finalPosition: Int) {
    }

    override fun onMenuCarouselItemTap(
        item: MenuItemDataWithCarousel,
        itemPosition: Int,
        isImageTap: Boolean,
    ) {
    }

    override fun shouldShowMoreCountView(): Boolean {
        return true
    }

    override fun onARButtonClicked(imageData: MenuItemData?) {
    }

    override fun addItem(item: MenuItemData, data: OrderItem?, quantity: Int, source: String) {
    }

    override fun onMenuItemClicked(item: MenuItemData, position: Int) {
    }

    override fun onFavoriteButtonClicked(item: MenuItemData, position: Int, data: SocialButtonData?) {
    }

    override fun onBottomButtonClicked(item: MenuItemData?, data: ActionItemData?) {
    }

    override fun onMenuItemDescClicked(item: MenuItemData?) {
    }

    override fun onMaxQuantityReached(itemId: String) {
    }

    /**
     * Removal is handed to the view model with the row position; the list itself is not changed
     * here.
     */
    override fun removeItem(item: MenuItemData, position: Int, source: String) {
        viewModel?.onItemCountUpdated(item, position)
    }

    override fun onShareButtonClicked(itemId: String, position: Int, socialButtonData: SocialButtonData) {
        super.onShareButtonClicked(itemId, position, socialButtonData)
    }

    override fun showLikeShareAnimation(socialButtonData: MenuItemData?) {
    }

    override fun onMenuItemImageClicked(
        item: MenuItemData,
        position: Int,
        isExpanded: Boolean,
    ) {
        // The payload is the inverse of isExpanded, so a row reported as expanded rebinds with
        // false and vice versa, as a partial update rather than a full rebind.
        adapter?.notifyItemChanged(position, isExpanded.not())
    }

    override fun onMenuItemExitedFromViewPort(item: MenuItemData) {
    }

    override fun onMenuItemEnteredToViewPort(item: MenuItemData) {
    }

    override fun onItemViewed(menuItemData: MenuItemData) {
    }
}
