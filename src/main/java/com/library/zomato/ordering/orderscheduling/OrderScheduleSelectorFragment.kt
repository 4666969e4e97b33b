/*
 * Shows a bottom sheet for choosing a scheduling time slot. onViewCreated binds the views and
 * builds a view model over a repository backed by the scheduling API. It then asks the view model
 * to fetch timings using the URL, post body and query params from the InitModel passed through
 * newInstance. populateFromResponse fills the buttons, the title and one ViewPager page per
 * schedule entry, each with a matching custom tab. Pages report their chosen slot into
 * selectedPositions, and handleButtonAction turns the current tab and its slot into a slot id
 * before forwarding the success action; closing without a button action forwards the failure
 * action instead.
 */
package com.library.zomato.ordering.orderscheduling

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.application.zomato.bookmarks.views.snippets.viewholders.MultiTypeClickListener
import com.application.zomato.gold.newgold.cart.views.DispatchClickListener
import com.google.android.material.tabs.TabLayout
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.menucart.views.LifecycleObserverDispatcher
import com.library.zomato.ordering.menucart.views.LiveDataDispatcher
import com.library.zomato.ordering.menucart.views.ViewDataObserver
import com.library.zomato.ordering.orderscheduling.api.SchedulingApi
import com.library.zomato.ordering.orderscheduling.data.ResponseData
import com.library.zomato.ordering.orderscheduling.data.SchedulingItemConfig
import com.library.zomato.ordering.orderscheduling.data.SchedulingTimeTabData
import com.library.zomato.ordering.orderscheduling.repo.SchedulingRepositoryImpl
import com.library.zomato.ordering.orderscheduling.viewmodel.OrderSchedulingSelectorViewModel
import com.library.zomato.ordering.orderscheduling.viewmodel.OrderSchedulingSelectorViewModelImpl
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout
import java.io.Serializable

class OrderScheduleSelectorFragment : BaseViewPagerBottomSheetFragment() {
    /**
     * Read back from the arguments in onViewCreated; supplies the fetch request data and the
     * failure action used by onDismiss.
     */
    var initModel: InitModel? = null
    /**
     * Created in onViewCreated; populateFromResponse reads its schedulingTimeResponse for
     * impression tracking and handleButtonAction asks it for slot ids.
     */
    var viewModel: OrderSchedulingSelectorViewModel? = null
    /**
     * Built in populateFromResponse from the default tab and the item colours, then handed to the
     * tab adapter.
     */
    var itemConfig: SchedulingItemConfig? = null
    /**
     * Holds the last slot position reported by any tab, whichever tab sent it; handleButtonAction
     * reads the per-tab map instead.
     */
    var selectedPosition = 0
    /** Slot position last reported by each tab, keyed by the tab's index. */
    private val selectedPositions = HashMap<Int, Int>()
    var buttonClickListener: ButtonClickListener? = null
    /**
     * Set by handleButtonAction just before dismissing, so onDismiss can tell a button action from
     * a plain close.
     */
    var actionTaken = false

    /**
     * All views below are assigned in onViewCreated; populateFromResponse and selectTab touch
     * them, so they must not run before that point.
     */
    lateinit var primaryButton: ZButton
    lateinit var secondaryButton: ZButton
    lateinit var title: ZTextView
    lateinit var close: ZIconFontTextView
    lateinit var linearLayout: LinearLayout
    lateinit var overlay: NitroOverlay<NitroOverlayData>
    lateinit var shimmerView: ShimmerView
    lateinit var tabsLayout: ZTabsLayout
    lateinit var viewPager: ViewPager

    companion object {
        /**
         * Lives in the companion, so every instance shares it. A response without a header default
         * keeps whatever an earlier response set, starting from 1, the second tab.
         */
        var defaultSelectedTab = 1

        @JvmStatic
        fun newInstance(initModel: InitModel): OrderScheduleSelectorFragment {
            val fragment = OrderScheduleSelectorFragment()
            val args = Bundle()
            args.putSerializable("init_model", initModel)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun populateFromResponse(
            fragment: OrderScheduleSelectorFragment,
            data: ResponseData?
        ) {
            if (data?.primaryButton != null) {
                fragment.primaryButton.visibility = View.VISIBLE
                // Missing type and size are written into the response's own button data, so a
                // button without them renders as solid and large.
                if (data.primaryButton?.type == null) {
                    data.primaryButton?.type = "solid"
                }
                if (data.primaryButton?.size == null) {
                    data.primaryButton?.size = "large"
                }
                fragment.primaryButton.setButtonData(data.primaryButton)
            } else {
                fragment.primaryButton.visibility = View.GONE
            }
            // The click listener is attached even when the button is hidden, and it may carry null
            // button data.
            fragment.primaryButton.setOnClickListener(
                MultiTypeClickListener(
                    22,
                    fragment,
                    data?.primaryButton
                )
            )

            if (data?.secondaryButton != null) {
                fragment.secondaryButton.visibility = View.VISIBLE
                if (data.secondaryButton?.type == null) {
                    data.secondaryButton?.type = "solid"
                }
                if (data.secondaryButton?.size == null) {
                    data.secondaryButton?.size = "large"
                }
                fragment.secondaryButton.setButtonData(data.secondaryButton)
            } else {
                fragment.secondaryButton.visibility = View.GONE
            }
            fragment.secondaryButton.setOnClickListener(
                DispatchClickListener(
                    fragment,
                    data?.secondaryButton,
                    23
                )
            )

            // With a header default of 0 the first tab starts selected; with no value the previous
            // shared default stays.
            defaultSelectedTab = data?.config?.headerConfigData?.defaultSelectedTitle ?: defaultSelectedTab

            fragment.itemConfig = SchedulingItemConfig(defaultSelectedTab,data?.config?.itemConfigData?.defaultSelectedTitle,data?.config?.itemConfigData?.selectedTitleColor,data?.config?.itemConfigData?.unSelectedTitleColor)

            if (data?.header?.title != null) {
                fragment.title.visibility = View.VISIBLE
                ViewUtils2.setTextData(fragment.title, ZTextData.create(
                    26, data.header?.title))
            } else {
                fragment.title.visibility = View.GONE
            }

            // One tab per schedule entry, each holding its own list of time slots
            val items = data?.items
            val config = data?.config
            val albums = ArrayList<SchedulingTimeTabData>()
            if (items != null) {
                for (scheduleData in items) {
                    val timeSlots = OrderSchedulingDataCurator.curateTimeSlotsRVDataList(
                        scheduleData?.data,
                        config?.itemConfigData
                    )
                    // Every tab title and subtitle starts in the unselected colours; selectTab
                    // later recolours only the chosen tab.
                    scheduleData?.title?.color = config?.headerConfigData?.unSelectedTitleColor
                    scheduleData?.subTitle?.color = config?.headerConfigData?.unSelectedSubTitleColor
                    // Each page keeps its title and subtitle text data so that onTabUnselected can
                    // reapply them later.
                    albums.add(
                        SchedulingTimeTabData(
                            ZTextData.create(36, scheduleData?.title),
                            ZTextData.create(23, scheduleData?.subTitle),
                            timeSlots
                        )
                    )
                }
            }

            // The callback stores the slot position picked inside each tab under that tab's index.
            // handleButtonAction reads the entry of viewPager.currentItem to look up the slot id.
            fragment.viewPager.adapter = OrderSchedulingTabAdapter(
                fragment.childFragmentManager,
                albums,
                fragment.itemConfig
            ) { tab, key ->
                fragment.selectedPosition = key
                fragment.selectedPositions[tab] = key
            }
            // This creates the tabs from the adapter's pages, so the custom tab views can only be
            // attached after it.
            fragment.tabsLayout.setupWithViewPager(fragment.viewPager)

            val length = albums.size
            // With three pages, i runs from 0 to 3. getTabAt(3) returns null, so only the three
            // real tabs get custom views.
            for (i in 0..length) {
                fragment.tabsLayout.getTabAt(i)?.let { tabLayoutTab ->
                    val customView =
                        LayoutInflater.from(fragment.context).inflate(R.layout.order_scheduling_custom_tab, fragment.tabsLayout, false)
                    val ztextview = customView.findViewById<View>(R.id.title) as ZTextView
                    val ztextview2 = customView.findViewById<View>(R.id.subtitle) as ZTextView
                    ViewUtils2.setTextData(ztextview, albums.get(i).title)
                    ViewUtils2.setTextData(ztextview2, albums.get(i).subtitle)
                    tabLayoutTab.setCustomView(customView)
                }
            }
            // Shows the default page and colours its tab at once, before any user selection fires
            // the listener.
            fragment.selectTab(
                fragment.tabsLayout.getTabAt(defaultSelectedTab),
                defaultSelectedTab
            )
            // The page-change listener keeps the tab strip in step with swipes, while the tab
            // listener below drives selectTab on taps.
            fragment.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(fragment.tabsLayout))
            fragment.tabsLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    fragment.selectTab(tab, tab?.position?:0)
                }

                // Reapplies the tab's stored text data in the unselected colours, replacing the
                // red that selectTab set.
                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    val position = tab?.position ?: return
                    tab.customView?.findViewById<ZTextView>(R.id.title)?.let { ViewUtils2.setTextData(it, albums.getOrNull(position)?.title) }
                    tab.customView?.findViewById<ZTextView>(R.id.subtitle)?.let { ViewUtils2.setTextData(it, albums.getOrNull(position)?.subtitle) }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
            // Sends an impression only when the view model's response is ClickTrackable; otherwise
            // the cast yields null.
            UIKitTrackingDispatcher.dispatchAllTrackingData(
                fragment.viewModel?.schedulingTimeResponse as? ClickTrackable,
                "impression",
                null,
                null,
                null
            )
        }

        enum class EntryPoint { TYPE_HOME, TYPE_MENU, TYPE_CART, TYPE_CLEAR_CART, TYPE_DEEPLINK }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates through an app-theme wrapper; returns null when the fragment has no activity.
        return activity?.let { activity ->
            val contextThemeWrapper = ContextThemeWrapper(activity, R.style.AppTheme)
            View.inflate(contextThemeWrapper, R.layout.layout_update_order_schedule_promt, container)
        }
    }

    /**
     * Besides closing the sheet, finishes the host when it is an OrderSchedulingActivity, so the
     * activity closes along with it.
     */
    override fun dismiss() {
        super.dismiss()
        if (activity is OrderSchedulingActivity) {
            (activity as OrderSchedulingActivity).finish()
        }
    }

    /**
     * Runs the failure action only when no button action happened, and does so before the
     * superclass handles the dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!actionTaken) {
            initModel?.actionData?.failureAction?.let { buttonClickListener?.onButtonClicked(it) }
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        primaryButton = view.findViewById(R.id.primaryButton)
        secondaryButton = view.findViewById(R.id.secondaryButton)
        title = view.findViewById(R.id.title)
        close = view.findViewById(R.id.close)
        linearLayout = view.findViewById(R.id.constraint_layout)
        overlay = view.findViewById(R.id.parent_overlay) as NitroOverlay<NitroOverlayData>
        shimmerView = view.findViewById(R.id.shimmerView)
        tabsLayout =  view.findViewById(R.id.tabsLayout)
        viewPager =  view.findViewById(R.id.viewPager)

        // The view model is scoped to this fragment, and its repository calls the scheduling API
        // service built through CommonsKitHelper.
        viewModel = ViewModelProvider(
            this,
            OrderSchedulingSelectorViewModelImpl.Factory(
                SchedulingRepositoryImpl(
                    CommonsKitHelper.createService(
                        SchedulingApi::class.java
                    )
                )
            )
        )[OrderSchedulingSelectorViewModelImpl::class.java]
        // A missing or differently typed argument gives null, and the sheet is dismissed.
        initModel = arguments?.getSerializable("init_model") as? InitModel
        if (initModel == null) {
            dismiss()
        }
        close.setOnClickListener { dismiss() }
        // All three request values come from the InitModel; a null model passes nulls.
        viewModel?.fetchTimings(
            initModel?.actionData?.url,
            initModel?.actionData?.postBody,
            initModel?.deeplinkQueryParams
        )

        // Every observer is bound to the view lifecycle; loading shows the shimmer only for true,
        // so null or false hides it.
        viewModel?.responseLiveData?.observe(viewLifecycleOwner, LiveDataDispatcher(this, 14))
        viewModel?.loadingLiveData?.observe(viewLifecycleOwner) { shimmerView.visibility = if (it == true) View.VISIBLE else View.GONE }
        viewModel?.overlayLiveData?.observe(viewLifecycleOwner, ViewDataObserver(this, 8))
        viewModel?.retryTrigger?.observe(viewLifecycleOwner, LifecycleObserverDispatcher(this, 6))
        // Gives the content container a white rounded background, using base spacing for the first
        // four radius values and femto spacing for the last four.
        ViewUtils.setRoundedCornerBackground(
            ResourceUtils.getColor(R.color.sushi_white),
            linearLayout, floatArrayOf(
                ResourceUtils.getDimension(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimension(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimension(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimension(R.dimen.sushi_spacing_base),
                ResourceUtils.getDimension(R.dimen.sushi_spacing_femto),
                ResourceUtils.getDimension(R.dimen.sushi_spacing_femto),
                ResourceUtils.getDimension(R.dimen.sushi_spacing_femto),
                ResourceUtils.getDimension(R.dimen.sushi_spacing_femto)
            )
        )
    }

    /**
     * Uses key as the page index, so callers pass the tab's position. Moves the pager there and
     * colours the tab's title and subtitle red.
     */
    fun selectTab(tab: TabLayout.Tab?, key: Int) {
        val selectedMessage = tab?.customView?.findViewById<TextView>(R.id.subTitle)?.text
        val tabSelectedMessage: String = selectedMessage.toString()
        viewPager.currentItem = key
        tab?.customView?.findViewById<TextView>(R.id.title)?.setTextColor(ResourceUtils.getColor(R.color.sushi_red_500))
        tab?.customView?.findViewById<TextView>(R.id.subtitle)?.setTextColor(ResourceUtils.getColor(R.color.sushi_red_500))
    }

    /**
     * For "change_scheduling_slot" the stored slot id is looked up from the current page and the
     * slot chosen on it. For example, page 1 with slot 2 chosen calls getSlotId(1, 2), and a page
     * with no reported slot uses position 0. Any other action type only marks the action as taken
     * and dismisses.
     */
    fun handleButtonAction(data: ButtonData?) {
        val actionType = data?.clickAction?.actionType
        val commons = data as? ClickTrackable
        if ("change_scheduling_slot" == actionType) {
            // The slot id for the current tab and the position chosen in that tab is stored in a
            // shared constant before the success action runs.
            OrderSchedulingConstants.sharedTag = viewModel?.getSlotId(viewPager.currentItem, selectedPositions[viewPager.currentItem] ?: 0)
            (data?.clickAction?.actionData as? ApiCallActionData)?.successAction?.let {
                buttonClickListener?.onButtonClicked(
                    it
                )
            }
            if(commons != null){
                val map = HashMap<String,String>()
                // Tracks the chosen slot id as var3, or an empty string when the lookup gave null.
                map["var3"] = OrderSchedulingConstants.sharedTag?:""
                UIKitTrackingDispatcher.dispatchAllTrackingData(commons, "tap", map, null, null)
            }
        } else if ("clear_scheduling_slot" == actionType) {
            // Clearing empties the shared tag before the success action runs, so whatever handles
            // that action sees no slot.
            OrderSchedulingConstants.sharedTag = null
            (data?.clickAction?.actionData as? ApiCallActionData)?.successAction?.let {
                buttonClickListener?.onButtonClicked(
                    it
                )
            }
            if(commons != null){
                UIKitTrackingDispatcher.dispatchAllTrackingData(commons, "tap", null, null, null)
            }
        }
        // Must be set before dismiss, because dismissal reaches onDismiss, which would otherwise
        // forward the failure action.
        actionTaken = true
        dismiss()
    }

    /**
     * Passed through the fragment arguments. actionData supplies the fetch URL and body plus the
     * failure action, and the query params go to the same fetch.
     */
    class InitModel(
        val type: EntryPoint,
        val actionData: ApiCallActionData? = null,
        val deeplinkQueryParams: HashMap<String, String>? = null
    ) : Serializable

    /**
     * Receives the success action from a button or the failure action on a plain close; nothing is
     * forwarded while buttonClickListener is null.
     */
    interface ButtonClickListener {
        fun onButtonClicked(actionItem: ActionItemData)
    }
}
