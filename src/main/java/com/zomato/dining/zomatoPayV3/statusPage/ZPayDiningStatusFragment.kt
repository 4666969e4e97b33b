/*
 * Shows the dining payment status page: a collapsing header, a snippet list, a bottom container
 * and a loading overlay, all fed by a view model scoped to this fragment. onViewCreated binds the
 * views, builds the list adapter and its decorations, attaches LiveData observers and then submits
 * the first page request; the view model's output flows back through those observers into the
 * adapter, overlay, header and bottom block. Snippet taps and view model events end in
 * handleClickAction, which runs an action or shows a dialog only while the activity is alive. Bus
 * events and the view model's refresh and review events all funnel into the host's
 * StatusRefreshListener, and every registration is paired with a lifecycle callback that undoes
 * it.
 */
package com.zomato.dining.zomatoPayV3.statusPage

import com.zomato.android.zcommons.genericsnippetslist.GenericDialogData
import com.zomato.android.zcommons.genericsnippetslist.GenericSnippetDialogFragment
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.referralScratchCard.DetailedScratchCardLauncher
import com.zomato.android.zcommons.utils.DownloadCompleteReceiver
import com.zomato.android.zcommons.utils.ScratchCardEventSource
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.clickAction.DiningSdkClickAction
import com.zomato.dining.commons.SnippetListFactory
import com.zomato.dining.commons.actions.data.FirstActionEvent
import com.zomato.dining.commons.ui.DiningSnippetInteractionProvider
import com.zomato.dining.zomatoPayV3.common.ZomatoPayDiffCallbackImpl
import com.zomato.dining.zomatoPayV3.statusPage.domain.ZPayDiningStatusInitModel
import com.zomato.dining.zomatoPayV3.statusPage.domain.ZPayDiningStatusVMImpl
import com.zomato.dining.zomatoPayV3.statusPage.domain.ZPayDiningStatusViewModel
import com.zomato.reviewsFeed.utils.ReviewsFeedEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZMultiLineButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.lottie.ZLottieImageView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.action.PostOrderReviewActionData
import com.zomato.ui.lib.organisms.snippets.animatedsnippets.type1.ZAnimatedSnippetType1
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BorderItemDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type60.V2ImageTextSnippetType60Data
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3
import com.zomato.ui.lib.organisms.snippets.textsnippet.type9.ZTextSnippetType9Data
import com.zomato.ui.lib.organisms.snippets.timer.type1.TimerSnippetType1VR

/**
 * Implements DownloadCompleteReceiver.Listener because the receiver below is built with this
 * fragment as its callback target.
 */
class ZPayDiningStatusFragment :
    BaseFragment(),
    DownloadCompleteReceiver.Listener {
    /**
     * Implemented by the host and looked up in onAttach; onRefresh is the one sink for the bus
     * events and view model events that ask the page to reload.
     */
    interface StatusRefreshListener {
        fun onRefresh()
    }

    interface Listener {
        fun navigateToHome()
    }

    /**
     * Page-level actions of the status screen.
     */
    interface Interaction {
        fun closePage()
    }

    /**
     * Closing the page finishes the hosting activity.
     */
    var interaction: Interaction? = object : Interaction {
        override fun closePage() {
            // Skips finish when the activity is already finishing or destroyed, and does nothing
            // once the fragment is detached and activity is null; the var is public so a caller
            // can replace the close behaviour.
            activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.finish()
        }
    }

    /**
     * Filled in onViewCreated through ViewModelProvider and null before then, so every use in this
     * class goes through a safe call.
     */
    var viewModel: ZPayDiningStatusViewModel? = null

    /**
     * These view fields are set by findViewById in onViewCreated; they stay null before that or
     * when the inflated layout lacks the id, hence the safe calls wherever they are used.
     */
    var bgImage: ZRoundedImageView? = null
    var bottomContainer: LinearLayout? = null
    var bottomContainerFrame: FrameLayout? = null
    var bottomContainerItem: View? = null
    var bottomSubtitle: ZTextView? = null
    var imageView: ZRoundedImageView? = null
    var prefixImage: ZRoundedImageView? = null
    var separator: ZSeparator? = null
    var subtitle: ZTextView? = null
    var bottomTag: ZTag? = null
    var titleText: ZTextView? = null

    var selectedIndex = -1
    val dataList = ArrayList<Any?>()

    /**
     * Registered in onResume and unregistered in onPause, so it hears ACTION_DOWNLOAD_COMPLETE
     * broadcasts only while the page is resumed; the pairing matters because unregistering a
     * receiver that is not registered throws.
     */
    private var downloadReceiver = DownloadCompleteReceiver(this)
    /**
     * Registered in onAttach and removed in onDetach, so review feed events can refresh the page
     * for as long as the fragment is attached, even while it has no view.
     */
    private val eventListener = EventListener {
        listener?.onRefresh()
    }

    /**
     * Listens to ScratchCardEventSource; registered in onViewCreated and removed in onDestroy.
     */
    private val commonsListener = EventListener {
        listener?.onRefresh()
    }

    /**
     * Null when the host provides no StatusRefreshListener; every refresh trigger then does
     * nothing through the safe call.
     */
    private var listener: StatusRefreshListener? = null

    /**
     * Read from the "init_model" argument in onCreate; its source is passed on when a scratch card
     * is launched from the list.
     */
    var initModel: ZPayDiningStatusInitModel? = null
    var appBar: AppBarLayout? = null
    var button: ZMultiLineButton? = null
    var collapsingToolbar: CollapsingToolbarLayout? = null
    var expandedToolbar: LinearLayout? = null
    var headerImage: ZLottieImageView? = null
    var overlay: BaseNitroOverlay<NitroOverlayData>? = null

    // Holder of the chat entry; hidden while a nitro overlay shows. Null when the layout has none.
    var chatHolder: View? = null
    var recyclerView: ZTouchInterceptRecyclerView? = null
    var subtitle1: ZTextView? = null
    var subtitle2: ZTextView? = null
    var subtitle3: ZTextView? = null
    var subtitle4: ZTextView? = null
    var title: ZTextView? = null
    var toolbarTitle: ZTextView? = null
    var toolbarIcon: ZIconFontTextView? = null
    var zTag: ZTag? = null
    var animatedView: ZAnimatedSnippetType1? = null
    var animatedViewContainer: FrameLayout? = null
    var iconsLayout: LinearLayout? = null
    val iconViews = ArrayList<ZIconFontTextView>()
    var toolbarSubtitle: ZTextView? = null
    var snackbar: SnackbarSnippetType3? = null

    /**
     * Assigned only inside the activity-alive block of onViewCreated, and the rvItemsLD observer
     * reads it, so it must be set before list items are posted.
     */
    lateinit var adapter: UniversalAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Looks up the host's refresh listener on each attach; the review registration here pairs
        // with the unregister in onDetach.
        listener = get(StatusRefreshListener::class.java)
        EventBus.register(
            ReviewsFeedEvent,
            eventListener
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The as? cast leaves initModel null for a missing or differently typed argument instead
        // of throwing.
        initModel = arguments?.getSerializable("init_model") as? ZPayDiningStatusInitModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_zpay_dineout_status, container, false)
    }

    override fun onDestroy() {
        // Undoes the two registrations made in onViewCreated; these listeners outlive the view and
        // stay active until the fragment itself is destroyed.
        EventBus.unregister(
            ScratchCardEventSource,
            commonsListener
        )
        EventBus.unregister(
            FirstActionEvent,
            statusObserver
        )
        super.onDestroy()
    }

    override fun onDetach() {
        EventBus.unregister(
            ReviewsFeedEvent,
            eventListener
        )
        super.onDetach()
    }

    override fun onPause() {
        super.onPause()
        context?.unregisterReceiver(downloadReceiver)
    }

    override fun onResume() {
        super.onResume()
        context?.registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The factory is handed this fragment; because the provider is keyed to the fragment, the
        // same view model is kept across configuration changes and reused by a recreated view.
        val viewModelProviderFactory = ZPayDiningStatusViewModelFactory(this)
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(ZPayDiningStatusVMImpl::class.java)
        appBar = view.findViewById(R.id.appbar)
        button = view.findViewById(R.id.button)
        collapsingToolbar = view.findViewById(R.id.collapsingToolbarLayout)
        expandedToolbar = view.findViewById(R.id.expanded_toolbar)
        headerImage = view.findViewById(R.id.iv_header)
        overlay = view.findViewById(R.id.overlay)
        recyclerView = view.findViewById(R.id.rv)
        subtitle1 = view.findViewById(R.id.subtitle1)
        subtitle2 = view.findViewById(R.id.subtitle2)
        subtitle3 = view.findViewById(R.id.subtitle3)
        subtitle4 = view.findViewById(R.id.subtitle4)
        title = view.findViewById(R.id.title)
        toolbarTitle = view.findViewById(R.id.toolbarTitle)
        toolbarIcon = view.findViewById(R.id.toolbar_icon)
        zTag = view.findViewById(R.id.ztag)
        animatedView = view.findViewById(R.id.animated_view)
        animatedViewContainer = view.findViewById(R.id.animated_view_container)
        iconsLayout = view.findViewById(R.id.ll_icons)
        toolbarSubtitle = view.findViewById(R.id.toolbarSubTitle)
        snackbar = view.findViewById(R.id.snackbar)
        bottomContainerItem = view.findViewById(R.id.bottom_container_item)
        titleText = view.findViewById(R.id.tv_title)
        subtitle = view.findViewById(R.id.tv_subtitle)
        imageView = view.findViewById(R.id.image)
        bottomSubtitle = view.findViewById(R.id.bottom_subtitle)
        prefixImage = view.findViewById(R.id.prefix_image)
        bottomTag = view.findViewById(R.id.tag)
        separator = view.findViewById(R.id.z_separator)
        bottomContainerFrame = view.findViewById(R.id.fl_bottom_container)
        bottomContainer = view.findViewById(R.id.bottom_container)
        bgImage = view.findViewById(R.id.bg_image)
        chatHolder = view.findViewById(R.id.chat_holder)

        toolbarIcon?.let {
            // Runs the header icon's action, else closes the page unless the status is pending
            // (ClickActionListener kind 22). The activity's back press calls this click, so it
            // must not call onBackPressed again.
            it.setOnClickListener(com.zomato.android.zcommons.dialogs.ClickActionListener(this, 22))
        }
        // The list is only set up while the fragment is attached to a live activity
        activity?.takeIf { isAdded && !it.isFinishing && !it.isDestroyed }?.let { fragmentActivity ->
            val snippetInteractionProvider = object : DiningSnippetInteractionProvider(fragmentActivity) {
                override fun onCrystalSnippet1RatingStarBarClicked(
                    data: PostOrderReviewActionData?,
                    item: CrystalSnippetDataType1?,
                    position: Int,
                ) {
                    // Wraps the review data in an ActionItemData so star taps take the same
                    // handleActionItemClick path as the rating view and text rating callbacks; the
                    // position also goes to tracking as var4.
                    viewModel?.handleActionItemClick(ActionItemData(null, data), position)
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(item, mapOf("var4" to position))
                }

                override fun onCrystalSnippet1RatingViewClicked(
                    data: ActionItemData?,
                    item: CrystalSnippetDataType1?,
                    position: Int,
                ) {
                    viewModel?.handleActionItemClick(data, position)
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(item, mapOf("var4" to position))
                }

                override fun onMultilineType2BottomContainerButtonClick(data: ButtonData?) {
                    // super keeps the default button handling; tracking is sent only when the
                    // button data is non-null.
                    super.onMultilineType2BottomContainerButtonClick(data)
                    data?.let { button -> AtomicLibGlobals.provider?.trackingProvider?.trackEventWithStrings(button, "tap") }
                }

                override fun onTextSnippetType9RatingChanged(data: ZTextSnippetType9Data?, position: Int) {
                    // Only the snippet's clickAction reaches the view model; a null snippet passes
                    // null on.
                    viewModel?.handleActionItemClick(data?.clickAction, position)
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEventWithDetails(data, mapOf("var4" to position))
                }

                override fun onZV2ImageTextSnippetType40Clicked(view: View, item: V2ImageTextSnippetDataType40?) {
                    // Opens the scratch card with the page's init source; results that later
                    // arrive on ScratchCardEventSource refresh the page through commonsListener.
                    DetailedScratchCardLauncher.startDetailedScratchCard(
                        fragmentActivity,
                        item?.clickAction,
                        initModel?.source,
                        "DiningSdk"
                    )
                }

                override fun onV2ImageTextSnippetType60Clicked(data: V2ImageTextSnippetType60Data?) {
                    // Goes through this fragment's handleClickAction, so the same added-and-alive
                    // checks apply.
                    handleClickAction(data?.clickAction)
                }
            }
            // The factory's standard renderers are extended with TimerSnippetType1VR so timer
            // snippets can be drawn in this list.
            val snippets = SnippetListFactory.createSnippets(
                snippetInteractionProvider,
                arrayListOf(TimerSnippetType1VR())
            )
            val universalAdapter = UniversalAdapter(snippets)
            universalAdapter.diffCallback = ZomatoPayDiffCallbackImpl()
            adapter = universalAdapter
            recyclerView?.let {
                it.setBackgroundColor(ResourceUtils.getColorFromColor(R.color.sushi_indigo_050))
                it.adapter = adapter
                // Span sizes come from ZPayDiningStatusItemProvider, which is given this fragment
                // to read from.
                val layoutManager = SpanLayoutConfigGridLayoutManager(it.context, 0, 0, ZPayDiningStatusItemProvider(this))
                // Returns the list's child views to the recycled pool when the RecyclerView is
                // detached from its window.
                layoutManager.recycleChildrenOnDetach = true
                it.layoutManager = layoutManager
                // RecyclerView adds up the offsets of all its item decorations, so the cart
                // spacing and the status spacing stack on each item; onDraw passes run in the
                // order the decorations are added, background before border.
                it.addItemDecoration(SpacingItemDecoration(ZPayDiningCartSpacingConfiguration(adapter)))
                it.addItemDecoration(SpacingItemDecoration(ZPayDiningStatusSpacingProvider(this)))
                it.addItemDecoration(BackgroundDecoration(ZPayDiningStatusCornerProvider(this, it), 0, ResourceUtils.getColorFromColor(R.color.sushi_indigo_050), it.context))
                it.addItemDecoration(BorderItemDecoration(ZPayDiningStatusBorderProvider(this, it)))
            }
        }

        // Registered here rather than in onAttach, so both pair with onDestroy; statusObserver is
        // declared at the end of the class but is already set, as property initialisers run during
        // construction.
        EventBus.register(
            ScratchCardEventSource,
            commonsListener
        )
        EventBus.register(
            FirstActionEvent,
            statusObserver
        )

        viewModel?.let { vm ->
            vm.nitroOverlayLD.observe( viewLifecycleOwner ){
                overlay?.setItem(it)
            }

            vm.rvItemsLD.observe( viewLifecycleOwner ){
                // A null list leaves the adapter's items unchanged, yet notifyDataSetChanged still
                // rebinds every visible row.
                it?.let { adapter.updateItems(it) }
                adapter.notifyDataSetChanged()
            }

            vm.getHeaderLiveData().observe(viewLifecycleOwner, StatusHeaderObserver(this@ZPayDiningStatusFragment, 0))

            // A refresh request from the view model is handed to the host instead of being
            // reloaded here.
            vm.refreshLD.observe( viewLifecycleOwner ){
                listener?.onRefresh()
            }

            // The page's bottom container (snackbar and button); the header's bottom block is
            // bound by the header observer.
            vm.bottomContainerLD.observe(viewLifecycleOwner, ZPayDiningStatusObserver(0, this@ZPayDiningStatusFragment))

            // A page without success_action posts null here; handleClickAction takes a nullable action.
            vm.actionItemEvent.observe( viewLifecycleOwner ){ it: ActionItemData? ->
                handleClickAction(it)
            }

            vm.dialogEvent.observe( viewLifecycleOwner ){
                handleClickAction(it)
            }

            // A post-order review event asks the host to refresh, just as a review feed bus event
            // does.
            vm.postOrderReviewEvent.observe( viewLifecycleOwner ){
                listener?.onRefresh()
            }

            // Any value but true, null included, hides the overlay.
            vm.loadingLD.observe( viewLifecycleOwner ){
                overlay?.visibility = if (it == true) View.VISIBLE else View.GONE
            }
        }

        // Sent after all observers are attached; "page_visit" set to "INITIAL" marks this as the
        // first load of the page.
        viewModel?.submitRequestParams(hashMapOf("page_visit" to "INITIAL"))
        // verticalOffset runs from 0 when expanded down to -totalScrollRange when collapsed, so
        // the sum is 0 only when fully collapsed; with a range of 300, an offset of -300 gives
        // true and -120 gives 180, so false.
        appBar?.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            viewModel?.onStatusBarGradientVisibilityChange(appBarLayout.totalScrollRange + verticalOffset == 0)
        })
    }

    /**
     * Shows the dialog of a dialog action once, while the fragment is added and its activity alive.
     */
    fun handleClickAction(data: GenericDialogData?) {
        if (data == null || !isAdded) return
        val fragmentActivity = activity ?: return
        if (fragmentActivity.isFinishing || fragmentActivity.isDestroyed) return
        // A dialog already found under this tag blocks a second one, so repeated dialog events do
        // not stack dialogs.
        if (childFragmentManager.findFragmentByTag("ZPayDiningStatusFragment") != null) return
        // Shown through childFragmentManager so the dialog belongs to this fragment and is found
        // by the tag check above.
        GenericSnippetDialogFragment.newInstance(data, "Zomato").show(childFragmentManager, "ZPayDiningStatusFragment")
    }

    /**
     * Runs an action only while the fragment is added and its activity is neither finishing nor
     * destroyed; null actions are dropped. actionItemEvent values end up here.
     */
    fun handleClickAction(data: ActionItemData?) {
        if (data == null) return
        if (!isAdded) return
        activity?.let {
            if (!it.isFinishing && !it.isDestroyed) {
                // Delegates with default handling to DiningSdkClickAction, passing the activity
                // just checked.
                DiningSdkClickAction.handleClickActionWithDefaults(
                    data,
                    activity
                )
            }
        }
    }

    /**
     * Intents are dropped once the fragment is detached or its activity is closing.
     */
    override fun launchIntent(intent: Intent?) {
        if (!isAdded) return
        activity?.let {
            if (!it.isFinishing && !it.isDestroyed) {
                activity?.startActivity(intent)
            }
        }
    }

    /**
     * Sets the window's status bar color, with transparent as the fallback; it returns early under
     * the same added-and-alive checks as the click handlers.
     */
    fun updateStatusBarColor(statusBarColor: ColorData?) {
        if (!isAdded) return
        val fragmentActivity = activity ?: return
        if (fragmentActivity.isFinishing || fragmentActivity.isDestroyed) return
        // setStatusBarColor only takes effect while the window draws system bar backgrounds, so
        // this flag is set first.
        fragmentActivity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val window = fragmentActivity.window
        // A null statusBarColor, or a null context, gives the transparent resource color;
        // otherwise the ColorData is resolved against the fragment's context.
        val color: Int = context?.let { statusBarColor?.getColor(it) } ?: ContextCompat.getColor(
            fragmentActivity,
            R.color.color_transparent
        )
        window.setStatusBarColor(color)
    }

    /**
     * Registered in onViewCreated and removed in onDestroy; FirstActionEvent events refresh the
     * page through the host listener.
     */
    private val statusObserver = EventListener {
        listener?.onRefresh()
    }

    companion object {
        /**
         * The "init_model" key must match the one onCreate reads, and putSerializable requires the
         * model to be Serializable to go into the Bundle.
         */
        fun newInstance(initModel: ZPayDiningStatusInitModel): ZPayDiningStatusFragment =
            ZPayDiningStatusFragment().apply {
                arguments = Bundle().apply { putSerializable("init_model", initModel) }
            }
    }
}
