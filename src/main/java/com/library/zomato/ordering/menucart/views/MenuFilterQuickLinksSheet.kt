/*
 * Shows a bottom sheet of menu filter and sort pills and hands the chosen filters back through a
 * FilterV14Callback. The companion show() packs the container, the applied filter ids, the
 * sorting, the source and the label into the arguments, and sets the communicator. onCreateView
 * builds the adapter and the button handlers. onViewCreated copies the arguments into the view
 * model, fills the adapter and observes scrollPositionLiveData, which turns each (row, pill) pair
 * into a targeted refresh. Pill taps, clear-all and the initial load all recount the apply label
 * and start handleFutureDisabledFilters, whose coroutine in job recomputes which pills are
 * disabled; a newer run cancels an older one.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.home.HomeSnippetBuilder.buildSnippetList
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.menucart.models.MenuFilter.FilterDTO
import com.library.zomato.ordering.menucart.models.MenuSortingType
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.menucart.viewmodels.MenuFilterQuickLinksViewModel
import com.library.zomato.ordering.searchv14.filterv14.FilterV14Callback
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.filters.data.FilterObject.FilterContainer
import com.zomato.android.zcommons.filters.data.FilterObject.FilterItem
import com.zomato.android.zcommons.filters.pills.data.PillViewContainerData
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.android.zcommons.filters.pills.vr.PillViewRenderer
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.HorizontalListVR
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MenuFilterQuickLinksSheet :
    BaseBottomSheetProviderFragment() {

    /**
     * The view model is owned by this fragment and holds everything read from the arguments in
     * onViewCreated (container, applied ids, label, source key, sorting), so onViewCreated must
     * run before any button or pill handler reads it.
     */
    val _viewModel: MenuFilterQuickLinksViewModel by lazy {
        ViewModelProvider(
            this,
            MenuFilterQuickLinksViewModel.Companion.MenuFilterQuickLinksViewModelProvider()
        ).get(MenuFilterQuickLinksViewModel::class.java)
    }
    private var header: ZTextView? = null
    private var closeButtonContainer: FrameLayout? = null
    private var filterList: RecyclerView? = null
    private var leftButton: ZButton? = null
    private var rightButton: ZButton? = null
    /**
     * Set by show() right after construction; when it is null, every communicator?. step is
     * skipped: no count, no default filter, no apply callback, and handleFutureDisabledFilters
     * gets a null list.
     */
    var communicator: FilterV14Callback? = null
    var adapter: UniversalAdapter? = null
    /**
     * Holds the latest disabled-pill calculation, so a new calculation or dismiss can cancel one
     * still running.
     */
    private var job: Job? = null

    /**
     * The close button reaches this method, while the apply button closes through
     * dialog?.dismiss() and logs its own closing event instead.
     */
    override fun dismiss() {
        MenuTrackingImpl.trackMenuQuickLinksFilterClosed(
            _viewModel.selectedLabel,
            _viewModel.selectedKey ?: "source_not_found"
        )
        super.dismiss()
        // Cancelling stops a pending disabled-pill result from being applied after the sheet has
        // gone.
        if (job?.isActive == true) {
            job?.cancel()
        }
        job = null
    }

    /**
     * Sort pills act as a single choice and other pills toggle on their own; appliedFiltersBefore
     * is taken before any toggle so the tap event can compare the state before and after.
     */
    fun handlePillClicked(
        filterItem: FilterItem,
        isApplied: Boolean
    ) {
        rightButton?.isEnabled = true
        val appliedFiltersBefore = _viewModel.collectAppliedFilterItems(adapter?.items)
        // Sort branch: in the sort_by row the pill matching the tapped id is flipped, so tapping
        // the applied sort removes it, and any other applied sort pill is cleared. For example,
        // with A applied, tapping B clears A and applies B, and posts two positions that refresh
        // those two pills. This branch neither recounts the apply label nor recomputes disabled
        // pills.
        if (filterItem.parentID == "sort_by") {
            adapter?.items?.let { currentItems ->
                val sortingPosition = currentItems.indexOfFirst {
                    it is HorizontalRvData && it.listType == "sort_by"
                }
                if (sortingPosition != -1) {
                    (ListUtils2.getItemSafely(sortingPosition, currentItems) as? HorizontalRvData)
                        ?.horizontalListItems?.forEachIndexed { index, rvData ->
                            ((rvData as? PillRenderer.PillData)?.data as? FilterItem)?.let { pillFilterItem ->
                                if (pillFilterItem.filterID != null && pillFilterItem.filterID == filterItem.filterID) {
                                    pillFilterItem.isApplied = !pillFilterItem.isApplied
                                    // Posting (row, pill) lets the observer in onViewCreated
                                    // rebind just this pill through a payload.
                                    _viewModel.scrollPositionLiveData.value = Pair(sortingPosition, index)
                                } else if (pillFilterItem.isApplied) {
                                    pillFilterItem.isApplied = false
                                    _viewModel.scrollPositionLiveData.value = Pair(sortingPosition, index)
                                }
                            }
                        }
                }
            }
            // Sort taps are tracked at once with no disabled list, and only when the tapped item
            // has an id.
            val appliedFilterItemsAfterClick = _viewModel.collectAppliedFilterItems(adapter?.items)
            filterItem.filterID?.let {
                MenuTrackingImpl.trackMenuQuickLinksFilterTap(
                    _viewModel.collectFilterIds(appliedFiltersBefore),
                    _viewModel.collectFilterIds(appliedFilterItemsAfterClick),
                    null,
                    _viewModel.selectedLabel,
                    it,
                    isApplied,
                    _viewModel.selectedKey ?: "source_not_found"
                )
            }
        } else {
            // Other pills flip the tapped item itself, then find its row by parentID and the pill
            // by filterID. If the pill is not found, subListPosition is -1 and the observer
            // refreshes the whole row.
            filterItem.isApplied = !filterItem.isApplied
            adapter?.items?.let { currentItems ->
                val listTypePosition = currentItems.indexOfFirst {
                    it is HorizontalRvData && it.listType == filterItem.parentID
                }
                (ListUtils2.getItemSafely(listTypePosition, currentItems) as? HorizontalRvData)
                    ?.horizontalListItems?.let { horizontalListItems ->
                        val subListPosition = horizontalListItems.indexOfFirst { rvData ->
                            rvData is PillRenderer.PillData &&
                                ((rvData.data as? FilterItem)?.filterID == filterItem.filterID)
                        }
                        _viewModel.scrollPositionLiveData.value = Pair(listTypePosition, subListPosition)
                    }
            }
            // The count comes from the communicator over every filter item and the applied ones. A
            // null result leaves the button label unchanged.
            val selectedCount = communicator?.run {
                countSelectedFilters(
                    filters = _viewModel.collectFilterItems(adapter?.items),
                    selectedFilters = _viewModel.collectAppliedFilterItems(adapter?.items),
                    isClearAllFlow = false
                )
            }
            selectedCount?.let {
                updateApplyButtonText(it)
            }
            // Tracking waits for this callback so the after-state and the disabled ids come from
            // the finished calculation. The callback does not run if the job is cancelled, fails,
            // or finds the sheet detached.
            handleFutureDisabledFilters(
                availableFilters = _viewModel.collectFilterItems(adapter?.items),
                appliedFilters = _viewModel.collectAppliedFilterItems(adapter?.items),
                postDisabledCalculation = { futureDisabledFilterIDList ->
                    val appliedFilterItemsAfterDisabledCalculation =
                        _viewModel.collectAppliedFilterItems(adapter?.items)
                    filterItem.filterID?.let { filterId ->
                        MenuTrackingImpl.trackMenuQuickLinksFilterTap(
                            _viewModel.collectFilterIds(appliedFiltersBefore),
                            _viewModel.collectFilterIds(appliedFilterItemsAfterDisabledCalculation),
                            futureDisabledFilterIDList,
                            _viewModel.selectedLabel,
                            filterId,
                            isApplied,
                            _viewModel.selectedKey ?: "source_not_found"
                        )
                    }
                }
            )
        }
    }

    /**
     * Asks the communicator on the IO dispatcher which filter ids should now be disabled, then on
     * Main sets isDisabled on each pill so that only ids in the returned list are disabled. It
     * uses the activity's lifecycleScope rather than the fragment's, so it checks attachment
     * itself. If the activity is not an AppCompatActivity, no job starts and the callback never
     * runs.
     */
    private fun handleFutureDisabledFilters(
        availableFilters: List<FilterItem>,
        appliedFilters: List<FilterItem>,
        postDisabledCalculation: ((List<String>?) -> Unit)?
    ) {
        // Cancelling the previous run means only the result for the newest selection is applied.
        if (job?.isActive == true) job?.cancel()
        job = (activity as? AppCompatActivity)?.lifecycleScope?.launch(
            Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }
        ) {
            val futureDisabledFilterIDList = communicator?.getSelectedItemNames(availableFilters, appliedFilters)
            withContext(Dispatchers.Main) {
                // The activity scope can outlive this fragment, so results are dropped once the
                // sheet is detached or its activity is finishing or destroyed.
                if (!isAdded || activity == null || activity?.isFinishing == true ||
                    activity?.isDestroyed == true
                ) {
                    return@withContext
                }
                // A null list skips every pill update, but postDisabledCalculation still runs and
                // receives null.
                if (futureDisabledFilterIDList != null) {
                    // Only rows that are HorizontalListContainer and start with a PillData are
                    // treated as pill rows; each is then read back as HorizontalRvData.
                    adapter?.items?.forEachIndexed { index, item ->
                        if (item is HorizontalListContainer &&
                            ListUtils2.getItemSafely(0, item.horizontalListItems) is PillRenderer.PillData
                        ) {
                            (adapter?.getItem(index) as? HorizontalRvData)?.horizontalListItems
                                ?.let { list ->
                                    for (index1 in list.indices) {
                                        ((ListUtils2.getItemSafely(index1, list) as? PillRenderer.PillData)
                                            ?.data as? FilterItem)?.filterID
                                            .let { filterId: String? ->
                                                if (filterId != null && filterId in futureDisabledFilterIDList) {
                                                    // Notifying only when the flag actually changes
                                                    // avoids rebinding pills that are already correct.
                                                    if ((ListUtils2.getItemSafely(index1, list) as? PillRenderer.PillData)
                                                            ?.isDisabled == false
                                                    ) {
                                                        (ListUtils2.getItemSafely(index1, list) as? PillRenderer.PillData)
                                                            ?.isDisabled = true
                                                        // The ItemChangePayload rebinds just pill index1
                                                        // inside row index instead of redrawing the whole
                                                        // horizontal list.
                                                        adapter?.notifyItemChanged(
                                                            index,
                                                            HorizontalListVR.HorizontalVRPayload.ItemChangePayload(index1)
                                                        )
                                                    }
                                                } else {
                                                    if ((ListUtils2.getItemSafely(index1, list) as? PillRenderer.PillData)
                                                            ?.isDisabled == true
                                                    ) {
                                                        (ListUtils2.getItemSafely(index1, list) as? PillRenderer.PillData)
                                                            ?.isDisabled = false
                                                        adapter?.notifyItemChanged(
                                                            index,
                                                            HorizontalListVR.HorizontalVRPayload.ItemChangePayload(index1)
                                                        )
                                                    }
                                                }
                                            }
                                    }
                                }
                        }
                    }
                }
                // Runs after all pill updates so the callback sees the final state.
                postDisabledCalculation?.invoke(futureDisabledFilterIDList)
            }
        }
    }

    /**
     * Fills the apply button label from the container's actionButton2 template rather than the
     * current button text, so repeated updates keep working. For example, "Apply ({count})" with 3
     * gives "Apply (3)". A template without {count} leaves the button as it is, and a missing text
     * is tracked as an error.
     */
    private fun updateApplyButtonText(selectedCount: Int) {
        val buttonText = _viewModel.filterContainer?.actionButton2?.text
        if (buttonText != null) {
            if (buttonText.contains("{count}")) {
                rightButton?.setText(
                    buttonText.replace(
                        "{count}",
                        selectedCount.toString()
                    )
                )
            }
        } else {
            MenuTrackingImpl.trackMenuQuickLinksError(
                "error_filter_button_text_not_found",
                _viewModel.selectedKey ?: "source_not_found"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is created, for the bottom sheet theme
        // to apply.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated with a wrapper that applies AppTheme to this sheet's views.
        val view = View.inflate(
            ContextThemeWrapper(
                activity,
                R.style.AppTheme
            ),
            R.layout.sheet_menu_quick_links,
            container
        )
        closeButtonContainer = view.findViewById(R.id.closeButtonContainer)
        header = view.findViewById(R.id.tv_header)
        filterList = view.findViewById(R.id.rv_filters)
        leftButton = view.findViewById(R.id.btn_left)
        rightButton = view.findViewById(R.id.btn_right)
        // The adapter is only built while the fragment is attached to a live activity; otherwise
        // it stays null and every adapter?. call becomes a no-op, leaving the list empty.
        if (isAdded) {
            activity?.let {
                if (!it.isFinishing && !it.isDestroyed) {
                    val snippetInteractionProvider =
                        SnippetInteractionProvider(
                            it,
                            "key_interaction_source_menu_quick_links_filter"
                        )
                    // The snippet renderers are extended with a pill renderer tied to this sheet,
                    // and EmptySnippetVR is appended.
                    adapter = UniversalAdapter(
                        buildSnippetList(
                            snippetInteractionProvider,
                            extras = arrayListOf<Any>(
                                PillViewRenderer(MenuFilterPillListener(this@MenuFilterQuickLinksSheet))
                            )
                        ).apply {
                            add(EmptySnippetVR())
                        }
                    )
                }
            }
        }
        filterList?.adapter = adapter
        // Span layout per position is supplied by MenuQuickLinksItemProvider, built with this
        // sheet.
        filterList?.layoutManager = SpanLayoutConfigGridLayoutManager(
            view.context,
            itemAtPositionProvider = MenuQuickLinksItemProvider(this)
        )
        closeButtonContainer?.run {
            setOnClickListener {
                dismiss()
            }
            visibility = View.VISIBLE
        }
        filterList?.addItemDecoration(
            SpacingItemDecoration(SpacingConfigurationProvider(this))
        )
        filterList?.addItemDecoration(
            BackgroundDecoration(MenuSnippetStyleProvider(this))
        )
        // The fall animation, shortened to 300 ms, plays when onViewCreated calls
        // scheduleLayoutAnimation after loading data.
        filterList?.let {
            val layoutAnimationController =
                AnimationUtils.loadLayoutAnimation(
                    context,
                    R.anim.layout_animation_fall
                )
            layoutAnimationController.animation.duration = 300L
            it.layoutAnimation = layoutAnimationController
        }
        // Clear all: the view model resets the items, then each pill in the sort_by row is rebound
        // by payload. The label is recounted and the disabled pills recomputed with no tracking
        // callback.
        leftButton?.setOnClickListener {
            _viewModel.clearFilters(adapter?.items)
            adapter?.items?.forEachIndexed { index, item ->
                if (item is UniversalRvData && (item as? HorizontalRvData)?.listType == "sort_by") {
                    (item as? HorizontalRvData)?.horizontalListItems?.forEachIndexed { innerIndex, innerItem ->
                        if (innerItem is PillViewContainerData) {
                            adapter?.notifyItemChanged(
                                index,
                                HorizontalListVR.HorizontalVRPayload.ItemChangePayload(innerIndex)
                            )
                        }
                    }
                }
            }
            val selectedCount = communicator?.run {
                countSelectedFilters(
                    filters = _viewModel.collectFilterItems(adapter?.items),
                    selectedFilters = _viewModel.collectAppliedFilterItems(adapter?.items),
                    isClearAllFlow = false
                )
            }
            if (selectedCount != null) {
                updateApplyButtonText(selectedCount)
            }
            handleFutureDisabledFilters(
                availableFilters = _viewModel.collectFilterItems(adapter?.items),
                appliedFilters = _viewModel.collectAppliedFilterItems(adapter?.items),
                postDisabledCalculation = null
            )
            // After clearing, apply stays disabled until the next pill tap re-enables it, the same
            // as the initial state.
            rightButton?.isEnabled = false
            MenuTrackingImpl.trackMenuQuickLinksClearAll(
                _viewModel.collectFilterCount(adapter?.items),
                null,
                _viewModel.selectedLabel,
                _viewModel.selectedKey ?: "source_not_found"
            )
            // sortingType is reset so a stale sort from the parent is not kept after clear all.
            _viewModel.sortingType = null
        }
        // Apply: the applied items and the filter count go to the communicator, then the event
        // records a label-to-applied-ids map before the dialog closes.
        rightButton?.setOnClickListener {
            val filtersAppliedList = _viewModel.collectAppliedFilterItems(adapter?.items)
            communicator?.onFilterCtaClicked(
                filtersAppliedList,
                _viewModel.collectFilterCount(adapter?.items),
                false
            )
            _viewModel.sortingType = null
            MenuTrackingImpl.trackMenuQuickLinksClosed(
                _viewModel.collectFilterCount(adapter?.items),
                _viewModel.createLabelToAppliedFilterIdsMap(filtersAppliedList),
                _viewModel.selectedLabel,
                true,
                _viewModel.selectedKey ?: "source_not_found"
            )
            dialog?.dismiss()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils2.applyCornerRadius(
            header,
            ResourceUtils.f(R.dimen.sushi_spacing_base)
        )
        // From TIRAMISU on, the typed getSerializable is used; older versions use the deprecated
        // untyped one. Both results go through as?, so a missing or wrongly typed value becomes
        // null.
        _viewModel.filterContainer = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(
                    "init_model",
                    FilterContainer::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                arguments?.getSerializable("init_model")
            } as? FilterContainer
        )
        _viewModel.appliedFilters = (
            arguments?.getStringArrayList("applied_filters_from_parent")
        )
        _viewModel.selectedLabel = (
            arguments?.getString("res_id")
        )
        _viewModel.selectedKey = (
            arguments?.getString("source")
        )
        // This key is only written by show() when a sort was applied, so otherwise sortingType is
        // null.
        _viewModel.sortingType = (
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(
                    "applied_sorting_from_parent",
                    MenuSortingType::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                arguments?.getSerializable("applied_sorting_from_parent")
            } as? MenuSortingType
        )
        val container = _viewModel.filterContainer
        // Without a container, an error is tracked and the list stays empty, but the observer,
        // default filter and disabled calculation below still run.
        if (container == null) {
            MenuTrackingImpl.trackMenuQuickLinksError(
                "error_filter_data_not_found_set_data",
                _viewModel.selectedKey ?: "source_not_found"
            )
        } else {
            header?.let {
                ViewUtils2.bindTextOrHide(
                    it,
                    ZTextData.Companion.create(46, container.textData)
                )
            }
            leftButton?.applyDataDefault(container.actionButton)
            rightButton?.applyData(container.actionButton2)
            // The sectional filter list becomes adapter rows and replaces whatever the adapter
            // held.
            val dataList = _viewModel.convertFilterToAdapterList(
                container.sectionalFilterList
            )
            adapter?.clearItems()
            adapter?.addItemsToEnd(dataList)
            // Open the bottom sheet expanded
            val bottomSheetLayout: FrameLayout? = dialog?.findViewById(R.id.design_bottom_sheet)
            bottomSheetLayout?.let {
                val bottomSheetDialogbehavior: BottomSheetBehavior<FrameLayout> =
                    BottomSheetBehavior.from(it)
                bottomSheetDialogbehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            // The peek height is set in post, after the sheet is laid out, to the full screen
            // height so a collapsed state still shows the whole sheet.
            dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
                it.post {
                    BottomSheetBehavior.from(it).setPeekHeight(
                        Resources.getSystem().displayMetrics.heightPixels,
                        false
                    )
                }
            }
            filterList?.scheduleLayoutAnimation()
        }
        // The observer turns (row, pill) into a payload refresh of one pill; a pill of -1
        // refreshes the whole row, and a row of -1 does nothing.
        _viewModel.scrollPositionLiveData.observe(
            viewLifecycleOwner,
            Observer {
                it?.let { (mainListPosition, subListPosition) ->
                    // -1 marks a position that was not found
                    if (mainListPosition != -1 && subListPosition != -1) {
                        adapter?.notifyItemChanged(
                            mainListPosition,
                            HorizontalListVR.HorizontalVRPayload.ItemChangePayload(subListPosition)
                        )
                    } else if (mainListPosition != -1) {
                        adapter?.notifyItemChanged(mainListPosition)
                    }
                }
            }
        )
        // The communicator may apply default filters to the loaded items; a non-null count updates
        // the apply label.
        communicator?.run {
            applyDefaultFilter(
                currentFilterList = _viewModel.collectFilterItems(adapter?.items),
                appliedList = _viewModel.collectAppliedFilterItems(adapter?.items)
            )?.let {
                updateApplyButtonText(it)
            }
        }
        // The initial disabled state is computed once the items are loaded, with nothing to track.
        handleFutureDisabledFilters(
            availableFilters = _viewModel.collectFilterItems(adapter?.items),
            appliedFilters = _viewModel.collectAppliedFilterItems(adapter?.items),
            postDisabledCalculation = null
        )
        // Apply starts disabled, so closing without a change sends nothing back.
        rightButton?.isEnabled = false
    }

    companion object {
        private const val TAG = "QuickLinksFilterSheet"

        fun show(
            context: Context?,
            communicator: FilterV14Callback,
            container: FilterContainer?,
            appliedFilters: ArrayList<FilterDTO>?,
            source: String,
            resID: String
        ) {
            // Without a container, no sheet is created; only an error is tracked.
            if (container == null) {
                MenuTrackingImpl.trackMenuQuickLinksError(
                    "error_filter_data_not_found_init",
                    source
                )
                return
            }
            // Ids from all DTOs are flattened, e.g. keys {a, b} and {c} give [a, b, c].
            val filterIds = mutableListOf<String>()
            appliedFilters?.forEach {
                filterIds.addAll(it.codeAndRecommendedFiltersMap.keys)
            }
            val appliedSortingItem = MenuSortingType.fromFilters(appliedFilters)
            val sheet = MenuFilterQuickLinksSheet()
            sheet.arguments = Bundle().also {
                it.putString("source", source)
                it.putSerializable("init_model", container)
                it.putStringArrayList("applied_filters_from_parent", ArrayList(filterIds))
                it.putString("res_id", resID)
                if (appliedSortingItem != null) {
                    it.putSerializable("applied_sorting_from_parent", appliedSortingItem)
                }
            }
            // The communicator is set directly on the instance rather than stored in the
            // arguments.
            sheet.communicator = communicator
            (context as? AppCompatActivity)?.supportFragmentManager?.let { fragmentManager ->
                sheet.show(fragmentManager, TAG)
            }
        }
    }
}
