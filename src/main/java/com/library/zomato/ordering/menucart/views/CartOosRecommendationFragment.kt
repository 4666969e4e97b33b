/*
 * Shows a bottom sheet of replacement recommendations for out-of-stock cart items, with an
 * optional row of tabs that switch which catalogue's recommendations are listed. onAttach builds
 * the view model from the host's MenuCartRepository2 and the serialized arguments, onViewCreated
 * binds the views, and onActivityCreated wires LiveData observers, sets up the list and then asks
 * the repository for similar items. Updates then flow from the view model into the adapter,
 * header, tabs and checkout button, while customisation and action events go out to the host
 * through CartOosRecommendationListener. If the repository or arguments are missing, viewModel
 * stays null and every observer and fetch is skipped.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.google.android.material.tabs.TabLayout
import com.library.zomato.ordering.data.CartOosRecommendationData
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.menucart.helpers.CartOosRecommendationSpacingConfig
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.rv.data.cart.CartSimilarItemTabData
import com.library.zomato.ordering.menucart.rv.renderers.MenuItemCarouselRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuItemRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuItemWithImageRenderer
import com.library.zomato.ordering.menucart.viewmodels.CartOosRecommendationViewModel
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks2
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.bottomsheets.BottomSheetUtils
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.EventObserver
import com.zomato.commons.helpers.ListUtils2
import com.zomato.library.paymentskit.PaymentKit
import com.zomato.library.paymentskit.models.PaymentKitConfig
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ErrorType1Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.GenericSeparatorVR

class CartOosRecommendationFragment : BaseBottomSheetProviderFragment() {

    companion object {}

    /**
     * Created in onActivityCreated; stays null until then, so the observers refresh it through
     * safe calls.
     */
    var adapter: UniversalAdapter? = null
    /**
     * Set only when the host context implements the interface; otherwise events meant for the host
     * are dropped.
     */
    var listener: CartOosRecommendationListener? = null
    var viewModel: CartOosRecommendationViewModel? = null
    var overlay: NitroOverlay<NitroOverlayData>? = null
    var tabsLayout: ZTabsLayout? = null
    var closeIcon: ZIconFontTextView? = null
    var closeIconContainer: FrameLayout? = null
    var dataContainer: ConstraintLayout? = null
    /**
     * The lateinit views are assigned in onViewCreated and must not be touched before it runs.
     */
    lateinit var headerLayout: View
    lateinit var title: ZTextView
    lateinit var subtitle: ZTextView
    lateinit var btMenu: ZButton
    lateinit var recyclerView: ZTouchInterceptRecyclerView
    /**
     * Cleared when the header close icon is tapped so onDismiss skips the dismiss action; other
     * dismissals keep it true.
     */
    var resolveDismissAction: Boolean = true

    /**
     * Calls through only while the activity is alive and the dialog is showing, so a repeated or
     * late dismiss does nothing; with no activity attached it also does nothing.
     */
    override fun dismiss() {
        activity?.let { activity ->
            if (!activity.isFinishing && !activity.isDestroyed && dialog?.isShowing == true) {
                super.dismiss()
            }
        }
    }

    /**
     * Observers are registered before the recycler view is built and before the fetch at the end,
     * so the first emissions from the view model reach the adapter once it exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel?.recommendationRvData?.observe(viewLifecycleOwner, {
            adapter?.setItems(it)
        })
        viewModel?.overlayLiveData?.observe(viewLifecycleOwner, Observer {
            it?.let {
                overlay?.setupWithViewData(it, CartOosRecommendationViewModel.NITRO_OVERLAY_TAG)
            }
        })
        viewModel?.headerLiveData?.observe(viewLifecycleOwner, {
            updateHeaderInformation(it)
        })
        viewModel?.checkoutButtonLiveData?.observe(viewLifecycleOwner, {
            setupCheckoutButton(it)
        })
        // Both the add and the last-used customisation events go to onCustomizationAdded on the
        // host.
        viewModel?.addCustomisationEvent?.observe(
            viewLifecycleOwner,
            EventObserver {
                listener?.onCustomizationAdded(it)
            }
        )
        // A cart change keeps the same list but rebinds every row so quantities and states reflect
        // the new cart.
        viewModel?.cartUpdateLiveData?.observe(viewLifecycleOwner, {
            adapter?.notifyDataSetChanged()
        })
        // Blank messages are ignored, so an empty event shows no toast.
        viewModel?.maxCartLimitMessage?.observe(
            viewLifecycleOwner,
            EventObserver { msg: String ->
                if (msg.isNotBlank()) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                }
            }
        )
        viewModel?.actionItemLiveData?.observe(viewLifecycleOwner, {
            it?.let {
                listener?.resolveAction(it)
            }
        })
        viewModel?.editCustomisationEvent?.observe(
            viewLifecycleOwner,
            EventObserver {
                listener?.onCustomizationUpdated(it)
            }
        )
        viewModel?.lastUsedCustomisationEvent?.observe(
            viewLifecycleOwner,
            EventObserver {
                listener?.onCustomizationAdded(it)
            }
        )
        viewModel?.customisationDetailEvent?.observe(
            viewLifecycleOwner,
            EventObserver {
                listener?.onCustomizationSelected(it)
            }
        )
        // Builds one custom tab per entry, then selects one and loads its list; with a null or
        // empty list the tab row is hidden and nothing is built.
        viewModel?.similarItemsLiveData?.observe(viewLifecycleOwner) { tabs ->
            if (tabsLayout != null) {
                if (!ListUtils2.isEmpty(tabs)) {
                    for (data in tabs) {
                        val tab = tabsLayout!!.newTab()
                        tab.setCustomView(
                            LayoutInflater.from(tab.view.context)
                                .inflate(R.layout.layout_cart_similar_item_tab, tab.view, false)
                        )
                        val imageView: ZRoundedImageView? = tab.view.findViewById(R.id.image)
                        if (imageView != null) {
                            // The image is sized to the dimens given here, and its corners use the
                            // data's radius in dp or fall back to the macro spacing dimen.
                            UiViewUtils.setImageDimensions(imageView, data.image, R.dimen.size_44, R.dimen.size_44)
                            val radius = data.image?.border?.radius
                            imageView.setCornerRadius(
                                if (radius != null) {
                                    ViewUtils2.dpToPx(radius).toFloat()
                                } else {
                                    imageView.resources.getDimension(R.dimen.sushi_spacing_macro)
                                }
                            )
                            ViewUtils2.setImageData(imageView, ZImageData.Companion.fromImageData(data.image))
                        }
                        val tagImageView: ZRoundedImageView? = tab.view.findViewById(R.id.tag_image)
                        if (tagImageView != null) {
                            UiViewUtils.setImageDimensions(tagImageView, data.tagImage, R.dimen.size_12, R.dimen.size_12)
                            ViewUtils2.setImageData(tagImageView, ZImageData.Companion.fromImageData(data.tagImage))
                        }
                        val titleView: ZTextView? = tab.view.findViewById(R.id.title)
                        if (titleView != null) {
                            ViewUtils2.setTextData(
                                titleView,
                                ZTextData.Companion.create(21, data.title, textColorResId = R.color.sushi_black)
                            )
                        }
                        val subtitleView: ZTextView? = tab.view.findViewById(R.id.subtitle)
                        if (subtitleView != null) {
                            ViewUtils2.setTextData(
                                subtitleView,
                                ZTextData.Companion.create(21, data.subtitle, textColorResId = R.color.sushi_grey_500)
                            )
                        }
                        // The tab data is kept on the tab so the selection listener can read its
                        // id back.
                        tab.tag = data
                        tabsLayout?.addTab(tab)
                    }
                    tabsLayout?.addOnTabSelectedListener(CartOosTabSelectedListener())
                    tabsLayout?.setTabImpressionListener(CartOosRecommendationTabListener(this))
                    // Picks the first tab marked selected, or the first tab if none is; for tabs
                    // A, B (selected), C this gives index 1.
                    var selectedIndex = tabs.indexOfFirst { tabData -> tabData.isSelected }
                    if (selectedIndex == -1) {
                        selectedIndex = 0
                    }
                    // If that tab is already the selected one, TabLayout reports a reselect, which
                    // the listener ignores, so the following lines set the id and build the list
                    // directly.
                    tabsLayout?.run {
                        selectTab(getTabAt(selectedIndex), true)
                    }
                    viewModel?.selectedCatalogueId = tabs[selectedIndex].id
                    viewModel?.buildRecommendationList(tabs[selectedIndex].id)
                    tabsLayout?.visibility = View.VISIBLE
                    // Scrolling is posted so it runs after the tab row has been laid out; index 0
                    // needs no scroll.
                    if (selectedIndex > 0) {
                        tabsLayout?.post {
                            tabsLayout?.setScrollPosition(selectedIndex, 0f, true)
                        }
                    }
                } else {
                    tabsLayout?.visibility = View.GONE
                }
            }
        }

        // Rows fall into place on first layout, and change animations are turned off so in-place
        // rebinds don't cross-fade.
        recyclerView.layoutAnimation = AnimationUtils.loadLayoutAnimation(
            context,
            R.anim.layout_animation_fall_down
        )
        (recyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false

        val itemListener = CartOosItemListener(this)
        val carouselListener = CartOosRecommendationListener(this)

        // The renderers decide which row types the list can show; item rows use the item listener
        // and image and carousel rows use the other listener.
        adapter = UniversalAdapter(
            arrayListOf<ViewRenderer<*, *>>(
                MenuItemRenderer(itemListener),
                MenuItemWithImageRenderer(carouselListener),
                MenuItemCarouselRenderer(carouselListener),
                ErrorType1Renderer(),
                EmptySnippetVR(),
                GenericSeparatorVR()
            )
        )
        recyclerView.addItemDecoration(
            BackgroundDecoration(
                CartOosColorProvider(this, recyclerView)
            )
        )
        recyclerView.addItemDecoration(
            SpacingItemDecoration(CartOosSpacingProvider(this))
        )
        recyclerView.addItemDecoration(CartOosRecommendationSpacingConfig())
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // Records the hash of the repository's current selection, then triggers the fetch whose
        // result arrives through similarItemsLiveData.
        viewModel?.run {
            selectedItemsHash = repo.selectedItems.hashCode()
            repo.fetchSimilarItemsData()
        }
    }

    /**
     * Runs before any view exists, so it sets up only the listener and the view model.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CartOosRecommendationListener) {
            listener = context
        }
        // The repository comes from the host activity; the recommendation data comes from
        // arguments under the key "CartOosRecommendationData".
        val repo = (context as? ActivityCallbacks2)?.get(MenuCartRepository2::class.java)
        val data = arguments
            ?.getSerializable("CartOosRecommendationData") as? CartOosRecommendationData

        // The payment kit is configured with the repository's service type and its country id as a
        // string.
        if (repo != null && data != null) {
            val paymentKit =
                PaymentKit(
                    context,
                    PaymentKitConfig(
                        repo.serviceType,
                        repo.countryId.toString()
                    )
                )
            // Scoped to this fragment and created through the factory, so the same instance is
            // returned while the fragment's store lives.
            viewModel = ViewModelProvider(
                this,
                CartOosRecommendationViewModel.Factory(paymentKit, repo, data)
            ).get(CartOosRecommendationViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return LayoutInflater.from(activity)
            .inflate(R.layout.cart_oos_recommendation_fragment, container, false).apply {
                // Both calls are posted so they run after onViewCreated has bound the lateinit
                // views they use; the second shows the overlay in a loading state before data
                // arrives.
                post { addAnimations(this) }
                post { updateRecommendationData(this) }
            }
    }

    /**
     * Sends a page_dismiss tracking event with the repository's data, when present, before any
     * dismiss action.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewModel?.let { vm ->
            vm.repo.similarItemsLiveData.value?.data?.let {
                UIKitTrackingDispatcher.trackingProvider.trackEvent(it, "page_dismiss")
            }
        }
        // The dismiss action from the fragment's own data wins; the repository's data is used only
        // when that is null.
        if (resolveDismissAction) {
            viewModel?.let { vm ->
                val dismissAction = vm.cartOosRecommendationData.dismissAction
                    ?: vm.repo.similarItemsLiveData.value?.data?.dismissAction
                dismissAction?.run {
                    listener?.resolveAction(this)
                }
            }
        }
        super.onDismiss(dialog)
    }

    /**
     * The header helper gets the close button and a click handler that dismisses only while the
     * fragment is added and its activity is alive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        overlay = view.findViewById(R.id.overlay_view)
        headerLayout = view.findViewById(R.id.header_layout)
        title = view.findViewById(R.id.title)
        subtitle = view.findViewById(R.id.subtitle)
        btMenu = view.findViewById(R.id.bt_menu)
        val layoutBtMenu: LinearLayout = view.findViewById(R.id.layout_bt_menu)
        recyclerView = view.findViewById(R.id.recycler_view)
        tabsLayout = view.findViewById(R.id.tab_layout)
        closeIcon = view.findViewById(R.id.crossButton)
        closeIconContainer = view.findViewById(R.id.crossButtonContainer)
        dataContainer = view.findViewById(R.id.dataContainer)
        BottomSheetUtils.setupBottomSheetHeader(
            dialog = dialog,
            container = dataContainer,
            closeButton = closeIconContainer,
            iconView = closeIcon,
            clickAction = {
                if (isAdded) {
                    activity?.let { activity ->
                        if (!activity.isFinishing && !activity.isDestroyed) {
                            dismiss()
                        }
                    }
                }
            })
    }

    /**
     * One loaded fade-in animation is started on the header, the button and the list together.
     */
    private fun addAnimations(container: View) {
        val animFadeIn = AnimationUtils.loadAnimation(activity, R.anim.qd_anim_fade_in)
        headerLayout.startAnimation(animFadeIn)
        btMenu.startAnimation(animFadeIn)
        recyclerView.startAnimation(animFadeIn)
    }

    private fun updateRecommendationData(container: View) {
        overlay?.setupWithViewData(
            viewData = NitroOverlayData().apply { overlayType = 2 },
            overlayTag = CartOosRecommendationViewModel.NITRO_OVERLAY_TAG
        )
    }

    /**
     * Null button data leaves the button enabled; it is disabled only when isActionDisabled is 1.
     */
    internal fun setupCheckoutButton(buttonData: ButtonData?) {
        btMenu.setDataAndVisibility(buttonData, R.dimen.dimen_0)
        btMenu.isEnabled = !(buttonData?.isActionDisabled == 1)
        // Click tracking reads the button data lazily
        ViewUtils2.setOnClickListenerWithTracking(
            btMenu,
            { buttonData },
            View.OnClickListener {
                // Before the click action runs, the view model is given a callback that scrolls
                // the tab row back to the first tab.
                viewModel?.tabBarResetCallBack = {
                    tabsLayout?.setScrollPosition(0, 0f, true)
                }
                // The click action is handed to the view model's action helper, so null data or a
                // null helper is passed through unchanged.
                UiViewUtils.performDataAction(buttonData?.clickAction, viewModel?.getmActionClickHelper())
            }
        )
    }

    /**
     * Each header update also replaces the close icon's click handler so that tapping it dismisses
     * without resolving the dismiss action.
     */
    private fun updateHeaderInformation(headerData: HeaderData) {
        title.setDataAndVisibility(headerData.title)
        subtitle.setDataAndVisibility(headerData.subtitle)
        closeIconContainer?.setOnClickListener {
            resolveDismissAction = false
            dismiss()
        }
    }

    /**
     * Only a change of tab rebuilds the list; unselect and reselect do nothing.
     */
    private inner class CartOosTabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            viewModel?.run {
                // Reads the id from the tag set when the tab was built; a tab without that tag
                // passes a null id.
                selectedCatalogueId = (tab?.tag as? CartSimilarItemTabData)?.id
                buildRecommendationList(selectedCatalogueId)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}
        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    /**
     * Implemented by the host context to receive customisation changes and actions from the sheet;
     * onAttach picks it up from the context.
     */
    interface CartOosRecommendationListener {
        fun onCustomizationSelected(data: CustomizationHelperData)
        fun onCustomizationRemoved(data: CustomizationHelperData)
        fun onCustomizationUpdated(data: CustomizationHelperData)
        fun resolveAction(data: ActionItemData?)
        fun onCustomizationAdded(data: CustomizationHelperData)
    }

}
