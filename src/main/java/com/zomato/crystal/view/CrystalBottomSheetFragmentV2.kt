/*
 * Shows a bottom sheet as a list of snippet rows and keeps that list in step with a view model,
 * the host and the fragment lifecycle. onAttach finds the host listener, onCreate binds the
 * lifecycle observer, and onViewCreated builds the renderers, adapter, decorations and LiveData
 * observers that push rows into the RecyclerView. Lifecycle callbacks, app bus events and list
 * updates all go through animController, which moves row lifecycle states and tracks which rows
 * are visible. onActivityResult sends results to the view model, the interaction provider or the
 * blocker queue, picking the target by request code. onDestroy undoes the subscriptions,
 * listeners, coroutines and handler callbacks that were set up earlier.
 */
package com.zomato.crystal.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.application.zomato.R
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.baseinterface.BaseCommonsActivity
import com.zomato.android.zcommons.viewModels.AudioPlayerViewModel
import com.zomato.android.zcommons.viewModels.AudioRecordingViewModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.crystal.data.InstructionResponse
import com.zomato.crystal.data.PostOrderCartActionData
import com.zomato.crystal.util.CrystalBaseAnimControllerImpl
import com.zomato.crystal.util.CrystalBottomSheetSpacingConfigurationProvider
import com.zomato.crystal.util.CrystalSnippetInteractionProviderV2Impl
import com.zomato.crystal.util.RVType
import com.zomato.crystal.viewmodel.CrystalFragmentV2VMImpl
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.utils.ZLifecycleObserver
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload
import com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListener
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardIntroAnimView
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Works as a coroutine scope, snippet data provider, snippet updater and visibility observer for
 * its rows, and hands most of the visibility work to animController.
 */
class CrystalBottomSheetFragmentV2 : BaseFragment(), CoroutineScope, com.zomato.ui.lib.data.interfaces.BottomSheetItemsListener, com.zomato.ui.lib.data.interfaces.ActivityResultListener, com.zomato.crystal.data.CrystalSnippetDataProvider, com.zomato.ui.lib.data.action.UpdateSnippetInterface, com.zomato.android.zcommons.baseinterface.LifecycleStateListener, com.zomato.ui.lib.data.interfaces.VisibilityObserver, com.zomato.ui.lib.data.interfaces.LifecycleEventNotifier {

    companion object {
        const val NO_VALUE = 0
    }

    /**
     * Holds the latest job from notifyCompletelyVisibleItemEvent, so a new request can cancel one
     * that has not finished and at most one dispatch is pending.
     */
    private var visibilityJob: Job? = null

    /**
     * Set in onAttach from the parent fragment or the context, and cleared in onDetach; it stays
     * null when that object does not implement CrystalBottomSheetListener.
     */
    private var listener: CrystalBottomSheetListener? = null

    /**
     * Created in onViewCreated. Before that, lifecycle dispatches pass a null adapter to
     * animController.
     */
    var adapter: UniversalAdapter? = null

    /**
     * Assigned in onViewCreated. It must be a CrystalFragmentV2VMImpl, because the interaction
     * provider is built with a hard cast to that type.
     */
    var viewModel: com.zomato.crystal.viewmodel.CrystalFragmentV2VM? = null

    /**
     * Reading this before onViewCreated assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var audioPlayerViewModel: AudioPlayerViewModel

    /**
     * Created through a factory in onViewCreated with the external cache path and an upload
     * endpoint name; it is shared with the audio recording renderer.
     */
    lateinit var audioRecordingViewModel: com.zomato.android.zcommons.viewModels.AudioRecordingViewModel2

    /**
     * Used by onActivityResult to resolve success actions; while it is null, those actions are
     * skipped.
     */
    var snippetInteractionProvider: CrystalSnippetInteractionProviderV2Impl? = null

    /**
     * The four view fields are looked up in onViewCreated and stay null until then.
     */
    var recyclerView: ZTouchInterceptRecyclerView? = null

    var topGradientView: ZRoundedImageView? = null

    var topSeparator: ZSeparator? = null

    var listingsLottieView: ZLottieAnimationView? = null

    /** Url of the animation now in listingsLottieView; a repeat of the same url is not reloaded. */
    var currentAnimationUrl: String? = null

    // The instructions list last dispatched, read back by InstructionsActionListener
    var instructionsDataList: List<UniversalRvData>? = null

    /**
     * Holds the sheet type string for this sheet.
     */
    private var sheetType: String? = null

    /**
     * Rows returned by getData; a fresh empty list is returned while this is null.
     */
    private var data: List<UniversalRvData>? = null

    /**
     * Receives every lifecycle-state dispatch and visibility calculation made by this fragment.
     */
    private val animController = CrystalBaseAnimControllerImpl()

    /**
     * Reset to false in onCreateView, changed by the keyboard listener set in onStart, and exposed
     * through liveData.
     */
    private val keyboardVisibleData = MutableLiveData<Boolean>()

    /**
     * A main-looper handler shared with blockerItemsHelper; onDestroy removes all of its pending
     * callbacks and messages.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Built on first access and keeps the listener value from that moment, so later changes to
     * listener do not reach it; the activity is held only through a WeakReference.
     */
    val blockerItemsHelper: com.zomato.crystal.util.BlockerItemQueueManager by lazy {
        com.zomato.crystal.util.BlockerItemQueueManager(BottomSheetInteractionHandler(this, listener, WeakReference(activity)), mainHandler)
    }

    /**
     * Bound to this fragment's lifecycle in onCreate, removed in onDestroy, and also given to the
     * timer renderer.
     */
    private var lifecycleObserver = ZLifecycleObserver()

    /**
     * Ignores the event payload; each event on the bus triggers a fresh visibility dispatch. It is
     * subscribed in onViewCreated and unsubscribed in onDestroy.
     */
    private val eventListener = com.zomato.commons.events.EventListener { _ ->
        notifyCompletelyVisibleItemEvent()
    }

    /**
     * A SupervisorJob on the main dispatcher, so one failed child does not cancel the others; it
     * is cancelled in onDestroy. Visibility jobs run in lifecycleScope instead.
     */
    private val scopeContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    // A parent that hosts the full-screen overlay animation played with alerts
    interface OverlayAnimationProvider {
        fun getOverlayAnimationView(): ZLottieAnimationView?
    }

    /**
     * Supplied by the parent fragment or the host context, and gives the sheet its scratch card
     * and lottie views, its colour, and a mapping from a snippet response to rows.
     */
    interface CrystalBottomSheetListener {
        fun getScratchCardView(): ScratchCardIntroAnimView?

        fun getLottieView(): ZLottieAnimationView?

        val bottomSheetColor: Int?

        fun getRvDataList(data: SnippetResponseData?): List<UniversalRvData>
    }

    // Cancels a running visibility job and starts a new one off the main thread
    fun notifyCompletelyVisibleItemEvent() {
        // Cancelling first means rapid triggers such as bus events, list updates and scroll
        // recalculations collapse into one dispatch that uses the newest state.
        if (visibilityJob?.isActive == true) {
            visibilityJob?.cancel(null)
        }
        // Starts on Default and then switches straight to Main, because adapter views must be
        // touched on the main thread. The empty exception handler swallows any failure from the
        // dispatch.
        visibilityJob = lifecycleScope.launch(Dispatchers.Default + CoroutineExceptionHandler { _, _ -> }) {
            withContext(Dispatchers.Main) {
                animController.dispatchLifecycleState(adapter, Lifecycle.State.RESUMED)
            }
        }
    }

    /**
     * Items that listen for complete visibility get a visible payload once scrolling stops.
     */
    fun defaultScrollStopped(recyclerView: RecyclerView, adapter: UniversalAdapter) {
        // Only linear layout managers are handled; any other manager makes this a no-op.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
        val last = layoutManager.findLastCompletelyVisibleItemPosition()
        // RecyclerView gives -1 when no row is fully visible, and this guard also covers that
        // case. For example, first 2 and last 4 check rows 2, 3 and 4.
        if (first < 0 || last < first) return
        for (position in first..last) {
            if (adapter.getItemOrNull(position) is CompletelyVisibleScrollListener) {
                // Sending a payload makes RecyclerView bind only that change to the row, not
                // rebuild the whole row.
                adapter.notifyItemChanged(position, CompletelyVisiblePayload(true))
            }
        }
    }

    override fun onLifecycleEventChanged(event: Lifecycle.Event) {
        when (event) {
            // On create, items are moved to STARTED; on destroy, they are moved to DESTROYED. Other
            // events do nothing.
            Lifecycle.Event.ON_CREATE -> animController.dispatchLifecycleState(adapter, Lifecycle.State.STARTED)
            Lifecycle.Event.ON_DESTROY -> animController.dispatchLifecycleState(adapter, Lifecycle.State.DESTROYED)
            else -> Unit
        }
    }

    /**
     * A null list returns early. Otherwise the list is handed to the view model as rows for the
     * given sheet type.
     */
    override fun updateItems(bottomSheetType: String, arrayList: ArrayList<*>?) {
        viewModel?.updateSnippetItems(bottomSheetType, (arrayList ?: return) as ArrayList<UniversalRvData?>)
    }

    override fun onActivityResult2(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Sends results that arrive through this hook down the same request-code routing as
        // onActivityResult.
        onActivityResult(requestCode, resultCode, intent)
    }

    override val coroutineContext: CoroutineContext
        get() = scopeContext

    override fun getData(): List<UniversalRvData> {
        return data ?: ArrayList()
    }

    override fun updateSnippet(updateSnippetActionData: UpdateSnippetActionData) {
        // A missing payload leaves the list unchanged. One snippet can be curated into several
        // rows, and each row replaces the adapter row that has the same id.
        val data = updateSnippetActionData.data ?: return
        val updatedSnippetData = arrayListOf(data)
        val curatedItems = com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator.curateSnippets(updatedSnippetData)
        for (universalRvData in curatedItems) {
            val id = (universalRvData as? com.zomato.ui.atomiclib.data.interfaces.IdProvider)?.id
            // The index stays null when the adapter has no items and is set to -1 when nothing
            // matches; either way no row is replaced.
            var index: Int? = null
            val items = adapter?.items
            if (items != null) {
                var i = 0
                index = -1
                for (next in items) {
                    val idProvider = next as? com.zomato.ui.atomiclib.data.interfaces.IdProvider
                    // The match is case-sensitive and takes the first hit. Two null ids count as
                    // equal, so a curated row without an id replaces the first row that also has
                    // none.
                    if (idProvider?.id.equals(id, false)) {
                        index = i
                        break
                    }
                    i++
                }
            }
            if (index != null && index >= 0) {
                // The size is read again before the write, so the index must still be within
                // bounds at that point.
                val size = adapter?.items?.size ?: 0
                if (index < size) {
                    adapter?.setItemAt(index, universalRvData)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only child fragments that are added receive the result, and they get it before this
        // fragment's own routing runs.
        for (fragment in childFragmentManager.fragments) {
            if (fragment.isAdded) {
                fragment.onActivityResult(requestCode, resultCode, intent)
            }
        }
        var instructionResponse: InstructionResponse? = null
        // Request codes 401 and 2727278 return after they are handled, so only 111 is checked
        // after them.
        if (requestCode == 401) {
            val serializableExtra = intent?.getSerializableExtra("instruction_response")
            // A missing intent, or an extra of another type, leaves the response null, and then no
            // action is resolved.
            if (serializableExtra is InstructionResponse) {
                instructionResponse = serializableExtra
            }
            if (instructionResponse != null) {
                val successActionList = instructionResponse.successActionList
                if (successActionList != null) {
                    for (actionItemData in successActionList) {
                        // Success actions are resolved one by one in the order they appear in the
                        // list.
                        snippetInteractionProvider?.resolveActionItem(actionItemData)
                    }
                }
            }
            return
        }
        if (requestCode == 2727278) {
            // This may be the first access of blockerItemsHelper, which creates it at this point.
            blockerItemsHelper.actionHandler.onResultReceived()
            return
        }
        // Code 111 is routed only when the intent carries the address extra.
        if (requestCode == 111 && intent != null && intent.hasExtra("extra_user_address")) {
            val addressResultModel = intent.getSerializableExtra("extra_user_address") as? AddressResultModel
            val addressUpdateSuccessActionData = addressResultModel?.addressUpdateSuccessActionData
            val postOrderCartActionData = addressUpdateSuccessActionData?.actionData as? PostOrderCartActionData
            if (postOrderCartActionData != null) {
                // Copies the chosen address id into the cart action before it is forwarded, so
                // that action carries the address picked on the returned screen.
                postOrderCartActionData.addressId = addressResultModel?.zomatoLocation?.addressId
            }
            // Called whenever the extra is present, even when the model or its action data turns
            // out to be null.
            viewModel?.onActionItemClicked(addressUpdateSuccessActionData, null, null, null)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment wins over the context. If a parent exists but does not implement the
        // listener, listener stays null even when the activity implements it.
        val parentFragment: Any = getParentFragment() ?: context
        listener = parentFragment as? CrystalBottomSheetListener
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Binding here, before any view exists, means the timer renderer gets an observer that is
        // already attached to the lifecycle.
        lifecycleObserver.bindLifecycle(lifecycle)
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        val inflate = inflater.inflate(R.layout.fragment_crystal_bottom_sheet_v2, viewGroup, false)
        // Each new view starts with the keyboard marked hidden, until the activity listener
        // reports otherwise.
        keyboardVisibleData.value = false
        return inflate
    }

    override fun onDestroy() {
        super.onDestroy()
        // Teardown mirrors the setup: bus subscription, lifecycle observer, keyboard listener,
        // coroutine scope, scroll listeners, then pending handler work.
        com.zomato.commons.events.AppEventBus.unsubscribe(com.zomato.android.zcommons.utils.CommonsEvent, eventListener)
        lifecycle.removeObserver(lifecycleObserver)
        val baseCommonsActivity = activity as? BaseCommonsActivity
        baseCommonsActivity?.setKeyboardVisibilityListener(null)
        scopeContext.cancel()
        recyclerView?.clearOnScrollListeners()
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onDetach() {
        super.onDetach()
        // Only this field is cleared; a blockerItemsHelper that was already created keeps the
        // listener it captured.
        listener = null
    }

    override fun onPause() {
        super.onPause()
        // Row lifecycle states follow the fragment: rows drop to STARTED on pause and go back to
        // RESUMED on resume.
        animController.dispatchLifecycleState(adapter, Lifecycle.State.STARTED)
    }

    override fun onResume() {
        super.onResume()
        animController.dispatchLifecycleState(adapter, Lifecycle.State.RESUMED)
    }

    override fun onStart() {
        super.onStart()
        val baseCommonsActivity = activity as? BaseCommonsActivity
        // The listener is set again on every start and is cleared only in onDestroy.
        baseCommonsActivity?.setKeyboardVisibilityListener(object : com.zomato.android.zcommons.baseinterface.KeyboardVisibilityListener {
            override fun onKeyboardHidden() {
                keyboardVisibleData.value = false
            }

            override fun onKeyboardShown() {
                keyboardVisibleData.value = true
            }
        })
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        recyclerView = view.findViewById(R.id.recyclerView)
        topGradientView = view.findViewById(R.id.bottom_sheet_top_gradient)
        topSeparator = view.findViewById(R.id.bottomsheet_top_separator)
        view.findViewById<ZLottieAnimationView>(R.id.crystal_success_confetti)
        listingsLottieView = view.findViewById(R.id.listings_lottie)
        // The view model has to exist before the renderers are built, because the interaction
        // provider and several renderers depend on it.
        viewModel = get(com.zomato.crystal.viewmodel.CrystalFragmentV2VM::class.java)
        audioPlayerViewModel = ViewModelProvider(this).get(AudioPlayerViewModel::class.java)
        // Null when there is no context or no external cache directory; this value is passed to
        // the recording factory unchanged.
        val absolutePath = context?.externalCacheDir?.absolutePath
        val apiService = RetrofitHelper.createApiService(com.zomato.android.zcommons.apiservice.ApiService::class.java, "Zomato")
        val factory = AudioRecordingViewModel.Factory(absolutePath, apiService, "upload_audio")
        audioRecordingViewModel = ViewModelProvider(viewModelStore, factory).get(AudioRecordingViewModel::class.java)
        // The cast throws if viewModel is null or is a different implementation.
        val crystalSnippetInteractionProviderV2Impl = CrystalSnippetInteractionProviderV2Impl(activity, viewModel as CrystalFragmentV2VMImpl)
        snippetInteractionProvider = crystalSnippetInteractionProviderV2Impl
        val rendererList = com.zomato.crystal.util.CrystalRendererHelper.getRendererList(crystalSnippetInteractionProviderV2Impl, viewLifecycleOwner, audioPlayerViewModel, RVType.CRYSTAL_BOTTOMSHEET_RV)
        // The timer and audio recording renderers are added after the shared crystal renderer
        // list, giving one adapter for all row types.
        rendererList.addAll(
            listOf(
                com.zomato.ui.lib.organisms.snippets.timer.type2.TimerSnippetType2Renderer(crystalSnippetInteractionProviderV2Impl, lifecycleObserver),
                com.zomato.ui.lib.utils.rv.viewrenderer.AudioRecordingSnippetVR(audioRecordingViewModel, audioPlayerViewModel, viewLifecycleOwner, AudioInstructionCallbacks(this), crystalSnippetInteractionProviderV2Impl, AudioPillCallbackImpl(this))
            )
        )
        val universalAdapter = UniversalAdapter(rendererList)
        adapter = universalAdapter
        // Decorations draw in the order they are added: base spacing, sheet spacing, background,
        // then the snippet container.
        recyclerView?.addItemDecoration(com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration(CrystalBottomSheetSpacingConfigurationProvider(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base), universalAdapter)))
        recyclerView?.layoutManager = InitializeViewsLayoutManager(context, CrystalLayoutManagerCallback(this))
        recyclerView?.addOnScrollListener(CrystalBottomSheetScrollListener(this))
        recyclerView?.addItemDecoration(com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration(BottomSheetSpacingProvider(this)))
        recyclerView?.addItemDecoration(com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration(CrystalBackgroundConfigProvider(this), context = context))
        recyclerView?.addItemDecoration(com.zomato.ui.lib.organisms.snippets.helper.SnippetItemDecoration(com.zomato.ui.lib.organisms.snippets.helper.SnippetContainerDecorationProvider(adapter, WeakReference(requireContext()), ContextCompat.getColor(requireContext(), R.color.color_transparent))))
        recyclerView?.adapter = adapter
        // Additions and removals appear instantly while moves animate over 150 ms, so list changes
        // come mostly from the 300 ms fall layout animation.
        recyclerView?.itemAnimator = DefaultItemAnimator()
        val itemAnimator = recyclerView?.itemAnimator
        if (itemAnimator != null) {
            itemAnimator.addDuration = 0L
        }
        val itemAnimator2 = recyclerView?.itemAnimator
        if (itemAnimator2 != null) {
            itemAnimator2.removeDuration = 0L
        }
        val itemAnimator3 = recyclerView?.itemAnimator
        if (itemAnimator3 != null) {
            itemAnimator3.moveDuration = 150L
        }
        com.zomato.ui.lib.utils.LayoutAnimationHelper.setLayoutAnimation(R.anim.layout_animation_fall, recyclerView, 300L)
        val crystalViewModel = viewModel
        if (crystalViewModel != null) {
            // Replaces the whole row list whenever the view model posts snippet items.
            crystalViewModel.getSnippetItemsLD()?.observe(viewLifecycleOwner, Observer { items ->
                adapter?.setData(items)
            })
            crystalViewModel.getScrollToTopEvent()?.observe(viewLifecycleOwner, Observer {
                recyclerView?.scrollToPosition(0)
            })
            crystalViewModel.rvDataLD.observe(viewLifecycleOwner, Observer { pair ->
                adapter?.setData(pair.second ?: ArrayList())
                val rv = recyclerView
                if (rv != null) {
                    com.zomato.ui.atomiclib.utils.ViewUtils.runOnLayout(rv) {
                        notifyCompletelyVisibleItemEvent()
                    }
                }
                // For example, a pair of false and rows sets the rows and plays the fall
                // animation, while true and rows sets them without any animation.
                if (!pair.first) {
                    recyclerView?.scheduleLayoutAnimation()
                }
            })
            // All of these observers are tied to viewLifecycleOwner, so they stop when the view is
            // destroyed even though the fragment stays alive.
            crystalViewModel.blockerItemsLiveData.observe(viewLifecycleOwner, Observer(ObserveLiveData4Callback(this)))
            crystalViewModel.tipRiderEvent.observe(viewLifecycleOwner, com.zomato.commons.common.EventObserver(ObserveLiveData5Callback(this)))
            crystalViewModel.getScrollToPositionEvent().observe(viewLifecycleOwner, com.zomato.commons.common.EventObserver(ObserveLiveData6Callback(this)))
            crystalViewModel.actionItemLiveData.observe(viewLifecycleOwner, Observer(ObserveLiveData7Callback(this)))
            crystalViewModel.getGalleryLiveData().observe(viewLifecycleOwner, Observer<Any?> { })
            crystalViewModel.getActionItemEvent().observe(viewLifecycleOwner, com.zomato.commons.common.EventObserver(ObserveLiveData9Callback(this)))
            crystalViewModel.showFailureToast.observe(viewLifecycleOwner, com.zomato.commons.common.EventObserver<Boolean?> { it?.let(`CrystalBottomSheetFragmentV2$observeLiveData$10`(this)) })
            crystalViewModel.notifyItemChangeOnAdapter.observe(viewLifecycleOwner, com.zomato.commons.common.EventObserver<UniversalRvData?> { it?.let(`CrystalBottomSheetFragmentV2$observeLiveData$11`(this)) })
            crystalViewModel.getAddPhoneNumberSuccessEvent().observe(viewLifecycleOwner, com.zomato.commons.common.EventObserver(`CrystalBottomSheetFragmentV2$observeLiveData$12`(this)))
            crystalViewModel.getUserAddressSheetLD().observe(viewLifecycleOwner, com.zomato.commons.common.EventObserver(`CrystalBottomSheetFragmentV2$observeLiveData$13`(this)))
            crystalViewModel.getNativeAlertDialogEventLiveData().observe(viewLifecycleOwner, com.zomato.commons.common.EventObserver<AlertActionData?> { it?.let(`CrystalBottomSheetFragmentV2$observeLiveData$14`(this)) })
            // The view model can ask for a fresh visibility pass without any scroll or data
            // change.
            crystalViewModel.calculateRvChildVisibilityPercentEvent.observe(viewLifecycleOwner, Observer {
                notifyCompletelyVisibleItemEvent()
            })
            // Adds rows to the end of the list instead of replacing it.
            crystalViewModel.getAppendItemsEvent().observe(viewLifecycleOwner, Observer { items ->
                adapter?.addAll(items)
            })
            crystalViewModel.getReloadEvent().observe(viewLifecycleOwner, com.zomato.commons.common.EventObserver(`CrystalBottomSheetFragmentV2$observeLiveData$17`(this)))
            crystalViewModel.getReloadEvent().observe(viewLifecycleOwner, com.zomato.commons.common.EventObserver(`CrystalBottomSheetFragmentV2$observeLiveData$18`(this)))
            crystalViewModel.getBottomSheetTopGradientData().observe(viewLifecycleOwner, Observer(`CrystalBottomSheetFragmentV2$observeLiveData$19`(this)))
            crystalViewModel.getUpdateGradientHeightWithSlideOffsetLD().observe(viewLifecycleOwner, Observer<Float?> { it?.let(`CrystalBottomSheetFragmentV2$observeLiveData$20`(this)) })
            crystalViewModel.getAutoScrollLiveData().observe(viewLifecycleOwner, Observer(`CrystalBottomSheetFragmentV2$observeLiveData$21`(this)))
            crystalViewModel.refreshLiveData.observe(viewLifecycleOwner, Observer(`CrystalBottomSheetFragmentV2$observeLiveData$22`(this)))
            crystalViewModel.videoStateLiveData.observe(viewLifecycleOwner, Observer(ObserveLiveData23Callback(this)))
            crystalViewModel.getTooltipLiveData().observe(viewLifecycleOwner, Observer(ObserveLiveData24Callback(this)))
        }
        // Subscribed once per view creation and unsubscribed only in onDestroy.
        com.zomato.commons.events.AppEventBus.subscribe(com.zomato.android.zcommons.utils.CommonsEvent, eventListener)
        // The view model's background colour is applied only when it is not null; otherwise the
        // layout's colour stays.
        val backgroundColor = viewModel?.getBackgroundColor()
        if (backgroundColor != null) {
            recyclerView?.setBackgroundColor(backgroundColor)
        }
    }

    override val liveData: MutableLiveData<Boolean>
        get() = keyboardVisibleData

    override suspend fun observeCompletelyVisibleItems(recyclerView: ZTouchInterceptRecyclerView, adapter: UniversalAdapter, overlappingView: View?, excludeArea: (View) -> Int, minVisibilityRange: (View) -> Float, visibleItemLambda: (Int) -> Unit, animateSearchPlaceholderLambda: ((Boolean) -> Unit)?) {
        // Completely-visible tracking is done by animController, using the given exclusion area
        // and minimum visibility rules.
        animController.observeCompletelyVisibleItems(recyclerView, adapter, overlappingView, excludeArea, minVisibilityRange, visibleItemLambda, animateSearchPlaceholderLambda)
    }

    override fun notifyLifecycleEvent(state: Lifecycle.State, adapter: UniversalAdapter?, container: Container, view: View?, getIndexOfChild: (View) -> Int, getChildVisibilityFraction: (View) -> Float) {
        // Passes container lifecycle events on to animController along with the index and
        // visibility lookups.
        animController.notifyLifecycleEvent(state, adapter, container, view, getIndexOfChild, getChildVisibilityFraction)
    }

    override fun getChildVisibilityFraction(child: View): Float {
        // The visible share of a child view is computed by animController.
        return animController.getChildVisibilityFraction(child)
    }
}
