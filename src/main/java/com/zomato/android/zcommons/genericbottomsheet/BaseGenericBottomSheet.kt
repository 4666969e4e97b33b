/*
 * Shows a bottom-sheet dialog built from a GenericBottomSheetData, with a header, a RecyclerView
 * of universal snippets, optional bottom buttons and texts, a snackbar and an overlay. onCreate
 * reads the data and picks the theme, and onViewCreated binds the views and sets up the list. It
 * then calls setupViewElements at once, or leaves it to the image load listener when there is a
 * top background image. setupViewElements subscribes to the view model's LiveData streams, each
 * updating one part of the sheet, and then asks the view model to load the content. Content and
 * button updates schedule adjustSheetLayout, which caps the list height so the sheet fits
 * heightRatio of the screen. Button taps go through processButtonClickAction, which handles a few
 * action types here, passes form values gathered by updateFormField to the listener, and sends all
 * other actions to the kit's click action handler.
 */
package com.zomato.android.zcommons.genericbottomsheet

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.android.zcommons.baseClasses.CommonsKitBottomSheetProviderFragment
import com.zomato.android.zcommons.baseinterface.BaseCommonsInterface
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.android.zcommons.bottomsheets.BottomSheetListener
import com.zomato.android.zcommons.bottomsheets.setupBottomSheetHeader
import com.zomato.android.zcommons.clickAction.ClickFlowType
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.init.CommonsConfigRegistry
import com.zomato.android.zcommons.legacyViews.utils.ViewUtils
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.ListUpdate
import com.zomato.android.zcommons.utils.RvPayload
import com.zomato.android.zcommons.utils.UiHelpers
import com.zomato.android.zcommons.utils.ui.CommonsSnippetInteractionProvider
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.StringUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getHeightWithMargins
import com.zomato.ui.atomiclib.utils.getScreenHeight
import com.zomato.ui.atomiclib.utils.getScreenWidth
import com.zomato.ui.atomiclib.utils.resolveColorWithTransparency
import com.zomato.ui.atomiclib.utils.runAfterLayout
import com.zomato.ui.atomiclib.utils.setMarginParams
import com.zomato.ui.atomiclib.utils.setMarkdownTextWithDefaults
import com.zomato.ui.atomiclib.utils.setOutlineWithRadius
import com.zomato.ui.atomiclib.utils.toPx
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.action.DismissActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.textfield.CheckableFormFieldData
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BorderItemDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.type5.ImageTextSnippetDataType5
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator
import com.zomato.ui.lib.utils.LayoutAnimationHelper
import com.zomato.ui.lib.utils.GenericBottomSheetSpacingProvider
import com.zomato.ui.lib.utils.getUniversalRendererList
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR
import com.zomato.zimageloader.ZImageLoader

open class BaseGenericBottomSheet : CommonsKitBottomSheetProviderFragment() {

    /**
     * Falls back to the white resource color when there is no context or when the page color
     * resolves to null.
     */
    private fun getBgColor(): Int =
        context?.let {
            it.resolveColorWithTransparency(sheetData?.pageBgColor)
        } ?: ResourceUtils.getColor(R.color.sushi_white)

    /**
     * Set in onAttach from the parent fragment first and the activity second; it stays null if
     * neither implements the interface. When set, it receives the form values on
     * "send_back_result".
     */
    var listener: GenericBottomSheetListener? = null
    lateinit var root: ConstraintLayout
    lateinit var crossButton: ZIconFontTextView
    lateinit var overlayCrossButton: ZIconFontTextView
    lateinit var genericHeaderContainer: FrameLayout
    lateinit var headerLayout: View
    lateinit var recyclerView: RecyclerView
    lateinit var dataContainer: LinearLayout
    lateinit var gbsOverlay: BaseNitroOverlay<NitroOverlayData>
    lateinit var title: ZTextView
    lateinit var subtitle: ZTextView
    lateinit var topBgImage: ZRoundedImageView
    lateinit var bottomBgImage: ZRoundedImageView
    lateinit var bottomButton: View
    lateinit var horizontalButtonsLinearLayout: LinearLayout
    lateinit var leftBottomButton: View
    lateinit var rightBottomButton: View
    lateinit var bottomContainer: LinearLayout
    lateinit var crossButtonContainer: FrameLayout
    lateinit var bottomButton2: View
    lateinit var bottomText1: ZTextView
    lateinit var bottomText: ZTextView
    lateinit var container: FrameLayout
    lateinit var nitroZSeparator: NitroZSeparator
    lateinit var bottomSheetSnackbar: ZTextView
    lateinit var snackBarContainer: FrameLayout
    lateinit var snackBarContainerPlaceholderGuard: Unit
    /**
     * Filled in onCreate from saved state or arguments. When it has neither items nor an API url,
     * initViewModel and setupViewElements dismiss the sheet.
     */
    var sheetData: GenericBottomSheetData? = null
    var adapter: UniversalAdapter? = null

    /**
     * Created by initViewModel and left null when the sheet data has neither items nor an API url.
     */
    open var viewModel: BaseGenericBottomSheetVM? = null

    /**
     * Runs initViewModel on every call. ViewModelProvider hands back the instance already stored
     * for this fragment and class, so repeated calls reuse one view model instead of building new
     * ones.
     */
    override fun getBaseViewModel(): BaseCommonsInterface? {
            initViewModel()
            return viewModel as? BaseCommonsInterface
        }

    /**
     * Created in onViewCreated before the layout manager, whose smoothScrollToPosition override
     * reuses this one instance for every scroll.
     */
    lateinit var smoothScroller: GenericBottomSheetSmoothScroller
    var bottomButtonData: ButtonData? = null
    /**
     * Main-thread handler for delayed "dismiss" actions. It is cleared before each new delay, so
     * at most one delayed dismiss is pending.
     */
    val dismissHandler by lazy { Handler(Looper.getMainLooper()) }
    val bgImageLoadingHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Read to make the header color transparent, to lengthen the layout delay, and to apply the
     * image offset in adjustSheetLayout.
     */
    var hasTopBgImage = false

    /**
     * Records the flag passed to the latest dismissSheet call.
     */
    var isDismissAllowed = true
    /**
     * Form values keyed by field id. Insertion order is kept, so values are sent back in the order
     * fields were first reported, and a field reported again keeps its place.
     */
    var formFieldMap = LinkedHashMap<String, FormFieldData>()

    open val isFixedHeight = true
    /**
     * Fraction of the screen height the sheet may fill. On a 2000 px screen, 0.8 gives 1600 px.
     * setupViewElements raises it to 0.9 or 1.0 for some sheet types.
     */
    var heightRatio = 0.8
    val defaultRotation = 90f
    val defaultScale = 1f

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Looked up on every attach, so a new host after re-attachment replaces the old listener.
        listener =
            (parentFragment as? GenericBottomSheetListener) ?: (activity as? GenericBottomSheetListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state holding "init_model" is read instead of arguments; one without it falls
        // back to the arguments.
        val bundle = savedInstanceState?.takeIf { it.containsKey("init_model") } ?: arguments
        val data = bundle?.getSerializable("init_model") as? GenericBottomSheetData
        sheetData = data
        // The light style is used only when data is present and useDarkBackground is false;
        // missing data gets the dark style.
        if (data != null && !data.useDarkBackground) {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.EditTextBottomSheet)
        } else {
            setStyle(DialogFragment.STYLE_NORMAL, R.style.EditTextDarkBottomSheet)
        }
    }

    /**
     * Final, so every sheet uses the same layout. The layout is inflated through a context themed
     * with AppTheme, and the view's outline is rounded with the base spacing radius.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val ctw = ContextThemeWrapper(activity, R.style.AppTheme)
        val view = View.inflate(ctw, R.layout.layout_generic_bottomsheet, container)
        setOutlineWithRadius(ResourceUtils.getDimension(R.dimen.sushi_spacing_base), 0, view)
        return view
    }

    override fun onDestroy() {
        (context as? BottomSheetListener)?.onSheetDismissed()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetSnackbar = view.findViewById(R.id.bottomSheetSnackbar)
        bottomButton = view.findViewById(R.id.bottom_button)
        bottomButton2 = view.findViewById(R.id.bottom_button_2)
        bottomText1 = view.findViewById(R.id.bottom_text_1)
        bottomText = view.findViewById(R.id.bottom_text)
        container = view.findViewById(R.id.container)
        crossButton = view.findViewById(R.id.crossButton)
        crossButtonContainer = view.findViewById(R.id.crossButtonContainer)
        dataContainer = view.findViewById(R.id.dataContainer)
        gbsOverlay = view.findViewById(R.id.gbs_overlay)
        nitroZSeparator = view.findViewById(R.id.nitro_seperator_seperator)
        overlayCrossButton = view.findViewById(R.id.overlay_cross_button)
        recyclerView = view.findViewById(R.id.recycler_view)
        snackBarContainer = view.findViewById(R.id.snackBarContainer)
        root = view.findViewById(R.id.header_layout)
        subtitle = root.findViewById(R.id.subtitle)
        title = root.findViewById(com.appsflyer.R.id.title)
        genericHeaderContainer = view.findViewById(R.id.generic_header_container)
        headerLayout = root.findViewById(R.id.header_layout)
        topBgImage = view.findViewById<ZRoundedImageView>(R.id.top_bg_image)
        bottomBgImage = view.findViewById<ZRoundedImageView>(R.id.bottom_bg_image)
        horizontalButtonsLinearLayout = view.findViewById(R.id.horizontal_buttons_ll)
        leftBottomButton = view.findViewById(R.id.left_bottom_button)
        rightBottomButton = view.findViewById(R.id.right_bottom_button)
        bottomContainer = view.findViewById<LinearLayout>(R.id.bottom_container)
        // Uses the header elevation from the data when present, otherwise the pico spacing
        // dimension.
        root.elevation =
            sheetData?.headerElevation?.toFloat() ?: ResourceUtils.getDimension(R.dimen.sushi_spacing_pico)
        // Resize mode makes the window shrink when the keyboard opens, so text fields in the list
        // stay reachable.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // getAdapterItems dereferences viewModel with !!, so the view model must already exist
        // when this line runs.
        adapter = UniversalAdapter(getAdapterItems())
        smoothScroller = GenericBottomSheetSmoothScroller(this, recyclerView.context)
        recyclerView.layoutManager =
            getLayoutManager(GenericBottomSheetSpanLayoutConfig(this), requireContext()).apply { recycleChildrenOnDetach = true }
        // The two spacing decorations add their offsets together. Decorations draw in the order
        // they are added, so backgrounds are painted before borders.
        recyclerView.addItemDecoration(SpacingItemDecoration(GenericBottomSheetSpacingConfig(this)))
        recyclerView.addItemDecoration(SpacingItemDecoration(GenericBottomSheetSpacingProvider(adapter = adapter)))
        recyclerView.addItemDecoration(BackgroundDecoration(GenericBottomSheetBackgroundProvider(this)))
        recyclerView.addItemDecoration(BorderItemDecoration(GenericBottomSheetBorderProvider(this)))
        recyclerView.adapter = adapter
        // Items slide in from the bottom the first time the list lays out.
        LayoutAnimationHelper.setLayoutAnimation(R.anim.layout_animation_slide_from_bottom, recyclerView)
        // With a top background image the view elements are set up once the image has loaded
        val imageHandled =
            sheetData?.topBgImage?.let { imageData ->
                if (getView() != null) {
                    // Only when the view exists: a peek height of 0 keeps the collapsed sheet from
                    // showing any height while the image loads.
                    val rootView = requireView()
                    BottomSheetBehavior.from(rootView.parent as View).setPeekHeight(0)
                }
                // Header and cross stay hidden until the image listener continues the setup.
                root.visibility = View.GONE
                crossButtonContainer.visibility = View.GONE
                // Requests a screen-wide bitmap whose height follows the aspect ratio. For
                // example, 1080 px width and ratio 1.5 give 1080 / 1.5 = 720 px; a missing ratio
                // counts as 1.0, so the image is square.
                ZImageLoader.loadBitmap(
                    context,
                    imageData.url,
                    8,
                    getScreenWidth(),
                    (getScreenWidth().toFloat() / (imageData.aspectRatio ?: 1.0f)).toInt(),
                    GenericBottomSheetImageLoadListener(this),
                    null
                )
                // Gives the let block a non-null result, marking the image path as taken so
                // setupViewElements is not called twice.
                Unit
            }
        if (imageHandled == null) {
            setupViewElements()
        }
    }

    /**
     * A grid layout manager whose span config comes from the sheet. smoothScrollToPosition is
     * overridden so every scroll uses the sheet's own smoothScroller with the requested target.
     */
    private fun getLayoutManager(
        spanLayoutConfig: GenericBottomSheetSpanLayoutConfig,
        context: Context
    ): LinearLayoutManager =
        object : SpanLayoutConfigGridLayoutManager(context, itemAtPositionProvider = spanLayoutConfig) {
            override fun smoothScrollToPosition(
                recyclerView: RecyclerView?,
                state: RecyclerView.State?,
                position: Int
            ) {
                smoothScroller.targetPosition = position
                startSmoothScroll(smoothScroller)
            }
        }

    /**
     * Attaches a listener only when the button has a click action; otherwise the view keeps
     * whatever listener it had. A tap tracks first and then processes the action.
     */
    private fun setupButtonClick(data: ButtonData, view: View) {
        data.clickAction?.let { clickAction ->
            view.setOnClickListener {
                trackButtonClick(data)
                processButtonClickAction(clickAction)
            }
        }
    }

    /**
     * Dismisses instead of creating a view model when there is neither items nor an API url.
     * interactionProvider calls requireActivity, so this must run while the fragment is attached.
     */
    open fun initViewModel() {
        if (sheetData?.items == null && sheetData?.apiData?.url == null) {
            dismissSheet()
            return
        }
        viewModel =
            ViewModelProvider(
                this,
                BaseGenericBottomSheetVMImpl.Factory(sheetData, interactionProvider)
            )[BaseGenericBottomSheetVMImpl::class.java]
    }

    /**
     * Posted on the view, so nothing is scheduled once the view is gone. The wait is 250 ms with a
     * top image and 100 ms without.
     */
    private fun scheduleLayoutAdjust() {
        view?.postDelayed({ adjustSheetLayout() }, if (hasTopBgImage) 250L else 100L)
    }

    /**
     * Views that are not VISIBLE count as 0, including INVISIBLE ones that still take space.
     */
    private fun getVisibleHeight(view: View): Int =
        if (view.visibility == View.VISIBLE) getHeightWithMargins(view) else 0

    /**
     * Caps the list so the whole sheet fits heightRatio of the screen, then expands the sheet.
     * Example: screen 2000, ratio 0.8 gives max 1600. With a sheet of 1800, a button of 150, a
     * header of 200, a cross of 100 and list margins of 50, the list is set to 1600 − 500 = 1100.
     * A sheet at or under the cap gets a wrap_content list.
     */
    internal fun adjustSheetLayout() {
        val rootView = view ?: return
        val height = rootView.height
        val maxHeight = (getScreenHeight() * heightRatio).toInt()
        if (height > maxHeight) {
            val bottomSheetBottomBtnHeight = getVisibleHeight(bottomButton)
            val bottomSheetBottomBtnHeight2 = getVisibleHeight(bottomButton2)
            val bottomSheetHeaderHeight = getVisibleHeight(headerLayout)
            val bottomSheetCrossBtnHeight = getVisibleHeight(crossButtonContainer)
            val bottomSheetBottomText2Height = getVisibleHeight(bottomText)
            val bottomSheetBottomText1Height = getVisibleHeight(bottomText1)
            val bottomSheetGenericHeaderContainerHeight = getVisibleHeight(genericHeaderContainer)
            // Only the list's margins, because its measured height is subtracted from its height
            // with margins.
            val recyclerSpaceHeight = getHeightWithMargins(recyclerView) - recyclerView.measuredHeight
            ViewUtils.setViewHeight(
                maxHeight -
                    bottomSheetBottomBtnHeight -
                    bottomSheetBottomBtnHeight2 -
                    bottomSheetHeaderHeight -
                    bottomSheetCrossBtnHeight -
                    bottomSheetBottomText1Height -
                    bottomSheetBottomText2Height -
                    bottomSheetGenericHeaderContainerHeight -
                    recyclerSpaceHeight,
                recyclerView
            )
        } else {
            ViewUtils.setViewHeight(ViewGroup.LayoutParams.WRAP_CONTENT, recyclerView)
        }
        // The behaviour lives on the parent container the dialog wraps around this view.
        val behavior = BottomSheetBehavior.from(rootView.parent as View)
        // Sheets that opt out keep the behaviour's own state and collapsed step.
        if (defaultBehaviourEnabled()) {
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            // Skipping collapsed means a downward drag from expanded hides the sheet instead of
            // stopping at the peek height.
            behavior.skipCollapsed = true
        }
        // Shift the sheet down when the top image is taller than the list
        sheetData
            ?.topBgImage
            ?.takeIf { hasTopBgImage }
            ?.let { imageData ->
                val imageHeight = (getScreenWidth().toFloat() / (imageData.aspectRatio ?: 1.0f)).toInt()
                // Example: screen 1080 wide, ratio 1.2 gives an image height of 900. With a list
                // of 600, diff is 300, so root moves down 300 px while the bottom image and bottom
                // container get −300.
                val sheetHeight = getHeightWithMargins(recyclerView)
                if (imageHeight > sheetHeight) {
                    val diff = (imageHeight - sheetHeight).toFloat()
                    rootView.translationY = diff
                    bottomBgImage.translationY = -diff
                    bottomContainer.translationY = -diff
                }
            }
    }

    /**
     * Applies incremental list changes from the view model. A null payload gives an empty loop and
     * does nothing, and unmatched payload types are ignored. Without an adapter nothing is
     * applied.
     */
    private fun onRvPayloadLoadedInternal(payload: RvPayload?) {
        val adapter = adapter ?: return
        for (it in listOfNotNull(payload)) {
            when (it) {
                is RvPayload.ItemAdded -> adapter.addItem(it.position, it.item)
                is RvPayload.ItemsAdded -> adapter.addItems(it.position, it.items)
                is RvPayload.ItemRemoved -> adapter.removeItem(it.position)
                is RvPayload.ItemsRemoved -> adapter.removeItems(it.position, it.count)
                is RvPayload.ItemMoved ->
                    adapter.moveItem(
                        it.fromPosition,
                        it.toPosition
                    )

                is RvPayload.ItemUpdated -> adapter.updateItem(it.position, it.payload)
                is ListUpdate.AddItems -> adapter.addItems(it.position, it.items)
                is ListUpdate.RemoveItems -> adapter.removeItems(it.position, it.count)
            }
        }
    }

    /**
     * Runs once the view is ready: directly from onViewCreated, or after the top image has loaded.
     * Empty data dismisses the sheet and logs an exception instead of building anything.
     */
    fun setupViewElements() {
        if (sheetData?.items == null && sheetData?.apiData?.url == null) {
            dismissSheet()
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.logException(
                Throwable("Generic Bottomsheet opened with no data")
            )
            return
        }
        setupHeader(sheetData?.header)
        // The header background changes only when the header color resolves; otherwise the
        // layout's own background stays.
        context?.let { ctx ->
            ctx.resolveColorWithTransparency(sheetData?.header?.bgColor)?.let {
                root.setBackgroundColor(it)
            }
        }
        overlayCrossButton.setOnClickListener { dismissSheet(true) }
        // Sizing, header, cross setup and impression tracking happen only when a view model
        // exists; the observers below are skipped through null-safe calls.
        if (viewModel != null) {
            // A missing type becomes an empty string, which matches none of the named types and so
            // gets the minimum height and the default ratio.
            val type = sheetData?.type ?: ""
            // Compact sheet types keep their wrapped height
            if (type != offerInfoType &&
                type != callMaskingType &&
                type != unlockProPlusInterstitialType &&
                type != customerNumberSharingType &&
                type != walletAutopayCancelType &&
                type != dynamicType &&
                type != "wrapped_height_sheet"
            ) {
                // Thirty percent of the screen height, for example 600 px on a 2000 px screen.
                recyclerView.minimumHeight = MIN_SHEET_HEIGHT
            }
            // Only these types change heightRatio; every other type keeps the 0.8 default.
            if (type == giftCardType) {
                heightRatio = 0.9
            } else if (type == goldType) {
                // Increase height of Gold Bottom Sheet
                heightRatio = 1.0
            } else if (type == "location_city") {
                // Increase height of Location Bottom Sheet
                heightRatio = 1.0
            }
            // The header is transparent over a top image and otherwise uses the page background
            // color. Its close action dismisses only while the fragment is added and the activity
            // is neither finishing nor destroyed.
            setupBottomSheetHeader(
                dialog,
                dataContainer,
                crossButtonContainer,
                crossButton,
                overrideColor =
                    if (hasTopBgImage) {
                        ResourceUtils.getColor(R.color.color_transparent)
                    } else {
                        getBgColor()
                    },
                clickAction = {
                    if (isAdded) {
                        val activity = activity
                        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                            dismissSheet(true)
                        }
                    }
                }
            )
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(sheetData, "impression")
        }
        // Each content emission replaces the whole adapter list; a null list becomes empty. After
        // layout, dynamic sheets are never resized here. Unless the host asks to fix the height, a
        // sheet with a bottom button also skips, because updateBottomButton or updateBottomButton2
        // schedules the adjustment itself.
        viewModel?.getPageContent()?.observe(
            viewLifecycleOwner,
            Observer { items ->
                adapter?.setData(items.orEmpty())
                onPageContentLoaded(items.orEmpty())
                runAfterLayout(recyclerView) {
                    if (sheetData?.type != dynamicType) {
                        val fixSheetHeight = (context as? BottomSheetListener)?.shouldFixSheetHeight() == true
                        if (!fixSheetHeight) {
                            if (viewModel?.bottomButtonExists == true) {
                                return@runAfterLayout
                            }
                            if (viewModel?.bottomButton2Exists == true) {
                                return@runAfterLayout
                            }
                        }
                        scheduleLayoutAdjust()
                    }
                }
            }
        )
        // Incremental inserts, removals, moves and updates arrive here after the full list has
        // been set.
        viewModel?.getPageRvPayload()?.observe(viewLifecycleOwner, Observer { onRvPayloadLoadedInternal(it) })
        // A null overlay value is ignored; a non-null one may also show the list again when it
        // removes the overlay.
        viewModel?.getOverlayLiveData()?.observe(viewLifecycleOwner, Observer { it?.let { showOverlay(it, true) } })
        viewModel?.getHeaderDataLD()?.observe(viewLifecycleOwner, Observer { setupHeader(it) })
        viewModel?.getBottomSheetConfigLD()?.observe(viewLifecycleOwner, Observer { applyConfigPadding(it) })
        viewModel?.getBottomButtonLD()?.observe(viewLifecycleOwner, Observer { updateBottomButton(it) })
        viewModel?.getBottomButton2LD()?.observe(viewLifecycleOwner, Observer { updateBottomButton2(it) })
        viewModel?.getHorizontalBottomButtons()?.observe(viewLifecycleOwner, Observer { updateHorizontalButtons(it) })
        viewModel?.getSnackBarDataLD()?.observe(viewLifecycleOwner, Observer { applySnackBar(it) })
        viewModel?.getBottomTextLD()?.observe(
            viewLifecycleOwner,
            Observer { bottomText.setMarkdownTextWithDefaults(ZTextData.create(scaleType = 13, text = it)) }
        )
        viewModel?.getBottomTextLD1()?.observe(
            viewLifecycleOwner,
            Observer { bottomText1.setMarkdownTextWithDefaults(ZTextData.create(scaleType = 13, text = it)) }
        )
        // Posting on bottomContainer lets any pending layout finish before the adjustment is
        // scheduled.
        viewModel?.getFixRvMargin()?.observe(
            viewLifecycleOwner,
            Observer { bottomContainer.post { scheduleLayoutAdjust() } }
        )
        // Triggered last, so every result reaches the observers registered above.
        viewModel?.loadBottomSheetContent(sheetData)
        // cross button logic
        sheetData?.shouldShowOverlayCross?.let { showCross ->
            val showSeparator = sheetData?.shouldShowHeaderSeparator != false
            overlayCrossButton.visibility = View.GONE
            if (showCross) {
                crossButtonContainer.visibility = View.VISIBLE
                crossButton.visibility = View.VISIBLE
                nitroZSeparator.visibility =
                    if (sheetData?.topBgImage == null && showSeparator && root.visibility == View.VISIBLE) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                // Padding is cleared only when the cross row is shown; the hidden case keeps the
                // container's padding.
                container.setPadding(0, 0, 0, 0)
            } else {
                crossButtonContainer.visibility = View.GONE
                crossButton.visibility = View.GONE
                nitroZSeparator.visibility = View.GONE
            }
        }
        // The page load action is resolved once per setup, and only while the fragment is added
        // and the activity is alive.
        sheetData?.pageLoadAction?.let { pageLoadAction ->
            if (isAdded) {
                val activity = activity
                if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                    resolveClickAction(pageLoadAction, FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER, null)
                }
            }
        }
    }

    /**
     * The renderers come from the view model, with EmptySnippetVR added to them. This throws if
     * viewModel is still null.
     */
    open fun getAdapterItems(): ArrayList<Any> {
        val vm = viewModel!!
        return getUniversalRendererList(vm, listOf(EmptySnippetVR()))
    }

    /**
     * Called at setup and on every header emission. The header row shows only when the title is
     * non-null; a subtitle alone leaves it hidden.
     */
    fun setupHeader(header: GenericBottomSheetData.Header?) {
        title.setMarkdownTextWithDefaults(
            ZTextData.create(
                scaleType = 26,
                text = header?.title
            )
        )

        subtitle.setMarkdownTextWithDefaults(
            ZTextData.create(
                scaleType = 13,
                text = header?.subtitle,
                textColor = R.color.sushi_grey_700
            )
        )

        root.visibility = if (header != null && header.title != null) View.VISIBLE else View.GONE
    }

    /**
     * Overwrites the overlay data's background with the page color before binding. Types 1 and 2
     * make the list INVISIBLE, so it keeps its space, and show the overlay. Any other type hides
     * the overlay and shows the list only when showRecyclerView is true.
     */
    fun showOverlay(
        overlayData: NitroOverlayData,
        showRecyclerView: Boolean
    ) {
        overlayData.backgroundColor = getBgColor()
        gbsOverlay.setItem(overlayData)
        when (overlayData.overlayType) {
            1 -> {
                recyclerView.visibility = View.INVISIBLE
                gbsOverlay.visibility = View.VISIBLE
            }
            2 -> {
                recyclerView.visibility = View.INVISIBLE
                gbsOverlay.visibility = View.VISIBLE
            }
            // remove overlay
            else -> {
                if (showRecyclerView) {
                    recyclerView.visibility = View.VISIBLE
                }
                gbsOverlay.visibility = View.GONE
            }
        }
    }

    /**
     * Null config gives femto padding on all four sides. Within a config, each missing side
     * becomes 0, and the given sides are converted to pixels.
     */
    private fun applyConfigPadding(data: GenericBottomSheetData.BottomSheetConfigData?) {
        val view = recyclerView
        if (data != null) {
            view.setPadding(
                data.startPadding?.toPx(context) ?: 0,
                data.topPadding?.toPx(context) ?: 0,
                data.endPadding?.toPx(context) ?: 0,
                data.bottomPadding?.toPx(context) ?: 0
            )
        } else {
            view.setPadding(
                ResourceUtils.dpToPx(R.dimen.sushi_spacing_femto),
                ResourceUtils.dpToPx(R.dimen.sushi_spacing_femto),
                ResourceUtils.dpToPx(R.dimen.sushi_spacing_femto),
                ResourceUtils.dpToPx(R.dimen.sushi_spacing_femto)
            )
        }
    }

    /**
     * Missing type and size are filled in on the data object as "solid" and "large". Only without
     * a second button does this sheet schedule a layout adjustment and add the extra bottom
     * margin. onBottomButtonUpdated runs for null and non-null data alike.
     */
    private fun updateBottomButton(data: ButtonData?) {
        if (data == null) {
            bottomButton.visibility = View.GONE
        } else {
            data.type = data.type ?: "solid"
            data.size = data.size ?: "large"

            setupButtonClick(data, bottomButton)
            bottomButtonData = data

            UiHelpers.bindButton(bottomButton as? ViewGroup, data)
            if (viewModel?.bottomButton2Exists != true) {
                bottomButton.post { scheduleLayoutAdjust() }
                (bottomButton.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                    ResourceUtils.dpToPx(R.dimen.sushi_spacing_extra)
            }
            // The interstitial type also gets a macro top margin, whether or not a second button
            // exists.
            if (sheetData?.type == unlockProPlusInterstitialType) {
                (bottomButton.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin =
                    ResourceUtils.dpToPx(R.dimen.sushi_spacing_macro)
            }
        }
        onBottomButtonUpdated()
    }

    /**
     * Applies the same "solid" and "large" defaults as the first button. It always schedules a
     * layout adjustment, which covers the case the first button skips.
     */
    internal fun updateBottomButton2(data: ButtonData?) {
        if (data == null) {
            bottomButton2.visibility = View.GONE
        } else {
            data.type = data.type ?: "solid"
            data.size = data.size ?: "large"
            setupButtonClick(data, bottomButton2)
            UiHelpers.bindButton(bottomButton2 as? ViewGroup, data)
            scheduleLayoutAdjust()
        }
    }

    /**
     * Shown only when both buttons have data. The width split p goes to the right button, and 1 −
     * p goes to the left. For example, p = 0.4 gives 0.6 left and 0.4 right; a missing p gives 1
     * left and 0 right.
     */
    internal fun updateHorizontalButtons(buttons: GenericBottomSheetData.HorizontalBottomButtons?) {
        if (buttons?.leftButtonData != null && buttons.rightButtonData != null) {
            horizontalButtonsLinearLayout.visibility = View.VISIBLE
            buttons.leftButtonData?.let { data ->
                leftBottomButton.setMarginParams(1 - (buttons.proportionateWidth ?: 0.0f))
                UiHelpers.bindButton(leftBottomButton as? ViewGroup, buttons.leftButtonData)
                setupButtonClick(data, leftBottomButton)
            }

            buttons.rightButtonData?.let { data ->
                rightBottomButton.setMarginParams(buttons.proportionateWidth ?: 0.0f)
                UiHelpers.bindButton(rightBottomButton as? ViewGroup, buttons.rightButtonData)
                setupButtonClick(data, rightBottomButton)
            }
            scheduleLayoutAdjust()
        } else {
            horizontalButtonsLinearLayout.visibility = View.GONE
        }
    }

    /**
     * A null value hides the snackbar. The background falls back to the light blue resource when
     * there is no context or the color does not resolve.
     */
    private fun applySnackBar(data: GenericBottomSheetData.SnackBarData?) {
        if (data != null) {
            snackBarContainer.visibility = View.VISIBLE
            bottomSheetSnackbar.setMarkdownTextWithDefaults(
                ZTextData.create(
                    scaleType = 22,
                    text = data.title,
                    textColor = R.color.sushi_blue_500
                )
            )

            val bgColor =
                context?.let {
                    it.resolveColorWithTransparency(data.bgColorData)
                } ?: ResourceUtils.getColor(R.color.sushi_blue_050)
            snackBarContainer.setBackgroundColor(bgColor)
        } else {
            snackBarContainer.visibility = View.GONE
        }
    }

    /**
     * Branches are tried in order, so a field matching an earlier branch never reaches a later
     * one. A null id is ignored. Checkable fields are added when selected and removed when
     * deselected; non-checkable ones are left untouched.
     */
    open fun updateFormField(formField: FormFieldData) {
        if (formField.id == null) return
        when (formField) {
            is CheckBoxModel -> {
                formFieldMap[StringUtils.getNonNullString(formField.id)] = formField
            }
            is TextFieldData -> {
                formFieldMap[StringUtils.getNonNullString(formField.id)] = formField
            }
            is CheckableFormFieldData -> {
                val formFieldData = formField as? CheckableFormFieldData
                val key = StringUtils.getNonNullString(formFieldData?.id)
                if (formFieldData?.checkable == true && formFieldData.isSelected) {
                    formFieldMap[key] = formField
                } else if (formFieldData?.checkable == true) {
                    formFieldMap.remove(key)
                }
            }
        }
    }

    /**
     * A new provider is built on each read, and requireActivity throws when the fragment is not
     * attached.
     */
    open val interactionProvider: IBaseCommonSnippetInteractionProvider
        get() =
            CommonsSnippetInteractionProvider(
                commonsKitTag,
                requireActivity(),
                "key_interaction_source_generic_bottomsheet"
            )

    /**
     * Handles "send_back_result", "mask_call", "dismiss_page" and "dismiss" here; any other type
     * goes to the kit's handler in the action-item flow, but only while the fragment is added and
     * the activity is alive.
     */
    open fun processButtonClickAction(clickAction: ActionItemData) {
        when (clickAction.actionType) {
            "send_back_result" -> {
                val handled =
                    listener?.let {
                        val dataParameter = clickAction.actionData as? ActionItemData
                        // Text fields give their text and type-5 image text snippets give their
                        // value. Every other stored field, such as a checkbox, is sent as an empty
                        // string.
                        val dataValues =
                            formFieldMap.mapValues { (_, fieldValue) ->
                                when (fieldValue) {
                                    is TextFieldData -> {
                                        (fieldValue as? TextFieldData)?.text?.text
                                    }
                                    is ImageTextSnippetDataType5 -> {
                                        (fieldValue as? ImageTextSnippetDataType5)?.value
                                    }
                                    else -> ""
                                }
                            }
                        listener?.setDataValues(dataValues)
                        listener?.addRemainingDataParameters(dataParameter)
                        Unit
                    }

                // Without a listener, the nested action data goes to the kit's handler instead.
                // The sheet is dismissed either way.
                if (handled == null) {
                    (if (isAdded) this else null)?.let { fragment ->
                        val activity = fragment.activity
                        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                            CommonsConfigRegistry.getClickActionHandler(commonsKitTag)?.handleClickAction(
                                clickAction.actionData as? ActionItemData,
                                activity,
                                flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                            )
                        }
                    }
                }

                dismissSheet(allowStateLoss = true)
                return
            }

            "mask_call" -> {
                (if (isAdded) this else null)?.let { fragment ->
                    val activity = fragment.activity
                    // A return inside this inline let leaves the whole method, so nothing else
                    // runs.
                    if (activity == null || activity.isFinishing || activity.isDestroyed) return
                    CommonsConfigRegistry.getClickActionHandler(commonsKitTag)?.handleClickAction(
                        clickAction,
                        activity,
                        flowType = FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER
                    )
                }
                return
            }

            "dismiss_page" -> {
                // The sheet is dismissed before the nested action runs. Any nested action that is
                // not mask_call goes back through this method.
                dismissSheet(allowStateLoss = true)
                val actionItemData = clickAction.actionData as? ActionItemData
                if (actionItemData?.actionType.equals("mask_call", false)) {
                    (if (isAdded) this else null)?.let { fragment ->
                        val activity = fragment.activity
                        if (activity == null || activity.isFinishing || activity.isDestroyed) return
                        CommonsConfigRegistry.getClickActionHandler(commonsKitTag)?.handleClickAction(
                            clickAction,
                            activity,
                            flowType = FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER
                        )
                    }
                    return
                }

                (clickAction.actionData as? ActionItemData)?.let {
                    // Nested actions are processed the same way, so a "dismiss_page" inside
                    // another one is handled in turn.
                    processButtonClickAction(it)
                }
                return
            }

            "dismiss" -> {
                val dismissData = clickAction.actionData as? DismissActionData
                val dismissRunnable = {
                    dismissSheet(allowStateLoss = true)
                    dismissData?.successAction?.also {
                        resolveClickAction(it, FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER, null)
                    }
                }
                // Delay is in seconds: 2 becomes 2000 ms. Earlier pending dismisses are dropped
                // first. The success action is resolved after the dismiss call.
                if (dismissData?.delay != null) {
                    dismissHandler.removeCallbacksAndMessages(null)
                    dismissHandler.postDelayed(
                        { dismissRunnable.invoke() },
                        (dismissData.delay?.let { it * 1000 } ?: 0).toLong()
                    )
                    return
                }
                dismissRunnable.invoke()
                return
            }
        }
        (if (isAdded) this else null)?.let { fragment ->
            val activity = fragment.activity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                CommonsConfigRegistry.getClickActionHandler(commonsKitTag)?.handleClickAction(
                    clickAction,
                    activity,
                    flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                )
            }
        }
    }

    open fun trackButtonClick(data: ButtonData) {
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(data)
    }

    /**
     * Returns early only without an activity, or when the activity is both finishing and
     * destroyed. A null allowStateLoss is treated as false and uses plain dismiss.
     */
    fun dismissSheet(
        isDismissAllowed: Boolean = false,
        allowStateLoss: Boolean? = false
    ) {
        this.isDismissAllowed = isDismissAllowed
        val activity = activity
        if (activity == null || (activity.isFinishing && activity.isDestroyed)) return
        if (allowStateLoss == true) {
            dismissAllowingStateLoss()
        } else {
            dismiss()
        }
    }

    /**
     * In one transaction, removes any fragment tagged "GenericBottomSheetV2" and adds this one
     * under the given tag. Because commit() is used, this must run before the host saves its
     * state.
     */
    final override fun show(
        manager: FragmentManager,
        tag: String?
    ) {
        val ft = manager.beginTransaction()
        manager.findFragmentByTag("GenericBottomSheetV2")?.let {
            ft.remove(it)
        }
        ft.add(this, tag)
        ft.commit()
    }

    /**
     * Hook called after each full content emission has been set on the adapter.
     */
    open fun onPageContentLoaded(list: List<UniversalRvData>) {}

    /**
     * Hook called after every bottom button update, including when the button is hidden.
     */
    open fun onBottomButtonUpdated() {}

    /** Expands or collapses the sheet, as the header tap asks; does nothing before the view is attached. */
    fun applySheetState(isExpanded: Boolean) {
        val sheetView = view?.parent as? View ?: return
        BottomSheetBehavior.from(sheetView).state =
            if (isExpanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
    }

    /** Whether the sheet opens fully expanded with no collapsed step (the default behaviour). */
    open fun defaultBehaviourEnabled(): Boolean = true

    /**
     * Runs the action through the kit's click action handler, in the given flow.
     */
    private fun resolveClickAction(clickAction: ActionItemData, flowType: ClickFlowType, actionCallback: ActionCallback?) {
        // The fragment's current activity is passed as is, with no liveness check here.
        CommonsConfigRegistry.getClickActionHandler(commonsKitTag)?.handleClickAction(clickAction, activity, actionCallback, flowType = flowType)
    }

    companion object {
        @JvmField
        val MIN_SHEET_HEIGHT = (getScreenHeight() * 30) / 100
        const val callMaskingType = "call_masking_bottom_sheet"
        const val customerNumberSharingType = "customer_number_sharing"
        const val offerInfoType = "offer_info"
        const val unlockProPlusInterstitialType = "UNLOCK_PRO_PLUS_INTERSTITIAL"
        const val giftCardType = "gift_card"
        const val goldType = "gold"
        const val walletAutopayCancelType = "wallet_autopay_cancel"
        const val dynamicType = "dynamic"

        /**
         * Stores the sheet data under "init_model", the key onCreate reads, and the commons tag
         * under "KeyCommonsTag".
         */
        fun newInstance(
            genericBottomSheetData: GenericBottomSheetData,
            commonsTag: String?
        ): BaseGenericBottomSheet =
            BaseGenericBottomSheet().apply {
                arguments =
                    Bundle().apply {
                        putSerializable("init_model", genericBottomSheetData)
                        putSerializable("KeyCommonsTag", commonsTag)
                    }
            }
    }
}
