/*
 * Presents autopay payment methods in a bottom sheet, filled either from init data passed in the
 * arguments or from a fetch through a view model it builds. onCreate reads the arguments,
 * onCreateView inflates the themed layout, and onViewCreated binds the views, wires click handlers
 * and observers on the view model's LiveData, then fills the header and button from the init data
 * or starts the fetch. Popups go to the PopupListener found on attach. Dismissing the sheet while
 * cancelOnDismiss is set finishes the host activity, and returnResult finishes it with a retry
 * result.
 */
package payments.zomato.paymentkit.autopay

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.library.zomato.ordering.menucart.views.DispatchingObserver
import com.library.zomato.ordering.menucart.views.LifecycleObserverDispatcher
import com.library.zomato.ordering.menucart.views.ObserverDispatcher
import com.library.zomato.ordering.menucart.views.ViewDataObserver
import com.zomato.gamification.handcricket.rewards.RewardsObserver
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type2.SnippetClickDispatcher
import com.zomato.ui.lib.organisms.snippets.timeline.type1.DispatchingClickListener
import java.io.Serializable
import okhttp3.FormBody
import payments.zomato.PaymentsBindingAdapters
import payments.zomato.atoms.PaymentsButtonWithLoader
import payments.zomato.molecules.PaymentsNoContentView
import payments.zomato.paymentkit.adcbtouchpoints.view.PaymentObserver
import payments.zomato.paymentkit.common.BaseViewModelFactory
import payments.zomato.paymentkit.models.Response.Popup
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsPageType
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentMethodsAdapter
import payments.zomato.paymentkit.paymentmethodsv2.recyclerview.PaymentOptionsListCurator
import payments.zomato.paymentkit.paymentmethodsv2.response.AutoPayBottomSheetData
import payments.zomato.paymentkit.tracking.PaymentTracker

class AutoPayBottomSheetFragment : BottomSheetDialogFragment() {
    companion object {
        /**
         * Passed to setStyle as the dialog style; 0 is DialogFragment.STYLE_NORMAL.
         */
        const val DEFAULT_VALUE = 0
    }

    var viewModel: AutoPayBottomSheetViewModel? = null
    lateinit var paymentsNcv: PaymentsNoContentView
    lateinit var headerTitle: ZTextView
    lateinit var headerSubtitle: ZTextView
    lateinit var crossButtonContainer: FrameLayout
    lateinit var submitButton: PaymentsButtonWithLoader
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: PaymentMethodsAdapter

    /**
     * Set in onCreate from the "init_data" argument. When present, the header and button come from
     * it and nothing is fetched; when null, payment methods are fetched.
     */
    var initData: AutoPayBottomSheetData? = null
    /**
     * While true, every dismissal tracks a cancel event and finishes the host activity.
     */
    var cancelOnDismiss = true
    var listener: PopupListener? = null

    interface PopupListener {
        fun showPopup(popup: Popup)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A parent fragment takes precedence over the host context. If neither implements
        // PopupListener, listener stays null; under AutoPayBottomSheetActivity the context is that
        // activity.
        listener = (parentFragment ?: context) as? PopupListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DEFAULT_VALUE, R.style.PaymentsAppBottomSheetDialogTheme)
        // Missing arguments, a missing key or a value of another type all leave initData null,
        // which selects the fetch path in onViewCreated.
        val initData = arguments?.getSerializable("init_data")
        this.initData = initData as? AutoPayBottomSheetData
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val themeResId = R.style.PaymentsAppTheme
        // Layout theme attributes resolve against PaymentsAppTheme over the activity, not the
        // dialog theme set in onCreate.
        val wrapper = ContextThemeWrapper(activity, themeResId)
        val view = View.inflate(wrapper, R.layout.payments_autopay_bottomsheet, container)

        if (initData == null)
            // Only the fetch path posts this runnable; it runs from the view's message queue after
            // inflation has returned.
            view?.post(BottomSheetHeightRunnable(view))

        val mainContainer = view?.findViewById<ConstraintLayout>(R.id.container)
        val bottomPadding = resources.getDimension(R.dimen.sushi_spacing_base)
        ViewUtils2.applyCornerRadius(bottomPadding, 0, mainContainer)

        return view
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment keeps no reference to an activity it has left.
        listener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (cancelOnDismiss) {
            PaymentTracker.track("SDKPaymentMethodsBottomSheetScreenCancelled")
            activity?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        paymentsNcv = view.findViewById(R.id.payments_ncv)
        submitButton = view.findViewById(R.id.submit_button)
        headerTitle = view.findViewById(R.id.header_title)
        headerSubtitle = view.findViewById(R.id.header_subtitle)
        crossButtonContainer = view.findViewById(R.id.cross_button_container)
        recyclerView = view.findViewById(R.id.recycler_view)

        paymentsNcv.setRetryClickListener(SnippetClickDispatcher(this, 25))

        crossButtonContainer.setOnClickListener(DispatchingClickListener(this, 5))

        adapter = PaymentMethodsAdapter(AutoPayAdapters(this))
        recyclerView.adapter = adapter

        // The view model is scoped to this fragment, and the factory runs only when none exists
        // yet, so the repository and curator outlive view recreation. With no activity, viewModel
        // stays null and every later viewModel call is skipped.
        activity?.let { ctx ->
            viewModel =
                ViewModelProvider(this, BaseViewModelFactory {
                    val repository = AutoPayRepoImpl()
                    val curator = PaymentOptionsListCurator(PaymentOptionsPageType.SELECT, ctx.application)
                    AutoPayBottomSheetViewModel(repository, curator)
                }).get(AutoPayBottomSheetViewModel::class.java)
        }

        // Observe events
        viewModel?.run {
            // Each observer is tied to viewLifecycleOwner, so it is removed when the view is
            // destroyed and does not pile up when onViewCreated runs again.
            header.observe(viewLifecycleOwner, PaymentObserver(this@AutoPayBottomSheetFragment, 1))
            paymentMethodsLiveData.observe(viewLifecycleOwner, RewardsObserver(this@AutoPayBottomSheetFragment, 7))
            showError.observe(viewLifecycleOwner, ViewDataObserver(this@AutoPayBottomSheetFragment, 28))
            dismissEnabled.observe(viewLifecycleOwner, LifecycleObserverDispatcher(this@AutoPayBottomSheetFragment, 29))
            popup.observe(viewLifecycleOwner, ObserverDispatcher(this@AutoPayBottomSheetFragment, 28))
            // The cancel result's message is shown as a toast; a null message shows nothing.
            message.observe(viewLifecycleOwner, Observer { text ->
                if (text != null) Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
            })
            showLoader.observe(viewLifecycleOwner, com.library.zomato.ordering.zomatoAwards.DispatchingObserver(this@AutoPayBottomSheetFragment, 14))
            action.observe(viewLifecycleOwner, DispatchingObserver(this@AutoPayBottomSheetFragment, 23))
        }

        // Local copy lets the mutable property be smart-cast after the null check.
        val initData = initData

        if (initData != null) {
            paymentsNcv.visibility = View.GONE

            submitButton.setText(initData.buttonData)

            PaymentsBindingAdapters.bind(headerTitle, initData.titleData, null)
            PaymentsBindingAdapters.bind(headerSubtitle, initData.subtitle1Data, null)

            // Without button data the button is hidden, so its click handler is only attached when
            // it can be seen.
            if (initData.buttonData != null) {
                submitButton.visibility = View.VISIBLE
                submitButton.setOnClickListener(
                    com.zomato.ui.lib.organisms.snippets.imagetext.v3type46.SnippetClickDispatcher(this, 20)
                )
            } else {
                submitButton.visibility = View.GONE
            }
        } else {
            // Fetch path: posts an empty form with no headers. The repository publishes loading,
            // then success or error, and remembers this form for refresh.
            viewModel?.repository?.postForm(FormBody.Builder().build(), emptyMap())
        }
    }

    /**
     * Puts the serializable under key, plus status "retry" and is_auto_add_flow true, then
     * finishes the activity with RESULT_OK. If detached from an activity, nothing happens.
     */
    fun returnResult(serializable: Serializable?, key: String?) {
        val intent = Intent()
        intent.run {
            putExtra(key, serializable)
            putExtra("status", "retry")
            putExtra("is_auto_add_flow", true)
        }
        activity?.let {
            it.setResult(Activity.RESULT_OK, intent)
            it.finish()
        }
    }
}
