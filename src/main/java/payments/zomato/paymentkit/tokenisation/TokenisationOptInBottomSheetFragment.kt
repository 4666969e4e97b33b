/*
 * Shows a bottom sheet that asks the user to opt in to card tokenisation and drives it from
 * CardTokenisationViewModel. onViewCreated builds the view model, observes its fullPageData and
 * secureMessageData on the view lifecycle, then calls submitOptIn. Each emission goes through
 * handleViewState, which shows a loading or error state on paymentsNcv or fills the title,
 * subtitle, buttons, banner and content rows. The first button's alert-box action opens
 * OneTimeUseSuccessDialog with this fragment as its target. The second button tracks a skip event
 * and may finish the activity. Any dismissal tracks a close event and, while finishOnDismiss is
 * true, finishes the host activity.
 */
package payments.zomato.paymentkit.tokenisation

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zomato.library.mediakit.photos.album.setTextViewParams
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.zimageloader.ZImageLoader

import java.lang.ref.WeakReference

import payments.zomato.PaymentsBindingAdapters
import payments.zomato.atoms.PaymentsButtonWithLoader
import payments.zomato.molecules.PaymentsNoContentView
import payments.zomato.paymentkit.common.BaseViewModelFactory
import payments.zomato.paymentkit.tracking.PaymentTracker
import payments.zomato.ui.android.utils.ViewUtils
import payments.zomato.ui.android.utils.setAspectRatioHeight

class TokenisationOptInBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Set in onAttach. If a parent fragment exists but does not implement OptInListener, this
     * stays null and the activity context is not tried.
     */
    var listener: OptInListener? = null
    /**
     * Stays null until onViewCreated reads it from the "init_model" argument, so anything that
     * runs earlier sees a null orderId and source.
     */
    var initData: TokenisationInitData? = null
    /**
     * Assigned in onViewCreated; the retry listener and the initial request both go through it.
     */
    internal var viewModel: CardTokenisationViewModel? = null
    private lateinit var paymentsNcv: PaymentsNoContentView
    private lateinit var crossButtonContainer: FrameLayout
    /**
     * Public lateinit, so reading it from outside before onViewCreated has run throws.
     */
    lateinit var bottomButton1: PaymentsButtonWithLoader
    private lateinit var bottomButton2: ZTextView
    private lateinit var title: ZTextView
    private lateinit var subtitle: ZTextView
    private lateinit var topImage: ZRoundedImageView
    private lateinit var linearLayout: LinearLayout
    /**
     * Read in onDismiss; setting it to false lets the sheet close without finishing the host
     * activity.
     */
    var finishOnDismiss: Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = (parentFragment ?: context) as? OptInListener
    }

    interface OptInListener {
        fun onAlertBoxResponse(response: AlertBoxDataResponse)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in onCreate, before the dialog is built, so the bottom sheet theme applies to
        // the dialog window.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.PaymentsAppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the payments app theme over the activity, so the layout resolves its
        // attributes from that theme rather than from the host's theme.
        val inflater = inflater.cloneInContext(
            ContextThemeWrapper(
                activity,
                R.style.PaymentsAppTheme
            )
        )
        val rootView = inflater.inflate(
            R.layout.payments_full_page_opt_in_fragment,
            container,
            false
        )
        val safeContainer = rootView?.findViewById<ConstraintLayout?>(R.id.data_container)
        val topMargin = resources.getDimension(R.dimen.size_12)
        // Rounds the data container using the size_12 dimension as the radius.
        ViewUtils2.setRoundedCorners(topMargin, 0, safeContainer)
        (activity.takeIf { it?.isFinishing == false && it?.isDestroyed == false })?.let {
            if (rootView != null) {
                dialog?.window?.apply {
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    attributes = attributes
                }
                val targetHeightPercentage = 0.85f
                // Posted to the view's queue, so the 0.85 target fraction is applied after
                // onCreateView returns and the view is attached.
                rootView.post(BottomSheetHeightSetter(rootView, targetHeightPercentage))
            }
        }
        return rootView
    }

    /**
     * Runs for every dismissal, including the cross button, which calls dismiss().
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        PaymentTracker.trackEvent(
            "SDKCloseTapped",
            initData?.orderId,
            source = initData?.source
        )
        if (finishOnDismiss) {
            activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        paymentsNcv = view.findViewById(R.id.payments_ncv)
        crossButtonContainer = view.findViewById(R.id.cross_button_container)

        bottomButton1 = view.findViewById(R.id.bottomButton1)
        bottomButton2 = view.findViewById(R.id.bottomButton2)
        title = view.findViewById(R.id.title)
        subtitle = view.findViewById(R.id.subtitle)
        topImage = view.findViewById(R.id.topImage)
        linearLayout = view.findViewById(R.id.linear_layout)

        // initData is read before the factory below, which captures it; on a configuration change
        // ViewModelProvider returns the existing view model, and the factory is not called again.
        initData = arguments?.getSerializable("init_model") as? TokenisationInitData

        crossButtonContainer.setOnClickListener {
            dismiss()
        }

        val cardTokenisationViewModelFactory =
            BaseViewModelFactory {
                CardTokenisationViewModel(
                    WeakReference(context),
                    initData
                )
            }
        viewModel = ViewModelProvider(
            this,
            cardTokenisationViewModelFactory
        )[CardTokenisationViewModel::class.java].apply {
            // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed
            // and are re-registered when it is recreated.
            fullPageData.observe(viewLifecycleOwner) {
                handleViewState(it)
            }
            // Each emission is a consume function taking two callbacks; only the first one acts,
            // showing the error string as a toast.
            secureMessageData.observe(viewLifecycleOwner) { consume ->
                consume(
                    { error ->
                        showToast(error)
                    },
                    {
                        // Not Used
                    }
                )
            }
        }

        // The request is sent on every view creation, so a recreated view asks again; the retry
        // button below repeats the same call.
        viewModel?.submitOptIn()

        paymentsNcv.setRetryClickListener {
            viewModel?.submitOptIn()
        }
    }

    /**
     * Skips the toast when there is no live activity.
     */
    fun showToast(msg: String) {
        (activity.takeIf { it?.isFinishing == false && it?.isDestroyed == false })?.let {
            Toast.makeText(it, msg, Toast.LENGTH_SHORT).show()
        }
    }

    private fun handleViewState(viewState: CardTokenisationViewModel.OptInResult?) {
        when (viewState) {
            is CardTokenisationViewModel.OptInResult.OptInSuccess -> {
                paymentsNcv.visibility = View.GONE
                val uiEntity = viewState.fullPageOptInData
                // An OptInSuccess result whose status is anything other than "success" still ends
                // in the error state.
                if (uiEntity.status == "success") {
                    PaymentsBindingAdapters.setTextData(title, uiEntity.title, null)
                    PaymentsBindingAdapters.setTextData(subtitle, uiEntity.subtitle, null)
                    // A button is made visible only when both its data and its title are present;
                    // otherwise it keeps its layout visibility.
                    uiEntity.bottomButton1?.let { buttonData ->
                        buttonData.title?.let { it ->
                            bottomButton1.visibility = View.VISIBLE
                            bottomButton1.setText(it)
                            bottomButton1.setOnClickListener {
                                switchOnOptIn(buttonData)
                            }
                        }
                    }
                    uiEntity.bottomButton2?.let { buttonData ->
                        buttonData.title?.let { buttonText ->
                            bottomButton2.visibility = View.VISIBLE
                            setTextViewParams(
                                buttonText,
                                bottomButton2,
                                R.color.sushi_grey_500,
                                {
                                    PaymentTracker.trackEvent(
                                        "SDKSecureSkipForTapped",
                                        orderId = initData?.orderId,
                                        source = initData?.source
                                    )
                                    // The skip event is always tracked, but the activity is
                                    // finished only when the click action type is "close".
                                    if (uiEntity.bottomButton2.clickAction?.type == "close") {
                                        activity?.takeIf {
                                            !it.isFinishing && !it.isDestroyed
                                        }?.finish()
                                    }
                                }
                            )
                        }
                    }
                    // The banner is sized against the screen width with a 1.9 ratio; with no URL
                    // it is hidden.
                    uiEntity.topBannerImage?.let { url ->
                        topImage.setAspectRatioHeight(
                            1.9f,
                            context?.resources?.displayMetrics?.widthPixels
                        )
                        ZImageLoader.load(topImage, url, null)
                    } ?: topImage.setVisibility(View.GONE)
                    // Each content item adds a row followed by a separator. Earlier rows are
                    // cleared first, so a repeated success emission does not duplicate them.
                    linearLayout.removeAllViews()
                    // Rows are built only while a context is available; each row holds a 24-by-24
                    // icon and a message.
                    uiEntity.contentList?.forEach { itemData ->
                        context?.let { context ->
                            val contentLayout = LinearLayout(context).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                orientation = LinearLayout.HORIZONTAL
                                gravity = Gravity.CENTER_VERTICAL
                            }

                            val image = ZRoundedImageView(context).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                    resources.getDimensionPixelSize(R.dimen.size_24),
                                    resources.getDimensionPixelSize(R.dimen.size_24)
                                ).apply {
                                    setMargins(
                                        resources.getDimensionPixelSize(R.dimen.dimen_16),
                                        resources.getDimensionPixelSize(R.dimen.size19),
                                        resources.getDimensionPixelSize(R.dimen.sushi_spacing_page_side),
                                        resources.getDimensionPixelSize(R.dimen.size19)
                                    )
                                }
                            }
                            ZImageLoader.load(image, itemData.leftImage, null)
                            contentLayout.addView(image)

                            val message = ZTextView(context).apply {
                                layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                            }
                            // The text appearance and the colour are set after the text, so they
                            // override any styling the binding adapter applies.
                            PaymentsBindingAdapters.setTextData(message, itemData.message, null)
                            message.setTextAppearance(R.style.PaymentsTextAppearance_Payments_Medium_ThirteenSp)
                            message.setTextColor(resources.getColor(R.color.sushi_grey_800))
                            contentLayout.addView(message)

                            linearLayout.addView(contentLayout)

                            // A separator follows every row, including the last one.
                            val separator = ZSeparator(context).apply {
                                setSeparatorColor(resources.getColor(R.color.sushi_grey_200))
                                layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    setMargins(
                                        resources.getDimensionPixelSize(R.dimen.size_20), resources.getDimensionPixelSize(
                                            R.dimen.dimen_0), resources.getDimensionPixelSize(R.dimen.size_20), resources.getDimensionPixelSize(
                                            R.dimen.dimen_0)
                                    )
                                }
                            }
                            linearLayout.addView(separator)
                        }
                    }

                    // Gives the content list a rounded grey fill with a grey border.
                    context?.let {
                        val solidColor = ContextCompat.getColor(it, R.color.sushi_grey_050)
                        ViewUtils.setRoundedBackground(
                            resources.getDimensionPixelSize(R.dimen.size_12),
                            solidColor,
                            ContextCompat.getColor(it, R.color.sushi_grey_200),
                            linearLayout
                        )
                    }
                } else {
                    showErrorState()
                }
            }
            is CardTokenisationViewModel.OptInResult.OptInError -> {
                showErrorState()
            }
            // Loading state shown while no result has arrived yet.
            CardTokenisationViewModel.OptInResult.OptInNone -> {
                paymentsNcv.visibility = View.VISIBLE
                paymentsNcv.setLoadingState()
            }
            // Null emissions leave the screen unchanged.
            null -> {}
        }
    }

    private fun showErrorState() {
        paymentsNcv.visibility = View.VISIBLE
        paymentsNcv.setErrorState(paymentsNcv.context)
    }

    /**
     * Only the ALERT_BOX action type opens a dialog; any other type, or a missing click action,
     * does nothing.
     */
    private fun switchOnOptIn(buttonData: Button) {
        buttonData.clickAction?.type?.let {
            if (it == PaymentConstants.TokenisationConstants.ALERT_BOX) {
                OneTimeUseSuccessDialog.getNewInstance(
                    alertBoxData = buttonData.data,
                    source = initData?.source
                ).apply {
                    // Sets this fragment as the dialog's target so the dialog can reach it, using
                    // DEFAULT_VALUE as the request code.
                    setTargetFragment(this@TokenisationOptInBottomSheetFragment, DEFAULT_VALUE)
                }.show(parentFragmentManager, OneTimeUseSuccessDialog.TAG)
            }
        }
    }

    companion object {
        /**
         * Request code passed with the target fragment in switchOnOptIn.
         */
        const val DEFAULT_VALUE = 0
    }
}
