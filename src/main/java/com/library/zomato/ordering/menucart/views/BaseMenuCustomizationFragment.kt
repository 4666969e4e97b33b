/*
 * Shows a menu item's customisation options as a bottom-sheet dialog, with a RecyclerView of rows
 * and a fixed header, stepper, add button and message areas that mirror the view model's LiveData.
 * The order of calls matters: onAttach reads the CustomizationHelperData argument and then runs
 * the subclass hooks initDependencies and initViewModel. onCreateView inflates and binds the
 * views, and onActivityCreated builds the recycler, then the bottom buttons, then the observers.
 * New rows arrive through rvItemsLiveData into updateItems, which either swaps the whole list or
 * redraws only the rows after a tab or group row, and then rebinds the pinned or in-list header.
 * Closing the sheet goes through dismissSheet, which stores dismissOnClose for onDismiss to report
 * back to the view model. Share and favourite taps run through the companion handlers, and the
 * ApiCallActionListener callbacks restore the share button.
 */
package com.library.zomato.ordering.menucart.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.Outline
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.common.PreferencesManager
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.helpers.CustomisationsProgressState
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.rv.data.SharePayload
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.library.zomato.ordering.menucart.rv.data.customisation.DiningPackagesHeaderCustomisationData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationGroupTemplate1Data
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationGroupTemplateWithImage1Data
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationHeaderData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationSectionData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationSmallHeaderData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationTabRvData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationsCarouselData
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomizationGroupTemplateWithImageV2Data
import com.library.zomato.ordering.menucart.rv.viewholders.AdditionalInfoVH
import com.library.zomato.ordering.menucart.rv.viewholders.MenuCustomisationHeaderVH
import com.library.zomato.ordering.menucart.rv.viewholders.MenuCustomisationsCarouselViewHolder
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.menucart.viewmodels.CustomisationActions
import com.library.zomato.ordering.menucart.viewmodels.MenuCustomisationViewModel
import com.library.zomato.ordering.utils.MenuCustomisationDismissedEvent
import com.library.zomato.ordering.utils.MenuCustomisationOpenedEvent
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.NitroClickFeedback
import com.zomato.commons.events.AppEvent
import com.zomato.commons.events.EventsManager
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.utils.LifecycleEventNotifierImpl
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.sticky.StickyHeadContainer
import com.zomato.ui.android.sticky.TypedStickyHeader
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.atomiclib.data.action.ApiCallActionListener
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.utils.AccessibilityUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.getItemSafely
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.interfaces.LifecycleEventNotifier
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.icontext.ZIconWithLottie
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator
import okhttp3.Request

/**
 * Subclasses must supply createRenderers, initViewModel, initDependencies and viewModel.
 * LifecycleEventNotifier is implemented by forwarding to lifecycleNotifier. ApiCallActionListener
 * lets share click actions dispatched with this fragment as the listener report back to onSuccess
 * or onFailure.
 */
abstract class BaseMenuCustomizationFragment :
    BaseBottomSheetProviderFragment(),
    LifecycleEventNotifier,
    ApiCallActionListener {
    /** Host (activity or parent fragment) told about taps on the bottom snack bar button. */
    interface CustomisationInteraction {
        fun onSnackBarButtonClicked(buttonData: com.zomato.ui.atomiclib.data.button.ButtonData?)
    }

    /** The host that implements [CustomisationInteraction], parent fragment first, else the activity. */
    fun getCustomisationInteraction(): CustomisationInteraction? =
        parentFragment as? CustomisationInteraction ?: activity as? CustomisationInteraction

    /**
     * Host-side callbacks for the item header; socialButtonListener forwards header taps here only
     * after it has dismissed the sheet.
     */
    interface HeaderActionListener {
        val headerLiveData: MutableLiveData<*>

        fun onHeaderClicked(headerData: MenuCustomisationHeaderData?)

        /** Whether the host's soft keyboard is open. */
        fun getKeyboardVisibility(): LiveData<Boolean>
    }

    /**
     * getChildVisibilityFraction and notifyLifecycleEvent forward to this object, and onPause and
     * onResume use it to push STARTED and RESUMED to the adapter's rows.
     */
    val lifecycleNotifier = LifecycleEventNotifierImpl()

    /**
     * Registered on stickyHeadContainer in setupRecyclerView; it fills the pinned header's title
     * and subtitle from the adapter's rows.
     */
    val stickyCallback = object : StickyHeadContainer.DataCallback {
        override fun onStickyChanged(isFloating: Boolean) {
            // The isFloating flag is ignored; the two sticky views are forced visible only when
            // the view model has asked to drop the in-list header, so the pinned copy stays shown
            // in both states.
            if (viewModel?.shouldRemoveHeader == true) {
                stickyHeadContainer.visibility = View.VISIBLE
                stickyMenuHeader.visibility = View.VISIBLE
            }
        }

        // stickyHeaderPos is not used: the scan always starts at adapter position 0 and looks for
        // the first header-like row.
        override fun onDataChange(stickyHeaderPos: Int) {
            val itemCount = adapter.itemCount
            var i = 0
            while (i < itemCount) {
                val item = adapter.getItem(i)
                // The first full or small header row wins and ends the loop. For rows [carousel,
                // header, section], the title comes from index 1 and the section row is never
                // read.
                if (item is MenuCustomisationHeaderData || item is MenuCustomisationSmallHeaderData) {
                    stickyHeadContainer.visibility = View.VISIBLE
                    stickyMenuHeader.visibility = View.VISIBLE
                    title.text = (item as? MenuCustomisationHeaderData)?.title ?: (item as? MenuCustomisationSmallHeaderData)?.title
                    // A subtitle is set only when the repository asks for a description in the
                    // header. It is taken from the view model's small header data first, then the
                    // full header's subtitle1, then the small header's subtitle. If the view model
                    // is not a MenuCustomisationViewModel, the subtitle is null.
                    subtitle.text = if ((viewModel as? MenuCustomisationViewModel)
                            ?.repository
                            ?.shouldShowDescriptionInCustomizationHeader() == true
                    ) {
                        viewModel?.getSmallHeaderData()?.subtitle
                            ?: (item as? MenuCustomisationHeaderData)?.subtitle1
                            ?: (item as? MenuCustomisationSmallHeaderData)?.subtitle
                    } else {
                        null
                    }
                    // The subtitle is only ever made VISIBLE here; a null or blank subtitle leaves
                    // its current visibility as it was.
                    if (subtitle.text != null) {
                        val subtitleText = subtitle.text
                        if (!subtitleText.isBlank()) {
                            subtitle.visibility = View.VISIBLE
                        }
                    }
                    break
                } else if (item is DiningPackagesHeaderCustomisationData) {
                    stickyHeadContainer.visibility = View.VISIBLE
                    stickyMenuHeader.visibility = View.VISIBLE
                    ViewUtils2.setTextData(title, item.title)
                }
                i++
            }
        }
    }

    /**
     * Handed to the header view holders, and also called directly by bindHeader and
     * setupShareButton for the pinned header's icons.
     */
    val socialButtonListener = object : MenuCustomisationHeaderVH.Interaction {
        override fun onShareClicked(cartData: SocialButtonData?) {
            // When there is no view model or current item, tracking falls back to restaurant id 0
            // and an empty item id.
            MenuTrackingImpl.trackShareClicked(
                viewModel?.resId ?: 0,
                viewModel?.getCurrentItem()?.getId() ?: "",
                "menu_customisation"
            )
            handleSocialButtonClick(this@BaseMenuCustomizationFragment, cartData)
        }

        override fun onHeaderClicked(data: MenuCustomisationHeaderData) {
            // The sheet is dismissed with false before the host is told, so onDismiss reports
            // dismissOnClose as false for a header tap.
            dismissSheet(false)
            headerListener?.onHeaderClicked(data)
        }

        override fun onReadMoreClicked(adapterPos: Int) {
            (adapter.getItem(adapterPos) as? MenuCustomisationHeaderData)?.truncate = false
        }

        override fun onFavoriteToggled(adapterPos: Int, cartData: SocialButtonData?) {
            (adapter.getItem(adapterPos) as? MenuCustomisationHeaderData)?.let {
                handleFavoriteToggle(this@BaseMenuCustomizationFragment, it.state, cartData)
            }
            (adapter.getItem(adapterPos) as? MenuCustomisationSmallHeaderData)?.let {
                handleFavoriteToggle(this@BaseMenuCustomizationFragment, it.state, cartData)
            }
        }

        override fun onAdditionalInfoToggled(isExpanded: Boolean) {
            // Expanded state is kept in the view model, so it survives the row being rebound.
            viewModel?.setAdditionalInfoExpanded(isExpanded)
        }

        override fun onInfoLinkClicked() {
            activity?.let {
                com.library.zomato.ordering.init.OrderingActions.instance?.openDeepLink(it, "", null)
            }
        }
    }

    /**
     * Handles the additional info row: toggles change the expanded state and are tracked, and
     * impressions are tracked once.
     */
    val additionalInfoListener = object : AdditionalInfoVH.Interaction {
        override fun onToggleClicked(position: String?, ctaClicked: Boolean) {
            // ctaClicked is passed as the new expanded state, and the same flag goes into
            // tracking; a null position is tracked as "top".
            viewModel?.setAdditionalInfoExpanded(ctaClicked)
            val item = viewModel?.getCurrentItem()
            MenuTrackingImpl.trackAdditionalInfo(
                false,
                viewModel?.resId.toString(),
                item?.getId() ?: "",
                item?.menuName ?: "",
                item?.additionalInfoData,
                ctaClicked,
                position ?: "top"
            )
        }

        override fun onImpression(position: String?, ctaClicked: Boolean) {
            val item = viewModel?.getCurrentItem()
            // The flag belongs to the fragment instance, so only the first impression is sent;
            // later impressions are dropped even when they come from a different position.
            if (!isAdditionalInfoImpressionTracked) {
                isAdditionalInfoImpressionTracked = true
                MenuTrackingImpl.trackAdditionalInfo(
                    true,
                    viewModel?.resId.toString(),
                    item?.getId() ?: "",
                    item?.menuName ?: "",
                    item?.additionalInfoData,
                    ctaClicked,
                    position ?: "top"
                )
            }
        }
    }

    /**
     * Records the visible carousel page so updateItems can write it back into the rebuilt carousel
     * data, and tracks an impression for that page.
     */
    val mediaCarouselListener = object : MenuCustomisationsCarouselViewHolder.CarouselListener {
        override fun onPageSelected(position: Int) {
            carouselPosition = position
            trackMediaImpression(position)
        }
    }

    /**
     * Runs after a share click action succeeds or fails, and after a share tutorial is shown. It
     * sends a SharePayload to the first full header row, hides the spinner and enables the share
     * icon again.
     */
    private fun resetShareState() {
        val headerPos = adapter.items.indexOfFirst { it is MenuCustomisationHeaderData }
        adapter.notifyItemChanged(headerPos, SharePayload(true, true))
        setShareLoading(false)
        shareButton.isEnabled = true
    }

    /**
     * The lateinit views below are bound in onCreateView; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var shareButton: ZIconFontTextView
    lateinit var shareProgress: ProgressBar
    lateinit var shareContainer: FrameLayout
    lateinit var progressView: ZProgressView
    lateinit var noContentView: NoContentView
    lateinit var errorMsgView: ZTextView
    lateinit var closeZButton: ZIconFontTextView
    lateinit var closeButtonContainer: FrameLayout
    /**
     * These button views are nullable and only reached with safe calls, so a layout without them
     * just skips those updates.
     */
    var buttonContainer: LinearLayout? = null
    var buttonContainerBottom: LinearLayout? = null
    var buttonLeft: ZButton? = null
    var buttonRight: ZButton? = null
    var updateButton: ZButton? = null
    lateinit var bottomButtonContainer: LinearLayout
    lateinit var errorMessage: ZTextView
    lateinit var miniMessageContainer: ZTextView
    lateinit var outOfStockTag: ZTextView
    lateinit var title: ZTextView
    lateinit var subtitle: ZTextView
    lateinit var prefixImage: ZRoundedImageView
    lateinit var imageContainer: FrameLayout
    lateinit var bookmarkIcon: ZIconWithLottie
    lateinit var addButton: ZButton
    lateinit var shine: View
    lateinit var dishStepper: ZStepper
    lateinit var stickyHeadContainer: StickyHeadContainer
    lateinit var stickyMenuHeader: ConstraintLayout
    lateinit var separator: NitroZSeparator
    /**
     * Root of the inflated layout; clearEditTextFocus and dismissSheet check isInitialized so they
     * can run before onCreateView without throwing.
     */
    lateinit var mView: View
    /** The sheet's inflated root, set in onCreateView. */
    val rootView: View
        get() = mView
    lateinit var mOverlay: NitroOverlay<NitroOverlayData>
    lateinit var messageContainer: View
    lateinit var snackbarButton: ZButton
    lateinit var bottomSnackBarButtonTitle: ZTextView
    lateinit var bottomSnackBarButtonLL: View
    lateinit var buttonMessage: ZTextView
    lateinit var tagView: ZTag
    lateinit var tagViewIcon: ZIconFontTextView
    lateinit var tagViewAlt: ZTag
    lateinit var tagViewText: ZTextView
    lateinit var tagContainer: LinearLayout
    lateinit var constraintLayout: ConstraintLayout
    lateinit var recyclerView: RecyclerView
    /**
     * Built in setupRecyclerView from createRenderers; updateItems, the sticky callback and the
     * lifecycle hooks all read from it.
     */
    lateinit var adapter: UniversalAdapter
    /**
     * Passed to the view model's onMenuItemToggled when the sheet is dismissed; it is still null
     * if nothing stored an item.
     */
    var menuItem: ZMenuItem? = null
    /**
     * Set in onAttach, either from the "customizationHelperData" argument or as a default
     * instance, so it is always set before any view code reads it.
     */
    lateinit var customizationHelperData: CustomizationHelperData
    /**
     * Starts from the helper data's imageCarouselPosition and then follows carousel page changes.
     */
    var carouselPosition: Int = 0
    open var headerListener: HeaderActionListener? = null
    var isCustomisationPending = false

    /** Drops the pending selection once the selected item has been kept in [menuItem]. */
    fun clearSelection() {
        isCustomisationPending = false
    }
    /**
     * Guards the additional info impression so it is tracked once per fragment instance.
     */
    var isAdditionalInfoImpressionTracked = false

    /**
     * The repeating shine animation on the add button; onDestroy removes its listeners and cancels
     * it.
     */
    var shineAnimator: android.animation.ObjectAnimator? = null

    /**
     * Time in milliseconds when the shine last started, or 0 once the shine has been skipped;
     * setupBottomButtons passes it to the inactivity check.
     */
    var lastShineTime = 0L

    /**
     * Called by setupRecyclerView each time it builds a new adapter; the renderers decide which
     * row data types can be shown.
     */
    abstract fun createRenderers(): List<ViewRenderer<out UniversalRvData, out RecyclerView.ViewHolder>>

    /**
     * Hides the keyboard, then clears focus from the edit_text inside the first TextFieldData row.
     * If that row has no bound view holder at the moment, there is nothing to clear.
     */
    fun clearEditTextFocus() {
        if (this::mView.isInitialized) {
            KeyboardUtils.hideKeyboard(context, mView)
            val index = adapter.items.indexOfFirst { it is TextFieldData }
            val editTextView = recyclerView.findViewHolderForAdapterPosition(index) as? RecyclerView.ViewHolder
            editTextView?.itemView?.findViewById<ZTextInputField>(R.id.edit_text)?.clearFocus()
        }
    }

    /**
     * Applies the stored bookmark animation to the button config before setData. The icon is shown
     * unless the data is null or showOnCustomizationSheet is explicitly false, so a missing
     * visibility config still shows it.
     */
    fun setupFavButton(toggleButtonData: SocialButtonData?, state: ToggleState) {
        val cartBookmarkButton = bookmarkIcon
        toggleButtonData?.buttonConfig?.let {
            it.animationData = PreferencesManager.getBookmarkAnimConfig()?.animationData
            cartBookmarkButton.setData(it)
        }
        if (toggleButtonData != null && toggleButtonData.visibilityConfig?.showOnCustomizationSheet != false) {
            updateBookmarkIcon(state, false)
            bookmarkIcon.visibility = View.VISIBLE
        } else {
            bookmarkIcon.visibility = View.GONE
        }
    }

    fun updateBookmarkIcon(state: ToggleState, shouldAnimate: Boolean) {
        // Only STATE_MARKED shows the icon as marked; every other state shows it unmarked.
        if (state == ToggleState.STATE_MARKED) {
            bookmarkIcon.applyState(true, shouldAnimate)
        } else {
            bookmarkIcon.applyState(false, shouldAnimate)
        }
    }

    /**
     * The opened event posted here pairs with the dismissed event posted in onDismiss.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.CustomBottomSheetEditTextDialogTheme)
        EventsManager.post(AppEvent(MenuCustomisationOpenedEvent))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog, not the inflater, attaches this view to its
        // container.
        mView =
            LayoutInflater.from(activity).inflate(
                R.layout.fragment_menu_customisation,
                container,
                false
            )
        constraintLayout = mView.findViewById(R.id.fragment_menu_customisation_constraint_layout)
        recyclerView = mView.findViewById(R.id.recycler_view)
        addButton = mView.findViewById(R.id.button)
        shine = mView.findViewById(R.id.addShine)
        dishStepper = mView.findViewById(R.id.dish_stepper_customisations)
        buttonMessage = mView.findViewById(R.id.proOfferView)
        tagView = mView.findViewById(R.id.tagView)
        tagViewIcon = mView.findViewById(R.id.tagViewIcon)
        tagViewAlt = mView.findViewById(R.id.tagView)
        tagViewText = mView.findViewById(R.id.tagViewText)
        tagContainer = mView.findViewById(R.id.tagContainer)
        mView.findViewById<FrameLayout>(R.id.containerTagView)
        mOverlay = mView.findViewById(R.id.overlay_view)
        messageContainer = mView.findViewById(R.id.messageContainer)
        snackbarButton = mView.findViewById(R.id.message_container_button)
        stickyHeadContainer = mView.findViewById(R.id.sticky_container)
        stickyMenuHeader = mView.findViewById(R.id.menu_header)
        separator = mView.findViewById(R.id.separator)
        title = mView.findViewById(R.id.title)
        subtitle = mView.findViewById(R.id.subtitle)
        prefixImage = mView.findViewById(R.id.prefix_image)
        imageContainer = mView.findViewById(R.id.image_container)
        bookmarkIcon = mView.findViewById(R.id.bookmark_icon)
        shareButton = mView.findViewById(R.id.share_button)
        shareContainer = mView.findViewById(R.id.share_container)
        shareProgress = mView.findViewById(R.id.share_progress)
        progressView = mView.findViewById(R.id.progress_view)
        noContentView = mView.findViewById(R.id.no_content_view)
        errorMsgView = mView.findViewById(R.id.error_msg)
        closeButtonContainer = mView.findViewById(R.id.closeButtonContainer)
        closeZButton = mView.findViewById(R.id.closeButton)
        buttonContainer = mView.findViewById(R.id.button_container)
        buttonContainerBottom = mView.findViewById(R.id.button_container_bottom)
        buttonLeft = mView.findViewById(R.id.button_left)
        buttonRight = mView.findViewById(R.id.button_right)
        updateButton = mView.findViewById(R.id.update_button)
        miniMessageContainer = mView.findViewById(R.id.miniMessageContainer)
        bottomSnackBarButtonLL = mView.findViewById(R.id.bottomMessageContainer)
        bottomSnackBarButtonTitle = mView.findViewById(R.id.bottom_message_container_title)
        bottomButtonContainer = mView.findViewById(R.id.bottom_container)
        errorMessage = mView.findViewById(R.id.error_message)
        outOfStockTag = mView.findViewById(R.id.out_of_stock_tag)
        // The overlay starts with the cart shimmer layout; later overlay states come from the
        // getOverlayState observer.
        mOverlay.setItem(
            NitroOverlayData().apply {
                overlayType = 0
                sizeType = 1
                shimmerLayoutID = R.layout.cart_shimmer_layout
            }
        )
        mOverlay.setOverlayClickInterface(com.application.zomato.brandreferral.view.OverlayRetryListener(this, 2))
        // The outline rectangle extends radius pixels below the view. Its bottom corners therefore
        // fall outside the view and only the top corners look rounded; for example, with radius 16
        // and height 800 the rectangle runs to 816.
        constraintLayout.outlineProvider = object : ViewOutlineProvider() {
            @SuppressLint("MissingSuperCall")
            override fun getOutline(view: View, outline: Outline) {
                val radius = view.resources.getDimensionPixelSize(R.dimen.dialog_corner_radius)
                outline.setRoundRect(0, 0, view.width, view.height + radius, radius.toFloat())
            }
        }
        constraintLayout.clipToOutline = true

        // Both close targets dismiss with true, so onDismiss reports the close as one that should
        // also dismiss the menu.
        closeButtonContainer.setOnClickListener {
            dismissSheet(true)
        }

        ViewUtils2.setIconColor(
            closeZButton,
            ResourceUtils.getColor(R.color.sushi_black),
            null,
            null
        )
        closeZButton.setOnClickListener {
            dismissSheet(true)
        }

        AccessibilityUtils.markAsButton(closeZButton)
        // Open hook, so a subclass can keep the close button hidden.
        showCloseButton()

        return mView
    }

    open fun showCloseButton() {
        closeButtonContainer.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        NitroClickFeedback.removeGlowingChoice("customization_add")
        shineAnimator?.removeAllListeners()
        shineAnimator?.cancel()
        // handler belongs to the companion object, so this drops every pending callback on it,
        // including any posted by other instances of this class.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Final, so every subclass reports visibility through the shared lifecycleNotifier.
     */
    final override fun getChildVisibilityFraction(child: View): Float {
        return lifecycleNotifier.getChildVisibilityFraction(child)
    }

    /**
     * Picks between two footers. If the config hides the checkout button, both button rows are
     * hidden and an optional mini message is shown. Otherwise the add button, shine and quantity
     * stepper are set up.
     */
    open fun setupBottomButtons() {
        val hideCheckoutButton = customizationHelperData.customisationConfig?.hideCheckoutButton ?: false
        if (hideCheckoutButton) {
            buttonContainer?.visibility = View.GONE
            buttonContainerBottom?.visibility = View.GONE
            // The mini message appears only when the config has a snackbar; a background colour
            // that cannot be parsed falls back to grey 700.
            if (customizationHelperData.customisationConfig?.snackbar != null) {
                miniMessageContainer.visibility = View.VISIBLE
                miniMessageContainer.setBackgroundColor(
                    ViewUtils2.parseColor(
                        miniMessageContainer.context,
                        customizationHelperData.customisationConfig?.snackbar?.bgColor
                    ) ?: ResourceUtils.getColor(R.color.sushi_grey_700)
                )
            }
        } else {
            miniMessageContainer.visibility = View.GONE
            buttonContainer?.visibility = View.VISIBLE
            buttonContainerBottom?.visibility = View.GONE

            addButton.setOnClickListener { addItemAndDismiss() }

            addButton.setCornerRadius(
                ViewUtils2.getDimensionPixelOffset(
                    R.dimen.sushi_spacing_macro,
                    addButton.context
                )
            )

            // The shine starts only when the inactivity delay has passed since lastShineTime and
            // glow is enabled for "customization_add"; on the first setup lastShineTime is 0.
            // Otherwise the time is reset and the shine view is hidden.
            if (NitroClickFeedback.isInactiveDelayPassed(lastShineTime) && NitroClickFeedback.shouldShowGlow("customization_add")) {
                lastShineTime = System.currentTimeMillis()
                shineAnimator = NitroClickFeedback.startRepeatingSlide(
                    shine,
                    NitroClickFeedback.repeatCount,
                    NitroClickFeedback.inactiveDelaySeconds,
                    "customization_add",
                    null
                )
            } else {
                lastShineTime = 0
                shine.visibility = View.GONE
            }
            dishStepper.setTransitionEnabled(false)
            // The stepper's maximum comes from the repository's copy of the item. With no such
            // item, or a view model that is not a MenuCustomisationViewModel, the limit is
            // Int.MAX_VALUE.
            val item =
                (viewModel as? MenuCustomisationViewModel)?.repository?.getMenuItem(
                    customizationHelperData.itemId
                )
            dishStepper.setMaxCount(item?.maxQuantity ?: Int.MAX_VALUE)
            dishStepper.setColors(
                ResourceUtils.getColor(R.color.sushi_black),
                ResourceUtils.getColor(R.color.sushi_red_500),
                null,
                ResourceUtils.getColor(R.color.sushi_red_500),
                ResourceUtils.getColor(R.color.sushi_red_050)
            )
            dishStepper.setStepperInterface(
                object : ZStepper.StepperInterface {
                    override fun onDecrement() {
                        // At a count of 1 or less, a decrement closes the sheet instead of going
                        // to zero; otherwise the view model gets the count minus one.
                        if (dishStepper.getCount() <= 1) {
                            dismissSheet(false)
                        } else {
                            viewModel?.updateQuantity(dishStepper.getCount() - 1, 2, true)
                        }
                    }

                    // Dispatches the repository's item-level "max quantity reached" action;
                    // onIncrement reuses this when the item limit is hit.
                    override fun onIncrementFail() {
                        ZomatoClickActionHandler.dispatchClickAction(
                            (viewModel as? MenuCustomisationViewModel)?.repository?.getMaxQuantityReachedAction(
                                "item",
                                customizationHelperData.itemId
                            ),
                            activity
                        )
                    }

                    override fun onIncrement() {
                        // Increments are ignored while the add button is disabled. The global
                        // limit is checked before the item limit, and only when neither is hit
                        // does the count move up, so 3 becomes 4.
                        if (addButton.isEnabled) {
                            val repo =
                                (viewModel as? MenuCustomisationViewModel)?.repository
                            if (viewModel?.isQuantityLimitReached(
                                    dishStepper.getCount(),
                                    "global",
                                    true
                                ) == true
                            ) {
                                ZomatoClickActionHandler.dispatchClickAction(
                                    repo?.getMaxQuantityReachedAction(
                                        "global",
                                        null
                                    ),
                                    activity
                                )
                            } else if (viewModel?.isQuantityLimitReached(
                                    dishStepper.getCount(),
                                    "item",
                                    true
                                ) == true
                            ) {
                                onIncrementFail()
                            } else {
                                viewModel?.updateQuantity(dishStepper.getCount() + 1, 1, true)
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    open fun dismissIfNoItems() {}

    open fun addItemAndDismiss() {
        // The sheet closes only when the view model says the current stepper count can be added;
        // otherwise it stays open with no feedback from this method.
        if (viewModel?.isItemAddable(dishStepper.getCount()) == true) {
            dismissSheet(false)
        }
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. It
     * must run after setupRecyclerView, because the first rvItemsLiveData value goes straight into
     * updateItems, which uses adapter.
     */
    open fun setupObservers() {
        viewModel?.rvItemsLiveData?.observe(viewLifecycleOwner) { updateItems(this, it) }
        viewModel?.getAdjustDialogHeight()?.observe(viewLifecycleOwner) { adjustDialogHeightWhenDataComes ->
            if (adjustDialogHeightWhenDataComes) {
                // BottomSheetBehavior.from throws IllegalArgumentException if the parent's layout
                // params carry no BottomSheetBehavior.
                val behavior = BottomSheetBehavior.from(mView.parent as View)
                val height = (getDialogHeightRatio() * ViewUtils.getScreenHeight()).toInt()
                behavior.setPeekHeight(height)
                ViewUtils.setViewHeight(height, mOverlay)
            } else {
                scheduleHeightAdjust()
            }
        }
        // A dismiss event from the view model closes the sheet with shouldDismissMenu false.
        viewModel?.getDismissEvent()?.observe(viewLifecycleOwner) { dismissSheet(false) }
        viewModel?.cartState?.observe(viewLifecycleOwner, BaseMenuCustomizationObserver3(this, 1))
        viewModel?.getDescriptionLiveData()?.observe(viewLifecycleOwner) { ViewUtils2.setTextData(buttonMessage, ZTextData.Companion.create(12, it)) }
        viewModel?.tagData?.observe(viewLifecycleOwner, BaseMenuTagObserver(this, 0))
        viewModel?.snackbarMessage?.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                outOfStockTag.text = message
                outOfStockTag.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_500))
                val bgColor = ResourceUtils.getColor(R.color.sushi_grey_100)
                ViewUtils.setBackgroundWithStroke(
                    ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro),
                    bgColor,
                    ResourceUtils.getColor(R.color.sushi_grey_200),
                    outOfStockTag
                )
                outOfStockTag.visibility = View.VISIBLE
                addButton.visibility = View.GONE
            } else {
                outOfStockTag.visibility = View.GONE
                addButton.visibility = View.VISIBLE
            }
        }
        viewModel?.getOverlayState()?.observe(viewLifecycleOwner) { mOverlay.setItem(it) }
        viewModel?.getStepperState()?.observe(viewLifecycleOwner, com.application.zomato.bookmarks.views.actionsheets.DispatchingObserver(this, 28))
        viewModel?.errorMessage?.observe(viewLifecycleOwner, BaseMenuCustomizationObserver(this, 1))
        viewModel?.quantityLiveData?.observe(viewLifecycleOwner, BaseMenuCustomizationObserver2(this, 0))
        viewModel?.addButtonMessage?.observe(viewLifecycleOwner, MenuFragmentObserver(this, 2))
        // Only PROGRESS shows the progress view and only ERROR shows the no-content view; any
        // other state hides both.
        viewModel?.getNoContentState()?.observe(viewLifecycleOwner) { state ->
            progressView.visibility = if (state == CustomisationsProgressState.PROGRESS) View.VISIBLE else View.GONE
            noContentView.visibility = if (state == CustomisationsProgressState.ERROR) View.VISIBLE else View.GONE
        }
        viewModel?.getMessageContainerData()?.observe(viewLifecycleOwner, BaseMenuCustomizationObserver3(this, 0))
        viewModel?.showToast?.observe(viewLifecycleOwner) {
            // The toast is shown only while the fragment is added and its activity is neither
            // finishing nor destroyed.
            if (isAdded) {
                val currentActivity = activity
                if (currentActivity != null && !currentActivity.isFinishing && !currentActivity.isDestroyed) {
                    Toast.makeText(currentActivity, it, Toast.LENGTH_SHORT).show()
                }
            }
        }
        viewModel?.getBottomSnackBarData()?.observe(viewLifecycleOwner) { snackbarData ->
            if (snackbarData != null) {
                snackbarButton.setDataAndVisibility(
                    snackbarData.buttonData,
                    R.dimen.dimen_0
                )
                snackbarButton.setOnClickListener { ZomatoClickActionHandler.dispatchClickAction(snackbarData.buttonData?.clickAction, activity) }
                ViewUtils2.setTextData(
                    bottomSnackBarButtonTitle,
                    ZTextData.Companion.create(12, snackbarData.titleData)
                )
                bottomSnackBarButtonLL.visibility = View.VISIBLE
            } else {
                bottomSnackBarButtonLL.visibility = View.GONE
            }
        }

        viewModel?.comboLiveData?.observe(viewLifecycleOwner) {
            // The pair holds the banner data first and the counter flag second. Null data hides
            // the banner, and the flag alone decides whether buttonContainer is shown.
            val data = it.first
            val showCounter = it.second
            if (data != null) {
                errorMsgView.setBackgroundColor(
                    context?.let { context ->
                        ViewUtils2.getColorOrNull(
                            context,
                            data.bgColor
                        )
                    }
                        ?: ResourceUtils.getColor(R.color.sushi_grey_500)
                )
                val padding = ResourceUtils.getDimensionPixelSize(R.dimen.dimen_15)
                errorMsgView.setPadding(padding, padding, padding, padding)
                ViewUtils2.setTextData(
                    errorMsgView,
                    ZTextData.Companion.create(
                        22,
                        data.title,
                        colorResId = R.color.color_white
                    )
                )
            } else {
                errorMsgView.visibility = View.GONE
            }
            // This runs whether or not the banner data was null.
            buttonContainer?.visibility = if (showCounter) View.VISIBLE else View.GONE
        }

        viewModel?.selectResult?.observe(viewLifecycleOwner, com.application.zomato.legendsCalendar.view.LegendsCalendarObserver(2))
    }

    /**
     * The order matters: the adapter must exist before observers deliver rows, and the bottom
     * buttons read customizationHelperData, which onAttach sets. Each colour in the sheet colour
     * config is applied only if it parses. Position 0 is then reported to the view model.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupRecyclerView()
        setupBottomButtons()
        setupObservers()
        val customisationBottomSheetColorConfig =
            customizationHelperData.customisationBottomSheetColorConfig
        customisationBottomSheetColorConfig?.apply {
            context?.let { ctx ->
                ViewUtils2.getColorOrNull(ctx, bgColor)?.let { constraintLayout.setBackgroundColor(it) }
            }
            context?.let { ctx ->
                ViewUtils2.getColorOrNull(ctx, checkoutViewColorConfig?.bgColor)?.let {
                    buttonContainer?.setBackgroundColor(it)
                }
            }
            context?.let {
                MenuCartUIHelper.applyStepperColorConfig(
                    it,
                    dishStepper,
                    checkoutViewColorConfig?.stepperColorConfig
                )
            }
        }
        viewModel?.onPositionChanged(0)
    }

    /**
     * Arguments that are missing or of another type fall back to a default
     * CustomizationHelperData, so the lateinit field is always set before initDependencies and
     * initViewModel run.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val serializable = arguments?.getSerializable("customizationHelperData")
        customizationHelperData =
            if (serializable is CustomizationHelperData) {
                serializable
            } else {
                CustomizationHelperData()
            }
        carouselPosition = customizationHelperData.imageCarouselPosition
        initDependencies(context)
        initViewModel()
    }

    /**
     * The spinner and the share icon are never shown together: loading shows the spinner and hides
     * the icon, and vice versa.
     */
    fun setShareLoading(isLoading: Boolean) {
        shareProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
        shareButton.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    abstract fun initViewModel()

    abstract fun initDependencies(context: Context)

    /**
     * True only when the sheet was closed through a path that passed true to dismissSheet, such as
     * the close buttons; onDismiss reads it.
     */
    var dismissOnClose = false
    /**
     * Records the flag first, so it is stored even when no dismissal follows. The dialog is
     * dismissed only if the view exists and the fragment is added; state loss is allowed so this
     * can run after onSaveInstanceState.
     */
    open fun dismissSheet(shouldDismissMenu: Boolean) {
        dismissOnClose = shouldDismissMenu
        clearEditTextFocus()
        if (this::mView.isInitialized && isAdded) {
            dismissAllowingStateLoss()
        }
    }

    /**
     * Runs for every dismissal, including ones not started by dismissSheet, and then
     * dismissOnClose holds whatever was last stored.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewModel?.onMenuItemToggled(menuItem, dismissOnClose)
        EventsManager.post(AppEvent(MenuCustomisationDismissedEvent))
        super.onDismiss(dialog)
    }

    override fun onPause() {
        dialog?.window?.setWindowAnimations(-1)
        super.onPause()
        // Rows are told STARTED after super.onPause, so they leave the RESUMED state while the
        // sheet is not in front.
        lifecycleNotifier.dispatchLifecycleToListeners(
            adapter,
            Lifecycle.State.STARTED
        )
    }

    /**
     * Final; a height adjust is posted 100 ms after resume and is skipped if the view is already
     * gone.
     */
    final override fun onResume() {
        super.onResume()
        view?.postDelayed({ scheduleHeightAdjust() }, 100)
        lifecycleNotifier.dispatchLifecycleToListeners(
            adapter,
            Lifecycle.State.RESUMED
        )
    }

    /**
     * A new adapter is built from createRenderers on each call. When the sheet was opened from the
     * stepper and the config asks for scroll-out, a task is posted on the shared handler after 200
     * ms.
     */
    open fun setupRecyclerView() {
        adapter = UniversalAdapter(createRenderers())
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        if (customizationHelperData.entryByStepper &&
            customizationHelperData.customisationConfig?.shouldScrollOutImage == true
        ) {
            handler.postDelayed(MenuTabListener(this, 1), 200)
        }
        // Section and small header rows are the types that pin into stickyHeadContainer.
        recyclerView.addItemDecoration(
            TypedStickyHeader(
                stickyHeadContainer,
                listOf(
                    MenuCustomisationSectionData::class.java,
                    MenuCustomisationSmallHeaderData::class.java
                ),
                false
            )
        )
        // With no item animator, the range notifications from updateItems redraw rows without
        // change animations.
        recyclerView.itemAnimator = null
        stickyHeadContainer.setDataCallback(stickyCallback)
    }

    /**
     * Final and empty: an API call starting needs no UI change here.
     */
    final override fun onStarted() {
    }

    /**
     * Failure and success both restore the share button, so the spinner never stays after the call
     * returns.
     */
    final override fun onFailure(error: ApiCallActionResponse?, tag: Request?) {
        resetShareState()
    }

    final override fun onSuccess(data: ApiCallActionResponse?) {
        resetShareState()
    }

    open fun getDefaultRowCount(): Int {
        return 4
    }

    open fun getDialogHeightRatio(): Float {
        // Fraction of screen height used for the peek height when the view model asks for height
        // adjustment.
        return 0.6f
    }

    /**
     * Posted on mView, so it runs later on the main thread instead of inside the current call.
     */
    open fun scheduleHeightAdjust() {
        mView.post(com.library.zomato.ordering.menucart.viewmodels.ViewActionRunnable(this, 1))
    }

    /**
     * Sets only the peek height; the parent view must carry a BottomSheetBehavior, as in the
     * height observer.
     */
    fun updateSheetHeight(height: Int) {
        val behavior = BottomSheetBehavior.from(mView.parent as View)
        behavior.setPeekHeight(height)
    }

    /**
     * With header data, this sets up the bookmark and share icons, and a bookmark tap goes to
     * onFavoriteToggled with the header's adapter index. With null data, both icons are hidden.
     * The media image is refreshed in either case.
     */
    fun bindHeader(headerData: MenuCustomisationHeaderData?, index: Int) {
        updateMediaImage()
        headerData?.let {
            setupFavButton(it.favButton, it.state)
            MenuCartHelper.setSocialActionListener(bookmarkIcon) { socialButtonListener.onFavoriteToggled(index, it.favButton) }
            setupShareButton(it.shareButton)
        } ?: kotlin.run {
            shareContainer.visibility = View.GONE
            bookmarkIcon.visibility = View.GONE
        }
    }

    fun updateMediaImage() {
        // Does nothing, not even hiding the image, unless the selected item has image media. After
        // that, the current item's image is preferred over the selected item's.
        if (viewModel?.getSelectedMenuItem()?.media?.firstOrNull { it.type == "image" }?.mediaData == null) {
            return
        }
        // Prefer the current item's image, fall back to the parent item's image
        val mediaData = viewModel?.getCurrentItem()?.media?.firstOrNull { it.type == "image" }?.mediaData
            ?: viewModel?.getSelectedMenuItem()?.media?.firstOrNull { it.type == "image" }?.mediaData
        // Media that is not ImageData hides the image and its container.
        val imageData = mediaData as? ImageData
        if (imageData != null) {
            prefixImage.visibility = View.VISIBLE
            imageContainer.visibility = View.VISIBLE
            ViewUtils2.loadImage(prefixImage, ZImageData.Companion.create(imageData), null)
            prefixImage.setAspectRatio(1.0f)
            ViewUtils2.setRoundedRectBackground(
                imageContainer,
                ResourceUtils.getColor(R.color.sushi_white),
                ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base),
                ResourceUtils.getColor(R.color.sushi_grey_400),
                ResourceUtils.getDimensionPixelSize(R.dimen.dimen_point_five)
            )
        } else {
            prefixImage.visibility = View.GONE
            imageContainer.visibility = View.GONE
        }
    }

    /**
     * The tap listener is set only for non-null data, and the tap shows the spinner before
     * dispatching. The container is visible only when the ON state icon exists and
     * showOnCustomizationSheet is not explicitly false.
     */
    private fun setupShareButton(shareDataManager: SocialButtonData?) {
        if (shareDataManager != null) {
            ViewUtils2.setIconData(shareButton, shareDataManager.buttonConfig?.buttonStateON?.icon)
            MenuCartHelper.setSocialActionListener(shareContainer) {
                setShareLoading(true)
                socialButtonListener.onShareClicked(shareDataManager)
            }
        }
        if (shareDataManager?.buttonConfig?.buttonStateON?.icon != null &&
            shareDataManager.visibilityConfig?.showOnCustomizationSheet != false
        ) {
            shareContainer.visibility = View.VISIBLE
        } else {
            shareContainer.visibility = View.GONE
        }
    }

    /**
     * Picks the media at the carousel position from the current item; an empty or null list gives
     * null media. The tracked URL depends on its type: image URL, video URL, or null for other
     * types.
     */
    fun trackMediaImpression(position: Int) {
        val media = viewModel?.getCurrentItem()?.media?.takeIf { it.isNotEmpty() }?.get(position)
        val item = viewModel?.getCurrentItem()
        MenuTrackingImpl.trackMenuCustomisationMediaImpression(
            viewModel?.resId ?: 0,
            item?.getId(),
            media?.type,
            when {
                media?.type == "image" -> (media.mediaData as? ImageData)?.url.toString()
                media?.type == "video" -> (media.mediaData as? NetworkVideoData)?.url
                else -> null
            },
            CustomizationType.Menu,
            (viewModel as? MenuCustomisationViewModel)?.repository?.initModel?.orderType
        )
    }

    companion object {
        /**
         * One main-looper handler is shared by every instance; setupRecyclerView posts to it and
         * onDestroy clears it.
         */
        val handler = Handler(Looper.getMainLooper())

        @JvmStatic
        fun createArguments(customizationHelperData: CustomizationHelperData): Bundle {
            val arguments = Bundle()
            arguments.putSerializable("customizationHelperData", customizationHelperData)
            return arguments
        }

        @JvmStatic
        fun updateItems(fragment: BaseMenuCustomizationFragment, items: List<UniversalRvData>) {
            // Focus is cleared before the rows change, so the keyboard does not stay up over a row
            // that is about to be replaced.
            fragment.clearEditTextFocus()
            (items.firstOrNull { it is MenuCustomisationsCarouselData } as? UniversalRvData)
                ?.let { (it as? MenuCustomisationsCarouselData)?.currentPosition = fragment.carouselPosition }
            // Both indices are read from the adapter's old rows before they are replaced; -1 means
            // no tab row or no group row.
            val tabIndex =
                fragment.adapter.items.indexOfFirst {
                    it is HorizontalRvData && getItemSafely(0, it.horizontalListItems) is MenuCustomisationTabRvData
                }
            val isListV2 = tabIndex >= 0
            val groupIndex =
                fragment.adapter.items.indexOfFirst {
                    val item = if (it is HorizontalRvData) getItemSafely(0, it.horizontalListItems) else null
                    item is MenuCustomisationGroupTemplateWithImage1Data || item is MenuCustomisationGroupTemplate1Data || item is MenuCustomizationGroupTemplateWithImageV2Data
                }
            val isListV1 = groupIndex >= 0
            val oldSize = fragment.adapter.items.size
            // Tab switch with a tab row: the rows are swapped in place and only those after the
            // tab row are redrawn.
            if (fragment.viewModel?.isTabSwitching == true && isListV2) {
                fragment.adapter.items.clear()
                fragment.adapter.items.addAll(
                    items.toMutableList()
                )
                // Redraws only what follows the tab row. For example, tabIndex 3 and 10 items in
                // both lists notify from position 4 for 6 items. Rows added or dropped at the end
                // are reported as inserted or removed.
                notifyRowsAfter(fragment.adapter, tabIndex, oldSize, items.size)
            } else if (fragment.viewModel?.isRefreshPending == true && isListV1 && !isListV2) {
                fragment.adapter.items.clear()
                fragment.adapter.items.addAll(
                    items.toMutableList()
                )
                notifyRowsAfter(fragment.adapter, groupIndex, oldSize, items.size)
            } else {
                fragment.adapter.setData(
                    ArrayList(items)
                )
            }
            // The view model is notified only after the adapter holds the new rows.
            fragment.viewModel?.onRetry()
            fragment.viewModel?.onCustomisationChanged()
            // Lists of two rows or fewer get the small femto bottom padding; longer lists get the
            // loose spacing.
            fragment.recyclerView.setPadding(
                fragment.recyclerView.getPaddingStart(),
                fragment.recyclerView.getPaddingTop(),
                fragment.recyclerView.getPaddingEnd(),
                if (items.size <= 2) {
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                } else {
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
                }
            )
            // The height adjust waits for the RecyclerView's next layout, so it measures the new
            // rows.
            ViewUtils2.runOnLayout(
                fragment.recyclerView
            ) {
                fragment.scheduleHeightAdjust()
            }
            // When the view model drops the in-list header, the pinned header is filled from the
            // small header data instead of from an adapter row.
            if (fragment.viewModel?.shouldRemoveHeader == true) {
                fragment.updateMediaImage()
                val finalState = fragment.viewModel?.getSmallHeaderData()
                if (finalState != null) {
                    fragment.title.text = finalState.title
                    fragment.subtitle.text =
                        if ((fragment.viewModel as? MenuCustomisationViewModel)
                                ?.repository
                                ?.shouldShowDescriptionInCustomizationHeader() == true
                        ) {
                            finalState.subtitle
                        } else {
                            null
                        }
                    if (fragment.subtitle.text != null) {
                        val subtitleText = fragment.subtitle.text
                        if (!subtitleText.isBlank()) {
                            fragment.subtitle.visibility = View.VISIBLE
                        }
                    }
                    fragment.setupFavButton(finalState.favButton, finalState.state)
                    // The tap handler keeps the state captured at bind time, so it toggles from
                    // that state until updateItems binds again.
                    MenuCartHelper.setSocialActionListener(
                        fragment.bookmarkIcon,
                        { handleFavoriteToggle(fragment, finalState.state, finalState.favButton) }
                    )
                    fragment.setupShareButton(finalState.shareButton)
                    // Posted on the header so the height adjust runs after the header's new
                    // content has been applied.
                    fragment.stickyMenuHeader.post {
                        fragment.scheduleHeightAdjust()
                    }
                    fragment.stickyHeadContainer.apply {
                        visibility = View.VISIBLE
                        elevation = ResourceUtils.getDimensionPixelSize(R.dimen.dimen_4).toFloat()
                        ViewUtils2.setShadowColors(
                            this,
                            ResourceUtils.getColor(R.color.color_transparent),
                            ResourceUtils.getColor(R.color.sushi_grey_500)
                        )
                    }
                    // INVISIBLE instead of GONE keeps the separator's space in the header layout.
                    fragment.stickyMenuHeader.apply {
                        visibility = View.VISIBLE
                        findViewById<NitroZSeparator>(R.id.separator).visibility =
                            View.INVISIBLE
                    }
                } else {
                    // With no small header data, the pinned header is hidden and flattened and its
                    // separator restored.
                    fragment.stickyHeadContainer.apply {
                        visibility = View.GONE
                        elevation = 0f
                    }
                    fragment.stickyMenuHeader.apply {
                        visibility = View.GONE
                        findViewById<NitroZSeparator>(R.id.separator).visibility = View.VISIBLE
                    }
                    // Margins and padding are reset only while the fragment is added and its
                    // activity is alive.
                    if (fragment.isAdded && fragment.activity != null && fragment.activity?.isFinishing == false && fragment.activity?.isDestroyed == false) {
                        ViewUtils2.setMargins(
                            fragment.recyclerView,
                            topMargin = 0
                        )
                        val padding = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
                        fragment.recyclerView.setPadding(
                            padding,
                            padding,
                            padding,
                            padding
                        )
                    }
                }
            } else {
                // Otherwise the pinned icons are bound from the first full header row, if there is
                // one.
                val headerIndex = fragment.adapter.items.indexOfFirst {
                    it is MenuCustomisationHeaderData
                }
                if (headerIndex != -1) {
                    val header = fragment.adapter.getItem(headerIndex) as MenuCustomisationHeaderData
                    fragment.bindHeader(header, headerIndex)
                }
            }
        }

        /**
         * Marks rows after anchor, up to the shorter list's length, as changed, then reports any
         * extra or missing tail rows. For example, anchor 2, old size 5 and new size 8 changes
         * positions 3–4 and inserts positions 5–7; when common is at most anchor + 1, no rows are
         * marked changed.
         */
        private fun notifyRowsAfter(adapter: UniversalAdapter, anchor: Int, oldSize: Int, newSize: Int) {
            val common = minOf(oldSize, newSize)
            if (common > anchor + 1) adapter.notifyItemRangeChanged(anchor + 1, common - anchor - 1)
            if (newSize > oldSize) {
                adapter.notifyItemRangeInserted(oldSize, newSize - oldSize)
            } else if (oldSize > newSize) {
                adapter.notifyItemRangeRemoved(newSize, oldSize - newSize)
            }
        }

        @JvmStatic
        fun handleSocialButtonClick(fragment: BaseMenuCustomizationFragment, data: SocialButtonData?) {
            // When the view model asks for confirmation and a tutorial exists, the tutorial is
            // dispatched instead of the share action and the spinner is reset. The method returns
            // even if there is no activity.
            if (fragment.viewModel?.shouldConfirmShare() == true && data?.tutorial != null) {
                val activity = fragment.activity
                if (activity != null) {
                    ZomatoClickActionHandler.dispatchClickAction(
                        data.tutorial,
                        activity,
                        flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                    )
                    fragment.resetShareState()
                }
                return
            }
            val activity = fragment.activity
            if (activity != null && data != null) {
                // The fragment is passed as the listener, so the share action's result comes back
                // through onSuccess or onFailure.
                data.buttonConfig?.buttonStateON?.icon?.clickAction?.let {
                    ZomatoClickActionHandler.dispatchClickAction(
                        it,
                        activity,
                        fragment,
                        flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                    )
                }
            }
        }

        @JvmStatic
        fun handleFavoriteToggle(fragment: BaseMenuCustomizationFragment, state: ToggleState, data: SocialButtonData?) {
            // The tutorial is shown only when the state is STATE_MARKED, and the toggle still goes
            // ahead afterwards.
            if (fragment.viewModel?.shouldShowLikeTutorial() == true && data?.tutorial != null && state == ToggleState.STATE_MARKED) {
                fragment.activity?.let {
                    ZomatoClickActionHandler.dispatchClickAction(
                        data.tutorial,
                        it,
                        flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                    )
                }
            }
            // A missing current item is toggled with an empty id. The icon is then set to the
            // passed state without animation.
            fragment.viewModel?.toggleItemFavoriteState(state, fragment.viewModel?.getCurrentItem()?.id ?: "", fragment.viewModel?.getCurrentItem()?.disableInteractionBehaviour)
            fragment.updateBookmarkIcon(state, false)
        }
    }

    /**
     * Nullable, and every use in this class is a safe call, so with no view model most handlers
     * and observers do nothing.
     */
    abstract val viewModel: CustomisationActions?

    final override fun notifyLifecycleEvent(
        type: Lifecycle.State,
        adapter: UniversalAdapter?,
        recyclerView: Container,
        visibleView: View?,
        excludeArea: (View) -> Int,
        minVisibilityRange: (View) -> Float
    ) {
        lifecycleNotifier.notifyLifecycleEvent(
            type,
            adapter,
            recyclerView,
            visibleView,
            excludeArea,
            minVisibilityRange
        )
    }

    /**
     * Returns the given height minus the bottom button container's current height, for example
     * 1200 − 180 = 1020.
     */
    open fun getContentHeight(height: Int): Int {
        return height - bottomButtonContainer.height
    }
}
