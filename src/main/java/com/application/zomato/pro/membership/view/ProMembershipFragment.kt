/*
 * Shows the membership page as a grid of snippets fed by a view model. onViewInflated reads the
 * init model from the arguments, builds the view model through ProMembershipViewModelFactory, and
 * builds an adapter whose callbacks pass form, share and click events to the view model or the
 * click handler. It then observes the view model's LiveData streams. Page models replace the
 * adapter list, activation events open the thank-you page, message events open the cart, and
 * dismiss events hide the keyboard. Screen launches in this class go through runWithActivity, so
 * they are dropped once the activity is finishing or gone.
 */
package com.application.zomato.pro.membership.view

import com.application.zomato.pro.membership.domain.ProMembershipPopupData
import com.zomato.android.zcommons.popups.BaseAlertPopupUtils
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.views.GoldCartActivity
import com.application.zomato.pro.common.ProCommonApi
import com.application.zomato.pro.homepage.view.ProHomePageInitModel
import com.application.zomato.pro.membership.domain.ProMembershipCuratorImpl
import com.application.zomato.pro.membership.domain.ProMembershipPricing
import com.application.zomato.pro.membership.domain.ProMembershipThankYouData
import com.application.zomato.pro.membership.domain.ProMembershipView
import com.application.zomato.pro.membership.domain.ProMembershipViewModelImpl
import com.application.zomato.pro.planPage.v1.data.ProHomePageData
import com.application.zomato.red.thankyoupage.GoldThankYouActivity
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.HomeSpacingConfigurationProvider
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.tabbed.home.base.TabFragment
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.data.CrystalEventKey
import com.zomato.ui.android.baseClasses.StatusBarConfig
import com.zomato.ui.android.baseClasses.StatusBarListener
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.queryString
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.RvScrollHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.video.toro.DefaultCacheManager
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.share.type1.ZShareSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoUtils

class ProMembershipFragment : TabFragment() {

    companion object {
        /** The init model travels under "initModel", where onViewCreated reads it back. */
        fun newInstance(initModel: ProHomePageInitModel?): ProMembershipFragment =
            ProMembershipFragment().apply {
                arguments = Bundle().apply { putSerializable("initModel", initModel) }
            }

        /**
         * Loads the page again from the server, with the loader shown first.
         */
        fun refreshPage(fragment: ProMembershipFragment) {
            (fragment.viewModel as? ProMembershipViewModelImpl)?.onMembershipStatusChanged(true)
        }

        /**
         * Shows the popup's alert while the page has a live activity; no data, or no alert, shows
         * nothing.
         */
        fun showAlertPopup(fragment: ProMembershipFragment, data: ProMembershipPopupData?) {
            val alertData = data?.alertData ?: return
            fragment.runWithActivity { activity ->
                BaseAlertPopupUtils.showAlertPopup("Zomato", fragment.context, activity, alertData, null)
            }
        }
    }

    /**
     * Set in onViewInflated; reading it earlier, for example in goToTopLevel before the view
     * exists, throws UninitializedPropertyAccessException.
     */
    lateinit var rv: Container
    /**
     * Held as the ProMembershipView interface, so refreshPage casts back to the impl and does
     * nothing if the cast fails or the model is not built yet.
     */
    var viewModel: ProMembershipView? = null
    var adapter: UniversalAdapter? = null
    /**
     * Filled from the arguments before the view model is built, because the factory hands it to
     * the repo; openCart also turns its deeplinkParams into the cart's query string.
     */
    var initModel: ProHomePageInitModel? = null
    /**
     * Null when the attached context does not implement MembershipListener; the factory then gives
     * the view model null home page data.
     */
    var host: MembershipListener? = null
    /**
     * One instance for the fragment's life: form focus adds it, and on the next scroll it removes
     * fragment.scrollListener, which is itself, so this field must stay the registered object.
     */
    val scrollListener = FormScrollListener(this)
    lateinit var overlay: NitroOverlay<NitroOverlayData>

    interface MembershipListener {
        fun getHomePageData(): ProHomePageData?
    }

    /**
     * Runs the block only while the fragment has an activity that is neither finishing nor
     * destroyed; otherwise it returns and the block is silently dropped.
     */
    fun runWithActivity(block: (Activity) -> Unit) {
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        block(activity)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = context as? MembershipListener
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        // Must come before the ViewModelProvider call, since the factory reads fragment.initModel
        // when it creates the model.
        initModel = arguments?.getSerializable("initModel") as? ProHomePageInitModel
        val curator = ProMembershipCuratorImpl()
        val commonService: ProCommonApi = CommonsKitHelper.createService(ProCommonApi::class.java)

        // ViewModelProvider keeps one model per owner, so the factory runs only when this fragment
        // has none yet; later calls return the existing model.
        viewModel = ViewModelProvider(
            this,
            ProMembershipViewModelFactory(
                fragment = this,
                commonService = commonService,
                curator = curator
            )
        ).get(ProMembershipViewModelImpl::class.java)

        overlay = view.findViewById(R.id.overlay)
        rv = view.findViewById(R.id.rv)

        var newAdapter: UniversalAdapter? = null
        // The adapter is built only with a live activity; without one, adapter stays null, nothing
        // is set on rv, and page models from the observer are dropped.
        runWithActivity {
            newAdapter = UniversalAdapter(HomeSnippetBuilder.buildSnippetList(
                object : SnippetInteractionProvider(
                    it as FragmentActivity,
                    "key_interaction_source_gold_plan_page"
                ) {

                    override fun onFormSnippetEditTextHasFocus(section: ZFormSnippetDataType1?) {
                        // Each focus registers the shared listener, so the next scroll hides the
                        // keyboard and unregisters it again.
                        rv.addOnScrollListener(scrollListener)
                    }

                    override fun onFormActionButtonClicked(
                        section: ZFormSnippetDataType1?,
                        inputFieldText: CharSequence,
                        view: View?
                    ) {
                        viewModel?.showFormMessage(section, inputFieldText)
                    }

                    override fun onShareButtonTapped(shareData: ZShareSnippetDataType1?) {
                        // The default share handling runs first, then the view model opens its
                        // share sheet.
                        super.onShareButtonTapped(shareData)
                        viewModel?.showShareSheet(shareData)
                    }

                    override fun onCopyTapped(data: ZShareSnippetDataType1?) {
                        super.onCopyTapped(data)
                        viewModel?.launchShare(data)
                    }

                    override fun onActionButtonClicked(
                        clickAction: String?,
                        trackingData: String,
                        eventName: String?,
                        actionItemData: ActionItemData?
                    ) {
                        // An action item with a live activity goes through the click action
                        // handler; in any other case the raw clickAction is fired as a deeplink.
                        val context = this@ProMembershipFragment.activity
                        if (actionItemData != null && context != null) {
                            ZomatoClickActionHandler.dispatchClickAction(
                                data = actionItemData,
                                context = context,
                                flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                            )
                        } else
                            fireDeeplink(clickAction)
                    }

                }))
        }
        adapter = newAdapter
        rv.setLayoutManager(
            SpanLayoutConfigGridLayoutManager(
                context = rv.context,
                spanCount = 5,
                itemAtPositionProvider = AdapterItemProvider(this)
            ).apply {
                recycleChildrenOnDetach = true
            }
        )
        adapter?.let {
            rv.setAdapter(it)

            rv.addItemDecoration(
                SpacingItemDecoration(
                    HomeSpacingConfigurationProvider(
                        ResourceUtils.getDimensionPixelSize(
                            R.dimen.sushi_spacing_loose
                        ), it
                    )
                )
            )


        }
        rv.setCacheManager(DefaultCacheManager)
        rv.setPlayerSelector(VideoUtils.autoplayOrPlayingSelector)

        // Added even when no adapter was set, unlike the home spacing decoration above.
        rv.addItemDecoration(SpacingItemDecoration(ProMembershipSpacingProvider(this)))

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are registered again on the next inflation; each page model replaces the whole adapter
        // list.
        viewModel?.pageModel?.observe(viewLifecycleOwner) { pageModel ->
            this.adapter?.setList(pageModel)
        }

        viewModel?.activationEvents?.observe(viewLifecycleOwner) { thankYouPageModel ->
            openGoldThankYouPage(thankYouPageModel)
        }

        viewModel?.messageEvents?.observe(viewLifecycleOwner) { pricing ->
            openCart(pricing)
        }

        viewModel?.dismissEvents?.observe(viewLifecycleOwner) {
            runWithActivity { activity ->
                KeyboardUtils.hideKeyboard(activity)
            }
        }


        // Clears the loading state only after every observer is registered.
        viewModel?.setLoading(false)
    }

    private fun openGoldThankYouPage(thankYouPageModel: ProMembershipThankYouData) {
        runWithActivity { activity ->
            GoldThankYouActivity.createInstance(activity, thankYouPageModel.thankYouPage, null,
                thankYouPageModel.trackBundle
            )
            // Posted right after the thank-you screen is started, and only when the activity is
            // live.
            EventBus.post(EventMessage(CrystalEventKey))
        }
    }

    fun openCart(pricing: ProMembershipPricing) {
        // Launches the cart with the pricing fields; with no init model, queryString receives
        // null.
        this.runWithActivity { activity  ->
            GoldCartActivity.launch(
                context = activity,
                planId = pricing.durationDays,
                planAmount = pricing.price,
                activationCodeApplied = pricing.bonusDays,
                deeplinkParams = queryString(initModel?.deeplinkParams),
                isPromoApplied = true
            )
        }
    }

    override fun setupStatusBar() {
        super.setupStatusBar()
        getFromParent(StatusBarListener::class.java)?.setStatusBarConfig(StatusBarConfig.LIGHT_STATUS_ICON_DARK_COLOR)
    }

    override fun goToTopLevel(): Boolean {
        // Scrolls the list back through RvScrollHelper and always reports the request as handled.
        RvScrollHelper.handleGoToTopLevel(rv, adapter)
        return true
    }

    override fun getLayoutResourceId(): Int = R.layout.gold_plan_page_v15_fragment
}
