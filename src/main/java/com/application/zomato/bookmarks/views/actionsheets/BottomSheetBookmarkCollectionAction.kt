/*
 * Shows a bottom sheet dialog for saving a bookmark into a collection or for creating one. It
 * reads an init model from the arguments, builds a CreateCollectionViewModel from a curator and a
 * repository, then fetches the sheet's content and renders it by observing the view model's
 * LiveData. Snippets in the RecyclerView, plus the two standalone holders for the note and the
 * private toggle, report edits through the callback interfaces this class implements. Those
 * callbacks write into the view model's paramBuilder params and refresh the submit button. Action
 * items from list snippets and from view-model events all pass through handleActionItem, which
 * either calls the repository or dispatches the item to the click action handler.
 */
package com.application.zomato.bookmarks.views.actionsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.camera.camera2.internal.MultiTaskRunnable
import com.zomato.ui.atomiclib.utils.ViewUtils2
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.bookmarks.BookmarkClient
import com.application.zomato.bookmarks.BottomSheetBookmarkCollectionInitModel
import com.application.zomato.bookmarks.data.CreateCollectionActionData
import com.application.zomato.bookmarks.data.NextPageBookmarkCollectionData
import com.application.zomato.bookmarks.data.SaveToCollectionActionData
import com.application.zomato.bookmarks.repo.BookmarkCollectionRepositoryImpl
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionPrivateSnippetData
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionSelectionSnippetData
import com.application.zomato.bookmarks.views.snippets.data.BookmarkCollectionTextInputSnippetData
import com.application.zomato.bookmarks.views.snippets.viewholders.BookmarkCollectionActionViewHolder
import com.application.zomato.bookmarks.views.snippets.viewholders.BookmarkCollectionPrivateViewHolder
import com.application.zomato.bookmarks.views.snippets.viewholders.CollectionSelectionViewHolder
import com.application.zomato.bookmarks.views.snippets.viewholders.CollectionTextInputViewHolder
import com.application.zomato.bookmarks.views.snippets.vr.BookmarkCollectionActionSnippetVR
import com.application.zomato.bookmarks.views.snippets.vr.BookmarkCollectionSelectionSnippetVR
import com.application.zomato.bookmarks.views.snippets.vr.BookmarkCollectionTextInputSnippetVR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.bottomsheets.GenericSpacingDecorationProvider
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.recyclerViews.universalRV.viewRenderer.ActionButtonVR
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ActionButtonViewModel
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration

class BottomSheetBookmarkCollectionAction :
    BaseBottomSheetProviderFragment(),
    ActionButtonViewModel.ActionButtonListener,
    BookmarkCollectionActionViewHolder.ActionClickListener,
    CollectionSelectionViewHolder.SelectionCallback,
    CollectionTextInputViewHolder.TextInputCallback,
    BookmarkCollectionPrivateViewHolder.PrivateSelectionListener {

    /**
     * Read from the "init_model" argument in onViewCreated; a missing or wrongly typed argument
     * leaves it null and dismisses the sheet.
     */
    var initModel: BottomSheetBookmarkCollectionInitModel? = null
    /**
     * Set by the host; receives items from action button clicks, and while it is null those clicks
     * only hide the keyboard.
     */
    var listener: ResultListener? = null
    /**
     * Created only when initModel is present, so every use is a null-safe call that does nothing
     * once the sheet has dismissed for a missing model.
     */
    private var viewModel: CreateCollectionViewModel? = null

    var overlay: NitroOverlay<NitroOverlayData>? = null
    private var noteContainer: View? = null
    private var privateContainer: View? = null
    private var recyclerView: RecyclerView? = null
    private var closeIcon: ZIconFontTextView? = null
    private var title: ZTextView? = null
    private var primaryButton: ZButton? = null
    var loaderContainer: FrameLayout? = null
    /**
     * Bound to fixed containers in the layout rather than to RecyclerView rows, so they live as
     * long as the view and call back into this fragment directly.
     */
    var noteViewHolder: CollectionTextInputViewHolder? = null
    var privateViewHolder: BookmarkCollectionPrivateViewHolder? = null

    /**
     * Each renderer gets this fragment as its listener, so selection, text input, action button
     * and action snippet events from the list land in the overrides below; it is built at
     * construction, before any view exists.
     */
    val adapter: UniversalAdapter =
        UniversalAdapter(
            listOf(
                BookmarkCollectionSelectionSnippetVR(this),
                BookmarkCollectionTextInputSnippetVR(this),
                ActionButtonVR(this),
                BookmarkCollectionActionSnippetVR(this)
            )
        )

    // ---------------------------------------------------------
    // SHEET HEIGHT LOGIC
    // ---------------------------------------------------------
    fun calculatePeekHeight(): Int {
        // Prefers the modal's size, then resData's size, and falls back to "medium" only when both
        // are null.
        val size = initModel?.modalData?.size ?: initModel?.resData?.size ?: "medium"

        val heightRatio = BookmarkClient.sizeToRatio(size)

        // The ratio scales the device height and the product is truncated toward zero; for example
        // a ratio of 0.6 on a 2000 px tall device gives 1200.
        return (ViewUtils.getDeviceHeight() * heightRatio).toInt()
    }

    // ---------------------------------------------------------
    // INTERACTION LOGIC
    // ---------------------------------------------------------

    fun handleActionItem(data: ActionItemData) {
        // Nothing is dispatched while the fragment is detached, because every branch below needs
        // the activity or the view lifecycle.
        val activity = activity ?: return

        // Collection creation is handled by the view model
        if (data.actionType == "create_collection_and_perform_action") {
            viewModel?.sendCreateRequest(data, viewLifecycleOwner)
            return
        }

        // The action type is checked before the payload class, so a create request wins whatever
        // actionData holds; any other type with a null actionData does nothing.
        val actionData = data.actionData
        if (actionData != null) {
            when {
                actionData is CreateCollectionActionData -> {
                    viewModel?.sendCreateRequest(data, viewLifecycleOwner)
                }

                // Add TO Collection (API Call)
                actionData is SaveToCollectionActionData -> {
                    // Builds a form body from the payload's postBackParams, starts the update and
                    // attaches an observer to updateLiveData on each call; the result arrives
                    // through that observer, not here.
                    viewModel?.let { vm ->
                        val body = vm.paramBuilder.buildFormBody(actionData.postBackParams)
                        vm.repository.updateCollection(body)
                        vm.repository.updateLiveData.observe(viewLifecycleOwner, DeleteContactObserver(0, vm, data))
                    }
                }

                // Opens the next page and closes this sheet, unless the activity is going away
                actionData is NextPageBookmarkCollectionData -> {
                    // Reads this.activity again rather than the captured local, and the sheet is
                    // dismissed only after a dispatch, so a finishing activity leaves it open with
                    // nothing sent.
                    this.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { ctx ->
                        ZomatoClickActionHandler.dispatchClickAction(
                            data, ctx, flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                        )
                        dismiss()
                    }
                }

                else -> {
                    // Uses the activity captured at the top, with no finishing check, and leaves
                    // the sheet open.
                    ZomatoClickActionHandler.dispatchClickAction(
                        data, activity, flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                    )
                }
            }
        }
    }


    // ---------------------------------------------------------
    // LIFECYCLE LOGIC
    // ---------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate and
        // not in the view callbacks.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.EditTextBottomSheet)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view returned below is the sheet layout inflated through the activity, not the one
        // from the base call.
        super.onCreateView(inflater, container, savedInstanceState)
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.bottomsheet_bookmark_collection_action, container, false)

        val dialog = dialog
        // In a DialogFragment the dialog exists before onCreateView, so its window can be changed
        // here; reassigning attributes is what applies the 0.7 dim and the animation style.
        dialog?.window?.let { window ->
            val params = window.attributes
            params.dimAmount = 0.7f
            params.windowAnimations = R.style.DialogAnimationCart
            window.attributes = params
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        closeIcon = view.findViewById<ZIconFontTextView>(R.id.close)
        loaderContainer = view.findViewById<FrameLayout>(R.id.loader_container)
        noteContainer = view.findViewById<View>(R.id.note_container)
        primaryButton = view.findViewById<ZButton>(R.id.primaryButton)
        recyclerView = view.findViewById<RecyclerView>(R.id.rv)
        privateContainer = view.findViewById<View>(R.id.snippet_private_container)
        title = view.findViewById<ZTextView>(R.id.title)
        overlay = view.findViewById<NitroOverlay<NitroOverlayData>>(R.id.overlay)

        view.post(MultiTaskRunnable(4, view, this))
        closeIcon?.setOnClickListener { dismiss() }

        // Either holder is null if its container is absent from the layout, and every later use is
        // null-safe.
        noteViewHolder = noteContainer?.let { CollectionTextInputViewHolder(it, this) }
        privateViewHolder = privateContainer?.let {
            BookmarkCollectionPrivateViewHolder(it, this)
        }

        recyclerView?.let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
            // The decoration's spacing provider reads from the same adapter instance that the list
            // renders.
            it.addItemDecoration(SpacingItemDecoration(GenericSpacingDecorationProvider(adapter)))
        }

        overlay?.run {
            // Sets an initial overlay item before any data arrives; the overlayData observer later
            // replaces it or hides the overlay.
            setItem(NitroOverlayData().apply {
                overlayType = 3
                sizeType = 1
                progressBarType = 1
            })
        }

        // Runs each time the dialog is shown and forces the sheet fully expanded; if the
        // design_bottom_sheet frame is not found nothing changes, and the cast throws if the
        // dialog is not a BottomSheetDialog.
        dialog?.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(
                R.id.design_bottom_sheet
            ) ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        val serializable = arguments?.getSerializable("init_model")
        // as? yields null for a missing key or for another type, which leads to the dismiss branch
        // below.
        initModel = serializable as? BottomSheetBookmarkCollectionInitModel

        initModel?.let { model ->
            val curator = BottomSheetBookmarkCollectionCurator()
            val repo = BookmarkCollectionRepositoryImpl(model)
            val factory = CreateCollectionViewModel.BookmarkCollectionViewModelFactory(curator, repo, viewLifecycleOwner)
            // Scoped to this fragment, so the same view model comes back while the fragment lives
            // and the factory is used only when none exists yet.
            viewModel = ViewModelProvider(this, factory).get(CreateCollectionViewModel::class.java)

            viewModel?.let { vm ->
                vm.showShimmer()
                // The shimmer shows before the fetch, and fetchLiveData is observed right after,
                // so the fetch result reaches the view model through that observer.
                vm.repository.fetchData()
                vm.repository.fetchLiveData.observe(viewLifecycleOwner, ObserverDispatcher(vm, 1))
            }
        } ?: run {
            // Nothing can be loaded without an init model; viewModel stays null, so none of the
            // observers below are registered.
            dismiss()
        }

        viewModel?.titleText?.observe(viewLifecycleOwner) { ViewUtils2.setTextData(title, it) }

        viewModel?.overlayData?.observe(viewLifecycleOwner) { data ->
            overlay?.run {
                // A null item hides the overlay and is still passed on to setItem.
                isVisible = data != null
                setItem(data)
            }
        }

        // While loading, neither back press nor an outside touch can close the sheet; both are
        // allowed again once loading is false.
        viewModel?.loading?.observe(viewLifecycleOwner) { isLoading ->
            isCancelable = !isLoading
            dialog?.setCanceledOnTouchOutside(!isLoading)
        }

        viewModel?.submitButtonData?.observe(viewLifecycleOwner) { data ->
            primaryButton?.bindButtonData(data, R.dimen.dimen_0)
            // Enabled only for non-null data whose isActionDisabled is 0; any other value, such as
            // the 1 set in onTextInputChanged, disables it.
            primaryButton?.isEnabled = data != null && data.isActionDisabled == 0
            val clickAction = data?.clickAction
            // A listener is attached only when a clickAction exists; otherwise any earlier
            // listener stays on the button.
            if (data != null && clickAction != null) {
                primaryButton?.setOnClickListener(
                    ActionSheetClickListener(data, 0, this, clickAction)
                )
            }
        }

        // A null payload hides the container and leaves its holder's last data in place.
        viewModel?.privateData?.observe(viewLifecycleOwner) { data ->
            if (data != null) {
                privateContainer?.isVisible = true
                privateViewHolder?.setData(data)
            } else {
                privateContainer?.isVisible = false
            }
        }

        // Null is ignored, so the last bound note stays on screen.
        viewModel?.textInputData?.observe(viewLifecycleOwner) { data ->
            if (data != null) {
                noteViewHolder?.bindData(data)
            }
        }

        // Null is ignored, so the list keeps its previous items.
        viewModel?.snippetList?.observe(viewLifecycleOwner) { list ->
            if (list != null) {
                adapter.setItems(list)
            }
        }

        // Error & Interaction Observers
        viewModel?.errorMessage?.observe(viewLifecycleOwner) { msg ->
            if (!msg.isNullOrEmpty()) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }

        // Events that arrive after detachment are dropped, matching the activity check inside
        // handleActionItem.
        viewModel?.actionEvent?.observe(viewLifecycleOwner) { data ->
            if (activity != null && isAdded) {
                handleActionItem(data)
            }
        }

        // Both message paths hide the keyboard; the toast path shows nothing when the title text
        // is null.
        viewModel?.messageEvent?.observe(viewLifecycleOwner) { msg ->
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            KeyboardUtils.hideKeyboard(context, view)
        }

        viewModel?.toastEvent?.observe(viewLifecycleOwner) { data ->
            KeyboardUtils.hideKeyboard(context, view)
            data?.title?.text?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
        }

        // A true trigger reloads behind the shimmer; the fetchLiveData observer registered above
        // handles the new result, so no new observer is added.
        viewModel?.resetEvent?.observe(viewLifecycleOwner) { trigger ->
            if (trigger) {
                viewModel?.showShimmer()
                viewModel?.repository?.fetchData()
            }
        }

        // Any result, null included, closes the sheet.
        viewModel?.actionResultEvent?.observe(viewLifecycleOwner) { data ->
            dismiss()
        }
    }

    // ---------------------------------------------------------
    // PUBLIC CALLBACKS
    // ---------------------------------------------------------
    override fun onActionClick(data: ActionItemData) {
        // Action snippet clicks from the list take the same path as view-model action events.
        handleActionItem(data)
    }

    override fun onTextInputChanged(data: BookmarkCollectionTextInputSnippetData) {
        viewModel?.let { vm ->
            if ((data.value?.length ?: 0) > data.maxLength) {
                val currentData = vm.submitButtonData.value
                currentData?.isActionDisabled = 1
                // The same object is set again so the LiveData notifies its observer and the
                // button is re-bound as disabled.
                vm.submitButtonData.value = currentData
            } else {
                // Valid input goes into the shared params before the view model recomputes the
                // button state from them.
                BookmarkSaveCollectionParamBuilder.addTextInputSnippet(vm.paramBuilder.params, data)
                vm.updateButtonState()
            }
        }
    }

    /**
     * Selection and privacy changes follow the same pattern: record into params, then recompute
     * the button state.
     */
    override fun onItemSelectionChanged(data: BookmarkCollectionSelectionSnippetData) {
        viewModel?.let { vm ->
            BookmarkSaveCollectionParamBuilder.addSelectionSnippet(vm.paramBuilder.params, data)
            vm.updateButtonState()
        }
    }

    override fun onSelectionChanged(data: BookmarkCollectionPrivateSnippetData) {
        viewModel?.let { vm ->
            BookmarkSaveCollectionParamBuilder.addPrivateSnippet(vm.paramBuilder.params, data)
            vm.updateButtonState()
        }
    }

    /**
     * Hides the keyboard only while the view exists, then hands a non-null item to the host
     * listener; a null item or a null listener ends here.
     */
    override fun onActionButtonClicked(actionId: String?, trackingData: String, actionLabel: String?, data: ActionItemData?) {
        val contentView = view
        if (contentView != null) {
            KeyboardUtils.hideKeyboard(context, contentView)
        }
        if (data != null) {
            listener?.onActionItemSelected(data)
        }
    }

    /**
     * Implemented by the host; onActionItemSelected receives action button items passed on from
     * onActionButtonClicked.
     */
    interface ResultListener {
        fun onActionItemSelected(item: ActionItemData)
        fun onActionItemResolved(item: ActionItemData?)
    }

    companion object
}
