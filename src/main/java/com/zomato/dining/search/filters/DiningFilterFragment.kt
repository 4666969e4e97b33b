/*
 * Runs a two-pane filter bottom sheet: a rail of filter containers on the left and, on the right,
 * either a list of checkbox or radio rows or a range bar for the selected container. onCreate
 * reads the preselected model id, onViewCreated binds every view, and onActivityCreated
 * deep-copies the dialog data and passes it to setData. setData builds a FilterApplyListener, both
 * adapters and the first render. Container clicks, the remove_filter action and the range-bar
 * callbacks then update the same container objects and manager in place. Sheet open and closed
 * state goes out on the EventBus under filterSheetState, with false on load and true on close.
 */
package com.zomato.dining.search.filters

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.camera.camera2.internal.MultiTaskRunnable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.facebook.internal.b0
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.menucart.gold.views.ViewActionRunnable
import com.library.zomato.ordering.menucart.views.AddAnimationsStarter
import com.library.zomato.ordering.menucart.views.DispatchRunnable
import com.library.zomato.ordering.menucart.views.MultiActionRunnable
import com.library.zomato.ordering.order.address.v2.viewmodels.FocusChangeListener
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.decorations.FilterItemDecoration
import com.zomato.android.zcommons.filters.interfaces.FilterApplyListener
import com.zomato.android.zcommons.filters.interfaces.FilterTrackingHelper
import com.zomato.android.zcommons.filters.renderers.FilterCheckBoxItemRenderer
import com.zomato.android.zcommons.filters.renderers.FilterContainerItemRenderer
import com.zomato.android.zcommons.filters.renderers.FilterRadioButtonItemRenderer
import com.zomato.android.zcommons.filters.viewholders.FilterContainerViewHolder
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.rangebar.ZVerticalRangeBar
import com.zomato.android.zcommons.utils.FilterEventKeys
import com.zomato.android.zcommons.webview.ui.DispatchingClickListener
import com.zomato.chatsdk.activities.ActivityClickListener
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.getSafely
import com.zomato.commons.network.BaseGsonParser
import com.zomato.dining.search.tracking.DiningFilterTracker
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.toListString
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.recyclerview.ActionItemClickListener
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ZButtonItemVR
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorVR
import com.zomato.ui.lib.utils.BottomSheetUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.ZTextViewItemVR

/**
 * Filter bottom sheet showing a rail of filter containers on the left and the
 * filter items of the selected container on the right.
 * Tracks FilterModalLoaded and FilterModalAction via Jumbo.
 */
class DiningFilterFragment :
    BaseBottomSheetProviderFragment(),
    FilterContainerViewHolder.ContainerClickListener,
    ActionItemClickListener {

    // ── Data ──────────────────────────────────────────────────────────────────
    var filterManager: FilterApplyListener? = null
    /**
     * Wraps the same FilterApplyListener that setData creates; trackFilterAction reads the initial
     * and current filters through it.
     */
    var filterHelper: FilterTrackingHelper? = null
    /**
     * Supplied before the sheet opens; the fixed-height, tracking, header and left-pane decisions
     * all read it. When it is null or yields no containers, onActivityCreated dismisses the sheet.
     */
    var filterConfig: FilterConfig2? = null
    /**
     * The container whose items fill the right pane. It is set by setContainers (the id match,
     * else the first container) and by onContainerSelected, which both keep its isSelectedByUser
     * flag true.
     */
    var selectedContainer: FilterObject.FilterContainer? = null
    var selectedFilterItem: FilterObject.FilterItem? = null
    var lastIndexSelected: Int = -1
    var lastPositionSelected: Int = -1
    /**
     * Read from the KEY_SELECTED_MODEL_ID argument. setContainers compares it ignoring case, but
     * updateHeaderTitle and shouldHideLeftPane compare it exactly.
     */
    var selectedModelId: String? = null
    var typeface: Typeface? = null
    /**
     * When true, shouldShowSelectedSection returns false whatever the container config says.
     */
    var sectionLocked: Boolean = false

    // ── Range slider state ────────────────────────────────────────────────────
    var lastRangeStart = Int.MIN_VALUE
    var lastRangeEnd = Int.MIN_VALUE

    // ── Adapters ──────────────────────────────────────────────────────────────
    lateinit var containerAdapter: UniversalAdapter
    /**
     * Holds the right-pane rows. The search bar takes a snapshot of its items when a container
     * renders.
     */
    lateinit var paramDataAdapter: UniversalAdapter

    // ── Views ─────────────────────────────────────────────────────────────────
    var containerLinearLayout: LinearLayout? = null
    var containerRecyclerView: RecyclerView? = null
    var containerWrapper: LinearLayout? = null
    var containerTouchLayer: View? = null
    var crossButton: ZIconFontTextView? = null
    var crossButtonContainer: FrameLayout? = null
    var applyButton: ZButton? = null
    var clearButton: ZButton? = null
    var filterDivider: View? = null
    var bottomContainer: View? = null
    var verticalSeparator: View? = null
    var headerTitle: ZTextView? = null
    var paramDataRecyclerView: RecyclerView? = null
    var paramSearchBar: VSearchBar? = null
    var rangeBarLayout: LinearLayout? = null
    var filterContainerLayout: ConstraintLayout? = null
    var rangeBar: ZVerticalRangeBar? = null
    var rangeBarHeaderLabel: ZTextView? = null
    var rangeBarHeaderTitle: ZTextView? = null

    /**
     * Runs after onViewCreated, so setData can rely on the bound views.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // Works on a deep copy so the caller's filter object stays untouched until applied.
        val filterDialogObjectData =
            (filterConfig?.getFilterDialogObject()?.takeIf { !ListUtils.isEmpty(it.filterContainerList) }
                ?.let {
                    // An empty container list, or any Throwable during the Gson round trip, leaves
                    // the result null and sends the flow to dismissWithClosedEvent.
                    try {
                        val communicator = CommonsHolder.communicator
                        BaseGsonParser
                            .getGson(communicator.userAgentName)
                            .toJson(it)
                            .let { parsed ->
                                val communicator2 = CommonsHolder.communicator
                                BaseGsonParser
                                    .getGson(communicator2.userAgentName)
                                    .fromJson(parsed, SearchData.FilterDialogObject::class.java) as SearchData.FilterDialogObject?
                            }
                    } catch (e: Throwable) {
                        null
                    }
                })
        // The copy, not the caller's object, is what the manager and all later in-place edits of
        // isApplied and isSelectedByUser work on.
        if (filterDialogObjectData != null) {
            setData(filterDialogObjectData)
        } else {
            dismissWithClosedEvent()
        }
        // Marks the sheet as open. onDismiss and dismissWithClosedEvent post true for closed.
        EventBus.instance.post(EventMessage(FilterEventKeys.filterSheetState, false))
    }

    /**
     * Both renderers for selectable rows receive the same manager, so toggles made in the list
     * write into the state that tracking and header counts read. The adapters must exist before
     * setContainers, which fills containerAdapter and renders into paramDataAdapter.
     */
    private fun setData(filterDialogObjectData: SearchData.FilterDialogObject) {
        val manager = FilterApplyListener(filterDialogObjectData, FilterActionsListener(this))
        filterManager = manager
        filterHelper = FilterTrackingHelper(manager)
        containerRecyclerView?.layoutManager = LinearLayoutManager(context)
        containerAdapter = UniversalAdapter(arrayListOf(FilterContainerItemRenderer(this)))
        containerRecyclerView?.adapter = containerAdapter
        containerTouchLayer?.setOnTouchListener(b0(2))
        paramDataRecyclerView?.layoutManager = LinearLayoutManager(context)
        paramDataAdapter = UniversalAdapter(
            arrayListOf(
                FilterCheckBoxItemRenderer(manager),
                FilterRadioButtonItemRenderer(manager),
                ZButtonItemVR(this),
                SeparatorVR(),
                ZTextViewItemVR(),
            ),
        )
        // RecyclerView keeps every decoration added, so this check stops a second setData from
        // stacking another spacing decoration.
        if (paramDataRecyclerView?.itemDecorationCount == 0) {
            paramDataRecyclerView?.addItemDecoration(FilterItemDecoration(paramDataAdapter))
        }
        paramDataRecyclerView?.adapter = paramDataAdapter
        if (filterDialogObjectData != null) {
            setContainers(filterDialogObjectData)
        } else {
            dismissWithClosedEvent()
        }
        // Apply starts disabled on every load.
        applyButton?.isEnabled = false
        applyButton?.setOnClickListener(DispatchingClickListener(this, 12))
        // With a fixed sheet height the clear button is shown and clickable. Otherwise it is
        // hidden, and a ConstraintSet cloned from the current layout re-connects one side of the
        // apply button to the filter container before being applied back.
        if (filterConfig?.shouldFixSheetHeight() == true) {
            clearButton?.apply {
                visibility = View.VISIBLE
                isEnabled = true
                setOnClickListener(ActivityClickListener(this@DiningFilterFragment, 11))
            }
        } else {
            clearButton?.visibility = View.GONE
            ConstraintSet().apply {
                clone(filterContainerLayout)
                connect(R.id.filterDialogApplyButton, 6, R.id.v14FilterContainer, 6)
                applyTo(filterContainerLayout)
            }
        }
        // Example: a single container of type "radio" with shouldApplyAuto true hides apply, clear
        // and the divider. Two containers, or one checkbox container, keep them.
        val shouldHideButton = filterDialogObjectData?.filterContainerList?.size == 1 &&
            filterDialogObjectData.filterContainerList?.get(0)?.filterType == "radio" &&
            filterDialogObjectData.filterContainerList?.get(0)?.shouldApplyAuto == true
        if (shouldHideButton) {
            applyButton?.visibility = View.GONE
            clearButton?.visibility = View.GONE
            filterDivider?.visibility = View.GONE
        }
        // The close callback only tracks and dismisses while the fragment is added and its
        // activity is neither finishing nor destroyed.
        BottomSheetUtils.setupCrossButton(
            dialog,
            filterContainerLayout,
            crossButtonContainer,
            crossButton,
        ) {
            if (isAdded && activity?.let { !it.isFinishing && !it.isDestroyed } == true) {
                trackFilterAction(DiningFilterTracker.FilterAction.Closed)
                dismissWithClosedEvent()
            }
        }
        // var5 and var6 are the List toString forms of the selected and default-selected keys,
        // such as "[a, b]", and become "[]" when there is no manager.
        if (filterConfig?.shouldTrackFilterModel() == true) {
            val sessionId = getTrackingSessionId()
            val modalId = selectedModelId
            val selected = filterManager?.getSelectedKeys()?.toList() ?: emptyList()
            val disallowed = filterManager?.getDefaultSelectedKeys()?.toList() ?: emptyList()
            Jumbo.sendEvent(
                EventRecord.EventRecordBuilder().apply {
                    eventName = "FilterModalLoaded"
                    var1 = sessionId
                    var2 = LocationHelper.getPlace()?.placeId
                    var3 = LocationHelper.getPlace()?.placeType
                    var4 = modalId
                    var5 = selected.toString()
                    var6 = disallowed.toString()
                }.build(),
            )
        }
        // Counts selections under the selected container's id, falling back to the argument id,
        // and uses 0 without a manager.
        val index = filterManager?.let {
            it.getSelectedCount(selectedContainer?.modelID ?: selectedModelId)
        } ?: 0
        updateHeaderTitle(index)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        selectedModelId = arguments?.getString("KEY_SELECTED_MODEL_ID")
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val context = ContextThemeWrapper(requireActivity(), R.style.AppTheme)
        typeface = ResourcesCompat.getFont(context, R.font.okra_regular)
        val inflatedView = View.inflate(context, R.layout.fragment_dining_filter, viewGroup)
        // Posting defers the runnable until the inflated view has been attached and handled by its
        // message queue.
        if (filterConfig?.shouldFixSheetHeight() == true) {
            inflatedView?.post(AddAnimationsStarter(11, this, inflatedView))
        }
        return inflatedView
    }

    /**
     * Reports the sheet as closed however the dialog goes away.
     */
    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        EventBus.instance.post(EventMessage(FilterEventKeys.filterSheetState, true))
    }

    /**
     * Binds the views that setData and the render methods use through nullable fields.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        containerLinearLayout = view.findViewById(R.id.containerLinearLayout)
        containerRecyclerView = view.findViewById(R.id.containerRV)
        containerWrapper = view.findViewById(R.id.containerRVWrapper)
        containerTouchLayer = view.findViewById(R.id.containerTouchLayer)
        crossButton = view.findViewById(R.id.crossButton)
        crossButtonContainer = view.findViewById(R.id.crossButtonContainer)
        applyButton = view.findViewById(R.id.filterDialogApplyButton)
        clearButton = view.findViewById(R.id.filterDialogClearButton)
        bottomContainer = view.findViewById(R.id.filterDialogBottomContainer)
        filterDivider = view.findViewById(R.id.filterDivider2)
        verticalSeparator = view.findViewById(R.id.filter_vertical_separator)
        headerTitle = view.findViewById(R.id.headerTitle)
        paramDataRecyclerView = view.findViewById(R.id.paramDataRV)
        paramSearchBar = view.findViewById(R.id.paramFilterSearchBar)
        rangeBarLayout = view.findViewById(R.id.rangeBarLayout)
        filterContainerLayout = view.findViewById(R.id.v14FilterContainer)
        // The range bar and its labels are looked up inside rangeBarLayout, not the root view.
        rangeBar = rangeBarLayout?.findViewById(R.id.filterVerticalRangeBar)
        rangeBarHeaderLabel = rangeBarLayout?.findViewById(R.id.rangeBarHeaderLabel)
        rangeBarHeaderTitle = rangeBarLayout?.findViewById(R.id.rangeBarHeaderTitle)
        // If setData has not yet set filterManager, the count falls back to 0; setData later
        // repeats this header update with the real count.
        val index = filterManager?.let { it.getSelectedCount(selectedContainer?.modelID ?: selectedModelId) } ?: 0
        updateHeaderTitle(index)
    }

    /**
     * Takes a percentage of screen height with integer math. Example: a 2001 px screen with the
     * default 80 gives 160080 / 100 = 1600.
     */
    fun getDialogHeight(): Int {
        val displayHeight = ViewUtils2.getScreenHeight()
        val maxPercent = filterConfig?.getDialogFixedMaxHeight() ?: 80
        return (displayHeight * maxPercent) / 100
    }

    /**
     * Resets every container's isSelectedByUser and computes each subtitle before the rows are
     * built. If several containers match selectedModelId, each match is flagged, but the last one
     * becomes selectedContainer.
     */
    private fun setContainers(filterDialogObjectData: SearchData.FilterDialogObject) {
        val list = mutableListOf<FilterContainerItemRenderer.Data>()
        filterDialogObjectData.filterContainerList?.forEachIndexed { _, filterContainer ->
            if (selectedModelId != null) {
                if (filterContainer.modelID.equals(selectedModelId, ignoreCase = true)) {
                    selectedContainer = filterContainer
                    filterContainer.isSelectedByUser = true
                } else {
                    filterContainer.isSelectedByUser = false
                }
            } else {
                filterContainer.isSelectedByUser = false
            }
            filterContainer.subTitle = buildSelectedCountLabel(filterContainer)
            list.add(FilterContainerItemRenderer.Data(filterContainer))
        }
        // Falls back to the first container. onActivityCreated only gets here with a non-empty
        // container list, so get(0) has an element.
        if (selectedContainer == null) {
            selectedContainer = filterDialogObjectData.filterContainerList?.get(0)
            selectedContainer?.isSelectedByUser = true
        }
        containerAdapter.setData(list)
        // The rail, its wrapper and the separator are hidden for zero or one container, or when
        // shouldHideLeftPane says so.
        if (list.size <= 1 || shouldHideLeftPane()) {
            containerLinearLayout?.post(MultiActionRunnable(this, 16))
            containerWrapper?.visibility = View.GONE
            containerRecyclerView?.visibility = View.GONE
            verticalSeparator?.visibility = View.GONE
        } else {
            containerWrapper?.visibility = View.VISIBLE
            containerRecyclerView?.visibility = View.VISIBLE
            verticalSeparator?.visibility = View.VISIBLE
        }
        renderContainerItems(selectedContainer)
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Container click
    // ─────────────────────────────────────────────────────────────────────────
    override fun onContainerSelected(container: FilterObject.FilterContainer) {
        selectedContainer?.isSelectedByUser = false
        container.isSelectedByUser = true
        selectedContainer = container
        containerAdapter.notifyDataSetChanged()
        renderContainerItems(container)
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Container render
    // ─────────────────────────────────────────────────────────────────────────
    fun renderContainerItems(container: FilterObject.FilterContainer?) {
        if (container == null) return
        paramDataRecyclerView?.visibility = View.GONE
        rangeBarLayout?.visibility = View.GONE
        val dataList = mutableListOf<UniversalRvData>()
        when (container.filterType) {
            "checkbox" -> {
                // The selected section comes first: a header row, then a copy of each selected
                // item, then the full list below. The search setup further down relies on that
                // header sitting at index 0.
                if (shouldShowSelectedSection()) {
                    dataList.addAll(buildCheckboxRenderers(container.modelID))
                }
                container.filterItemList?.forEach {
                    dataList.add(FilterCheckBoxItemRenderer.Data(it))
                }
                // Each section adds an optional title row, then its items as checkbox rows.
                container.sectionalFilterList?.forEach { section ->
                    section.title?.let { title ->
                        val titleTextData = ZTextData.Companion.create(
                            textColor = R.color.sushi_grey_500, textSize = 43, innerTextData = title
                        )
                        val layoutConfigData = LayoutConfigData(
                            topSpacingResource = R.dimen.sushi_spacing_loose,
                            startPaddingResource = R.dimen.sushi_spacing_page_side,
                            endPaddingResource = R.dimen.dimen_15
                        )
                        val zTextViewItemData = ZTextViewItemData(zTextData = titleTextData, layoutConfigData = layoutConfigData)
                        dataList.add(ZTextViewItemRendererData(zTextViewItemData = zTextViewItemData))
                    }
                    section.filterItemList?.forEach {
                        dataList.add(FilterCheckBoxItemRenderer.Data(it))
                    }
                }
                paramDataAdapter.setData(dataList)
                paramDataRecyclerView?.visibility = View.VISIBLE
            }
            "radio" -> {
                container.filterItemList?.forEach {
                    dataList.add(FilterRadioButtonItemRenderer.Data(it))
                }
                // Same section layout as checkbox, but with radio rows. Radio containers get no
                // selected section.
                container.sectionalFilterList?.forEach { section ->
                    section.title?.let { title ->
                        val titleTextData = ZTextData.Companion.create(
                            textColor = R.color.sushi_grey_500, textSize = 43, innerTextData = title
                        )
                        val layoutConfigData = LayoutConfigData(
                            topSpacingResource = R.dimen.sushi_spacing_loose,
                            startPaddingResource = R.dimen.sushi_spacing_page_side,
                            endPaddingResource = R.dimen.dimen_15
                        )
                        val zTextViewItemData = ZTextViewItemData(zTextData = titleTextData, layoutConfigData = layoutConfigData)
                        dataList.add(ZTextViewItemRendererData(zTextViewItemData = zTextViewItemData))
                    }
                    section.filterItemList?.forEach {
                        dataList.add(FilterRadioButtonItemRenderer.Data(it))
                    }
                }
                paramDataAdapter.setData(dataList)
                paramDataRecyclerView?.visibility = View.VISIBLE
            }
            "rating_slider" -> {
                // For the slider types the list stays hidden; work is deferred to a runnable
                // posted on rangeBar with the container.
                rangeBar?.post(DispatchRunnable(6, this, container))
            }
            "slider" -> {
                rangeBar?.post(ViewActionRunnable(7, this, container))
            }
            "discount_slider" -> {
                rangeBar?.post(MultiTaskRunnable(28, this, container))
            }
        }

        // setContainers and refreshSelectedContainer give subTitle a non-null string, so any
        // action button is appended with a separator before it. The button is enabled only for a
        // non-blank label, such as "2 selected", and disabled for "".
        val subTitle = container.subTitle

        if (subTitle != null) {
            container.actionButton?.let {
                val enabled = subTitle.isNotBlank()
                val buttonText = it.text
                val zButtonItem = ZButtonItemData(
                    buttonType = it.type,
                    buttonSize = it.size,
                    text = TextData(text = buttonText ?: ""),
                    prefixIcon = it.prefixIcon,
                    action = it.clickAction,
                    buttonColor = it.color ?: ColorData("red", "400"),
                    suffixIcon = it.suffixIcon,
                    layoutConfigData = LayoutConfigData(
                        startPadding = R.dimen.sushi_spacing_page_side,
                        endPadding = R.dimen.sushi_spacing_page_side
                    ),
                    widthType = -1,
                    heightType = -2,
                    isEnabled = enabled
                )
                val buttonItem = ZButtonItemRendererData(zButtonItemData = zButtonItem)

                paramDataAdapter.addItemToEnd(SeparatorItemData())
                paramDataAdapter.addItemToEnd(buttonItem)
            }
        }

        // With searchData the bar shows with no debounce, and its listener gets a copy of the rows
        // present right now as the base to filter. Without searchData the bar is hidden.
        paramSearchBar?.apply {
            val searchData = container.searchData
            if (searchData != null) {
                debounceDelay = 0
                setHint(searchData.placeholder ?: "")
                // With the selected section shown, search runs over the items below its header,
                // leaving out the copies of selected items.
                val sourceList = if (shouldShowSelectedSection() &&
                    !filterManager?.getSelectedFilterItems(selectedContainer?.modelID ?: selectedModelId).isNullOrEmpty()
                ) {
                    // Drops the first row, which is the selected-section header from
                    // buildCheckboxRenderers. The non-checkbox rows (section titles, separator,
                    // button) are kept.
                    val itemsWithoutHeader = ArrayList(paramDataAdapter.items)
                    if (itemsWithoutHeader.size > 0) itemsWithoutHeader.removeAt(0)
                    val filteredList = mutableListOf<UniversalRvData>()
                    itemsWithoutHeader.forEach { item ->
                        if (item !is FilterCheckBoxItemRenderer.Data ||
                            FilterObject.FilterDisplayType.SELECTED != item.paramData?.type
                        ) {
                            filteredList.add(item)
                        }
                    }
                    ArrayList(filteredList)
                } else {
                    ArrayList(paramDataAdapter.items)
                }
                val originList = ArrayList(sourceList)
                setOnFocusChangeListener(FocusChangeListener(this@DiningFilterFragment, 1))
                setOnTextChangeListener(SearchBarListener(this@DiningFilterFragment, originList))
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * Looks up both end items and passes the end item's text before the start item's. Example:
     * texts 100, 200, 300, 400 with indices 1 and 3 format as ("400", "200"). An index out of
     * range gives "".
     */
    fun buildCftSubtitle(startIndex: Int, endIndex: Int, dataList: List<FilterObject.FilterItem>?): String {
        val highIndex = endIndex
        val lowIndex = startIndex
        val highPrice = dataList?.getSafely(highIndex)?.textData?.text ?: ""
        val lowPrice = dataList?.getSafely(lowIndex)?.textData?.text ?: ""
        return ResourceUtils.getString(R.string.filter_cft_subtitle, highPrice, lowPrice)
    }

    /**
     * Example with five items: endIndex 4 is the last index, so item 4's text is shown alone, or
     * the none string if it has no text. endIndex 2 formats filter_discount_subtitle with item 2's
     * text.
     */
    fun buildDiscountSubtitle(endIndex: Int, dataSize: Int, dataList: List<FilterObject.FilterItem>?): String {
        val lowIndex = endIndex
        return if (lowIndex == dataSize - 1) {
            val lowDiscount = dataList?.getSafely(lowIndex)?.textData?.text
                ?: ResourceUtils.getString(R.string.filter_discount_subtitle_none)
            lowDiscount
        } else {
            val lowDiscount = dataList?.getSafely(lowIndex)?.textData?.text ?: ""
            ResourceUtils.getString(R.string.filter_discount_subtitle, lowDiscount)
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Selected section for checkbox containers
    // ─────────────────────────────────────────────────────────────────────────
    fun buildCheckboxRenderers(modelId: String?): ArrayList<UniversalRvData> {
        val result = ArrayList<UniversalRvData>()
        val selected = filterManager?.getSelectedFilterItems(modelId ?: selectedModelId)
        if (!selected.isNullOrEmpty() && shouldShowSelectedSection()) {
            val titleTextData = ZTextData.Companion.create(
                textColor = R.color.sushi_grey_500,
                textSize = 43,
                innerTextData = selectedContainer?.selectedFilterSectionConfig?.title,
            )
            val layoutConfigData = LayoutConfigData(
                topSpacingResource = R.dimen.sushi_spacing_loose,
                startPaddingResource = R.dimen.sushi_spacing_page_side,
                endPaddingResource = R.dimen.dimen_15,
            )
            val zTextViewItemData = ZTextViewItemData(zTextData = titleTextData, layoutConfigData = layoutConfigData)
            result.add(ZTextViewItemRendererData(zTextViewItemData = zTextViewItemData))
            selected.forEach { result.add(FilterCheckBoxItemRenderer.Data(it)) }
        }
        return result
    }

    /**
     * For checkbox containers a flat item list takes precedence over sections. Example: 3 applied
     * items give label_selected formatted with 3, and none gives "". Radio uses the first applied
     * item's text. Other types and a null container give "".
     */
    fun buildSelectedCountLabel(container: FilterObject.FilterContainer?): String {
        return if (container == null) {
            ""
        } else {
            when (container.filterType) {
                "checkbox" -> {
                    if (container.filterItemList != null) {
                        val count = container.filterItemList?.count { it.isApplied } ?: 0
                        if (count > 0) {
                            ResourceUtils.getString(R.string.label_selected, count)
                        } else {
                            ""
                        }
                    } else if (container.sectionalFilterList != null) {
                        val totalSelected = container.sectionalFilterList?.sumOf { section ->
                            section.filterItemList?.count { it.isApplied } ?: 0
                        } ?: 0
                        if (totalSelected > 0) {
                            ResourceUtils.getString(R.string.label_selected, totalSelected)
                        } else {
                            ""
                        }
                    } else {
                        ""
                    }
                }
                "radio" -> {
                    var activeSelection = ""
                    if (container.filterItemList != null) {
                        activeSelection = container.filterItemList?.firstOrNull { it.isApplied }?.textData?.text.orEmpty()
                    } else if (container.sectionalFilterList != null) {
                        // The last section with an applied item decides the label.
                        container.sectionalFilterList?.forEach { section ->
                            section.filterItemList?.firstOrNull { it.isApplied }?.textData?.text?.let { activeSelection = it }
                        }
                    }
                    activeSelection
                }
                else -> ""
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Action button clicks
    // ─────────────────────────────────────────────────────────────────────────
    override fun onActionItemClicked(actionItemData: ActionItemData, cachedResult: Boolean) {
        when {
            "remove_filter" == actionItemData.actionType -> {
                selectedContainer?.let { container ->
                    val removedKeys = mutableListOf<String>()
                    // Each notification goes to the adapter row holding the item, since other rows
                    // can come before it.
                    val notifyRowOf = { filterItem: FilterObject.FilterItem ->
                        paramDataAdapter.items
                            .indexOfFirst { (it as? FilterCheckBoxItemRenderer.Data)?.paramData === filterItem }
                            .takeIf { it >= 0 }
                            ?.let { paramDataAdapter.notifyItemChanged(it) }
                    }
                    // Clears each applied item in the flat list and the sections. It collects
                    // their keys and refreshes only the rows whose data is that exact object.
                    container.filterItemList?.forEach { filterItem ->
                        if (filterItem.isApplied) {
                            filterItem.isApplied = false
                            filterItem.key?.let { removedKeys.add(it) }
                            notifyRowOf(filterItem)
                        }
                    }
                    container.sectionalFilterList?.forEachIndexed { _, section ->
                        section.filterItemList?.forEach { filterItem ->
                            if (filterItem.isApplied) {
                                filterItem.isApplied = false
                                filterItem.key?.let { removedKeys.add(it) }
                                notifyRowOf(filterItem)
                            }
                        }
                    }
                    // Edits the manager's selected-key collection in place, then has it publish
                    // the change.
                    filterManager?.let { manager ->
                        manager.getSelectedKeys().removeAll(removedKeys)
                        manager.notifyStateChanged()
                    }
                    // The highlighted rail row's position, or -1 when no row is flagged.
                    val containerSnapshot = containerAdapter.items.indexOfFirst {
                        (it as? FilterContainerItemRenderer.Data)?.container?.isSelectedByUser == true
                    }
                    refreshSelectedContainer(containerSnapshot, container)
                }
            }
            actionItemData.actionData is DeeplinkActionData -> {
                context?.let {
                    (actionItemData.actionData as? DeeplinkActionData)?.url?.let { url ->
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.handleDeepLink(it, url)
                    }
                }
            }
        }
    }

    /**
     * Recomputes the subtitle and flips the first button row's enabled state only when it differs
     * from whether the subtitle is non-blank. This avoids a redundant row refresh.
     */
    fun refreshSelectedContainer(containerPos: Int, container: FilterObject.FilterContainer) {
        container.subTitle = buildSelectedCountLabel(container)
        val subtitle = container.subTitle
        if (container.actionButton != null && subtitle != null) {
            val buttonSnapshot = paramDataAdapter.items.indexOfFirst {
                it is ZButtonItemRendererData
            }
            val buttonItemData = (paramDataAdapter.items.getSafely(buttonSnapshot) as ZButtonItemRendererData?)
                ?.zButtonItemData
            buttonItemData?.let { buttonData ->
                if (buttonData.isEnabled != subtitle.isNotBlank()) {
                    buttonData.isEnabled = subtitle.isNotBlank()
                    paramDataAdapter.notifyItemChanged(buttonSnapshot)
                }
            }
        }
        containerAdapter.notifyItemChanged(containerPos)
    }

    /**
     * Later sources overwrite earlier ones: the last matching rail filter, then the trailing,
     * leading and main button states, then a container whose modelID matches. The dialog title is
     * used only if all of these give null. With a null selectedModelId, any state whose modalKey
     * is null also matches.
     */
    fun updateHeaderTitle(number: Int) {
        var headerText: String? = null
        filterConfig?.getFilterInfo()?.railFilters?.forEach {
            if (it.parentModelID == selectedModelId) {
                headerText = it.modalHeader?.title?.text
            }
        }
        if (filterConfig?.getFilterDialogObject()?.trailingFilterButtonState?.modalKey == selectedModelId) {
            headerText = filterConfig?.getFilterDialogObject()?.trailingFilterButtonState?.modalHeader?.title?.text
        }
        if (filterConfig?.getFilterDialogObject()?.leadingFilterButtonState?.modalKey == selectedModelId) {
            headerText = filterConfig?.getFilterDialogObject()?.leadingFilterButtonState?.modalHeader?.title?.text
        }
        if (filterConfig?.getFilterDialogObject()?.filterButtonState?.modalKey == selectedModelId) {
            headerText = filterConfig?.getFilterDialogObject()?.filterButtonState?.modalHeader?.title?.text
        }
        filterConfig?.getFilterDialogObject()?.filterContainerList?.firstOrNull { it.modelID == selectedModelId }?.let {
            headerText = it.textData?.text
        }
        if (headerText == null) {
            headerText = filterConfig?.getFilterDialogObject()?.title?.text
        }

        val showSelectionCount = selectedContainer?.modelTitleAppendConfig?.shouldShowSelectionCount ?: false
        val hasSelectionCount = selectedContainer?.modelTitleAppendConfig?.title?.text != null

        // When the selected container asks for a count and has an append title, that title
        // replaces the header. Example: "Cuisines" with number 2 becomes
        // text_with_number("Cuisines", 2), and 0 leaves plain "Cuisines".
        if (showSelectionCount && hasSelectionCount) {
            val appendTitle = selectedContainer?.modelTitleAppendConfig?.title?.text
            if (appendTitle != null) {
                headerText = appendTitle
                if (number > 0) {
                    headerText = ResourceUtils.getString(R.string.text_with_number, appendTitle, number)
                }
            }
        }
        ViewUtils2.setTextData(
            headerTitle,
            ZTextData.Companion.create(textColorAttr = android.R.attr.textColorPrimary, textSize = 26, text = headerText),
        )
    }

    /**
     * The last matching rail filter sets the result either way. Each of the three button states
     * can then only force it to true, never back to false.
     */
    fun shouldHideLeftPane(): Boolean {
        var result = false
        filterConfig?.getFilterInfo()?.railFilters?.forEach {
            if (it.parentModelID == selectedModelId) {
                result = it.shouldHideLeftPane ?: false
            }
        }
        if (filterConfig?.getFilterDialogObject()?.trailingFilterButtonState?.modalKey == selectedModelId &&
            filterConfig?.getFilterDialogObject()?.trailingFilterButtonState?.shouldHideLeftPane == true
        ) {
            result = true
        }
        if (filterConfig?.getFilterDialogObject()?.leadingFilterButtonState?.modalKey == selectedModelId &&
            filterConfig?.getFilterDialogObject()?.leadingFilterButtonState?.shouldHideLeftPane == true
        ) {
            result = true
        }
        if (filterConfig?.getFilterDialogObject()?.filterButtonState?.modalKey == selectedModelId &&
            filterConfig?.getFilterDialogObject()?.filterButtonState?.shouldHideLeftPane == true
        ) {
            result = true
        }
        return result
    }

    fun shouldShowSelectedSection(): Boolean =
        selectedContainer?.selectedFilterSectionConfig?.shouldShowSelectedSection == true && !sectionLocked

    /**
     * Posts closed before dismissing. Allowing state loss lets the dismiss go through even after
     * the instance state is saved.
     */
    fun dismissWithClosedEvent() {
        EventBus.instance.post(EventMessage(FilterEventKeys.filterSheetState, true))
        dismissAllowingStateLoss()
    }

    /**
     * var4 is the action name and var6 the current filters. Example: initial {a, b} and current
     * {b, c} give var7 [a] and var8 [c].
     */
    fun trackFilterAction(action: DiningFilterTracker.FilterAction) {
        if (filterConfig?.shouldTrackFilterModel() == true) {
            val sessionId = getTrackingSessionId()
            val helper = filterHelper
            Jumbo.sendEvent(
                EventRecord.EventRecordBuilder().apply {
                    eventName = "FilterModalAction"
                    var1 = sessionId
                    var2 = LocationHelper.getPlace()?.placeId
                    var3 = LocationHelper.getPlace()?.placeType
                    var4 = action.name
                    var6 = helper?.filterManager?.getCurrentFilters().toListString()
                    // 7: filters removed since opening, 8: filters added since opening
                    setVar(
                        7,
                        helper?.let { it.filterManager.getInitialFilters() - it.filterManager.getCurrentFilters() }.toListString(),
                    )
                    setVar(
                        8,
                        helper?.let { it.filterManager.getCurrentFilters() - it.filterManager.getInitialFilters() }.toListString(),
                    )
                }.build(),
            )
        }
    }

    /**
     * Null when there is no config or tracking data, and sent as var1 in both events.
     */
    fun getTrackingSessionId(): String? =
        filterConfig?.getFilterTrackingData()?.joinTabIds()

    companion object {

        /** Refreshes the discount header and the selected range keys after the range bar moves. */
        @JvmStatic
        fun onDiscountRangeChanged(fragment: DiningFilterFragment, list: List<FilterObject.FilterItem>?) {
            // The range bar reports 1-based real values, so subtracting 1 gives list indices: real
            // values 2 and 4 select items 1 and 3.
            val rangeBar = fragment.rangeBar ?: return
            val startIndex = rangeBar.realStartValue - 1
            val endIndex = rangeBar.realEndValue - 1
            fragment.rangeBarHeaderTitle?.text = fragment.buildDiscountSubtitle(endIndex, list?.size ?: 0, list)
            fragment.filterManager?.let { manager ->
                val keys = HashSet<String>()
                // A HashSet keeps a single key when both thumbs sit on the same item. An
                // out-of-range index adds nothing.
                list?.getSafely(startIndex)?.key?.let { keys.add(it) }
                list?.getSafely(endIndex)?.key?.let { keys.add(it) }
                manager.setDiscountSliderKeys(keys)
            }
        }

        /** Refreshes the cost header and the selected range keys after the range bar moves. */
        @JvmStatic
        fun onCostRangeChanged(fragment: DiningFilterFragment, list: List<FilterObject.FilterItem>?) {
            val rangeBar = fragment.rangeBar ?: return
            val startIndex = rangeBar.realStartValue - 1
            val endIndex = rangeBar.realEndValue - 1
            // Unlike the discount header, the cost header uses both ends of the range.
            fragment.rangeBarHeaderTitle?.text = fragment.buildCftSubtitle(startIndex, endIndex, list)
            fragment.filterManager?.let { manager ->
                val keys = HashSet<String>()
                list?.getSafely(startIndex)?.key?.let { keys.add(it) }
                list?.getSafely(endIndex)?.key?.let { keys.add(it) }
                manager.setSliderKeys(keys)
            }
        }
    }
}
