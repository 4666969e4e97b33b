/*
 * Shows a payment-retry bottom sheet whose list, page colour, bottom checkbox and checkout button
 * are all driven by a view model built from a serialized init model in the fragment arguments.
 * onCreate sets the dialog theme and registers an event-bus listener for retry events, which
 * onDestroy removes again. onViewCreated finds the views, reads the init model and attaches
 * request headers, creates the view model, and wires snippet callbacks that forward click actions
 * to it. It then sets up the list and subscribes observers to the view model's LiveData before
 * asking it to load. Dismissing the sheet clears the SDK session id and finishes the host
 * activity, and activity results go to the view model.
 */
package payments.zomato.paymentkit.retryv2.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.npsreview.view.NoTouchListener
import com.library.zomato.ordering.menucart.gold.views.ViewActionRunnable
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BorderDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.progress.type1.ProgressSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.timeline.type2.TimelineClickListener
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.ui.lib.snippets.ZCheckBoxType3Snippet
import com.zomato.ui.lib.utils.rv.viewrenderer.CheckBoxType3ViewRenderer
import payments.zomato.molecules.PaymentsNoContentView
import payments.zomato.paymentkit.banksv2.BankOptionsObserver
import payments.zomato.paymentkit.common.PaymentHeaders
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.common.PaymentsSnippetInteractionProviderImpl
import payments.zomato.paymentkit.common.PaymentsSpacingConfiguration
import payments.zomato.paymentkit.common.SnippetFactory
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType2Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType3Data
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType4Data
import payments.zomato.paymentkit.paymentszomato.model.PaymentEventType
import payments.zomato.paymentkit.paymentszomato.view.PaymentsObserver
import payments.zomato.paymentkit.retry.RetryClickListener
import payments.zomato.paymentkit.retryv2.data.RetryV2InitModel
import payments.zomato.paymentkit.retryv2.viewmodel.RetryV2ViewModelImpl
import payments.zomato.paymentkit.retryv2.viewmodel.RetryViewModelContract

class RetryV2BottomSheetFragment : BaseBottomSheetProviderFragment() {
    /**
     * Null until onViewCreated creates it, so every call goes through a safe call and does nothing
     * before then.
     */
    var viewModel: RetryViewModelContract? = null
    val bottomSheetHeightRatio: Double = 0.7

    /**
     * Registered in onCreate and unregistered in onDestroy. Both calls must stay paired so the bus
     * does not keep reaching this fragment after it is destroyed.
     */
    val eventListener = RetryRequestObserver(this, 0)

    /**
     * The view fields below stay null until onViewCreated looks them up, and each lookup yields
     * null if the layout lacks that id.
     */
    var recyclerView: ZTouchInterceptRecyclerView? = null
    var adapter: UniversalAdapter? = null

    var dataContainer: LinearLayout? = null
    var noContentView: PaymentsNoContentView? = null
    var crossButtonContainer: FrameLayout? = null

    /**
     * Null when the arguments carry no "init_model" entry or it is not a RetryV2InitModel, because
     * the read uses a safe cast.
     */
    var initModel: RetryV2InitModel? = null

    var checkBox: ZCheckBoxType3Snippet? = null
    var cartButton: GenericCartButton? = null

    var refreshProgressContainer: FrameLayout? = null
    var bottomContainer: LinearLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run in onCreate, before the dialog is created, for the bottom-sheet theme
        // to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PaymentsAppBottomSheetDialogTheme)
        EventBus.register(PaymentEventType.RETRY, eventListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflating through this themed wrapper makes the layout resolve its attributes from
        // PaymentsAppTheme instead of the activity theme.
        val context = ContextThemeWrapper(activity, R.style.PaymentsAppTheme)
        val view = View.inflate(context, R.layout.payments_retry_v2_fragment, container)
        val rootLayout = view?.findViewById<FrameLayout>(R.id.root_layout)
        // Rounds the root layout's outline using the base spacing dimension as the corner radius.
        ViewUtils2.setOutlineWithRadius(
            resources.getDimension(R.dimen.sushi_spacing_base),
            0,
            rootLayout,
        )

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(PaymentEventType.RETRY, eventListener)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Dismissing the sheet ends the payment session and closes the hosting activity, so the
        // sheet and activity are torn down together.
        PaymentsSdk.sessionId = null
        activity?.finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view)
        dataContainer = view.findViewById(R.id.data_container)
        noContentView = view.findViewById(R.id.payments_ncv)
        val container = view.findViewById<LinearLayout>(R.id.container)
        crossButtonContainer = view.findViewById(R.id.cross_button_container)
        checkBox = view.findViewById(R.id.zbalance_checkbox)
        cartButton = view.findViewById(R.id.genericCartButton)
        refreshProgressContainer = view.findViewById(R.id.refresh_progress_container)
        bottomContainer = view.findViewById(R.id.bottom_container)

        // The model is read before the view model is created below, so the headers are already set
        // on it when the factory runs.
        initModel = arguments?.getSerializable("init_model")
                as? RetryV2InitModel

        // Headers are attached only when a context is present and the model was found. Otherwise
        // nothing changes.
        context?.let {
            initModel?.headerMap = PaymentHeaders.getHeaders(it)
        }

        val viewModelFactory = RetryViewModelFactory(this)
        // Scoped to this fragment, so the provider returns the same RetryV2ViewModelImpl for as
        // long as the fragment's view-model store lives, rather than a new one per view.
        viewModel = ViewModelProvider(
            this,
            viewModelFactory,
        ).get(RetryV2ViewModelImpl::class.java)

        refreshProgressContainer?.setOnTouchListener(NoTouchListener(6))
        crossButtonContainer?.setOnClickListener(
            RetryClickListener(
                this,
                1,
            ),
        )

        // The no-content view's retry action is routed through a TimelineClickListener bound to
        // this fragment.
        noContentView?.setRetryClickListener(TimelineClickListener(this, 11))

        // The interaction and adapter are built only while an activity is attached. The adapter
        // stays null otherwise.
        activity?.let {
            // Almost every callback passes the snippet's click action to handleClickAction. If the
            // data is null, a null action is passed. The two exceptions are form fields and the
            // progress snippet's right button.
            val interaction = object : PaymentsSnippetInteractionProviderImpl(it) {
                override fun onPaymentSnippetType1ContainerClicked(data: PaymentSnippetType1Data?) {
                    viewModel?.handleClickAction(data?.clickAction)
                }

                override fun onPaymentSnippetType1ButtonClicked(data: ButtonData?) {
                    viewModel?.handleClickAction(data?.clickAction)
                }

                override fun onPaymentSnippetType1RadioButtonClicked(data: PaymentSnippetType1Data?) {
                    viewModel?.handleClickAction(data?.clickAction)
                }

                override fun onPaymentSnippetType1RightIconClicked(data: ActionItemData?) {
                    viewModel?.handleClickAction(data)
                }

                override fun onPaymentSnippetType4ContainerClicked(data: PaymentSnippetType4Data?) {
                    viewModel?.handleClickAction(data?.clickAction)
                }

                override fun onPaymentSnippetType4ItemClicked(data: PaymentSnippetType1Data?) {
                    viewModel?.handleClickAction(data?.clickAction)
                }

                override fun onPaymentSnippetType2ContainerClicked(data: PaymentSnippetType2Data?) {
                    viewModel?.handleClickAction(data?.clickAction)
                }

                override fun onPaymentSnippetType3ContainerClicked(data: PaymentSnippetType3Data?) {
                    viewModel?.handleClickAction(data?.clickAction)
                }

                override fun onPaymentSnippetType3ExpandedLeftButtonClicked(data: ButtonData?) {
                    viewModel?.handleClickAction(data?.clickAction)
                }

                override fun onPaymentSnippetType3ExpandedRightButtonClicked(data: ButtonData?) {
                    viewModel?.handleClickAction(data?.clickAction)
                }

                override fun onTextButtonType3ButtonClicked(data: ActionItemData?) {
                    viewModel?.handleClickAction(data)
                }

                override fun onV2ImageTextSnippetType79Clicked(data: V2ImageTextSnippetType79Data?) {
                    viewModel?.handleClickAction(data?.clickAction)
                }

                // Only checkbox fields reach the view model. Any other FormFieldData is ignored.
                override fun handleFormField(formField: FormFieldData) {
                    if (formField is CheckBoxModel) {
                        viewModel?.onCheckBoxChanged(formField)
                    }
                }

                // When the progress animation ends, its completion action is handled like a click.
                override fun onProgressSnippetType1AnimationFinished(data: ProgressSnippetType1Data?) {
                    viewModel?.handleClickAction(data?.progressBarData?.completionAction)
                }

                // This button goes through onActionClicked rather than handleClickAction.
                override fun onProgressSnippetType1RightButtonClicked(data: ButtonData?) {
                    viewModel?.onActionClicked(data?.clickAction)
                }
            }

            // Adds a checkbox renderer to the snippets made by SnippetFactory, using the same
            // CheckBoxListener type as the bottom checkbox.
            val snippetsList = arrayListOf(CheckBoxType3ViewRenderer(CheckBoxListener(this)))

            val snippets = SnippetFactory.createSnippets(
                interaction = interaction,
                snippetsList = snippetsList,
            )
            adapter = UniversalAdapter(snippets)
        }

        recyclerView?.layoutManager = SpanLayoutConfigGridLayoutManager(requireContext())
        recyclerView?.adapter = adapter
        // Decorations run in the order added: item spacing first, then background, then border.
        recyclerView?.addItemDecoration(
            SpacingItemDecoration(
                PaymentsSpacingConfiguration(
                    betweenSpacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side),
                    adapter = adapter!!,
                ),
            ),
        )
        recyclerView?.addItemDecoration(BackgroundDecoration(ItemStyleProvider(this)))
        recyclerView?.addItemDecoration(BorderDecoration(BorderStyleProvider(this)))

        // Every observer is bound to viewLifecycleOwner, so it is dropped when the view is
        // destroyed and never updates views from an old layout.
        viewModel?.rvItemsLD?.observe(
            viewLifecycleOwner,
            RetryContentObserver(this, 0),
        )

        viewModel?.pageBgColorLD?.observe(
            viewLifecycleOwner,
            RetryColorObserver(
                this,
                0,
            ),
        )

        viewModel?.paymentMethodLD?.observe(viewLifecycleOwner, BankOptionsObserver(this, 4))
        viewModel?.buttonEnabledLD?.observe(viewLifecycleOwner, PaymentsObserver(this, 4))
        // Each emission re-binds the checkbox and cart button, so they always show the latest
        // container.
        viewModel?.bottomContainerLD?.observe(viewLifecycleOwner, Observer { container ->
            // The checkbox and the cart button below the list are filled from the bottom container.
            checkBox?.setSnippetInteraction(CheckBoxListener(this))
            checkBox?.setData(container.bottomCheckboxContainer)
            cartButton?.setActionListener(CartButtonListener(this, container.checkoutButton))
            // The cart button is bound only when buildCartButtonData returns a non-null value.
            // Otherwise it keeps its previous data.
            viewModel?.buildCartButtonData(container.checkoutButton)?.let { cartButton?.bindData(it) }
        })
        viewModel?.sheetDismissLD?.observe(viewLifecycleOwner, RetryContentObserver(this, 1))
        viewModel?.showToastLD?.observe(viewLifecycleOwner, RetryToastObserver(this, 1))
        viewModel?.progressLDRetry?.observe(viewLifecycleOwner, RetryOptionsObserver(this, 1))
        viewModel?.errorLD?.observe(viewLifecycleOwner, RetryRequestObserver(this, 2))
        viewModel?.pageLoadedLD?.observe(viewLifecycleOwner, RetryColorObserver(this, 1))
        viewModel?.resolveClickAction?.observe(viewLifecycleOwner, RetryToastObserver(this, 0))
        viewModel?.snackbarEvent?.observe(viewLifecycleOwner, RetryOptionsObserver(this, 0))
        viewModel?.navigationEvent?.observe(viewLifecycleOwner, RetryRequestObserver(this, 1))

        // Runs only after all observers are attached, so the loading state and the first screen
        // data have listeners in place.
        viewModel?.setLoading(false)
        viewModel?.onScreenLoaded()

        // Posting defers this runnable until the view's message queue runs it, after the current
        // layout pass has been scheduled.
        view.post(ViewActionRunnable(18, this, view))
    }

     /**
      * Results are not handled here. They are passed to the view model together with their request
      * and result codes.
      */
     override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel?.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Adapts the view model's launchIntent to a function taking an Intent. It reads viewModel at
     * call time, so it does nothing while viewModel is null.
     */
    private class IntentLauncher(private val fragment: RetryV2BottomSheetFragment) :
        Function1<Intent, Unit> {
        override fun invoke(intent: Intent) {
            fragment.viewModel?.launchIntent(intent)
        }
    }

    companion object
}
