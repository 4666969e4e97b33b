/*
 * Shows recommended add-on items for a cart in a bottom-sheet dialog, either as a full-page sheet,
 * a two-column grid sheet or a vertical list, picked by the model's pageRecommendationType. The
 * OpenAddOnRecommendationModel travels in the arguments under "item_data"; onAttach reads it with
 * MenuCartRepository2 to create AddOnRecommendationViewModel, builds the list items, pushes them
 * into LiveData and sends the load event. onCreateView then inflates the layout and observes that
 * LiveData to fill the adapter, style the button, show toasts and pass customization events to the
 * host. onViewCreated sets the status bar and sheet height, and dismissal restores the status bar
 * colour.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.OpenAddOnRecommendationModel
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.interstitial.ImpressionLimiter
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.rv.MenuCustomisationItemDecoration
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithCarousel
import com.library.zomato.ordering.menucart.rv.renderers.MenuItemCarouselRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuInterstitialItemRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuItemRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuItemWithImageRenderer
import com.library.zomato.ordering.menucart.rv.renderers.V2MenuInterstitialItemRenderer
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemImageViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuRecommendationItemView
import com.library.zomato.ordering.menucart.viewmodels.AddOnRecommendationViewModel
import com.library.zomato.ordering.menucart.viewmodels.AddOnRecommendationViewModel2
import com.library.zomato.ordering.utils.SelfKeyedEventG
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.commons.common.Event
import com.zomato.commons.common.EventObserver
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventSubscriber
import com.zomato.crystal.view.RoundedOutlineProvider
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorVR

class AddOnRecommendationFragment : BaseBottomSheetProviderFragment() {

    /**
     * Stays null unless onAttach finds both the repository and the "item_data" argument; every
     * later use goes through ?. so the sheet then shows empty rather than crashing.
     */
    var viewModel: AddOnRecommendationViewModel? = null
    var headerTitle: ZTextView? = null
    var closeButton: ZIconFontTextView? = null
    var actionButton: ZButton? = null
    var recyclerView: ZTouchInterceptRecyclerView? = null
    var bottomSeparator: ZSeparator? = null
    var adapter: UniversalAdapter? = null
    /**
     * Set in onAttach only when the host context implements CustomizationCallback; otherwise
     * customization events from the view model are dropped.
     */
    var listener: CustomizationCallback? = null
    /**
     * Invoked at the end of both dismiss() and onDismiss().
     */
    var onDismissListener: (() -> Unit)? = null
    /**
     * Captured in onViewCreated before the full-page sheet turns the status bar black, and written
     * back in onDismiss.
     */
    var savedStatusBarColor: Int? = null
    var isDismissing = false

    /**
     * Until onCreateView reads the argument, pageRecommendationType holds its default, so this
     * reads false during onAttach.
     */
    val isFullPage: Boolean
        get() = pageRecommendationType == "type_full_page"

    /**
     * Sends the "dismiss" interstitial event only on a recommendation page. super.dismiss() is
     * skipped when the activity is null, finishing or destroyed, or the dialog isn't showing, but
     * onDismissListener still runs.
     */
    override fun dismiss() {
        if (!isDismissing) {
            viewModel?.let { vm ->
                if (vm.cartHelper.isRecommendationPage()) {
                    // The cart JSON comes from the currently selected recommendations, built with
                    // the same false flag that onAttach uses to build sourceId from the cart
                    // items.
                    vm.cartHelper.trackInterstitialAction(
                        "dismiss",
                        "",
                        vm.cartHelper.sourceId ?: "",
                        "",
                        "",
                        "",
                        0,
                        AddOnRecommendationViewModel2.buildCartJson(
                            vm.cartHelper.selectedAddOnRecommendations,
                            false
                        )
                    )
                }
            }
        }

        val activity = activity
        val isActivityDestroyed = activity == null || activity.isFinishing || activity.isDestroyed
        if (!isActivityDestroyed) {
            if (dialog?.isShowing == true) {
                super.dismiss()
            }
        }
        onDismissListener?.invoke()
    }


    /**
     * Implemented by the host context: added is fired for customisationLiveData and ctaLiveData
     * events, removed for customisationEventLiveData and updated for snackbarLiveData.
     */
    interface CustomizationCallback {
        fun onCustomizationAdded(data: CustomizationHelperData)
        fun onCustomizationRemoved(data: CustomizationHelperData)
        fun onCustomizationUpdated(data: CustomizationHelperData)
    }


    val heightRatio = 0.8
    var pageRecommendationType: String = "type_paid_add_on"
    /**
     * Ids already sent as item-view events, kept for the life of this fragment instance so each
     * item is tracked at most once through onItemViewed.
     */
    var trackedItemIds = ArrayList<String>()

    /**
     * The root view's parent is the sheet container that carries BottomSheetBehavior;
     * BottomSheetBehavior.from throws if that parent lacks the behaviour, so callers post this
     * after layout. Returns quietly when no view exists, and dragging is turned off for the
     * full-page type.
     */
    fun setSheetState(state: Int) {
        val v = view ?: return
        val bottomSheet = v.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.setState(state)
        behavior.isDraggable = !isFullPage
    }


    /**
     * Does nothing with received events; it is subscribed in onCreateView and unsubscribed in
     * onDestroyView so the pair stays balanced with the view lifecycle.
     */
    val eventSubscriber = EventSubscriber<Any> { }


    /**
     * One listener shared by every renderer; only adding, removing, max-quantity and visibility
     * tracking do work here, the rest are no-ops.
     */
    val itemActionListener = object : MenuRecommendationItemView.RecommendedItemListener {
        override fun shouldShowMoreCountView(): Boolean = true

        override fun onMenuItemRatingTapped(data: MenuItemData) {}

        override fun removeItem(
            menuItemData: MenuItemData,
            quantityChange: Int,
            context: String
        ) {
            // Hands the item and the view model's fragmentRef to cartHelper.onAddClicked;
            // quantityChange and context are not read here.
            viewModel?.let { vm ->
                vm.cartHelper.onAddClicked(
                    menuItemData,
                    vm.fragmentRef
                )
            }
        }

        override fun addItem(
            menuItemData: MenuItemData,
            menuItemDataOrder: OrderItem?,
            quantityChange: Int,
            context: String
        ) {
            // Selection is delegated to cartHelper.onItemSelected, which receives the same
            // fragmentRef.
            viewModel?.let { vm ->
                vm.cartHelper.onItemSelected(
                    menuItemData,
                    vm.fragmentRef
                )
            }
        }

        override fun onMaxQuantityReached(itemId: String) {
            // Looks up the item by id in the shared model and formats max_cart_limit with its
            // maxQuantity, so a maxQuantity of 5 puts 5 into the message. The toast is posted only
            // if toastLiveData is really a MutableLiveData; the observer in onCreateView shows it.
            viewModel?.let { vm ->
                val item = vm.sharedModel.getMenuItem(itemId)
                (vm.toastLiveData as? MutableLiveData<Event<String>>)?.let { toastEvents ->
                    val message = ResourceUtils.getString(R.string.max_cart_limit).format(item.maxQuantity)
                    toastEvents.value = Event(message)
                }
            }
        }


        override fun onMenuCarouselItemImpression(data: MenuItemDataWithCarousel, position: Int, isVisible: Boolean) {}
        override fun onMenuCarouselItemTap(data: MenuItemDataWithCarousel, index: Int, isImageTap: Boolean) {}
        override fun onMenuCarouselItemSwiped(data: MenuItemDataWithCarousel, position: Int) {}

        override fun onMenuItemClicked(data: MenuItemData, position: Int) {}
        override fun onMenuItemImageClicked(
            data: MenuItemData,
            position: Int,
            isFromCarousel: Boolean
        ) {
        }

        override fun onMenuItemDescriptionExpanded(data: MenuItemData) {}
        override fun onBottomButtonClicked(data: MenuItemData?, actionData: ActionItemData?) {}
        override fun onMenuItemDescClicked(data: MenuItemData?) {}

        override fun onARButtonShown(data: MenuItemData?) {}
        override fun onARButtonClicked(data: MenuItemData?) {}
        override fun onMenuItemExitedFromViewPort(data: MenuItemData) {}
        override fun onMenuItemEnteredToViewPort(data: MenuItemData) {}

        override fun showLikeShareAnimation(data: MenuItemData?) {}

        // Tracks the first sighting of each id. Position is the item's index in the adapter, or -1
        // when the adapter is null or the item isn't in its list, and it is sent as a string with
        // the price.
        override fun onItemViewed(data: MenuItemData) {
            val itemId = data.id
            if (!trackedItemIds.contains(itemId)) {
                trackedItemIds.add(itemId)
                viewModel?.let { vm ->
                    val position = adapter?.items?.indexOf(data) ?: -1
                    vm.trackItemEvent(
                        itemId,
                        position.toString(),
                        data.price.toString()
                    )
                }
            }
        }

        override fun onDishVisible(
            itemId: String,
            position: String,
            price: String,
            flowType: String?,
            menuItemData: MenuItemData?
        ) {
            // Unlike onItemViewed this sends an event on every call, then records the id so a
            // later onItemViewed for the same item stays silent.
            viewModel?.trackItemEvent(itemId, position, price)
            if (!trackedItemIds.contains(itemId)) {
                trackedItemIds.add(itemId)
            }
        }

        override fun shouldShowItemDetails(data: MenuItemData): Boolean = false
        override fun showToolTip(tooltipText: String?, anchorView: View?) {}
        override fun onFavoriteButtonClicked(
            data: MenuItemData,
            position: Int,
            socialButtonData: SocialButtonData?
        ) {
        }

        override fun onShareButtonClicked(
            itemId: String,
            position: Int,
            socialButtonData: SocialButtonData
        ) {
            // Defers to the interface's default implementation.
            super.onShareButtonClicked(
                itemId,
                position,
                socialButtonData
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity, or whatever context hosts the fragment, is the callback target only if it
        // implements the interface.
        this.listener = context as? CustomizationCallback
        val repo = get(MenuCartRepository2::class.java)
        val data =
            arguments?.getSerializable("item_data") as? OpenAddOnRecommendationModel
        if (repo != null && data != null) {
            // The factory receives the repository and the model, so the view model is keyed to
            // this fragment and survives configuration changes with it.
            viewModel = ViewModelProvider(
                this,
                AddOnRecommendationViewModel.AddOnRecommendationViewModelFactory(repo, data)
            ).get(AddOnRecommendationViewModel::class.java)

            viewModel?.let { vm ->
                vm.cartHelper.recommendationModel = vm.data
                // sourceId is the JSON of the cart items passed in; it is later sent as the flow
                // type and the dismiss source.
                vm.cartHelper.sourceId =
                    AddOnRecommendationViewModel2.buildCartJson(
                        vm.data.cartItems,
                        false
                    )

                // Build recommendation items from model
                val model = vm.data
                // With a null or empty item list nothing is built, no LiveData is set and no load
                // event is sent.
                if (!model.items.isNullOrEmpty()) {
                    val built = ArrayList<UniversalRvData>()
                    // Setting the flag here, before any view exists, still works because LiveData
                    // hands its latest value to the observer registered in onCreateView, which
                    // then collapses the sheet.
                    vm.flagLiveData.value = true
                    vm.cartHelper.buildRecommendationRvItems(
                        model.items.orEmpty().map { it.itemId ?: "" },
                        built, vm.data.pageRecommendationType == "type_full_page"
                    )
                    vm.rvItemsLiveData.value = built
                    vm.updateCartSummary()

                    // Track page load, or the not-loaded event when no items were built
                    if (vm.cartHelper.isRecommendationPage()) {
                        // An empty result means none of the requested items could be built, which
                        // is reported with the restaurant id, the reason and the global impression
                        // count as it stands before onViewCreated raises it.
                        if (built.isEmpty()) {
                            val record = EventRecord.EventRecordBuilder()
                            record.eventName = "O2MenuInterstitialPagenotLoaded"
                            record.firstValue = vm.sharedModel.resId.toString()
                            record.secondValue = "insufficient_items"
                            record.thirdValue = ImpressionLimiter.globalCount.toString()
                            Jumbo.sendEvent(record.build())
                        } else {
                            // imageCount counts only built MenuItemData rows with a non-empty
                            // imageUrl: three such rows with two images give 2, whatever other
                            // rows are present. fiscalList becomes the string "null" when
                            // menuFilter is null, since toString is called on a nullable receiver.
                            vm.cartHelper.trackInterstitialPageLoaded(
                                pageRecommendationType = vm.data.pageRecommendationType,
                                flowType = vm.cartHelper.sourceId ?: "",
                                itemCount = vm.data.items?.size ?: 0,
                                imageCount = built.count { it is MenuItemData && !it.imageUrl.isNullOrEmpty() },
                                fiscalList = vm.sharedModel.menuFilter
                                    ?.collectMenuItemFilters().toString()
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, which happens after onCreate.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetEditTextDialogTheme)
    }

    fun applyOutlinedButtonStyle() {
        actionButton?.setButtonColor(ContextCompat.getColor(requireContext(), R.color.sushi_white))
        actionButton?.setTextColor(ContextCompat.getColor(requireContext(), R.color.sushi_red_500))
        actionButton?.setStrokeColorResource(R.color.sushi_red_500)
        actionButton?.setStrokeWidthResource(R.dimen.sushi_spacing_pico)
    }

    /**
     * Keeps the red stroke so a filled button matches the outline width left by the outlined
     * style.
     */
    fun applyFilledButtonStyle() {
        actionButton?.setStrokeColorResource(R.color.sushi_red_500)
        actionButton?.setTextColor(ContextCompat.getColor(requireContext(), R.color.sushi_white))
        actionButton?.setButtonColor(ContextCompat.getColor(requireContext(), R.color.sushi_red_500))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must run before any isFullPage check below, since it replaces the default type with the
        // model's value.
        pageRecommendationType =
            (arguments?.getSerializable("item_data") as? OpenAddOnRecommendationModel)?.pageRecommendationType
                ?: "type_paid_add_on"

        // Inflate correct layout based on page type
        val view = if (isFullPage) {
            LayoutInflater.from(activity).inflate(
                R.layout.fragment_add_on_recommendation_blur, container, false
            )
        } else {
            LayoutInflater.from(activity).inflate(
                R.layout.fragment_add_on_recommendation, container, false
            )
        }

        // Bind views — same IDs in both layouts
        headerTitle = view.findViewById(R.id.cust_header_title)
        closeButton = view.findViewById(R.id.header_close_button)
        actionButton = view.findViewById(R.id.button)
        recyclerView = view.findViewById(R.id.recycler_view)
        bottomSeparator = view.findViewById(R.id.rv_bottom_separator)

        // Non-full-page sheets clip the root to a rounded outline; the full page clears both so
        // its content reaches the edges.
        if (!isFullPage) {
            val headerContainer =
                view.findViewById<LinearLayout>(R.id.addon_header_container)
            view.outlineProvider = RoundedOutlineProvider()
            view.clipToOutline = true
        } else {
            // Full page: no outline clipping
            view.clipToOutline = false
            view.outlineProvider = null
        }

        // Observe ViewModel
        viewModel?.menuItemPayloadLiveData?.observe(
            viewLifecycleOwner,
            Observer { itemId -> adapter?.notifyDataSetChanged() }
        )

        // EventObserver delivers each message once, so a toast is not shown again after rotation;
        // blank messages and a finishing or destroyed activity are ignored.
        viewModel?.toastLiveData?.observe(viewLifecycleOwner, EventObserver<String> { msg: String ->
            if (msg.isNotBlank()) {
                val activity = activity ?: return@EventObserver
                if (activity.isFinishing || activity.isDestroyed) return@EventObserver
                Toast.makeText(context, msg, Toast.LENGTH_SHORT)
                    .show()
            }
        })


        // Both this and ctaLiveData report an addition to the host, while
        // customisationEventLiveData reports a removal and snackbarLiveData an update.
        viewModel?.customisationLiveData?.observe(
            viewLifecycleOwner,
            EventObserver<CustomizationHelperData> { data: CustomizationHelperData -> listener?.onCustomizationAdded(data) }
        )
        viewModel?.customisationEventLiveData?.observe(
            viewLifecycleOwner,
            EventObserver<CustomizationHelperData> { data: CustomizationHelperData -> listener?.onCustomizationRemoved(data) }
        )
        viewModel?.ctaLiveData?.observe(
            viewLifecycleOwner,
            EventObserver<CustomizationHelperData> { data: CustomizationHelperData -> listener?.onCustomizationAdded(data) }
        )
        viewModel?.snackbarLiveData?.observe(
            viewLifecycleOwner,
            EventObserver<CustomizationHelperData> { data: CustomizationHelperData -> listener?.onCustomizationUpdated(data) }
        )

        // submitList hands each new list to the adapter, which renders it with the renderers
        // registered below.
        viewModel?.rvItemsLiveData?.let { liveData ->
            liveData.observe(viewLifecycleOwner, Observer { list -> adapter?.submitList(list) })
        }

        // Each emission is a (text, state) pair; the filled style is re-applied every time, and
        // only ButtonStates.DISABLED disables the button.
        viewModel?.buttonState?.observe(
            viewLifecycleOwner,
            Observer { (text, state) ->
                applyFilledButtonStyle()
                actionButton?.setText(text)
                actionButton?.let { button ->
                    button.isEnabled = state != ButtonStates.DISABLED
                }
            }
        )

        viewModel?.flagLiveData?.let { liveData ->
            liveData.observe(
                viewLifecycleOwner,
                Observer {
                    // Posted to the view's queue so the view is attached under its sheet parent
                    // before setSheetState looks up the behaviour; the emitted value itself is
                    // ignored.
                    this@AddOnRecommendationFragment.view?.post {
                        setSheetState(BottomSheetBehavior.STATE_COLLAPSED)
                    }
                }
            )
        }

        // Header title falls back to the default customize string
        headerTitle?.setText(
            (arguments?.getSerializable("item_data") as? OpenAddOnRecommendationModel)
                ?.headerTitle
                ?: ResourceUtils.getString(R.string.customize)
        )

        closeButton?.setOnClickListener { dismiss() }

        // RecyclerView setup — full page and grid bottom sheet use a 2-column GridLayoutManager
        val screenWidth = ViewUtils.getScreenWidth()
        // Five base spacings are taken off the screen width before halving: with a 1080 px screen
        // and 16 px spacing, paddingH is 80 and each card is 500 px wide.
        val paddingH = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base) * 5
        val cardWidth = (screenWidth - paddingH) / 2

        // Renderers are matched to row data types, and the interstitial card renderer gets the
        // computed cardWidth.
        adapter = UniversalAdapter(
            listOf(
                SeparatorVR(),
                MenuItemRenderer(itemActionListener),
                MenuItemWithImageRenderer(itemActionListener),
                MenuItemCarouselRenderer(itemActionListener),
                MenuInterstitialItemRenderer(itemActionListener),
                V2MenuInterstitialItemRenderer(itemActionListener, cardWidth)
            ).toMutableList()
        )

        recyclerView?.let { rv ->
            rv.adapter = adapter
            // Full page and the grid sheet share the same two-column grid and spacing; every other
            // type is a vertical list.
            if (isFullPage) {
                rv.layoutManager = GridLayoutManager(context, 2)
                rv.addItemDecoration(
                    GridSpacingItemDecoration(
                        2,
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose),
                        true
                    )
                )
            } else if (pageRecommendationType == "type_bottom_sheet_grid") {
                rv.layoutManager = GridLayoutManager(context, 2)
                rv.addItemDecoration(
                    GridSpacingItemDecoration(
                        2,
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose),
                        true
                    )
                )
            } else {
                rv.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                // adapter was assigned just above, so the non-null assertion holds here.
                rv.addItemDecoration(SpacingItemDecoration(MenuCustomisationItemDecoration(adapter!!)))
            }
        }

        actionButton?.setOnClickListener { viewModel?.confirmClicked() }

        // Paired with the unsubscribe in onDestroyView, so each subscription lives as long as one
        // view.
        EventBus.subscribe(SelfKeyedEventG, eventSubscriber)
        return view
    }

    override fun onDestroyView() {
        EventBus.unsubscribe(SelfKeyedEventG, eventSubscriber)
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Restores the colour captured in onViewCreated before the dialog finishes dismissing.
        savedStatusBarColor?.let { color ->
            activity?.window?.statusBarColor = color
        }
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before any change so onDismiss can restore it; only the full-page type turns the
        // bar black.
        savedStatusBarColor = activity?.window?.statusBarColor
        if (savedStatusBarColor != null && isFullPage) {
            activity?.window?.statusBarColor =
                ContextCompat.getColor(requireContext(), R.color.sushi_black)
        }

        // Stretches the sheet's FrameLayout parent to MATCH_PARENT so the full-page type covers
        // the screen rather than wrapping its content.
        if (isFullPage) {
            this.view?.let { rootView ->
                val layoutParams = (rootView.parent as? FrameLayout)?.layoutParams
                layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                val bottomSheetContainer = rootView.parent as? FrameLayout
                bottomSheetContainer?.layoutParams = layoutParams
            }
        }
        // Impressions are counted only when a view model exists and the page is a recommendation
        // page.
        val vm = viewModel ?: return
        if (!vm.cartHelper.isRecommendationPage()) return
        val resId = vm.data.resId ?: ""
        // Count impressions per restaurant and overall
        val resIdCounts = ImpressionLimiter.resIdImpressions
        // Counts per restaurant, with a missing resId counted under the empty string: the first
        // view of a restaurant stores 1, the next makes it 2, while globalCount rises on every
        // view.
        resIdCounts[resId]?.let { count -> resIdCounts[resId] = count + 1 } ?: resIdCounts.put(resId, 1)
        ImpressionLimiter.globalCount++
    }
    companion object {
        /**
         * The model is stored under "item_data", the key that onAttach, onCreateView and the
         * header title read back.
         */
        fun newInstance(model: OpenAddOnRecommendationModel): AddOnRecommendationFragment {
            return AddOnRecommendationFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("item_data", model)
                }
            }
        }
    }
}
