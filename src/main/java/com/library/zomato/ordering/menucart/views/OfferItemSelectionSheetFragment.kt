/*
 * Shows a bottom sheet where the user picks an offer item, driven by a FreebieItemsViewModel built
 * from an OfferItemSelectionSheetModel passed in the arguments. onAttach creates the view model
 * and loads items. onCreateView then caches the views, observes the view model's LiveData, wires
 * the list adapter and paints the sheet through bindContent. Quantity changes in list rows come
 * back through itemQuantityListener, which updates the freebie state, items JSON and tracking,
 * then repaints. The view model must exist before onCreateView runs, or no observers are attached.
 * The activity's status bar colour is saved once the view exists and restored when the sheet is
 * dismissed.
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.application.zomato.subscription.view.CoverPhotosObserver
import com.application.zomato.tabbed.home.HomeObserver
import com.calvizo.calvizoCommonsKit.ui.snippets.cartdelivery.DispatchingClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.data.OfferItemSelectionSheetModel
import com.library.zomato.ordering.home.HomeMultiObserver
import com.library.zomato.ordering.menucart.gold.views.SwitchingClickListener
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogTrackingData
import com.library.zomato.ordering.menucart.rv.renderers.MenuItemWithImageBottomSheetRenderer
import com.library.zomato.ordering.menucart.rv.renderers.MenuItemWithImageExpandedBottomSheetVR
import com.library.zomato.ordering.menucart.rv.viewholders.DishWithImageViewHolder
import com.library.zomato.ordering.menucart.viewmodels.FreebieItemsViewModel
import com.library.zomato.ordering.menucart.viewmodels.ViewActionRunnable
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorVR
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.ZTextViewItemVR

class OfferItemSelectionSheetFragment : BaseBottomSheetProviderFragment() {

    /**
     * If the host context implements this, onAttach stores it in listener; a context of any other
     * type leaves listener null.
     */
    interface OfferItemSelectionSheetCallback {
        fun onCloseRequested()
        fun onOfferItemSelectionDone()
    }

    var adapter: UniversalAdapter? = null
    var listener: OfferItemSelectionSheetCallback? = null
    /**
     * Stays null when onAttach finds no sheet model or no repository, and every use below checks
     * for that.
     */
    var viewModel: FreebieItemsViewModel? = null
    var headerContainer: ConstraintLayout? = null
    var headerTitle: ZTextView? = null
    var headerImage: ZRoundedImageView? = null
    var headerCloseButton: FrameLayout? = null
    var button: ZButton? = null
    var buttonContainer: LinearLayout? = null
    var recyclerView: ZTouchInterceptRecyclerView? = null
    var bottomSeparator: ZSeparator? = null
    val heightRatio = 0.9
    /**
     * Null until onViewCreated reads it, and still null if there was no activity then; onDismiss
     * restores it only when set.
     */
    var originalStatusBarColor: Int? = null
    /**
     * Handed to MenuItemWithImageBottomSheetRenderer so that add and remove taps in rows reach the
     * view model. Both handlers follow the same steps and differ only in how freebieAvailedByUser
     * is set.
     */
    val itemQuantityListener: DishWithImageViewHolder.OfferBottomSheetListener =
        object : DishWithImageViewHolder.OfferBottomSheetListener {
            public override fun onItemQuantityAddedViaOfferBottomSheet(itemId: String?) {
                var itemsJson: String? = null
                val freebieItemsViewModel = this@OfferItemSelectionSheetFragment.viewModel
                if (freebieItemsViewModel != null) {
                    var freebieState =
                        freebieItemsViewModel
                            .freebieState
                    // Looks up the added item in the shared menu model by id; a null id clears the
                    // availed freebie instead of keeping the old one.
                    freebieState.freebieAvailedByUser = if (itemId != null) {
                        MenuCartRepository2.MenuCartDefaults.getMenuItem4(
                            freebieItemsViewModel.sharedModel,
                            itemId
                        )
                    } else {
                        null
                    }
                    // The JSON is built from the current items value; when items is null,
                    // itemsJson is overwritten with null rather than left unchanged.
                    var items = freebieItemsViewModel.items.value
                    if (items != null) {
                        itemsJson = freebieItemsViewModel.buildItemsJson(items)
                    }
                    freebieItemsViewModel.itemsJson = itemsJson
                    var menuTracker2 = freebieItemsViewModel.menuTracker
                    var offerItemSelectionSheetModel =
                        freebieItemsViewModel.offerItemSelectionSheetModel
                    // The tracking source is null when the view model holds no sheet model.
                    var source: String? = null
                    if (offerItemSelectionSheetModel != null) {
                        source = offerItemSelectionSheetModel.source
                    }
                    menuTracker2.trackItemsUpdated(itemsJson, source)
                }
                // Repaints even when viewModel is null; the header then falls back to default
                // content and the button gets no data.
                this@OfferItemSelectionSheetFragment.bindContent()
            }

            public override fun onItemQuantityRemovedViaOfferBottomSheet(itemId: String?) {
                var itemsJson: String? = null
                val freebieItemsViewModel = this@OfferItemSelectionSheetFragment.viewModel
                if (freebieItemsViewModel != null) {
                    // Any removal clears the availed freebie, whichever itemId was removed, so at
                    // most one freebie is tracked at a time.
                    freebieItemsViewModel
                        .freebieState
                        .freebieAvailedByUser = null
                    var items = freebieItemsViewModel.items.value
                    if (items != null) {
                        itemsJson = freebieItemsViewModel.buildItemsJson(items)
                    }
                    freebieItemsViewModel.itemsJson = itemsJson
                    var menuTracker2 = freebieItemsViewModel.menuTracker
                    var offerItemSelectionSheetModel =
                        freebieItemsViewModel.offerItemSelectionSheetModel
                    var source: String? = null
                    if (offerItemSelectionSheetModel != null) {
                        source = offerItemSelectionSheetModel.source
                    }
                    menuTracker2.trackItemsUpdated(itemsJson, source)
                }
                this@OfferItemSelectionSheetFragment.bindContent()
            }
        }

    companion object {}


    /**
     * Dismisses only when the host activity exists, is neither finishing nor destroyed, and the
     * dialog is currently showing; in every other case the call is silently ignored.
     */
    public override fun dismiss() {
        var activity = activity
        if (activity != null) {
            var isFinishing = activity.isFinishing
            if (isFinishing || activity.isDestroyed) {
                return
            } else {
                var dialog = getDialog()
                if (dialog != null && dialog.isShowing) {
                    super.dismiss()
                }
            }
        }
    }

    /**
     * Asks the view model for a fresh sheet model, reloads its items, then applies the header
     * title, image, background and the bottom button. Every quantity change and every view
     * creation runs the whole sequence again.
     */
    fun bindContent() {
        var freebieItemsViewModel = viewModel
        var offerItemSelectionSheetModel: OfferItemSelectionSheetModel? =
            freebieItemsViewModel?.buildFreebieSheet()
        var freebieItemsViewModel2 = viewModel
        if (freebieItemsViewModel2 != null) {
            freebieItemsViewModel2.loadItems()
        }
        var headerBgColor: ColorData? = null
        var headerTitleData: TextData? = null
        var headerImageData: ImageData? = null
        if (offerItemSelectionSheetModel != null) {
            headerTitleData = offerItemSelectionSheetModel.headerTitle
        }
        if (offerItemSelectionSheetModel != null) {
            headerImageData = offerItemSelectionSheetModel.headerImage
        }
        if (offerItemSelectionSheetModel != null) {
            headerBgColor = offerItemSelectionSheetModel.headerBgColor
        }
        // Clips the header container to a rounded outline whose radius comes from the dimen_12
        // resource.
        ViewUtils2.setOutlineWithRadius(
            ResourceUtils.getDimensionPixelSize(R.dimen.dimen_12),
            0,
            headerContainer
        )
        var headerView = headerContainer
        if (headerView != null) {
            // When the fragment has no context, the header background falls back to the
            // transparent colour resource.
            headerView.setBackgroundColor(
                context?.let {
                    ViewUtils2.resolveColorWithTransparency(it, headerBgColor)
                } ?: resources.getColor(R.color.color_transparent)
            )
        }
        var frameLayout = headerCloseButton
        // The close button's listener is set again on every repaint, replacing the previous one.
        frameLayout?.setOnClickListener(SwitchingClickListener(this, 13))
        headerTitle?.let {
            // The title is drawn as markdown and always in white, whatever colour the header data
            // carries.
            ViewUtils2.bindMarkdownTextWithDefaults(
                it,
                ZTextData.Companion.create(
                    44,
                    headerTitleData,
                    textColorId = R.color.sushi_white
                )
            )
        }
        headerImage?.let {
            // The image view is sized from the size_82 and size_52 resources before the image is
            // loaded, so the image lays out at its final size.
            UiViewUtils.setImageViewSize(
                it,
                headerImageData,
                R.dimen.size_82,
                R.dimen.size_52
            )
        }
        headerImage?.let {
            ViewUtils2.setImageData(
                it,
                ZImageData.Companion.create(headerImageData),
                null
            )
        }
        // The button data is mutated in place. Only null colours are filled in, so colours already
        // set by the server stay as they are.
        val bottomButton: ButtonData? = offerItemSelectionSheetModel?.bottomButton
        val buttonStateStr = offerItemSelectionSheetModel?.buttonState
        // The type "outline" gives a large outlined button with red text and border on white. Any
        // other type, including null, is forced to a large "solid" button with white text on red.
        if (bottomButton?.type == "outline") {
            bottomButton?.also {
                it.type = "outline"
                it.size = "large"
                it.color = it.color ?: ColorData("red", "500")
                it.text = it.text
                it.bgColor = it.bgColor ?: ColorData("white", "500")
                it.isActionDisabled = it.isActionDisabled
                it.borderColor = it.borderColor ?: ColorData("red", "500")
            }
            // The stroke width is set only in the outline branch.
            button?.setStrokeWidthResource(R.dimen.sushi_spacing_pico)
            button?.applyData(bottomButton)
        } else {
            bottomButton?.also {
                it.type = "solid"
                it.size = "large"
                it.color = it.color ?: ColorData("white", "500")
                it.text = it.text
                it.bgColor = it.bgColor ?: ColorData("red", "500")
                it.isActionDisabled = it.isActionDisabled
            }
            button?.applyData(bottomButton)
        }
        // The listener receives the styled button data and the buttonState string. It is attached
        // even when there is no button data.
        button?.setOnClickListener(
            DispatchingClickListener(
                this,
                bottomButton,
                buttonStateStr
            )
        )
    }
    /**
     * Builds the view model before the view exists, so onCreateView can observe it.
     */
    public override fun onAttach(context: Context) {
        super.onAttach(context)
        var menuCartRepository2Objects = get(
            MenuCartRepository2::class.java
        )
        // The listener is stored before the argument check, so it is kept even when the early
        // return below fires.
        listener = context as? OfferItemSelectionSheetCallback
        var serializable = arguments?.getSerializable("item_data")
        var offerItemSelectionSheetModel =
            serializable as? OfferItemSelectionSheetModel ?: return
        var source = offerItemSelectionSheetModel.source
        if (menuCartRepository2Objects != null) {
            var factory = FreebieItemsViewModel.Factory(
                menuCartRepository2Objects,
                offerItemSelectionSheetModel,
                source
            )
            // ViewModelProvider returns the instance already kept for this fragment if there is
            // one, so the factory's arguments only matter the first time it is created.
            viewModel = ViewModelProvider(this, factory).get(
                FreebieItemsViewModel::class.java
            )
            var freebieItemsViewModel2 = viewModel
            if (freebieItemsViewModel2 != null) {
                // Items load here and again in bindContent from onCreateView, so a first show
                // loads them at least twice.
                freebieItemsViewModel2.loadItems()
                var menuTracker = freebieItemsViewModel2.menuTracker
                var offerItemSelectionSheetModel2 = freebieItemsViewModel2
                    .offerItemSelectionSheetModel
                var sheetSource = offerItemSelectionSheetModel2?.source
                // The cart-dialog event is sent only when the tracker allows it; the source comes
                // from the view model's sheet model, not from the argument read above.
                if (menuTracker.shouldTrackCartDialog) {
                    AnalyticsTracker.trackCartDialog(
                        CartDialogTrackingData(
                            menuTracker.resId,
                            menuTracker.tabId,
                            menuTracker.dialogType,
                            menuTracker.dialogSubType,
                            menuTracker.dialogTitle,
                            menuTracker.dialogSubtitle,
                            null,
                            menuTracker.getTrackingExtras(),
                            sheetSource
                        )
                    )
                }
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the theme is customised.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.CustomBottomSheetEditTextDialogTheme
        )
    }

    /**
     * Inflates the layout, caches its views, observes the view model, and wires the list before
     * the first paint.
     */
    public override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the activity's inflater rather than the one passed in, and does not attach
        // to the container, which the dialog does itself.
        var root =
            LayoutInflater.from(activity).inflate(
                R.layout.offer_item_selection_sheet_fragment,
                viewGroup,
                false
            )
        // The nullable casts make a missing id yield null, but a view of another type still throws
        // ClassCastException.
        headerContainer = root.findViewById(
            R.id.header_container
        ) as ConstraintLayout?
        headerTitle = root.findViewById(R.id.cust_header_title) as ZTextView?
        headerImage = root.findViewById(R.id.cust_header_image) as ZRoundedImageView?
        headerCloseButton = root.findViewById(
            R.id.header_close_button
        ) as FrameLayout?
        button = root.findViewById(R.id.button) as ZButton?
        buttonContainer = root.findViewById(R.id.button_container) as LinearLayout?
        recyclerView = root.findViewById(
            R.id.recycler_view
        ) as ZTouchInterceptRecyclerView?
        bottomSeparator = root.findViewById(R.id.rv_bottom_separator) as ZSeparator?
        var freebieItemsViewModel = viewModel
        // Every observer is tied to viewLifecycleOwner, so it is removed with the view and added
        // again on recreation without piling up duplicates.
        if (freebieItemsViewModel != null) {
            var liveData = freebieItemsViewModel.freebieAddEnabled
            if (liveData != null) {
                liveData.observe(
                    viewLifecycleOwner,
                    OfferItemSelectionObserver()
                )
            }
        }
        var freebieItemsViewModel2 = viewModel
        if (freebieItemsViewModel2 != null) {
            var liveData = freebieItemsViewModel2.freebieUpdateEnabled
            if (liveData != null) {
                liveData.observe(
                    viewLifecycleOwner,
                    CoverPhotosObserver(5)
                )
            }
        }
        var freebieItemsViewModel3 = viewModel
        if (freebieItemsViewModel3 != null) {
            var liveData = freebieItemsViewModel3.freebieRemoveEnabled
            if (liveData != null) {
                liveData.observe(
                    viewLifecycleOwner,
                    HomeObserver(1)
                )
            }
        }
        var freebieItemsViewModel4 = viewModel
        if (freebieItemsViewModel4 != null) {
            var liveData = freebieItemsViewModel4.items
            if (liveData != null) {
                liveData.observe(
                    viewLifecycleOwner,
                    LiveDataDispatcher(this, 6)
                )
            }
        }
        var freebieItemsViewModel5 = viewModel
        if (freebieItemsViewModel5 != null) {
            var liveData = freebieItemsViewModel5.itemsLoaded
            if (liveData != null) {
                // The action is posted to the view's queue instead of run inline; when the view is
                // null, nothing is posted.
                val onItemsLoaded: (Any?) -> Unit = {
                    view?.post(ViewActionRunnable(this, 8))
                }
                liveData.observe(
                    viewLifecycleOwner,
                    HomeMultiObserver(onItemsLoaded, 20)
                )
            }
        }
        // Only the bottom-sheet menu item renderer receives itemQuantityListener, so only those
        // rows report quantity changes.
        adapter = UniversalAdapter(
            listOf(
                ZTextViewItemVR(),
                SeparatorVR(),
                MenuItemWithImageBottomSheetRenderer(
                    itemQuantityListener
                ),
                MenuItemWithImageExpandedBottomSheetVR()
            )
        )
        recyclerView?.adapter = adapter

        // The list is vertical and not reversed.
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        var recyclerView3 = recyclerView
        recyclerView3?.isVerticalScrollBarEnabled = false

        var recyclerView4 = recyclerView
        // The decoration draws backgrounds behind items using styles from
        // OfferItemSelectionSheetStyleProvider, built with this fragment.
        recyclerView4?.addItemDecoration(
            BackgroundDecoration(
                OfferItemSelectionSheetStyleProvider(
                    this
                )
            )
        )
        // Runs before root is returned, when getView() is still null; bindContent works only
        // through the cached fields, so it does not depend on it.
        bindContent()
        return root
    }

    public override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Puts the saved status bar colour back before the base dismissal runs, and skips this when
     * none was captured.
     */
    public override fun onDismiss(dialog: DialogInterface) {
        var savedColor = originalStatusBarColor
        if (savedColor != null) {
            activity?.getWindow()?.let {
                it.setStatusBarColor(savedColor)
            }
        }
        super.onDismiss(dialog)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Captured once the view exists, so onDismiss can restore whatever colour was shown before
        // the sheet.
        originalStatusBarColor = activity?.getWindow()?.let {
            it.getStatusBarColor()
        }
    }

    /**
     * The sheet opens at the given height: it becomes the parent behaviour's peek height. Does
     * nothing when the view is not created.
     */
    fun setSheetHeight(height: Int) {
        view?.let {
            // The parent must be a View whose layout params hold a BottomSheetBehavior; otherwise
            // the cast or BottomSheetBehavior.from throws.
            BottomSheetBehavior.from(it.getParent() as View).setPeekHeight(height)
        }
    }

    /**
     * Moves the sheet to a BottomSheetBehavior state such as STATE_EXPANDED, under the same parent
     * requirement as setSheetHeight. Does nothing when the view is not created.
     */
    fun setSheetState(state: Int) {
        view?.let {
            BottomSheetBehavior.from(it.getParent() as View).let { bottomSheetBehavior ->
                bottomSheetBehavior.setState(state)
            }
        }
    }
}
