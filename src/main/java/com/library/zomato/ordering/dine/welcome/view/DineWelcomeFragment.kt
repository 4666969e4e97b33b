/*
 * Hosts the dine welcome page. onViewCreated binds the views, reads the serialized init model from
 * the arguments, builds the view model from it, and observes its overlay, action and page data
 * before asking it to fetch the page. pageData is read later by handleBackPress and
 * onSeeTableViewClicked. The fragment also serves as callbacks for the table sanitization bottom
 * sheet, which is always found by the tag "DineTableSanitizationBottomSheet". When the sheet
 * reports welcome data, that data fills the disclaimer and buttons; a dismiss request goes through
 * the back-press logic; a load failure removes the sheet.
 */
package com.library.zomato.ordering.dine.welcome.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.ordering.dine.DineUtils
import com.library.zomato.ordering.dine.welcome.data.DineWelcomePageData
import com.library.zomato.ordering.dine.welcome.data.ZDineWelcomeDisclaimerData
import com.library.zomato.ordering.dine.welcome.data.ZDineWelcomePageData
import com.library.zomato.ordering.dine.welcome.domain.DineWelcomeViewModel
import com.library.zomato.ordering.dine.welcome.domain.DineWelcomeViewModelImpl
import com.library.zomato.ordering.utils.StringListener
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.data.action.BlockerType
import com.zomato.ui.lib.organisms.snippets.viewpager.type3.ZViewPagerSnippetType3
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class DineWelcomeFragment :
    BaseFragment(),
    DineTableSanitizationBottomSheet.Callbacks {
    /**
     * Stays null when the arguments hold no init model, so every use goes through a safe call.
     */
    var viewModel: DineWelcomeViewModel? = null

    var pageData: ZDineWelcomePageData? = null

    /**
     * Starts as an empty query map until the arguments supply one; it goes to the view model
     * factory and into the sheet's arguments.
     */
    var initModel: DineWelcomeInitModel = DineWelcomeInitModel(emptyMap())

    // Views
    lateinit var backButton: ZIconFontTextView
    /**
     * These view fields are assigned in onViewCreated; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var disclaimer: ZTextView
    lateinit var disclaimerContainer: FrameLayout
    lateinit var headerSubtitle: ZTextView
    lateinit var headerTitle: ZTextView
    lateinit var logo: ZImageView
    lateinit var overlay: NitroOverlay<NitroOverlayData>
    lateinit var primaryButton: ZButton
    lateinit var secondaryButton: ZButton
    lateinit var viewPager: ZViewPagerSnippetType3

    companion object {}

    /**
     * Treats a dismiss request like a back press, but only while attached to a live activity; the
     * result is dropped, so without an alert blocker nothing happens.
     */
    override fun onDismissRequested() {
        if (isAdded) {
            activity?.apply {
                if (!isFinishing && !isDestroyed) {
                    handleBackPress()
                }
            }
        }
    }

    override fun onWelcomePageData(data: DineWelcomePageData?) {
        bindDisclaimer(ZDineWelcomeDisclaimerData.getFromNetworkData(data?.disclaimerData))
        // Null data passes null for both buttons, whose listeners then do nothing on tap.
        bindButtons(data?.primaryButtonData, data?.secondaryButtonData)
    }

    override fun onLoadFailed() {
        if (isAdded) {
            activity?.apply {
                if (!isFinishing && !isDestroyed) {
                    supportFragmentManager.apply {
                        // Uses the same tag the sheet is shown with; when no sheet is found there
                        // is nothing to remove.
                        findFragmentByTag("DineTableSanitizationBottomSheet")?.run {
                            // commit() schedules the removal on the main thread rather than
                            // running it at once.
                            beginTransaction().remove(this).commit()
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the blocker alert if the page has one; returns true when the back press is consumed.
     */
    fun handleBackPress(): Boolean {
        val pageData = pageData ?: return false
        val blockerData = pageData.blockerData ?: return false
        // Back is consumed only for an alert blocker; with no page data, no blocker, another
        // blocker type or no alert, returning false lets the back button finish the activity.
        if (blockerData.type != BlockerType.ALERT || blockerData.alert == null) return false
        // Once detached, the press is still consumed without a dialog, so the activity is not
        // finished.
        if (!isAdded) return true
        activity?.apply {
            if (isFinishing || isDestroyed) return true
            blockerData.alert?.let {
                // The dialog callback acts only on the negative button: it reports through a
                // StringListener found by get and then dispatches the negative item's click
                // action, if it has one.
                DineUtils.showAlertDialog(this, it) { actionType, actionData ->
                    if (actionType == "action_neg_button_tap") {
                        get(StringListener::class.java)?.onString("Back button pressed")
                        // Negative Action
                        val clickActionItemData = actionData.negativedialogActionItem?.clickActionItemData
                        if (clickActionItemData != null) {
                            // GlobalScope lets the dispatch outlive the fragment, and the handler
                            // sends any exception to the logger; activity is read inside the
                            // coroutine, so the context can be null if the fragment has detached
                            // by then.
                            GlobalScope.launch(CoroutineLogExceptionHandler(CoroutineExceptionHandler)) {
                                ZomatoClickActionHandler.dispatchClickAction(
                                    data = clickActionItemData,
                                    context = activity?.applicationContext,
                                    flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                                )
                            }
                        }
                    }
                }
            }
        }
        // Also returned when activity is null, so the press counts as handled.
        return true
    }

    // The fragment serves as the bottom sheet's callbacks; other lookups go to the parent
    override fun <T> get(clazz: Class<T>): T? =
        if (clazz.isAssignableFrom(DineTableSanitizationBottomSheet.Callbacks::class.java)) {
            @Suppress("UNCHECKED_CAST")
            this as T
        } else {
            getFromParent(clazz)
        }

    /**
     * The "see table" tap (click dispatcher activities.ViewClickDispatcher kind 22). Worked out:
     * the page's table view is the sanitization bottom sheet, shown the same way as when page data
     * arrives (tag "DineTableSanitizationBottomSheet", init_model and page_data arguments, not
     * cancelable). Guess: the tap re-opens that sheet from the cached page data; without data, or
     * with the sheet already shown, it does nothing.
     */
    fun onSeeTableViewClicked() {
        val sanitizationPageData = pageData?.sanitizationPageData ?: return
        val fragmentActivity = if (isAdded) activity else null
        if (fragmentActivity == null || fragmentActivity.isFinishing || fragmentActivity.isDestroyed) return
        val fragManager = fragmentActivity.supportFragmentManager
        if (fragManager.findFragmentByTag("DineTableSanitizationBottomSheet") != null) return
        DineTableSanitizationBottomSheet().apply {
            arguments = Bundle().apply {
                putSerializable("init_model", initModel)
                putSerializable("page_data", sanitizationPageData)
            }
            isCancelable = false
        }.show(fragManager, "DineTableSanitizationBottomSheet")
    }

    // Bind Methods
    fun bindButtons(
        primaryButtonData: ButtonData?,
        secondaryButtonData: ButtonData?
    ) {
        // Each listener captures the data given at bind time, and binding again replaces it; with
        // null data or no click action a tap does nothing.
        primaryButton.apply {
            setButtonData(primaryButtonData, R.dimen.dimen_0)
            setOnClickListener {
                primaryButtonData?.clickAction?.let { action ->
                    ZomatoClickActionHandler.dispatchClickAction(
                        data = action,
                        context = activity?.applicationContext,
                        flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                    )
                }
            }
        }
        secondaryButton.apply {
            setButtonData(secondaryButtonData, R.dimen.dimen_0)
            setOnClickListener {
                secondaryButtonData?.clickAction?.let { action ->
                    ZomatoClickActionHandler.dispatchClickAction(
                        data = action,
                        context = activity?.applicationContext,
                        flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                    )
                }
            }
        }
    }

    fun bindDisclaimer(data: ZDineWelcomeDisclaimerData?) {
        // A disclaimer colour becomes the container background; with no data or no colour the
        // background is cleared.
        data?.disclaimerBgColor?.let {
            disclaimerContainer.setBackgroundColor(it.getColor(disclaimerContainer.context))
        } ?: disclaimerContainer.setBackground(null)
        disclaimer.setTextData(data?.disclaimerTitle)
        // The container follows the text view's visibility, so whenever the text is hidden the box
        // around it is hidden as well.
        disclaimerContainer.visibility = disclaimer.visibility
    }

    // Fragment Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_dine_welcome, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Bind Views
        backButton = view.findViewById(R.id.backButton)
        disclaimer = view.findViewById(R.id.disclaimer)
        disclaimerContainer = view.findViewById(R.id.disclaimerContainer)
        headerSubtitle = view.findViewById(R.id.headerSubtitle)
        headerTitle = view.findViewById(R.id.headerTitle)
        logo = view.findViewById(R.id.logo)
        overlay = view.findViewById(R.id.overlay)
        primaryButton = view.findViewById(R.id.primaryButton)
        secondaryButton = view.findViewById(R.id.secondaryButton)
        viewPager = view.findViewById(R.id.viewPager)

        // Parse & Verify Arguments
        (arguments?.getSerializable("init_model") as? DineWelcomeInitModel)
            ?.let {
                initModel = it
            } ?: run {
            get(StringListener::class.java)?.onString("Init model missing")
            // Without an init model the method stops after binding views: no view model, back
            // listener, observers or fetch, so the page stays empty.
            return
        }

        // Setup ViewModel
        viewModel = ViewModelProvider(this, DineWelcomeViewModelFactory(initModel)).get(
            DineWelcomeViewModelImpl::class.java
        )

        // Setup Views
        backButton.setOnClickListener {
            // When no alert blocker consumes the press, the activity finishes.
            if (!handleBackPress()) activity?.finish()
        }
        disclaimerContainer.outlineProvider = DineWelcomeOutlineProvider(this)

        // Bind Data
        viewModel?.overlayLD?.observe(viewLifecycleOwner) {
            // Every overlay value from the view model goes straight to the overlay view; these
            // observers follow viewLifecycleOwner, so they stop when the view is destroyed.
            overlay.setItem(it)
        }
        viewModel?.getActionLD()?.observe(viewLifecycleOwner) {
            // Null actions are skipped; others are dispatched against the application context.
            it?.let { action ->
                ZomatoClickActionHandler.dispatchClickAction(
                    data = action,
                    context = activity?.applicationContext,
                    flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                )
            }
        }
        // Caches the data for handleBackPress and draws it (header, logo, carousel, disclaimer,
        // buttons, sanitization sheet): the page's observer, ObserverDispatcher kind 25.
        viewModel?.pageDataLD?.observe(viewLifecycleOwner,
            com.application.zomato.brandreferral.view.ObserverDispatcher(this, 25))

        // Load Data
        viewModel?.fetchPageData()
    }
}
