/*
 * Shows contact-permission data as tabs over a pager, with a toolbar and a loading/error overlay,
 * all driven by a view model. onAttach reads the init model from the arguments. onViewCreated
 * builds the view model, binds the views, links the tabs to the pager, observes header, response,
 * action and overlay streams, registers on the EventBus and only then requests data. Clicks from
 * pages come back through onActionClick, pass through the action stream, and are dispatched by
 * observeActionEvents. The EventBus registration made in onViewCreated is undone in onDestroyView.
 */
package com.application.zomato.user.contactPermissions.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.brandreferral.view.ObserverDispatcher2
import com.application.zomato.faq.viewmodels.GenericFaqObserver
import com.application.zomato.faq.views.CallbackObserver
import com.application.zomato.feedingindia.cartPage.domain.CartEventObserver
import com.application.zomato.feedingindia.cartPage.domain.CartSheetEventObserver
import com.application.zomato.user.contactPermissions.data.ContactPermissionsInitModel
import com.application.zomato.user.contactPermissions.data.ContactPermissionsResponse
import com.application.zomato.user.contactPermissions.viewmodel.ContactPermissionsVMImpl
import com.library.zomato.ordering.utils.PaymentEventKey
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.legacyViews.NoSwipeViewPager
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindMarkdownTextWithDefaults
import com.zomato.ui.atomiclib.utils.resolveColorWithTransparency
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.toScrollableFlag

/**
 * Acts as the tab adapter's action handler, so clicks inside the pager pages are routed back to
 * this fragment.
 */
class ContactPermissionsFragment :
    BaseFragment(),
    ContactPermissionsTabAdapter.ContactPermissionsActionHandler {

    /**
     * Null when newInstance was given null, when arguments are missing, or when the stored value
     * is of another type.
     */
    var initModel: ContactPermissionsInitModel? = null
    /**
     * Null until onViewCreated runs; every use goes through a null-safe call.
     */
    var viewModel: ContactPermissionsVMImpl? = null
    /**
     * Stays null if the activity was finishing or destroyed when the view was created; later
     * null-safe calls on it then do nothing.
     */
    private var pagerAdapter: ContactPermissionsTabAdapter? = null
    private var overlay: NitroOverlay<NitroOverlayData>? = null
    private lateinit var toolbar: Toolbar
    private lateinit var tabsLayout: ZTabsLayout
    lateinit var viewPager: NoSwipeViewPager
    private lateinit var toolbarTitle: ZTextView
    private lateinit var toolbarArrowBack: ZIconFontTextView
    private lateinit var tabsContainer: LinearLayout
    /**
     * Kept as one instance so the observer removed from the EventBus is the same object that was
     * added.
     */
    private val eventReceiver = ObserverDispatcher2(this, 13)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast yields null rather than throwing when the stored value is not a
        // ContactPermissionsInitModel.
        initModel = arguments?.getSerializable("init_model") as? ContactPermissionsInitModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_contact_permissions, container, false)
    }

    override fun onDestroyView() {
        // Matches the addObserver call at the end of onViewCreated, so the receiver stops getting
        // PaymentEventKey events once the view is gone.
        EventBus.removeObserver(PaymentEventKey, eventReceiver)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The provider is scoped to this fragment, so the factory is used only when no instance
        // exists yet in this fragment's store.
        viewModel = ViewModelProvider(
            this,
            ContactPermissionsViewModelFactory(this)
        ).get(ContactPermissionsVMImpl::class.java)

        toolbar = view.findViewById(R.id.toolbar)
        overlay = view.findViewById(R.id.overlay)
        tabsLayout = view.findViewById(R.id.tabsLayout)
        viewPager = view.findViewById(R.id.viewPager)
        toolbarTitle = view.findViewById(R.id.toolbarTitle)
        toolbarArrowBack = view.findViewById(R.id.toolbarArrowBack)
        tabsContainer = view.findViewById(R.id.tabsContainer)

        tabsLayout.setupWithViewPager(viewPager)
        if (isAdded) {
            val activityContext = activity
            if ((activityContext != null) && !activityContext.isFinishing and !activityContext.isDestroyed) {
                // Pages are managed by the activity's fragment manager; the adapter is created
                // only while the activity is still alive.
                pagerAdapter = ContactPermissionsTabAdapter(this, activityContext.supportFragmentManager)
            }
        }
        // May receive a null adapter when the check above skipped its creation.
        viewPager.setAdapter(pagerAdapter)
        viewPager.setSwipeable(true)

        // Each header emission rebinds the title and re-sets the back arrow listener, which hands
        // the press to the activity.
        viewModel?.headerLiveData?.observe(viewLifecycleOwner, CallbackObserver({ headerData: GenericBottomSheetData.Header? ->
            toolbarTitle.bindMarkdownTextWithDefaults(
                ZTextData.create(type = 25, text = headerData?.title)
            )
            toolbarArrowBack.setOnClickListener{
                activity?.onBackPressed()
            }

        },10))

        // Clears cached page fragments and swaps in the new tab list before notifying, so the tab
        // count matches tabsList before the loop below reads tabs by index.
        viewModel?.responseLiveData?.observe(viewLifecycleOwner, CartEventObserver({ contactsList: ContactPermissionsResponse? ->
            pagerAdapter?.apply {
                fragmentsByPosition.clear()
                tabResponses = contactsList?.tabsList
                notifyDataSetChanged()
            }
            // A null response or list gives 0, so the range 0..-1 is empty and the loop is
            // skipped; with 3 tabs, i runs 0, 1, 2.
            val tabsCount = contactsList?.tabsList?.size ?: 0
            for (i in 0..tabsCount - 1) {
                val tab = tabsLayout.getTabAt(i)
                // getTabAt returns null when the layout holds fewer tabs than the list; such
                // positions get no custom view.
                if (tab != null) {

                    val tabsList = contactsList?.tabsList
                    val view = LayoutInflater.from(context).inflate(R.layout.order_scheduling_custom_tab,tabsLayout,false)
                    val tabLayout = view.findViewById<LinearLayout>(R.id.ll_tab)
                    tabLayout.layoutParams= FrameLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )

                    val titleText = view.findViewById<ZTextView>(R.id.title)
                    val subtitleText = view.findViewById<ZTextView>(R.id.subtitle)
                    val tabItem = ListUtils2.getSafely(i, tabsList)

                    // The color chosen here is replaced just below by setTextColor.
                    tabItem?.tabData?.titleData.let {
                        titleText.bindMarkdownTextWithDefaults(
                            ZTextData.create(
                                type = 34,
                                text = it,
                                color = if(tabsLayout.selectedTabPosition == i) R.color.sushi_grey_900 else R.color.sushi_grey_500
                            )
                        )

                        subtitleText.visibility=View.GONE
                    }
                    // The selected tab takes the color from its tab data, falling back to grey 900
                    // only when there is no context; other tabs use grey 500.
                    if(tabsLayout.selectedTabPosition == i) titleText.setTextColor(
                        context?.let {
                            resolveColorWithTransparency(it, tabItem?.tabData?.titleData?.color)
                        } ?: ResourceUtils.getColor(R.color.sushi_grey_900))
                    else titleText.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_500))

                    tab.setCustomView(view)
                }

            }

            // Runs on every response emission, so each new response registers one more selection
            // listener.
            tabsLayout.addOnTabSelectedListener(ContactPermissionsTabSelectionListener(this))

            // The indicator color comes from tabConfig, with red 500 used only when there is no
            // context.
            tabsLayout.setSelectedTabIndicatorColor(
                context?.let {
                    resolveColorWithTransparency(it, contactsList?.tabConfig?.indicatorColor)
                } ?: ResourceUtils.getColor(R.color.sushi_red_500)
            )
            // Full-width indicator is turned off so the indicator is drawn under the tab content
            // rather than across the whole tab.
            tabsLayout.setTabMode(toScrollableFlag(contactsList?.tabConfig?.tabMode))
            tabsLayout.setTabIndicatorFullWidth(false)
        },10))

        // Each emitted action pair is handed to observeActionEvents.
        viewModel?.actionLiveEvent?.observe(viewLifecycleOwner,CartSheetEventObserver<Pair<ActionItemData?, ActionCallback?>?>({
            this.observeActionEvents(it)
        }, 5))

        // Type 0 shows the tabs and toolbar; any other type, or null data, hides both.
        viewModel?.overlayLiveData?.observe(viewLifecycleOwner, GenericFaqObserver({ overlayData: NitroOverlayData? ->
            overlay?.setItem(overlayData)
            if(overlayData?.getOverlayType() == 0) {
                tabsContainer.visibility = View.VISIBLE
                toolbar.visibility = View.VISIBLE
            } else {
                tabsContainer.visibility = View.GONE
                toolbar.visibility = View.GONE
            }
        },16))

        EventBus.addObserver(PaymentEventKey, eventReceiver)

        // Requested only after every observer is attached.
        viewModel?.getPermissionsData()
    }


    /**
     * postValue can be called from any thread; the observer runs the action later on the main
     * thread.
     */
    override fun onActionClick(data: ActionItemData?, callback: ActionCallback?) {
        viewModel?.actionLiveEvent?.postValue(data to callback)
    }

    private fun observeActionEvents(pair: Pair<ActionItemData?, ActionCallback?>?) {
        // A null pair or a null action item ends quietly; a callback without an item is ignored.
        if (pair == null) return
        val actionItemData = pair.first ?: return
        // The action is dispatched only while the fragment is attached and the activity is neither
        // finishing nor destroyed; otherwise it is dropped.
        if (isAdded) {
            val activityContext = activity
            if ((activityContext != null) && !activityContext.isFinishing and !activityContext.isDestroyed) {
                ZomatoClickActionHandler.handleActionItemData(
                    actionItemData,
                    activityContext,
                    pair.second,
                    flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                )
            }
        }
    }

    companion object {
        /**
         * Stores the model under "init_model", the key onAttach reads; a null model is stored as
         * is and yields a null initModel.
         */
        fun newInstance(initModel: ContactPermissionsInitModel?): ContactPermissionsFragment = ContactPermissionsFragment().apply {
            arguments = Bundle().apply { putSerializable("init_model", initModel) }
        }
    }

}
