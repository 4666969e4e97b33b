/*
 * Runs a bottom-sheet filter dialog with a left list of filter containers and a right pane. The
 * right pane shows the chosen container's items as checkbox rows, radio rows or a vertical range
 * bar. When the activity is created, the dialog object from filterSource is deep-copied through a
 * JSON round trip and wrapped in a FilterApplyListener, and both adapters are built from that
 * copy. Picking a container runs onContainerSelected, which rebuilds the right pane through
 * showContainerItems, and selection edits pass through filterDataHandler. The header title,
 * left-pane visibility and tracking events come from filterSource and selectedModelId, and the
 * companion functions turn range bar positions into item keys.
 */
package com.library.zomato.ordering.searchv14.filterv14

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.k
import androidx.appcompat.view.ContextThemeWrapper
import androidx.camera.camera2.internal.s
import androidx.camera.camera2.internal.MultiTaskRunnable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.facebook.internal.b0
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.menucart.gold.views.SwitchingClickListener
import com.library.zomato.ordering.menucart.rv.viewholders.ClickActionListener
import com.library.zomato.ordering.menucart.views.AddAnimationsStarter
import com.library.zomato.ordering.menucart.views.UiActionRunnable
import com.library.zomato.ordering.searchv14.tracking.FilterV14Tracker
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.ui.lib.utils.BottomSheetUtils
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.decorations.FilterItemDecoration
import com.zomato.android.zcommons.filters.interfaces.FilterApplyListener
import com.zomato.android.zcommons.filters.interfaces.FilterTrackingHelper
import com.zomato.android.zcommons.filters.renderers.FilterCheckBoxItemRenderer
import com.zomato.android.zcommons.filters.renderers.FilterContainerItemRenderer
import com.zomato.android.zcommons.filters.renderers.FilterRadioButtonItemRenderer
import com.zomato.android.zcommons.filters.utils.FilterActionListener
import com.zomato.android.zcommons.filters.viewholders.FilterContainerViewHolder
import com.zomato.android.zcommons.rangebar.ZVerticalRangeBar
import com.zomato.android.zcommons.utils.EventKeys
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.getSafely
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.android.utils.ViewUtils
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
import com.zomato.ui.atomiclib.utils.recyclerview.ActionItemClickListener
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ZButtonItemVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.setData
import com.zomato.ui.atomiclib.utils.toListString
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ZTextViewItemVR
import com.zomato.zdatakit.utils.Utils

/**
 * Registers itself both as the container click listener given to FilterContainerItemRenderer and
 * as the action listener given to ZButtonItemVR, so rows in both lists call back into this
 * fragment.
 */
class FilterV14Fragment :
    BaseBottomSheetProviderFragment(),
    FilterContainerViewHolder.ContainerClickListener,
    ActionItemClickListener {

    var headerTitle: ZTextView? = null
    var containerRecyclerView: RecyclerView? = null
    var paramDataRecyclerView: RecyclerView? = null
    var containerRVWrapper: LinearLayout? = null
    var containerTouchLayer: View? = null
    var paramFilterSearchBar: VSearchBar? = null
    var applyButton: ZButton? = null
    var clearButton: ZButton? = null
    var filterDivider: View? = null
    var filterVerticalSeparator: View? = null
    var crossButton: ZIconFontTextView? = null
    /**
     * Assigned only in onActivityCreated, and only when the deep copy succeeds;
     * onContainerSelected, refreshContainerItem and onActivityClicked paths that touch it assume
     * that setup has run.
     */
    lateinit var containerAdapter: UniversalAdapter

    /**
     * The container whose items are in the right pane; its isSelectedByUser flag is kept true
     * while the previous one is cleared in onContainerSelected.
     */
    var selectedContainer: FilterObject.FilterContainer? = null
    var containerLinearLayout: LinearLayout? = null
    /**
     * Model id passed in through KEY_SELECTED_MODEL_ID; it picks the first container shown and
     * keys the title and left-pane lookups.
     */
    var selectedModelId: String? = null

    /**
     * Holds checkbox, radio, button, separator and text rows for the right pane; like
     * containerAdapter it exists only after a successful onActivityCreated.
     */
    lateinit var paramDataAdapter: UniversalAdapter
    /**
     * Wraps the deep-copied dialog object; null until onActivityCreated, so counts read before
     * then fall back to 0.
     */
    var filterDataHandler: FilterApplyListener? = null

    var crossButtonContainer: FrameLayout? = null

    var filterTrackingHelper: FilterTrackingHelper? = null
    /**
     * Supplies the source dialog object, sheet-height rules, rail filter info and tracking
     * switches; when null, onActivityCreated finds no dialog object and dismisses the sheet.
     */
    var filterSource: FilterActionListener? = null
    /**
     * Cached in onCreateView from the okra_regular font resource, resolved against the
     * AppTheme-wrapped context.
     */
    var typeface: Typeface? = null
    /**
     * When true, shouldShowSelectedSection returns false even if the container config asks for the
     * selected section.
     */
    var selectionLocked: Boolean = false

    // range bar related views
    var rangeBarLayout: LinearLayout? = null
    var filterVerticalRangeBar: ZVerticalRangeBar? = null
    var rangeBarHeaderLabel: ZTextView? = null
    var rangeBarHeaderTitle: ZTextView? = null

    var lastStartValue: Int = Int.MIN_VALUE
    var lastEndValue: Int = Int.MIN_VALUE

    var selectedItem: FilterObject.FilterItem? = null

    var filterContainer: ConstraintLayout? = null

    var pendingStartIndex: Int = -1
    var pendingEndIndex: Int = -1

    /**
     * Integer math multiplies before dividing so the percentage is not truncated to 0; e.g. a 2340
     * px screen with the default 80 gives 2340 * 80 / 100 = 1872 px.
     */
    fun getDialogHeight(): Int {
        val screenHeight = ViewUtils.getScreenHeight()
        return screenHeight * (filterSource?.getDialogFixedMaxHeight() ?: 80) / 100
    }

    /**
     * Clears the old container's flag before setting the new one, so at most one row stays
     * highlighted; notifyDataSetChanged redraws both rows before the right pane is rebuilt.
     */
    override fun onContainerSelected(selectedContainer: FilterObject.FilterContainer) {
        this.selectedContainer?.isSelectedByUser = false
        selectedContainer.isSelectedByUser = true
        this.selectedContainer = selectedContainer
        containerAdapter.notifyDataSetChanged()
        showContainerItems(selectedContainer)
    }

    fun showContainerItems(container: FilterObject.FilterContainer?) {
        if (container == null) return
        // Both content views are hidden first so only the one matching the container's filterType
        // is shown again below; an unknown type leaves both hidden.
        paramDataRecyclerView?.visibility = View.GONE
        rangeBarLayout?.visibility = View.GONE
        val paramList = ArrayList<UniversalRvData>()
        when (container.filterType) {
            // Row order for checkboxes is the optional selected section, then the flat item list,
            // then each section with its optional title row.
            ITEM_TYPE_CHECKBOX -> {
                // add selected section (if any)
                if (shouldShowSelectedSection()) {
                    paramList.addAll(
                        buildFilterItemsWithHeader(container.modelID),
                    )
                }
                // The flat list and the sectional list are both added when both are present; each
                // FilterItem becomes one checkbox row.
                container.filterItemList?.forEach { paramList.add(FilterCheckBoxItemRenderer.Data(it)) }
                container.sectionalFilterList?.forEach { section ->
                    // add header if present
                    section.title?.let { titleStr ->
                        val titleData = ZTextData.create(
                            titleTextSize = 43,
                            textData = titleStr,
                            titleColorResId = R.color.sushi_grey_500,
                        )
                        val layoutConfig = LayoutConfigData(
                            bottomSpacingResId = R.dimen.sushi_spacing_loose,
                            leftSpacingResId = R.dimen.sushi_spacing_page_side,
                            rightSpacingResId = R.dimen.dimen_15,
                        )
                        val textViewData = ZTextViewItemData(
                            textData = titleData,
                            layoutConfigData = layoutConfig,
                        )
                        // Section titles use grey text size 43 with page-side left spacing, the
                        // same style buildFilterItemsWithHeader uses for the selected-section
                        // header.
                        paramList.add(
                            ZTextViewItemRendererData(textViewItemData = textViewData),
                        )
                    }
                    section.filterItemList?.forEach { paramList.add(FilterCheckBoxItemRenderer.Data(it)) }
                }
                paramDataAdapter.updateItems(paramList)
                paramDataRecyclerView?.visibility = View.VISIBLE
            }
            // Radio containers take the same layout as checkboxes but never get a selected
            // section.
            ITEM_TYPE_RADIO -> {
                container.filterItemList?.forEach { paramList.add(FilterRadioButtonItemRenderer.Data(it)) }
                container.sectionalFilterList?.forEach { section ->
                    section.title?.let { titleStr ->
                        val titleData = ZTextData.create(
                            titleTextSize = 43,
                            textData = titleStr,
                            titleColorResId = R.color.sushi_grey_500,
                        )
                        val layoutConfig = LayoutConfigData(
                            bottomSpacingResId = R.dimen.sushi_spacing_loose,
                            leftSpacingResId = R.dimen.sushi_spacing_page_side,
                            rightSpacingResId = R.dimen.dimen_15,
                        )
                        val textViewData = ZTextViewItemData(
                            textData = titleData,
                            layoutConfigData = layoutConfig,
                        )
                        paramList.add(
                            ZTextViewItemRendererData(textViewItemData = textViewData),
                        )
                    }
                    section.filterItemList?.forEach { paramList.add(FilterRadioButtonItemRenderer.Data(it)) }
                }
                paramDataAdapter.updateItems(paramList)
                paramDataRecyclerView?.visibility = View.VISIBLE
            }
            ITEM_TYPE_SLIDER -> {
                // The slider setup is posted to the range bar's message queue rather than run
                // inline, so it executes on a later main-thread pass after the current layout
                // work.
                filterVerticalRangeBar?.post(MultiTaskRunnable(24, this, container))
            }
            ITEM_TYPE_RATING_SLIDER -> {
                filterVerticalRangeBar?.post(AddAnimationsStarter(7, this, container))
            }
            ITEM_TYPE_DISCOUNT_SLIDER -> {
                filterVerticalRangeBar?.post(UiActionRunnable(2, this, container))
            }
        }

        // The bottom action button is only added when the container has a non-null subTitle and an
        // actionButton; a blank subTitle, meaning nothing is selected, adds it disabled.
        val bottomActionString = container.subTitle
        if (bottomActionString != null) {
            val state = !bottomActionString.isBlank()
            container.actionButton?.let { actionButton ->
                with(actionButton) {
                    // Missing button text becomes an empty string and a missing color defaults to
                    // ColorData("red", "400"); refreshContainerItem later flips isEnabled as the
                    // subtitle changes.
                    val buttonData = ZButtonItemData(
                        null,
                        -1,
                        -2,
                        type,
                        size,
                        TextData(this.text ?: "", null, null),
                        prefixIcon,
                        suffixIcon,
                        clickAction,
                        null,
                        color ?: ColorData("red", "400"),
                        null,
                        layoutConfigData = LayoutConfigData(
                            0,
                            0,
                            R.dimen.sushi_spacing_page_side,
                            R.dimen.sushi_spacing_page_side,
                        ),
                        isEnabled = state,
                    )
                    val buttonRenderer = ZButtonItemRendererData(
                        zButtonItemData = buttonData,
                    )
                    // Appended after updateItems, so the separator and the button sit at the end
                    // of the list; for slider types they are appended to whatever rows the adapter
                    // already holds.
                    HelperAdapter.addItemToEnd(paramDataAdapter, SeparatorItemData())
                    HelperAdapter.addItemToEnd(paramDataAdapter, buttonRenderer)
                }
            }
        }
        // The search bar is hidden when the container has no searchData; otherwise it is
        // configured with no debounce and the placeholder as hint, then shown.
        paramFilterSearchBar?.apply {
            visibility = container.searchData?.let { sd ->
                debounceDelay = 0L
                setHint(sd.placeholder ?: "")
                // Builds the list the search filters over, taken from the adapter rows as they
                // stand at this point, including the separator and button just appended.
                val unselectedOnly = if (shouldShowSelectedSection()) {
                    val selectedItems = filterDataHandler?.let { fdh ->
                        val modelId = selectedContainer?.modelID ?: selectedModelId
                        fdh.getSelectedFilterItems(modelId)
                    }
                    // Example: rows [header, S1, S2, A, B] where S1 and S2 have display type
                    // SELECTED become [S1, S2, A, B] after removeAt(0), then [A, B] after the
                    // filter.
                    if (!selectedItems.isNullOrEmpty()) {
                        // drop the selected-section header (first item) and the items repeated in that section
                        val dataWithoutHeader = ArrayList(paramDataAdapter.items)
                        if (dataWithoutHeader.size > 0) dataWithoutHeader.removeAt(0)
                        ArrayList(
                            dataWithoutHeader.filterNot { item ->
                                item is FilterCheckBoxItemRenderer.Data &&
                                    item.paramData?.type == FilterObject.FilterDisplayType.SELECTED
                            },
                        )
                    } else {
                        ArrayList(paramDataAdapter.items)
                    }
                } else {
                    ArrayList(paramDataAdapter.items)
                }
                paramFilterSearchBar?.setOnFocusChangeListener(SearchBarFocusListener(this@FilterV14Fragment))
                // The listener gets its own copy of the list, so later changes to the adapter's
                // items do not change what the search works from.
                val searchListener = FilterSearchListener(
                    this@FilterV14Fragment,
                    ArrayList(unselectedOnly),
                )
                setOnTextChangeListener(searchListener)
            }?.let {
                View.VISIBLE
            } ?: View.GONE
        }
    }

    /**
     * Returns an empty string when nothing is applied or the type is neither checkbox nor radio;
     * onActivityCreated and refreshContainerItem store the result in container.subTitle.
     */
    fun computeSelectionSubtitle(container: FilterObject.FilterContainer): String {
        var subtitle = ""
        when (container.filterType) {
            ITEM_TYPE_CHECKBOX -> {
                var selected = 0
                // The flat list wins over the sectional list; sections are only counted when
                // filterItemList is null. Example: 3 applied items give label_selected formatted
                // with 3.
                if (container.filterItemList != null) {
                    selected = container.filterItemList?.count { it.isApplied } ?: 0
                    if (selected > 0) subtitle = ResourceUtils.getStringWithCount(R.string.label_selected, selected)
                } else if (container.sectionalFilterList != null) {
                    container.sectionalFilterList?.forEach { section ->
                        selected += section.filterItemList?.count { it.isApplied } ?: 0
                    }
                    if (selected > 0) subtitle = ResourceUtils.getStringWithCount(R.string.label_selected, selected)
                }
            }
            ITEM_TYPE_RADIO -> {
                var single = ""
                if (container.filterItemList != null) {
                    container.filterItemList?.firstOrNull { it.isApplied }?.textData?.text?.let { single = it }
                } else if (container.sectionalFilterList != null) {
                    // Each section overwrites single, so when several sections have an applied
                    // item the last such section's text is used.
                    container.sectionalFilterList?.forEach { section ->
                        section.filterItemList?.firstOrNull { it.isApplied }?.textData?.text?.let { single = it }
                    }
                }
                subtitle = single
            }
        }
        return subtitle
    }

    override fun onActionItemClicked(actionItemData: ActionItemData, isView: Boolean) {
        // Remove-all clears every applied item in the current container, collects their keys, and
        // redraws each affected row.
        if (REMOVE_FILTER == actionItemData.actionType) {
            val container = selectedContainer
            if (container != null) {
                val removeData = arrayListOf<String>()
                container.filterItemList?.forEach { item ->
                    if (item.isApplied) {
                        item.isApplied = false
                        item.key?.let { removeData.add(it) }
                        // The adapter row holding this item is looked up, since selected-section
                        // rows can come before these items.
                        paramDataAdapter.items
                            .indexOfFirst { (it as? FilterCheckBoxItemRenderer.Data)?.paramData === item }
                            .takeIf { it >= 0 }
                            ?.let { paramDataAdapter.notifyItemChanged(it) }
                    }
                }
                container.sectionalFilterList?.forEachIndexed { _, section ->
                    section.filterItemList?.forEachIndexed { index, item ->
                        if (item.isApplied) {
                            item.isApplied = false
                            item.key?.let { removeData.add(it) }
                            // The adapter row holding this item is looked up, since index is only
                            // the position inside the section's own list.
                            paramDataAdapter.items
                                .indexOfFirst { (it as? FilterCheckBoxItemRenderer.Data)?.paramData === item }
                                .takeIf { it >= 0 }
                                ?.let { paramDataAdapter.notifyItemChanged(it) }
                        }
                    }
                }
                // The collected keys are removed from the handler's selected key set before
                // notifyStateChanged, so listeners see the cleared state.
                filterDataHandler?.let {
                    it.getSelectedKeys().removeAll(removeData)
                    it.notifyStateChanged()
                }
                // refresh container to update selection count
                val index = containerAdapter.items.indexOfFirst { (it as? FilterContainerItemRenderer.Data)?.container?.isSelectedByUser == true }
                refreshContainerItem(index, container)
            }
        } else if (actionItemData.actionData is DeeplinkActionData) {
            // A deeplink click does nothing when the fragment is not attached to a context.
            val context = context ?: return
            (actionItemData.actionData as? DeeplinkActionData)?.url?.let { url ->
                Utils.openDeeplink(context, url, null)
            }
        }
    }

    /**
     * Recomputes the subtitle first, since both the button's enabled state and the container row's
     * text come from it.
     */
    fun refreshContainerItem(index: Int, container: FilterObject.FilterContainer) {
        container.subTitle = computeSelectionSubtitle(container)
        if (container.actionButton != null && container.subTitle != null) {
            val subtitle = container.subTitle ?: return

            // Only the first ZButtonItemRendererData row in the right pane is treated as the
            // action button.
            val actionBtnItemIndex =
                paramDataAdapter
                    .items
                    .indexOfFirst { it is ZButtonItemRendererData }

            (paramDataAdapter.items.getSafely(actionBtnItemIndex) as? ZButtonItemRendererData)
                ?.zButtonItemData
                ?.apply {
                    // The row is only redrawn when the enabled state actually flips, e.g. going
                    // from one selected item to none disables it.
                    if (isEnabled != !subtitle.isBlank()) {
                        isEnabled = !subtitle.isBlank()
                        paramDataAdapter.notifyItemChanged(actionBtnItemIndex)
                    }
                }
        }
        // Redraws the left-pane row so the new subtitle, such as a selected count, is shown.
        containerAdapter.notifyItemChanged(index)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before any view work so onViewCreated and onActivityCreated can key lookups on it.
        selectedModelId = arguments?.getString(KEY_SELECTED_MODEL_ID)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the AppTheme-wrapped context so the sheet's views use that theme
        // regardless of the host dialog's theme.
        val wrapper = ContextThemeWrapper(activity!!, R.style.AppTheme)
        val typeface = ResourcesCompat.getFont(wrapper, R.font.okra_regular)
        this.typeface = typeface
        val view = View.inflate(wrapper, R.layout.fragment_filter_v14, container)
        if (filterSource?.shouldFixSheetHeight() == true && view != null) {
            // Posted so the work runs after inflation, and only when filterSource asks for a fixed
            // sheet height.
            view.post(s(23, this, view))
        }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Listeners get true on dismissal; onActivityCreated posts false once setup ends.
        EventBus.instance.post(EventMessage(EventKeys.FILTER_SHEET_DISMISSED, true))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A dialog object with an empty container list is treated like a missing one, which leads
        // to the else branch and dismissSheet.
        val dialogObject = filterSource?.getFilterDialogObject()?.takeUnless { ListUtils.isEmpty(it.filterContainerList) }
        // The JSON round trip gives the fragment its own copy, so isApplied, isSelectedByUser and
        // subTitle changes made here land on the copy and not on the object filterSource returned;
        // any parse failure is swallowed by runCatching and yields null.
        val modelClone = runCatching {
            dialogObject?.let {
                ExceptionLogger.log("Filter deep copy mechanism called")
                val json = CommonsKitHelper.getJsonParser().toJson(SearchData.FilterDialogObject::class.java, it)
                CommonsKitHelper.getJsonParser().fromJson(
                    SearchData.FilterDialogObject::class.java,
                    json,
                ) as SearchData.FilterDialogObject?
            }
        }.getOrNull()

        if (modelClone != null) {
            // All item renderers and selection calls share this one handler built on the copy,
            // with FilterDataChangeListener receiving its change callbacks.
            val handler = FilterApplyListener(modelClone, FilterDataChangeListener(this))
            filterDataHandler = handler
            filterTrackingHelper = FilterTrackingHelper(handler)
            containerRecyclerView?.layoutManager = LinearLayoutManager(context)
            val containerRenderers = arrayListOf<ViewRenderer<*, *>>(FilterContainerItemRenderer(this))
            containerAdapter = UniversalAdapter(containerRenderers)
            containerRecyclerView?.adapter = containerAdapter
            containerTouchLayer?.setOnTouchListener(b0(1))
            paramDataRecyclerView?.layoutManager = LinearLayoutManager(context)

            val paramRenderers = arrayListOf<ViewRenderer<*, *>>(
                FilterCheckBoxItemRenderer(filterDataHandler!!),
                FilterRadioButtonItemRenderer(filterDataHandler!!),
                ZButtonItemVR(this),
                SeparatorVR(),
                ZTextViewItemVR(),
            )
            paramDataAdapter = UniversalAdapter(paramRenderers)
            // The decoration is only added when none exists, so a second pass over this setup does
            // not stack spacing on the list.
            if (paramDataRecyclerView?.itemDecorationCount == 0) {
                paramDataRecyclerView?.addItemDecoration(FilterItemDecoration(paramDataAdapter))
            }
            paramDataRecyclerView?.adapter = paramDataAdapter

            val containerItems = ArrayList<UniversalRvData>()
            // Model ids match case-insensitively; every matching container is flagged, and the
            // last match becomes selectedContainer.
            modelClone.filterContainerList?.forEachIndexed { _, container ->
                if (selectedModelId != null && container.modelID?.equals(selectedModelId, true) == true) {
                    selectedContainer = container
                    container.isSelectedByUser = true
                } else {
                    container.isSelectedByUser = false
                }
                container.subTitle = computeSelectionSubtitle(container)
                containerItems.add(FilterContainerItemRenderer.Data(container))
            }
            // Falls back to the first container when no id matched; get(0) cannot fail here
            // because empty lists were turned away above.
            selectedContainer = selectedContainer ?: modelClone.filterContainerList?.get(0)?.also {
                it.isSelectedByUser = true
            }
            containerAdapter.updateItems(containerItems)
            // The left pane is only useful with more than one container, and config can still hide
            // it through shouldHideLeftPane.
            if (containerItems.size > 1 && !shouldHideLeftPane()) {
                containerRVWrapper?.visibility = View.VISIBLE
                containerRecyclerView?.visibility = View.VISIBLE
                filterVerticalSeparator?.visibility = View.VISIBLE
            } else {
                containerLinearLayout?.post(k(this, 29))
                containerRVWrapper?.visibility = View.GONE
                containerRecyclerView?.visibility = View.GONE
                filterVerticalSeparator?.visibility = View.GONE
            }
            showContainerItems(selectedContainer)

            applyButton?.apply {
                // The apply button starts disabled, with its click handled by ClickActionListener
                // bound to this fragment.
                isEnabled = false
                setOnClickListener(ClickActionListener(this@FilterV14Fragment, 15))
            }
            if (filterSource?.shouldFixSheetHeight() == true) {
                clearButton?.apply {
                    visibility = View.VISIBLE
                    isEnabled = true
                    setOnClickListener(SwitchingClickListener(this@FilterV14Fragment, 19))
                }
            } else {
                clearButton?.visibility = View.GONE
                // Without a clear button, the apply button's start (6 is ConstraintSet.START) is
                // tied to the container's start so it takes the freed space.
                ConstraintSet().apply {
                    clone(filterContainer)
                    connect(R.id.filterDialogApplyButton, 6, R.id.v14FilterContainer, 6)
                    applyTo(filterContainer)
                }
            }

            // A single radio container marked shouldApplyAuto has no apply, clear or divider
            // views.
            if (modelClone.filterContainerList?.size == 1 &&
                modelClone.filterContainerList?.get(0)?.filterType == ITEM_TYPE_RADIO
            ) {
                if (modelClone.filterContainerList?.get(0)?.shouldApplyAuto == true) {
                    applyButton?.visibility = View.GONE
                    clearButton?.visibility = View.GONE
                    filterDivider?.visibility = View.GONE
                }
            }
            BottomSheetUtils.setupBottomSheet(
                dialog = dialog,
                contentContainer = filterContainer,
                closeButtonContainer = crossButtonContainer,
                closeButton = crossButton,
                onClose = {
                    if (isAdded) {
                        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                            trackFilterAction(FilterV14Tracker.FilterAction.Closed)
                            dismissSheet()
                        }
                    }
                },
            )
            // Track the filter model load only when required.
            if (filterSource?.shouldTrackFilterModel() == true) {
                val trackingId = getFilterTrackingId()
                // Local copy shadows the field with the same value for the event below.
                val selectedModelId = selectedModelId
                val usedTokens = filterDataHandler?.getUnselectedKeys()?.toList() ?: emptyList()
                val allTokens = filterDataHandler?.getDefaultSelectedKeys()?.toList() ?: emptyList()
                val builder = EventRecord.Builder()
                builder.eventName = "FilterModalLoaded"
                builder.var1 = trackingId
                builder.var2 = LocationHelper.getPlace()?.placeId
                builder.var3 = LocationHelper.getPlace()?.placeType
                builder.var4 = selectedModelId
                builder.var5 = usedTokens.toString()
                builder.var6 = allTokens.toString()
                Jumbo.sendEvent(builder.build())
            }
            // Header title shows the applied filter count of the current container
            updateTitle(
                filterDataHandler?.getSelectedCount(selectedContainer?.modelID ?: selectedModelId) ?: 0,
            )
        } else {
            // Reached when filterSource is null, the container list is empty, or the deep copy
            // failed.
            dismissSheet()
        }
        // Posted on both branches, so listeners get false even right after dismissSheet has posted
        // true.
        EventBus.instance.post(EventMessage(EventKeys.FILTER_SHEET_DISMISSED, false))
    }

    fun dismissSheet() {
        // Posts the dismissed event before dismissing; dismissAllowingStateLoss lets this run even
        // after state has been saved.
        EventBus.instance.post(EventMessage(EventKeys.FILTER_SHEET_DISMISSED, true))
        dismissAllowingStateLoss()
    }

    /**
     * Runs before onActivityCreated, so all view fields are bound before the adapters and buttons
     * are set up there.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        containerLinearLayout = view.findViewById(R.id.containerLinearLayout)
        containerRecyclerView = view.findViewById(R.id.containerRV)
        containerRVWrapper = view.findViewById(R.id.containerRVWrapper)
        containerTouchLayer = view.findViewById(R.id.containerTouchLayer)
        crossButton = view.findViewById(R.id.crossButton)
        crossButtonContainer = view.findViewById(R.id.crossButtonContainer)
        applyButton = view.findViewById(R.id.filterDialogApplyButton)
        clearButton = view.findViewById(R.id.filterDialogClearButton)
        filterDivider = view.findViewById(R.id.filterDivider2)
        filterVerticalSeparator = view.findViewById(R.id.filter_vertical_separator)
        headerTitle = view.findViewById(R.id.headerTitle)
        paramDataRecyclerView = view.findViewById(R.id.paramDataRV)
        paramFilterSearchBar = view.findViewById(R.id.paramFilterSearchBar)
        // initialize range bar views
        rangeBarLayout = view.findViewById(R.id.rangeBarLayout)
        filterContainer = view.findViewById(R.id.v14FilterContainer)
        // Range bar children are looked up inside rangeBarLayout instead of the whole view.
        filterVerticalRangeBar = rangeBarLayout?.findViewById(R.id.filterVerticalRangeBar)
        rangeBarHeaderLabel = rangeBarLayout?.findViewById(R.id.rangeBarHeaderLabel)
        rangeBarHeaderTitle = rangeBarLayout?.findViewById(R.id.rangeBarHeaderTitle)
        // reflect the applied filter count on the header when view is created
        val vLow2 = filterDataHandler?.getSelectedCount(selectedContainer?.modelID ?: selectedModelId) ?: 0
        updateTitle(vLow2)
    }

    /**
     * Title sources are checked in order and each later match overrides the earlier one: rail
     * filters, trailing, leading and main button states, the matching container's own text, then
     * the dialog title when nothing matched.
     */
    fun updateTitle(newValue: Int) {
        var newTitleText: String? = null
        // Reads from filterSource's original dialog object, not from the deep copy held by
        // filterDataHandler, and matches against selectedModelId rather than the container
        // currently shown.
        filterSource?.getFilterInfo()?.railFilters?.forEach {
            if (it.parentModelID == selectedModelId) {
                newTitleText = it.modalHeader?.title?.text
            }
        }
        if (filterSource?.getFilterDialogObject()?.trailingFilterButtonState?.modalKey == selectedModelId) {
            newTitleText = filterSource?.getFilterDialogObject()?.trailingFilterButtonState?.modalHeader?.title?.text
        }
        if (filterSource?.getFilterDialogObject()?.leadingFilterButtonState?.modalKey == selectedModelId) {
            newTitleText = filterSource?.getFilterDialogObject()?.leadingFilterButtonState?.modalHeader?.title?.text
        }
        if (filterSource?.getFilterDialogObject()?.filterButtonState?.modalKey == selectedModelId) {
            newTitleText = filterSource?.getFilterDialogObject()?.filterButtonState?.modalHeader?.title?.text
        }
        // A container with a matching modelID overrides earlier choices even when its textData
        // text is null, which then falls through to the dialog title.
        filterSource?.getFilterDialogObject()?.filterContainerList?.find { it.modelID == selectedModelId }
            ?.let { newTitleText = it.textData?.text }
        if (newTitleText == null) {
            newTitleText = filterSource?.getFilterDialogObject()?.title?.text
        }
        // When the current container's append config asks for a count, its title replaces the
        // text; e.g. title "Cuisines" with newValue 2 becomes text_with_number formatted with
        // "Cuisines" and 2, while 0 keeps just "Cuisines".
        if (selectedContainer?.modelTitleAppendConfig?.shouldShowSelectionCount == true &&
            selectedContainer?.modelTitleAppendConfig?.title?.text != null
        ) {
            selectedContainer?.modelTitleAppendConfig?.title?.text?.let { appendTitle ->
                newTitleText = appendTitle
                if (newValue > 0) {
                    newTitleText = ResourceUtils.getFormattedString(R.string.text_with_number, newTitleText, newValue)
                }
            }
        }
        headerTitle.setData(
            ZTextData.create(
                titleTextSize = 26,
                text = newTitleText,
                titleColorAttr = android.R.attr.textColorPrimary,
            ),
        )
    }

    /**
     * Null when filterSource does not implement SearchFilterTrackingProvider.
     */
    fun getFilterTrackingId(): String? =
        (filterSource as? SearchFilterTrackingProvider)?.getFilterTrackingData()?.trackingId

    /**
     * The end item's label fills the first placeholder and the start item's the second; e.g. start
     * 0 and end 3 pass item 3's text, then item 0's.
     */
    fun getRangeSubtitle(start: Int, end: Int, list: List<FilterObject.FilterItem>?): String =
        ResourceUtils.getFormattedString(
            R.string.filter_cft_subtitle,
            list?.getSafely(end)?.textData?.text ?: "",
            list?.getSafely(start)?.textData?.text ?: "",
        )

    /**
     * When end is the last index, e.g. end 4 with size 5, the last item's own text is shown, or
     * filter_discount_subtitle_none if it has none; otherwise filter_discount_subtitle formatted
     * with the end item's text.
     */
    fun getDiscountSubtitle(end: Int, size: Int, list: List<FilterObject.FilterItem>?): String =
        if (end == size - 1) {
            list?.getSafely(end)?.textData?.text ?: ResourceUtils.getString(R.string.filter_discount_subtitle_none)
        } else {
            ResourceUtils.getFormattedString(
                R.string.filter_discount_subtitle,
                list?.getSafely(end)?.textData?.text ?: "",
            )
        }

    /**
     * Needs the current container's selectedFilterSectionConfig flag and an unlocked selection; a
     * missing config counts as false.
     */
    fun shouldShowSelectedSection(): Boolean {
        val shouldShow = selectedContainer
            ?.selectedFilterSectionConfig
            ?.shouldShowSelectedSection ?: false
        return shouldShow && !selectionLocked
    }

    /**
     * Rail filter matches can set the flag either way, the last match winning; the trailing and
     * leading button states can only turn it on, and the main button state returns true at once.
     */
    fun shouldHideLeftPane(): Boolean {
        var shouldHideLeftPaneActive = false

        filterSource?.getFilterInfo()?.railFilters
            ?.forEach {
                if (it.parentModelID == selectedModelId) {
                    shouldHideLeftPaneActive = it.shouldHideLeftPane ?: false
                }
            }

        if (filterSource?.getFilterDialogObject()?.trailingFilterButtonState?.modalKey == selectedModelId &&
            filterSource?.getFilterDialogObject()?.trailingFilterButtonState?.shouldHideLeftPane == true
        ) {
            shouldHideLeftPaneActive = true
        }

        if (filterSource?.getFilterDialogObject()?.leadingFilterButtonState?.modalKey == selectedModelId &&
            filterSource?.getFilterDialogObject()?.leadingFilterButtonState?.shouldHideLeftPane == true
        ) {
            shouldHideLeftPaneActive = true
        }

        if (filterSource?.getFilterDialogObject()?.filterButtonState?.modalKey == selectedModelId &&
            filterSource?.getFilterDialogObject()?.filterButtonState?.shouldHideLeftPane == true
        ) {
            return true
        }

        return shouldHideLeftPaneActive
    }

    /**
     * Returns an empty list unless the handler has selected items for the model and the selected
     * section is enabled; a null modelId falls back to selectedModelId.
     */
    fun buildFilterItemsWithHeader(modelId: String?): ArrayList<UniversalRvData> {
        val items = ArrayList<UniversalRvData>()
        val selectedItems = filterDataHandler?.getSelectedFilterItems(modelId ?: selectedModelId)
        if (!selectedItems.isNullOrEmpty() && shouldShowSelectedSection()) {
            // header
            val titleText = selectedContainer?.selectedFilterSectionConfig?.title
            val titleData = ZTextData.create(
                titleTextSize = 43,
                textData = titleText,
                titleColorResId = R.color.sushi_grey_500,
            )

            val layoutConfig = LayoutConfigData(
                bottomSpacingResId = R.dimen.sushi_spacing_loose,
                leftSpacingResId = R.dimen.sushi_spacing_page_side,
                rightSpacingResId = R.dimen.dimen_15,
            )

            val textViewData = ZTextViewItemData(
                textData = titleData,
                layoutConfigData = layoutConfig,
            )
            items.add(
                ZTextViewItemRendererData(textViewItemData = textViewData),
            )

            selectedItems.forEach { item ->
                items.add(FilterCheckBoxItemRenderer.Data(item))
            }
        }
        return items
    }

    /**
     * Does nothing unless filterSource opts into tracking; var6 holds the currently applied
     * filters, var7 those applied at the start but not now, and var8 those added since. Example:
     * initial {a, b} and current {b, c} give var7 [a] and var8 [c].
     */
    fun trackFilterAction(action: FilterV14Tracker.FilterAction) {
        filterSource?.takeIf { it.shouldTrackFilterModel() }?.let { _ ->
            val trackingId = getFilterTrackingId()
            val helper = filterTrackingHelper
            val builder = EventRecord.Builder()
            builder.eventName = FILTER_MODAL_ACTION_EVENT_NAME
            builder.var1 = trackingId
            builder.var2 = LocationHelper.getPlace()?.placeId
            builder.var3 = LocationHelper.getPlace()?.placeType
            builder.var4 = action.name
            builder.var6 = helper?.let { it.filterHandler.getCurrentAppliedFilters() }.toListString()
            builder.setVar(
                7,
                helper?.let {
                    it.filterHandler.getInitialAppliedFilters().minus(it.filterHandler.getCurrentAppliedFilters())
                }.toListString(),
            )
            builder.setVar(
                8,
                helper?.let {
                    it.filterHandler.getCurrentAppliedFilters().minus(it.filterHandler.getInitialAppliedFilters())
                }.toListString(),
            )
            Jumbo.sendEvent(builder.build())
        }
    }

    companion object {

        /**
         * Argument key read in onCreate into selectedModelId.
         */
        const val KEY_SELECTED_MODEL_ID = "KEY_SELECTED_MODEL_ID"
        private const val REMOVE_FILTER = "remove_filter"
        private const val FILTER_MODAL_ACTION_EVENT_NAME = "FilterModalAction"
        private const val ITEM_TYPE_CHECKBOX = "checkbox"
        private const val ITEM_TYPE_RADIO = "radio"
        private const val ITEM_TYPE_SLIDER = "slider"
        private const val ITEM_TYPE_RATING_SLIDER = "rating_slider"
        private const val ITEM_TYPE_DISCOUNT_SLIDER = "discount_slider"

        // Range bar values are 1-based; items in the list are 0-based
        @JvmStatic
        fun onDiscountRangeChanged(fragment: FilterV14Fragment, list: List<FilterObject.FilterItem>?) {
            val rangeBar = fragment.filterVerticalRangeBar ?: return
            val start = rangeBar.realStartValue - 1
            val end = rangeBar.realEndValue - 1
            fragment.rangeBarHeaderTitle?.text = fragment.getDiscountSubtitle(end, list?.size ?: 0, list)
            fragment.filterDataHandler?.let { handler ->
                val keys = HashSet<String>()
                list?.getSafely(start)?.key?.let { keys.add(it) }
                list?.getSafely(end)?.key?.let { keys.add(it) }
                // Discount changes go to setDiscountSliderKeys, kept apart from the plain range
                // keys set in onRangeChanged.
                handler.setDiscountSliderKeys(keys)
            }
        }

        @JvmStatic
        fun onRangeChanged(fragment: FilterV14Fragment, list: List<FilterObject.FilterItem>?) {
            val rangeBar = fragment.filterVerticalRangeBar ?: return
            val start = rangeBar.realStartValue - 1
            val end = rangeBar.realEndValue - 1
            fragment.rangeBarHeaderTitle?.text = fragment.getRangeSubtitle(start, end, list)
            fragment.filterDataHandler?.let { handler ->
                val keys = HashSet<String>()
                list?.getSafely(start)?.key?.let { keys.add(it) }
                list?.getSafely(end)?.key?.let { keys.add(it) }
                handler.setSliderKeys(keys)
            }
        }
    }
}
