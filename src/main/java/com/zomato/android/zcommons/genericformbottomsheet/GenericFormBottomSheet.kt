/*
 * Hosts a form in a bottom sheet. The form's data comes in through the fragment arguments and is
 * handed to GenericFormBottomSheetVMImpl, whose LiveData drive the list, overlay, header, buttons,
 * sticky snippet and tabs. Taps go to handleAction or submitForm. Actions that leave the sheet go
 * to the click action handler registered under the sheet's source string. Dismissal runs the
 * form's dismissAction, closes the dialog and tells the Listener, which is found each time on the
 * parent fragment or else the activity.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.animation.Animator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.gson.Gson
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.clickAction.ClickFlowType
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.android.zcommons.init.CommonsConfigRegistry
import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.android.zcommons.location.CartLocationViewHolder
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel
import com.zomato.android.zcommons.viewModels.AudioRecordingViewModel
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.ZTabSnippetType5
import com.zomato.ui.lib.utils.rv.data.ErrorType1Data

/**
 * A bottom sheet that shows a form (GenericFormBottomSheetData): a header, a list of snippets, an
 * optional sticky snippet and one or two bottom buttons. Actions of the form run through the
 * commons click action handler of the sheet's source; the host hears of dismissal through
 * Listener.
 */
class GenericFormBottomSheet : BaseBottomSheetProviderFragment() {

    /**
     * Implemented by the parent fragment or, failing that, the activity. The sheet never holds a
     * reference to it.
     */
    interface Listener {
        fun onSheetDismissed()
        fun shouldFixSheetHeight(): Boolean
        fun onSheetClosed()
        fun getCartLocationData(bottomStickySnippetData: BottomStickySnippetData): CartLocationData?
        fun onActionItemClicked2(clickAction: ActionItemData)
        fun onHeightChanged(height: Int)
        fun onSheetEvent()
    }

    /**
     * Both values travel in the arguments bundle, so they are still there when the system
     * recreates the fragment.
     */
    companion object {
        private const val KEY_DATA = "generic_form_bottom_sheet_data"
        private const val KEY_SOURCE = "generic_form_bottom_sheet_source"

        @JvmStatic
        fun newInstance(data: GenericFormBottomSheetData?, source: String): GenericFormBottomSheet {
            return GenericFormBottomSheet().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_DATA, data)
                    putString(KEY_SOURCE, source)
                }
            }
        }
    }

    val gson = Gson()

    var bottomSheetData: GenericFormBottomSheetData? = null
    val formData: GenericFormBottomSheetData?
        get() = bottomSheetData

    /**
     * Created in onCreate. The three getters below return this same instance.
     */
    var viewModel: GenericFormBottomSheetVM? = null
    val formViewModel: GenericFormBottomSheetVM?
        get() = viewModel
    val formVm: GenericFormBottomSheetVM?
        get() = viewModel

    /**
     * Scoped to this fragment and created on first access.
     */
    val audioPlayerViewModel: AudioPlayerViewModel by lazy {
        ViewModelProvider(this).get(AudioPlayerViewModel::class.java)
    }
    /**
     * Nothing in this class assigns it, so reading it before something else does throws.
     */
    lateinit var audioRecordingViewModel: AudioRecordingViewModel

    var adapter: UniversalAdapter? = null
    var locationHandler: CartLocationViewHolder? = null
    var animator: Animator? = null
    var pendingAction: ActionItemData? = null

    /** The contact the pending add-contact action is for. */
    var sourceTag: String = ""
    var sourceName: String = ""

    /**
     * Set from the bottomButton2 LiveData. When true, submitForm puts its loader on bottomButton2
     * and progress1 instead of bottomButton and progress.
     */
    var useBottomButton2 = false
    var buttonTapped = false
    var shouldTrackDismiss = true

    lateinit var coordinatorLayout: ViewGroup
    lateinit var pageLoaderContainer: View
    lateinit var header: View
    lateinit var titleSubtitleContainer: View
    lateinit var title: ZTextView
    lateinit var subtitle: ZTextView
    lateinit var backButton: ZIconFontTextView
    lateinit var crossButton: View
    lateinit var recyclerView: RecyclerView
    var rvContainer: ViewGroup? = null
    var tabSnippet: ZTabSnippetType5? = null
    var bottomStickySnippet: View? = null
    var bottomStickySnippetContainer: ViewGroup? = null
    var bottomStickySnippetSeparator: View? = null
    lateinit var bottomButton: ZButton
    lateinit var bottomButton2: ZButton
    lateinit var progress: ProgressBar
    lateinit var progress1: ProgressBar
    lateinit var gbsOverlay: BaseNitroOverlay<NitroOverlayData>

    /**
     * Looked up again on every access, so it is null once the fragment has neither a listening
     * parent nor an activity.
     */
    private val listener: Listener?
        get() = (parentFragment as? Listener) ?: (activity as? Listener)

    /**
     * Never null; a missing argument reads as empty.
     */
    private val source: String
        get() = arguments?.getString(KEY_SOURCE).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast turns a missing argument, or one of another type, into null rather than a
        // crash.
        bottomSheetData = arguments?.getSerializable(KEY_DATA) as? GenericFormBottomSheetData
        // ViewModelProvider calls the Factory only when no view model exists yet for this
        // fragment. After recreation the old view model, and its data, is kept.
        viewModel = ViewModelProvider(this, GenericFormBottomSheetVMImpl.Factory(bottomSheetData))
            .get(GenericFormBottomSheetVMImpl::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_generic_form_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        coordinatorLayout = view.findViewById(R.id.coordinator_layout)
        pageLoaderContainer = view.findViewById(R.id.page_loader_container)
        header = view.findViewById(R.id.header)
        titleSubtitleContainer = view.findViewById(R.id.title_subtitle_container)
        title = view.findViewById(R.id.title)
        subtitle = view.findViewById(R.id.subtitle)
        backButton = view.findViewById(R.id.back_button)
        crossButton = view.findViewById(R.id.cross_button)
        recyclerView = view.findViewById(R.id.recycler_view)
        rvContainer = view.findViewById(R.id.rv_container)
        tabSnippet = view.findViewById(R.id.tab_snippet)
        bottomStickySnippet = view.findViewById(R.id.bottom_sticky_snippet)
        bottomStickySnippetContainer = view.findViewById(R.id.bottom_sticky_snippet_container)
        bottomStickySnippetSeparator = view.findViewById(R.id.bottom_sticky_snippet_separator)
        bottomButton = view.findViewById(R.id.bottom_button)
        bottomButton2 = view.findViewById(R.id.bottom_button_2)
        progress = view.findViewById(R.id.progress)
        progress1 = view.findViewById(R.id.progress_1)
        gbsOverlay = view.findViewById(R.id.gbs_overlay)

        // Views are bound first because the adapter and layout manager below use them.
        adapter = UniversalAdapter(com.zomato.ui.lib.utils.RendererUtils.getViewRenderers(
            GenericFormBottomSheetSnippetInteraction(this, source, requireActivity())))
        recyclerView.layoutManager = GenericFormBottomSheetLayoutManager(SpanItemProvider(this), view.context)
        recyclerView.adapter = adapter
        crossButton.setOnClickListener { dismissSheet() }
        backButton.setOnClickListener { dismissSheet() }

        // Without a view model none of the observers are attached, and the sheet stays unfilled.
        val vm = viewModel ?: return
        // LiveData hands each observer the latest value once it is active, so values the view
        // model set in its init still reach these handlers.
        vm.rvItems.observe(viewLifecycleOwner) { RvItemsHandler(this).invoke(it) }
        vm.overlay.observe(viewLifecycleOwner) { OverlayHandler(this).invoke(it) }
        vm.bottomButton.observe(viewLifecycleOwner) { GenericFormBottomSheetSetLDObservers5(this).invoke(it) }
        vm.bottomButton2.observe(viewLifecycleOwner) {
            // Recorded before the handler runs, so any submit started from it already targets the
            // second button.
            useBottomButton2 = it != null
            GenericFormBottomSheetSetLDObservers6(this).invoke(it)
        }
        vm.bottomStickySnippet.observe(viewLifecycleOwner) { BottomStickySnippetHandler(this).invoke(it) }
        vm.searchTab.observe(viewLifecycleOwner) { SearchTabHandler(this).invoke(it) }
        vm.header.observe(viewLifecycleOwner, com.library.zomato.ordering.menucart.views.ObserverDispatcher(this, 15))
        bottomButton.setOnClickListener(com.library.zomato.ordering.menucart.rv.viewholders.ClickActionListener(this, 19))
    }

    /** Runs a form action through the commons click handler of this sheet's source. */
    fun launchActionResolver(actionItemData: ActionItemData, flowType: ClickFlowType, callback: ActionCallback?) {
        // When no handler is registered for source, the action is silently dropped.
        CommonsConfigRegistry.getClickActionHandler(source)?.handleClickAction(
            actionItemData,
            activity,
            callback,
            flowType = flowType
        )
    }

    fun handleAction(actionItemData: ActionItemData) {
        ActionClickHandler(this).invoke(actionItemData)
    }

    fun handleClickAction(actionItemData: ActionItemData) {
        handleAction(actionItemData)
    }

    fun handleActionItemData(actionItemData: ActionItemData?) {
        actionItemData?.let { handleAction(it) }
    }

    fun performAction(actionItemData: ActionItemData?) {
        actionItemData?.let { launchActionResolver(it, FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER, null) }
    }

    fun handleNoAction() {
        dismissSheet()
    }

    /** The form has input fields to submit when it calls an api on its button. */
    fun hasFormFields(): Boolean = bottomSheetData?.apiData != null

    /** Submits the form: shows the button's loader and runs the action, whose result ends it. */
    fun submitForm(actionItemData: ActionItemData) {
        // The label is read before it is blanked, so buttonText keeps the visible text. It is
        // passed to SubmitCallback together with apiData.
        val buttonText = (if (useBottomButton2) bottomButton2 else bottomButton).text
        if (useBottomButton2) bottomButton2.text = "" else bottomButton.text = ""
        (if (useBottomButton2) progress1 else progress).visibility = View.VISIBLE
        // The form's api call reports to SubmitCallback, which ends the loader and runs the answer's actions.
        val apiData = actionItemData.actionData as? ApiCallActionData
        // An action with no ApiCallActionData skips the network call and goes straight to
        // handleAction.
        if (apiData == null) handleAction(actionItemData)
        else ClickActionApiOnTapExecutionHelper.triggerNetworkCall("Zomato", apiData, SubmitCallback(this, apiData, buttonText))
    }

    fun hideLoading() {
        pageLoaderContainer.visibility = View.GONE
    }

    fun onSubmitSuccess() {
        listener?.onSheetEvent()
    }

    /**
     * The container is shown even when the Listener has no CartLocationData. Binding happens only
     * when both that data and locationHandler exist.
     */
    fun showBottomStickySnippet(data: BottomStickySnippetData) {
        bottomStickySnippetContainer?.visibility = View.VISIBLE
        listener?.getCartLocationData(data)?.let { locationHandler?.bind(it) }
    }

    /**
     * Every child of rvContainer is removed and replaced by the error view, whose actions go
     * through handleAction. With no rvContainer, nothing changes.
     */
    fun showCustomError(data: ErrorType1Data) {
        val errorView = GenericFormErrorView(requireContext())
        errorView.bind(data, object : ActionListener {
            override fun onAction(actionItemData: ActionItemData) {
                handleAction(actionItemData)
            }
        })
        rvContainer?.removeAllViews()
        rvContainer?.addView(errorView)
    }

    /**
     * An exact match with "schedule"; a null type or any other type gives false.
     */
    fun isScheduleSheet(): Boolean = bottomSheetData?.type == "schedule"

    fun onScheduleItemClicked(snippetData: Any?) {
        updateRadioButtonStates()
    }

    fun updateRadioButtonStates() {
        // Rebinds every row, so all radio buttons redraw from their data.
        adapter?.notifyDataSetChanged()
    }

    /** The height the sheet's list takes: the screen height less the header and button. */
    fun computeSheetHeight(): Int {
        // Example: a 2000 px screen, a 200 px header and a 150 px button give 1650. Before layout
        // both heights are 0, so the full screen height is returned. The coerce stops a negative
        // result.
        val screenHeight = resources.displayMetrics.heightPixels
        return (screenHeight - header.height - bottomButton.height).coerceAtLeast(0)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel does not go through dismissSheet, so dismissAction is not run from here.
        BottomSheetCancelListener(this).onCancel(dialog)
    }

    fun handleCancel() {
        listener?.onSheetClosed()
    }

    fun dismissSheet() {
        // Runs before the dialog is dismissed, while the fragment still has the activity that
        // launchActionResolver passes on.
        bottomSheetData?.dismissAction?.let { performAction(it) }
        dismissGenericFormBottomSheetUI()
        onDismissSuccess()
    }

    fun dismissWithReason(reason: Int) {
        dismissSheet()
    }

    fun dismissGenericFormBottomSheetUI() {
        // Allowing state loss lets the sheet close even after its state has been saved.
        dismissAllowingStateLoss()
    }

    fun onDismissSuccess() {
        listener?.onSheetDismissed()
    }

    override fun onDestroyView() {
        // Stops a running animation before its views are torn down.
        animator?.cancel()
        super.onDestroyView()
    }
}
