/*
 * Hosts a server-driven listing page that it builds from its fragment arguments. Those arguments
 * are the endpoint, query, post-back and body strings plus header, colour and V18 flags. Setup in
 * onViewCreated builds a Retrofit service, a repository and a view model from them, then observes
 * the view model's LiveData streams through small dispatcher objects that call back into this
 * fragment. It then registers the snippet renderers and item decorations and finally calls
 * fetchData. Teardown is split by lifecycle: the download receiver follows onResume and onPause,
 * while the refresh subscription and scroll listener end in onDestroyView.
 */
package com.zomato.android.zcommons.genericlisting.view

import android.app.DownloadManager
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.views.DispatchClickListener
import com.application.zomato.tabbed.home.TabbedHomeObserver
import com.library.zomato.ordering.menucart.rv.viewholders.ViewClickDispatcher
import com.library.zomato.ordering.menucart.views.DispatchingObserver
import com.library.zomato.ordering.menucart.views.LifecycleObserverDispatcher
import com.library.zomato.ordering.menucart.views.LiveDataDispatcher
import com.library.zomato.ordering.searchv14.CallbackObserver
import com.library.zomato.ordering.zomatoAwards.DispatchingObserver as AwardsDispatchingObserver
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.viewModel.PurchaseFlowObserver
import com.zomato.android.zcommons.baseinterface.BaseCommonsInterface
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitFragment
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.genericlisting.api.GenericListingApi
import com.zomato.android.zcommons.genericlisting.repo.GenericListingRepositoryImpl
import com.zomato.android.zcommons.genericlisting.utils.GenericListingAdapterUpdater
import com.zomato.android.zcommons.genericlisting.utils.GenericListingCallbackHelper
import com.zomato.android.zcommons.genericlisting.utils.GenericListingInteractionProvider
import com.zomato.android.zcommons.genericlisting.utils.GenericListingPageDiffUtilCallback
import com.zomato.android.zcommons.genericlisting.utils.GenericListingSpacingConfigurationProvider
import com.zomato.android.zcommons.genericlisting.viewmodel.GenericListingViewModel
import com.zomato.android.zcommons.genericlisting.viewmodel.GenericListingViewModelContract
import com.zomato.android.zcommons.init.CommonsConfigRegistry
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.android.zcommons.utils.DownloadManagerBroadcastReceiver
import com.zomato.android.zcommons.utils.ListingRefreshEvent
import com.zomato.commons.common.EventObserver
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.utils.AtomicDialogUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.helper.SnippetItemDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.V3ImageTextViewRendererType32
import com.zomato.ui.lib.utils.rv.pulltorefresh.PullToRefreshModel
import com.zomato.ui.lib.utils.rv.viewrenderer.ConfigurableSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.CounterSnippetType1VR
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ErrorType1Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.GenericSeparatorVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType35
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType40
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererV2Type13
import com.zomato.ui.lib.utils.rv.viewrenderer.InteractiveSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.ListingSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.PullToRefreshSnippetType1VR
import com.zomato.ui.lib.utils.rv.viewrenderer.SpanSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.TextSnippetType11VR
import com.zomato.ui.lib.utils.rv.viewrenderer.TextSnippetType9VR
import com.zomato.ui.lib.utils.rv.viewrenderer.TitleVR
import com.zomato.ui.lib.utils.rv.viewrenderer.VideoSnippetType7VR
import com.zomato.ui.lib.utils.rv.viewrenderer.ZSnippetHeaderType4V2ViewRenderer
import com.zomato.ui.lib.utils.rv.viewrenderer.ZtextSnippetType15VR
import okhttp3.Request

/**
 * Receives download-complete broadcasts through DownloadManagerBroadcastReceiver and implements
 * ActionCallback, whose three callbacks do nothing here.
 */
class GenericListingFragment : BaseCommonsKitFragment(), ActionCallback,
    DownloadManagerBroadcastReceiver.DownloadCompleteListener {

    /**
     * Declared as the contract type, but setup casts it to GenericListingViewModel; it stays null
     * until onViewCreated, and so does commonsKitHost.
     */
    var viewModel: GenericListingViewModelContract? = null
    var interactionProvider: GenericListingInteractionProvider? = null
    var adapter: UniversalAdapter? = null
    /**
     * Default endpoint; only a GENERIC_URL argument replaces it, and queryParams likewise keeps
     * its value when its key is absent.
     */
    var url: String = "v2/generic-listing-page"
    var queryParams: String? = null
    /**
     * Unlike url and queryParams, postBackParams and postBody are overwritten on every
     * onViewCreated, becoming null when their argument keys are missing.
     */
    var postBackParams: String? = null
    var postBody: String? = null
    var headerData: HeaderData? = null
    var ptrView: FrameLayout? = null
    var frameLayout: FrameLayout? = null
    /**
     * Reset to DEFAULT_POSITION whenever a new ScrollOffsetListener is created, which happens once
     * per view.
     */
    var scrollPosition: Int = DEFAULT_POSITION
    var scrollListener: ScrollOffsetListener? = null
    var bottomButton: ZButton? = null
    var overlay: BaseNitroOverlay<NitroOverlayData>? = null
    var recyclerView: RecyclerView? = null
    var callbackHelper: GenericListingCallbackHelper? = null
    var bgColorData: ColorData? = null
    /**
     * Only true selects the base spacing for the list padding; null and false both select the
     * femto spacing.
     */
    var isV18: Boolean? = null

    /**
     * Lazy, so one receiver instance is created on the first onResume and the same object is later
     * passed to unregisterReceiver in onPause.
     */
    val downloadManagerBroadCastReceiver by lazy { DownloadManagerBroadcastReceiver(this) }
    /**
     * These pixel sizes are resolved once when the fragment object is constructed, not each time a
     * view is created.
     */
    val spacingBase = ResourceUtils.getDimensionPixelSize(
        R.dimen.sushi_spacing_base
    )
    val spacingFemto = ResourceUtils.getDimensionPixelSize(
        R.dimen.sushi_spacing_femto
    )
    val bottomPadding =
        ResourceUtils.getDimensionPixelSize(R.dimen.size_100)

    /**
     * One shared instance lets onDestroyView unsubscribe exactly the observer object that
     * onViewCreated subscribed to the EventBus.
     */
    val refreshObserver by lazy {
        LiveDataObserverDispatcher(
            this, 0
        )
    }

    /**
     * Starts the intent carried by the broadcast only while the fragment is added and its activity
     * is neither destroyed nor finishing; otherwise the intent is dropped.
     */
    override fun onDownloadComplete(intent: Intent) {
        if (isAdded
            && activity?.isDestroyed == false
            && activity?.isFinishing != true
        ) {
            activity?.startActivity(intent)
        }
    }

    override fun onFailure(
        response: ApiCallActionResponse?,
        request: Request?
    ) {
    }

    override fun onSuccess(response: ApiCallActionResponse?) {
    }

    override fun onStarted() {
    }

    /**
     * The view model acts as the commons-kit host, so this getter returns null before
     * onViewCreated has created it.
     */
    override val commonsKitHost: BaseCommonsInterface? get() {
        return viewModel
    }

    /**
     * Does nothing for null data or when the activity is not a ZToolBarActivity. The title and the
     * first button's text fall back to empty strings, and bgColorData is read from the field, so
     * it must be assigned before this runs.
     */
    fun setupToolbar(data: HeaderData?) {
        if (data != null) {
            (activity as? ZToolBarActivity)?.setupColoredToolbar(
                data.title?.text ?: "",
                data.buttonList?.let { ListUtils.getItemAt(0, it) }?.text ?: "",
                DispatchClickListener(
                    26,
                    this,
                    data
                ),
                ViewClickDispatcher(this, 24),
                bgColorData
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_id_proof, container, false)
    }

    /**
     * Clearing scrollListener makes the next onViewCreated build a fresh listener and reset
     * scrollPosition instead of re-adding a listener tied to the old view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.unsubscribe(ListingRefreshEvent, refreshObserver)
        scrollListener?.let {
            recyclerView?.removeOnScrollListener(it)
        }
        scrollListener = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with registration in onResume, so downloads that finish while the fragment is
        // paused are not delivered to onDownloadComplete.
        context?.unregisterReceiver(downloadManagerBroadCastReceiver)
    }

    override fun onResume() {
        super.onResume()
        context?.registerReceiver(
            downloadManagerBroadCastReceiver,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomButton = view.findViewById(R.id.bottom_button)
        overlay = view.findViewById(R.id.overlay)
        recyclerView = view.findViewById(R.id.recycler_view)
        frameLayout = view.findViewById(R.id.frame_layout)
        ptrView = view.findViewById(R.id.fl_ptr_view)
        // HEADER_DATA and BG_COLOR_DATA use a cast that throws on a non-matching type, while
        // IS_V18 uses as?, so any non-Boolean value there just leaves isV18 null.
        headerData = arguments?.getSerializable("HEADER_DATA") as HeaderData?
        arguments?.getString("GENERIC_URL")?.let {
            url = it
        }
        arguments?.getString("GENERIC_QUERY_PARAMS")?.let {
            queryParams = it
        }
        postBackParams = arguments?.getString("GENERIC_POST_BACK_PARAMS")
        postBody = arguments?.getString("GENERIC_POST_BODY")
        bgColorData = arguments?.getSerializable("BG_COLOR_DATA") as ColorData?
        isV18 = arguments?.getSerializable("IS_V18") as? Boolean
        // Called after bgColorData is read because setupToolbar passes that field to the toolbar.
        setupToolbar(headerData)

        // Falls back to a white background when no color can be resolved or applied
        bgColorData?.let { colorData ->
            context?.let { com.zomato.ui.atomiclib.utils.ViewUtils2.getColorFromData(it, colorData) }
        }?.let { color ->
            frameLayout?.setBackgroundColor(color.toInt())
        } ?: frameLayout?.setBackgroundColor(resources.getColor(R.color.sushi_white))

        // The Retrofit service is created with the config value registered for this fragment's
        // commonsKitTag.
        val apiInterface = RetrofitHelper.createService(
            GenericListingApi::class.java, CommonsConfigRegistry.getConfigTagValue(
                commonsKitTag
            )
        )

        // The repository receives the argument values as they are now, so changing these fields
        // later does not reach it.
        val repository = GenericListingRepositoryImpl(
            commonsKitTag,
            this.url,
            this.queryParams,
            this.postBackParams,
            this.postBody,
            apiInterface
        )
        val factory = GenericListingViewModel.GenericListingViewModelFactory(repository)
        // The provider is scoped to this fragment, so a view model that already exists is returned
        // and the factory, with the repository just built, is used only on first creation.
        this.viewModel = ViewModelProvider(this, factory).get(
            GenericListingViewModel::class.java
        )
        // super.onViewCreated handed the tag on before the view model existed
        commonsKitHost?.setCommonsKitTag(commonsKitTag)

        // All observers use viewLifecycleOwner, so they are removed with the view. LiveData
        // delivers only once that owner is STARTED, which is after this method returns, so the
        // adapter and interactionProvider assigned further down exist by then.
        viewModel?.blockerItemsLiveData?.observe(
            viewLifecycleOwner,
            ListingObserver(this, 0)
        )

        viewModel?.listingMediator?.observe(viewLifecycleOwner, TabbedHomeObserver(1))

        // Replaces the adapter's list in place with each polled list. Null lists, a detached
        // fragment or a missing adapter skip the update.
        viewModel?.pollingMediator?.observe(viewLifecycleOwner, com.zomato.android.zcommons.genericformbottomsheet.DispatchingObserver<List<UniversalRvData>>(
            {
                it ?: return@DispatchingObserver
                if (!isAdded || activity == null || activity?.isFinishing == true || activity?.isDestroyed == true) return@DispatchingObserver
                val diffCallback: UniversalDiffCallback<UniversalRvData> = GenericListingPageDiffUtilCallback()
                val updater = GenericListingAdapterUpdater(adapter)
                // The diff callback is given the adapter's own list object, so the diff must be
                // calculated before that list is cleared. The old list is then refilled and the
                // result dispatched so that the updater's notifications match the new contents.
                adapter?.items?.let { oldList ->
                    diffCallback.setItems(oldList, it)
                    val diffResult = DiffUtil.calculateDiff(diffCallback)
                    oldList.clear()
                    oldList.addAll(it)
                    diffResult.dispatchUpdatesTo(updater)
                }
            }, 2))

        viewModel?.overlayLiveData?.observe(viewLifecycleOwner, AwardsDispatchingObserver(this, 5))
        viewModel?.rvLiveData?.observe(viewLifecycleOwner, DispatchingObserver(this, 11))
        viewModel?.headerLiveData?.observe(viewLifecycleOwner, LiveDataDispatcher(this, 22))
        viewModel?.buttonLiveData?.observe(viewLifecycleOwner, ListingObserver(this, 1))
        viewModel?.openListingPageEvent?.observe(viewLifecycleOwner, LiveDataObserverDispatcher(this, 1))

        // Builds a custom dialog from the event's title, message and positive/negative action
        // texts; button presses go to AlertDialogClickListener with the same event payload.
        viewModel?.nativeAlertDialogEventLiveData?.observe(viewLifecycleOwner, EventObserver {
            ZCustomDialog.ZCustomDialogBuilder(requireContext()).apply {
                titleText = it?.title
                messageText = it?.message
                positiveText = it?.postivedialogActionItem?.text
                negativeText = it?.negativedialogActionItem?.text
                buttonListener = AlertDialogClickListener(this@GenericListingFragment, it)
            }.show()
        })

        viewModel?.alertLiveData?.observe(viewLifecycleOwner, EventObserver {
            // Tapping the popup forwards the event's clickAction to interactionProvider.
            AtomicDialogUtils.showPopup(it, context, {
                interactionProvider?.handleClickAction(it?.clickAction)
            })
        })

        // Only activities implementing ListingPageDismissHandler are dismissed; for any other
        // activity the event has no effect.
        viewModel?.dismissPageEvent?.observe(viewLifecycleOwner, EventObserver {
            (activity as? ListingPageDismissHandler)?.dismissPage()
        })

        viewModel?.toastEvent?.observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
        })

        viewModel?.actionItemLiveData?.observe(viewLifecycleOwner, LifecycleObserverDispatcher(this, 15))

        // Renders the pull-to-refresh snippet outside the RecyclerView. ptrView is always emptied
        // first, and stays empty when the payload is not UniversalRvData or the adapter has no
        // renderer for its class. Otherwise the adapter's renderer creates and binds a holder,
        // which is added full-width with wrapped height.
        viewModel?.pullToRefreshLiveData?.observe(viewLifecycleOwner, CallbackObserver({
            ptrView?.apply {
                removeAllViews()
                val data = it?.data as? UniversalRvData ?: return@CallbackObserver
                adapter?.run {
                    val position = viewTypeManager.getViewType(data::class.java)
                    val viewRenderer = viewTypeManager.getRenderer(position) ?: return@run
                    val view: RecyclerView.ViewHolder = viewRenderer.createViewHolder(this@apply)
                    viewRenderer.bindView(data, view)
                    view.itemView.run {
                        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        this@apply.addView(this)
                        // Registers a listener on ptrView that runs once, just before ptrView is
                        // next drawn.
                        OneShotPreDrawListener.add(
                            this@apply,
                            androidx.camera.video.p(this@apply, 5, this@GenericListingFragment, data)
                        )
                    }
                }
            }
        }, 13))

        // Retries only for a non-null polling value while pullToRefreshLiveData holds no
        // PullToRefreshModel. For example, a polled value with no pull-to-refresh model present
        // calls onRetry, while the same value during pull-to-refresh is ignored.
        viewModel?.pollingLiveData?.observe(viewLifecycleOwner, LiveDataObserverDispatcher({ it: Any? ->
            if (it != null && (viewModel?.pullToRefreshLiveData?.value as? PullToRefreshModel?) == null) {
                viewModel?.onRetry()
            }
        }, 2))

        // Each payload is a pair of snippet id and action, applied to the adapter row whose
        // Identifiable id matches. Items that are not Identifiable or have a null id never match.
        viewModel?.actionLiveData?.observe(viewLifecycleOwner, PurchaseFlowObserver({
            val (snippetId, action) = it
            if (!isAdded || activity == null || activity?.isFinishing == true || activity?.isDestroyed == true) return@PurchaseFlowObserver
            adapter?.items?.run {
                // When nothing matches, firstOrNull gives null, indexOf(null) gives -1 and the
                // takeIf drops it. For example, items with ids "a" and "b" and snippetId "b" give
                // index 1, which is passed to ApiCallLoadingListener along with the action.
                firstOrNull { item ->
                    val resultId = (item as? Identifiable)?.id ?: return@firstOrNull false
                    resultId == snippetId
                }.let {
                    indexOf(it)
                }.takeIf { it != -1 }?.let { index ->
                    action?.let { action ->
                        handleClickAction(action, FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER, ApiCallLoadingListener(this@GenericListingFragment, index))
                    }
                }
            }
        }, 4))

        // This cast holds because the provider above is always asked for GenericListingViewModel.
        val model = viewModel as GenericListingViewModel
        interactionProvider = GenericListingInteractionProvider(requireActivity(), model)
        // The adapter looks renderers up by data class, as the pull-to-refresh code does through
        // viewTypeManager. Most renderers share the one interactionProvider, which is non-null
        // here because it was assigned on the previous line.
        val typeList = ArrayList<ViewRenderer<*, *>>()
        typeList.add(SpanSnippetVR(interactionProvider!!))
        typeList.add(ConfigurableSnippetVR(interactionProvider!!))
        typeList.add(ImageTextViewRendererType40(interactionProvider!!))
        typeList.add(ImageTextViewRendererType35(interactionProvider!!))
        typeList.add(ErrorType1Renderer())
        typeList.add(TitleVR(interactionProvider!!))
        typeList.add(TextSnippetType9VR(interactionProvider!!))
        typeList.add(PullToRefreshSnippetType1VR())
        typeList.add(VideoSnippetType7VR(interactionProvider!!, this))
        typeList.add(CounterSnippetType1VR(interactionProvider!!))
        typeList.add(ListingSnippetVR(interactionProvider!!))
        typeList.add(InteractiveSnippetVR(interactionProvider!!))
        typeList.add(ZtextSnippetType15VR(interactionProvider!!))
        typeList.add(ZSnippetHeaderType4V2ViewRenderer(interaction = interactionProvider!!))
        typeList.add(ImageTextViewRendererV2Type13(interactionProvider!!))
        typeList.add(V3ImageTextViewRendererType32(interactionProvider!!))
        typeList.add(GenericSeparatorVR())
        typeList.add(TextSnippetType11VR(interactionProvider!!))
        typeList.add(EmptySnippetVR())
        adapter = UniversalAdapter(typeList)

        // Left, top and right padding all follow isV18; the bottom padding is the fixed size_100
        // dimension either way.
        recyclerView?.setPadding(
                if (isV18 == true) spacingBase else spacingFemto,
                if (isV18 == true) spacingBase else spacingFemto,
            if (isV18 == true) spacingBase else spacingFemto,
            bottomPadding
        )

        // This is one of two SpacingItemDecorations added below, and RecyclerView sums the offsets
        // of every decoration for each item.
        adapter?.let {
            recyclerView?.addItemDecoration(
                SpacingItemDecoration(
                    GenericListingSpacingConfigurationProvider(
                        ResourceUtils.getDimensionPixelSize(
                            R.dimen.sushi_spacing_base
                        ), it
                    )
                )
            )
        }

        // The grid layout manager asks ItemProvider for the item at a position.
        // recycleChildrenOnDetach returns its child views to the recycled pool when the
        // RecyclerView is detached from its window.
        recyclerView?.setLayoutManager(
            SpanLayoutConfigGridLayoutManager(
                requireContext(),
                itemAtPositionProvider = ItemProvider(
                    this
                )
            ).apply {
                recycleChildrenOnDetach = true
            })

        recyclerView?.addItemDecoration(
            SpacingItemDecoration(SpacingProvider(
                this
            ))
        )

        recyclerView?.addItemDecoration(SnippetItemDecoration(ListingSnippetDecorationProvider(
            this
        )))

        recyclerView?.addItemDecoration(
            BackgroundDecoration(ListingItemStyleProvider(
                this
            )))

        // The adapter is attached before fetchData so that any list the view model publishes has a
        // target.
        recyclerView?.adapter = adapter
        viewModel?.fetchData()
        // Subscribed again on every view creation, balanced by the unsubscribe in onDestroyView.
        EventBus.subscribe(ListingRefreshEvent, refreshObserver)
        callbackHelper = GenericListingCallbackHelper(PullToRefreshHandler(
            this
        ))
        // A listener surviving from an earlier view is never expected here, since onDestroyView
        // nulls it, so each view normally gets a new listener starting from DEFAULT_POSITION.
        if (scrollListener == null) {
            scrollPosition = DEFAULT_POSITION
            scrollListener = ScrollOffsetListener(
                this
            )
        }
        scrollListener?.let { recyclerView?.addOnScrollListener(it) }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
