/*
 * Hosts the payment options page. onViewCreated binds the views, tints the toolbar and status bar,
 * gets the view model through a factory, builds a UniversalAdapter whose snippet callbacks send
 * clicks to onActionClicked and toggles to toggleSnippetType1, adds item decorations, observes
 * every LiveData stream and then calls fetchPageData. A scroll listener keeps a running offset for
 * the top separator and fades a sticky header in or out around the type 5 snippet it mirrors.
 * onAttach picks up the popup listener and subscribes to reload events; onDetach undoes both.
 */
package payments.zomato.paymentkit.paymentspagev5.ui

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.checkbox.ImageTextCheckBox3Data
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BorderItemDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.SnippetClickDispatcher
import payments.zomato.molecules.PaymentsNoContentView
import payments.zomato.paymentkit.common.PaymentHeaders
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.common.PaymentsSnippetInteractionProviderImpl
import payments.zomato.paymentkit.common.PaymentsSpacingConfiguration
import payments.zomato.paymentkit.common.SnippetFactory
import payments.zomato.paymentkit.models.Response.Popup
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsInitModel
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType3Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType4Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType5Data
import payments.zomato.paymentkit.paymentspagev5.viewmodel.PaymentsOptionsViewModel
import payments.zomato.paymentkit.paymentspagev5.viewmodel.PaymentsOptionsViewModelImpl
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest
import payments.zomato.paymentkit.paymentszomato.model.ReloadPaymentEventType
import payments.zomato.paymentkit.tracking.PaymentTrackingUtils
import payments.zomato.ui.android.utils.StatusBarUtils

class PaymentOptionsFragment : Fragment() {

    /**
     * Set in onViewCreated and null before it, so every use is null-safe; ButtonClickHandler also
     * reads it at tap time.
     */
    var viewModel: PaymentsOptionsViewModel? = null
    /**
     * Read back from the "init_model" argument written by newInstance; its headerMap is filled in
     * onViewCreated when a context exists.
     */
    var initModel: PaymentOptionsInitModel? = null
    var adapter: UniversalAdapter? = null
    /**
     * Resolved in onAttach from the parent fragment, or else from the context; stays null when
     * that host does not implement PaymentOptionsListener, and is cleared in onDetach.
     */
    var popupListener: PaymentOptionsListener? = null
    var toolbar: Toolbar? = null
    var backButton: ZTextView? = null
    var recyclerView: ZTouchInterceptRecyclerView? = null
    var noContentView: PaymentsNoContentView? = null
    var pageTitle: ZTextView? = null
    var separator: ZSeparator? = null
    var stickySeparator: ZSeparator? = null
    /**
     * A running sum of scroll deltas, not a position read from the layout, so it drifts if scroll
     * events are missed.
     */
    var scrollOffset: Int = 0
    /**
     * Starts at the indigo 050 resource colour; onViewCreated retints the toolbar and status bar
     * when the colour it computes differs from this.
     */
    var statusBarColor: Int = ResourceUtils.getColor(R.color.sushi_indigo_050)
    var refreshProgressContainer: View? = null
    var stickyHeadContainer: LinearLayout? = null
    var checkBoxContainer: LinearLayout? = null
    var stickyTitle: ZTextView? = null
    var stickyImage: ZRoundedImageView? = null
    var stickyCheckBox: ZCheckBox? = null
    /**
     * Both animators are kept so the scroll listener can check isRunning and avoid restarting a
     * fade that is already playing.
     */
    var stickyShowAnimator: Animator? = null
    var stickyHideAnimator: Animator? = null
    /**
     * A single instance, so onDetach unsubscribes the same object that onAttach subscribed.
     */
    val eventSubscriber = PaymentOptionsStateObserver(this, 0)
    /**
     * Added in onViewCreated and removed in onDestroy.
     */
    var scrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Clamped at zero. Example: deltas of 3 and 4 give 7, which is above 5 and shows
                // the separator; a following -10 gives max(0, -3) = 0 and hides it.
                scrollOffset = maxOf(0, scrollOffset + dy)
                if (scrollOffset > 5)
                    separator?.visibility = View.VISIBLE
                else
                    separator?.visibility = View.GONE
                val layoutManager = recyclerView.layoutManager
                // Stays -1 when the layout manager is of another type; no index is below -1, so
                // the sticky header then takes the hide branch.
                var layoutFirstPosition = -1;
                if (layoutManager is SpanLayoutConfigGridLayoutManager) {
                    layoutFirstPosition = layoutManager.findFirstVisibleItemPosition();
                }
                // -1 when no type 5 snippet is in the list or the adapter or its items are null;
                // getOrNull then yields null instead of throwing.
                val sCheckoutPosition = adapter?.items?.indexOfFirst({ data -> data is PaymentSnippetType5Data }) ?: -1

                // The sticky header is shown once the type 5 snippet it mirrors has scrolled above the first visible item
                viewModel?.stickyHeaderLD?.value?.let { stickyHeader ->
                    if ((adapter?.items?.getOrNull(sCheckoutPosition) as? PaymentSnippetType5Data)
                            ?.id == viewModel?.stickyHeaderLD?.value?.imageTextCheckBox3Data?.id)
                        // The show or hide decision runs when the first type 5 snippet's id equals
                        // the id of the sticky header's checkbox data. Example: the snippet at
                        // index 3 with the first visible item at 4 shows the header; with the
                        // first visible item at 3 or lower it hides.
                        if (sCheckoutPosition < layoutFirstPosition) {
                            // The sticky separator takes over from the top separator while the
                            // header is shown.
                            separator?.visibility = View.GONE
                            stickySeparator?.visibility = View.VISIBLE
                            // Because let is inline, this return leaves onScrolled, so further
                            // scroll events neither restart the fade-in nor reach the code below.
                            if (stickyHeadContainer?.visibility == View.VISIBLE || stickyShowAnimator?.isRunning == true)
                                return
                            stickyShowAnimator?.cancel()
                            stickyHeadContainer?.let {
                                // Fades in over 500 ms; the new animator replaces the stored one
                                // so the next scroll event can see it running.
                                stickyShowAnimator = AnimatorUtil.fadeIn(it, 500)
                                stickyShowAnimator?.start()

                                // The background is set again each time the header is shown.
                                stickyHeadContainer?.setBackgroundColor(
                                    ResourceUtils.getColor(
                                        R.color.sushi_indigo_050
                                    )
                                )
                            }


                        } else {
                            // The top separator keeps the visibility set from scrollOffset above.
                            stickySeparator?.visibility = View.GONE
                            // Stops here when the header is already hidden or a fade-out is
                            // playing, so repeated scroll events do not restart it.
                            if (stickyHeadContainer?.visibility == View.GONE || stickyHideAnimator?.isRunning == true)
                                return
                            stickyHideAnimator?.cancel()
                            stickyHeadContainer?.let {
                                // Fades out over 300 ms; the third argument is passed to
                                // AnimatorUtil as it stands.
                                stickyHideAnimator =
                                    AnimatorUtil.fadeOut(it, 300, true)
                                stickyHideAnimator?.start()
                            }

                        }
                }

            }
        }

    /**
     * The type the host is cast to in onAttach; the result is held in popupListener.
     */
    interface PaymentOptionsListener {
        fun showPopup(popup: Popup?)
    }

    companion object {
        /**
         * Packs the page type, request and retry flag into a PaymentOptionsInitModel under
         * "init_model", stored with putSerializable, so the model must be Serializable;
         * onViewCreated reads it back.
         */
        fun newInstance(
            pageType: PaymentOptionsPageType,
            paymentMethodRequest: PaymentMethodRequest,
            isFromRetryFlow: Boolean?
        ): PaymentOptionsFragment = PaymentOptionsFragment().apply {
            arguments = Bundle().apply {
                putSerializable(
                    "init_model",
                    PaymentOptionsInitModel(pageType, paymentMethodRequest, isFromRetryFlow = isFromRetryFlow)
                )
            }
        }
    }

    /**
     * A tap on the sticky header's container flips its checkbox, which then reports the change
     * through updateWalletPref.
     */
    fun walletBalanceRefresh() {
        stickyCheckBox?.toggle()
    }

    /**
     * The sticky header's checkbox is handled like the type 5 snippet's checkbox: its click action
     * goes to the view model with the new state.
     */
    fun updateWalletPref(checkBoxData: CheckBoxData, isChecked: Boolean) {
        viewModel?.onActionClicked(checkBoxData.clickActionData, isChecked)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.payments_options_fragment, container, false)
    }

    /**
     * Drops the animator references and takes the scroll listener off the RecyclerView, so it no
     * longer runs against this fragment's fields.
     */
    override fun onDestroy() {
        super.onDestroy()

        stickyShowAnimator = null
        stickyHideAnimator = null
        recyclerView?.removeOnScrollListener(scrollListener)

    }

    /**
     * Mirrors onAttach: clears the popup listener and unsubscribes the same eventSubscriber from
     * reload events.
     */
    override fun onDetach() {
        super.onDetach()
        popupListener = null
        EventBus.unsubscribe(ReloadPaymentEventType, eventSubscriber)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The sticky title, image, checkbox and check_box container are looked up inside
        // stickyHeadContainer, so they stay null if that container is missing.
        toolbar = view.findViewById(R.id.toolbar)
        backButton = view.findViewById(R.id.back_button)
        recyclerView = view.findViewById(R.id.recycler_view)
        separator = view.findViewById(R.id.separator)
        stickySeparator = view.findViewById(R.id.sticky_separator)
        noContentView = view.findViewById(R.id.ncv)
        pageTitle = view.findViewById(R.id.page_title)
        stickyHeadContainer = view.findViewById(R.id.sticky_head_container)
        stickyTitle = stickyHeadContainer?.findViewById(R.id.sticky_title)
        stickyImage = stickyHeadContainer?.findViewById(R.id.sticky_image)
        stickyCheckBox = stickyHeadContainer?.findViewById(R.id.sticky_checkbox)
        checkBoxContainer = stickyHeadContainer?.findViewById(R.id.check_box)
        refreshProgressContainer = view.findViewById(R.id.refresh_progress_container)

        // Resolves indigo 050 from ColorData when a context exists, or else from the resource; the
        // tint below is applied when the result differs from statusBarColor.
        val colorData = ColorData("indigo", "050")
        val statusBarColorValue = context?.let { ViewUtils.getColorFromData(it, colorData) }
            ?: ResourceUtils.getColor(R.color.sushi_indigo_050)
        if (statusBarColorValue != statusBarColor) {
            toolbar?.setBackgroundColor(statusBarColorValue)
            // The window is touched only while the fragment is added and the activity is neither
            // finishing nor destroyed; a failure is sent to the tracker when one exists, and the
            // status bar style is still applied afterwards.
            if (isAdded) {
                activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { hostActivity ->
                    try {
                        hostActivity.window?.statusBarColor = statusBarColorValue
                    } catch (e: Exception) {
                        PaymentsSdk.tracker?.let { PaymentTrackingUtils.trackException(it, e, null) }
                    }
                    StatusBarUtils.applyStatusBarStyle(hostActivity)
                }
            }
            // Stored so a later pass with the same colour skips the retint.
            statusBarColor = statusBarColorValue
        }

        // Null when the arguments are missing or hold another type; the headers need a context, so
        // they are skipped without one.
        initModel =
            arguments?.getSerializable("init_model") as? PaymentOptionsInitModel
        context?.let {
            initModel?.headerMap = PaymentHeaders.getHeaders(it)
        }
        // Scoped to this fragment and built by PaymentOptionsViewModelFactory, so
        // ViewModelProvider returns the same instance while the fragment's store lives; it is
        // requested as the Impl class and held as the interface.
        viewModel =
            ViewModelProvider(this, PaymentOptionsViewModelFactory(this)).get(
                PaymentsOptionsViewModelImpl::class.java
            )

        toolbar?.visibility = View.VISIBLE
        // In PaymentsOptionsActivityV5 the activity's own toolbar is hidden, this fragment's
        // toolbar becomes the support action bar, and that action bar is hidden; other hosts are
        // left unchanged.
        when (this.activity) {
            is PaymentsOptionsActivityV5 -> {
                val toolbarVisibilityListener =
                    activity as PaymentsOptionsActivityV5
                toolbarVisibilityListener.toolbar?.visibility = View.GONE
                toolbarVisibilityListener.setSupportActionBar(toolbar)
                toolbarVisibilityListener.supportActionBar?.hide()
            }
            else -> {
            }
        }
        // The retry tap on the no-content view goes through SnippetClickDispatcher with this
        // fragment and the code 28.
        noContentView?.setRetryClickListener(SnippetClickDispatcher(this, 28))
        refreshProgressContainer?.setOnTouchListener(ConsumeTouchListener())
        // Removing before adding keeps this same listener object from being registered twice on
        // one RecyclerView.
        recyclerView?.removeOnScrollListener(scrollListener)
        recyclerView?.addOnScrollListener(scrollListener)
        // The adapter is built only while an activity is attached; without one, adapter keeps its
        // earlier value and the decoration block below is skipped.
        activity?.let {
            adapter = UniversalAdapter(
                SnippetFactory.createSnippets(
                    object : PaymentsSnippetInteractionProviderImpl(it) {
                        override fun onPaymentSnippetType1ButtonClicked(data: ButtonData?) {
                            // Plain clicks pass null as the second argument because they carry no
                            // checked state.
                            viewModel?.onActionClicked(data?.clickAction, null)
                        }

                        override fun onPaymentSnippetType1ContainerClicked(data: PaymentSnippetType1Data?) {
                            viewModel?.onActionClicked(data?.clickAction, null)
                        }

                        override fun onPaymentSnippetType1RadioButtonClicked(data: PaymentSnippetType1Data?) {
                            viewModel?.onActionClicked(data?.clickAction, null)
                        }

                        override fun onPaymentSnippetType1RightIconClicked(data: ActionItemData?) {
                            viewModel?.onActionClicked(data, null)
                        }

                        override fun onPaymentSnippetType2ContainerClicked(data: PaymentSnippetType2Data?) {
                            viewModel?.onActionClicked(data?.clickAction, null)
                        }

                        // Toggle callbacks go to toggleSnippetType1, while clicks go to
                        // onActionClicked.
                        override fun onPaymentSnippetType2ContainerToggled(data: PaymentSnippetType2Data?) {
                            // Type 2, 3, 4 and 5 toggles all go to the same view model method.
                            viewModel?.toggleSnippetType1(data)
                        }

                        override fun onPaymentSnippetType2ExpandedBottomButtonClicked(data: PaymentSnippetType2Data?) {
                            // The expanded bottom button is the one callback with its own view
                            // model method instead of onActionClicked.
                            viewModel?.onPaymentSnippetType2ExpandedBottomButtonClicked(data)
                        }

                        override fun onPaymentSnippetType3ContainerClicked(data: PaymentSnippetType3Data?) {
                            viewModel?.onActionClicked(data?.clickAction, null)
                        }

                        override fun onPaymentSnippetType3ContainerToggled(data: PaymentSnippetType3Data?) {
                            viewModel?.toggleSnippetType1(data)
                        }

                        override fun onPaymentSnippetType3ExpandedLeftButtonClicked(data: ButtonData?) {
                            viewModel?.onActionClicked(data?.clickAction, null)
                        }

                        override fun onPaymentSnippetType3ExpandedRightButtonClicked(data: ButtonData?) {
                            viewModel?.onActionClicked(data?.clickAction, null)
                        }

                        override fun onPaymentSnippetType4ContainerClicked(data: PaymentSnippetType4Data?) {
                            viewModel?.onActionClicked(data?.clickAction, null)
                        }

                        override fun onPaymentSnippetType4ContainerToggled(data: PaymentSnippetType4Data?) {
                            viewModel?.toggleSnippetType1(data)
                        }

                        override fun onPaymentSnippetType4ItemClicked(data: PaymentSnippetType1Data?) {
                            viewModel?.onActionClicked(data?.clickAction, null)
                        }

                        override fun onPaymentSnippetType5CheckBoxClicked(
                            isSelected: Boolean?,
                            data: ImageTextCheckBox3Data?
                        ) {
                            // Passes the checkbox's click action with its new selection state, the
                            // same path updateWalletPref uses for the sticky header's checkbox.
                            viewModel?.onActionClicked(
                                data?.checkBoxData?.clickActionData,
                                isSelected
                            )
                        }

                        override fun onPaymentSnippetType5ContainerClicked(data: PaymentSnippetType5Data?) {
                            viewModel?.onActionClicked(data?.clickAction, null)
                        }

                        override fun onPaymentSnippetType5ContainerRightButtonClicked(data: ButtonData?) {
                            viewModel?.onActionClicked(data?.clickAction, null)
                        }

                        override fun onPaymentSnippetType5ContainerToggled(data: PaymentSnippetType5Data?) {
                            viewModel?.toggleSnippetType1(data)
                        }

                        override fun onPaymentSnippetType5ItemClicked(data: PaymentSnippetType1Data?) {
                            viewModel?.onActionClicked(data?.clickAction, null)
                        }

                        override fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?) {
                            viewModel?.onActionClicked(data?.clickAction, null)
                        }


                    }
                )
            )
        }
        // The scroll listener reads the first visible position only from a
        // SpanLayoutConfigGridLayoutManager, so replacing this type leaves the sticky header in
        // its hide branch.
        recyclerView?.layoutManager = SpanLayoutConfigGridLayoutManager(view.context)
        recyclerView?.adapter = adapter
        // Inside apply, this is the adapter, which PaymentsSpacingConfiguration receives together
        // with the page side spacing.
        adapter?.apply {
            recyclerView?.addItemDecoration(
                SpacingItemDecoration(
                    PaymentsSpacingConfiguration(
                        ResourceUtils.getDimensionPixelOffset(
                            R.dimen.sushi_spacing_page_side
                        ), this
                    )
                )
            )
        }
        // Here this is the fragment, passed to ItemSpacingCallback for the background decoration
        // and to ItemVisibilityCallback for the border decoration below.
        recyclerView?.addItemDecoration(
            BackgroundDecoration(
                ItemSpacingCallback(
                    this
                )
            )
        )

        recyclerView?.addItemDecoration(
            BorderItemDecoration(
                ItemVisibilityCallback(
                    this
                )
            )
        )

        // Every stream is observed with viewLifecycleOwner, so observers go away with the view and
        // are added afresh when it is recreated. The observer classes are reused across streams
        // with a number beside the fragment, and no class and number pair repeats among them or
        // with eventSubscriber.
        viewModel?.headerLD?.observe(
            viewLifecycleOwner,
            PaymentOptionsEventObserver(this, 0)
        )
        viewModel?.rvItemsLD?.observe(
            viewLifecycleOwner,
            PaymentOptionsListObserver(this, 1)
        )
        viewModel?.stickyHeaderLD?.observe(
            viewLifecycleOwner,
            StickyHeaderObserver(this, 1)
        )
        viewModel?.startActivityForResult?.observe(
            viewLifecycleOwner,
            PaymentOptionsActivityResultObserver(this, 1)
        )
        viewModel?.popupLD?.observe(
            viewLifecycleOwner,
            PaymentOptionsPopupObserver(this, 1)
        )
        viewModel?.resultLD?.observe(
            viewLifecycleOwner,
            PaymentOptionsResultObserver(this, 1)
        )
        viewModel?.progressLD?.observe(
            viewLifecycleOwner,
            PaymentOptionsStateObserver(this, 2)
        )
        viewModel?.alertLD?.observe(
            viewLifecycleOwner,
            PaymentOptionsEventObserver(this, 2)
        )
        viewModel?.loadingLD?.observe(
            viewLifecycleOwner,
            PaymentOptionsObserver(this, 2)
        )
        viewModel?.walletsLD?.observe(
            viewLifecycleOwner,
            PaymentOptionsListObserver(this, 2)
        )
        viewModel?.showToastLD?.observe(
            viewLifecycleOwner,
            PaymentOptionsObserver(this, 0)
        )
        viewModel?.expandedSnippetLD?.observe(
            viewLifecycleOwner,
            PaymentOptionsListObserver(this, 0)
        )
        viewModel?.refreshingLD?.observe(
            viewLifecycleOwner,
            StickyHeaderObserver(this, 0)
        )
        viewModel?.zCreditsArgs?.observe(
            viewLifecycleOwner,
            PaymentOptionsActivityResultObserver(this, 0)
        )
        viewModel?.walletArgs?.observe(
            viewLifecycleOwner,
            PaymentOptionsPopupObserver(this, 0)
        )
        viewModel?.addCardArgs?.observe(
            viewLifecycleOwner,
            PaymentOptionsResultObserver(this, 0)
        )
        viewModel?.verifyCardArgs?.observe(
            viewLifecycleOwner,
            PaymentOptionsStateObserver(this, 1)
        )

        viewModel?.tokenisationArgs?.observe(
            viewLifecycleOwner,
            PaymentOptionsEventObserver(this, 1)
        )

        viewModel?.resolveClickAction?.observe(
            viewLifecycleOwner,
            PaymentOptionsObserver(this, 1)
        )
        // Runs after all observers are attached, so the streams the fetch updates already have
        // listeners.
        viewModel?.fetchPageData(false)
    }


    /**
     * Every result is forwarded to the view model with its request code, result code and data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel?.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * A nested fragment's parent is used as the host, or else the context; the soft cast leaves
     * popupListener null when that host does not implement PaymentOptionsListener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val host: Any = parentFragment ?: context
        popupListener = host as? PaymentOptionsListener
        EventBus.subscribe(ReloadPaymentEventType, eventSubscriber)
    }
}
