/*
 * Shows the screen where a user enters a saved card's CVV, and wires it to CardCVVViewModel.
 * onCreateView inflates the data-binding layout first. onActivityCreated then reads the
 * CardRecacheModel from the arguments, builds the view model through a factory, fills the optional
 * top banner and subscribes observers to the view model's LiveData fields. CVV digits typed into
 * the OTP-style input are pushed into viewModel.cvvText. The alert box callbacks set
 * consentPretick and call submitRecache, and a back press logs an event and finishes the activity.
 */
package payments.zomato.paymentkit.cards.recachecard

import android.content.Context
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.ordering.menucart.views.DispatchingObserver
import com.zomato.dining.trBookingFlowV2.view.DispatchingClickListener
import com.zomato.gamification.handcricket.rewards.RewardsObserver
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33.SnippetClickDispatcher
import kotlin.jvm.internal.Ref
import payments.zomato.PaymentsBindingAdapters
import payments.zomato.atoms.PaymentsOtpEditText
import payments.zomato.paymentkit.adcbtouchpoints.view.PaymentObserver
import payments.zomato.paymentkit.base.BaseActivity
import payments.zomato.paymentkit.cards.recachecard.model.CardRecacheModel
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.databinding.CardCvvFragmentBinding
import payments.zomato.paymentkit.paymentszomato.model.AlertBoxData
import payments.zomato.paymentkit.promoforward.views.AlertBoxFragment
import payments.zomato.paymentkit.tracking.PaymentTracker
import payments.zomato.ui.android.utils.CommonLib
import payments.zomato.ui.android.utils.ViewUtils
import payments.zomato.utility.helpers.HexUtils

class CardCVVFragment : Fragment(), AlertBoxFragment.AlertBoxListener {

    /**
     * Set in onActivityCreated; the back-press, alert and bottom-sheet code read it and throw
     * UninitializedPropertyAccessException if they run earlier.
     */
    lateinit var viewModel: CardCVVViewModel
    /**
     * Assigned in onCreateView, which the framework runs before onActivityCreated, so the setup
     * code can use it.
     */
    lateinit var binding: CardCvvFragmentBinding

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as BaseActivity).setPageTitle(resources.getString(R.string.payments_enter_cvv))
        // The repository wraps the shared PaymentsSdk service. It is handed to the factory
        // together with this fragment, the model and the application.
        val repo = CardRecacheRepository(PaymentsSdk.wincellarService)
        // requireArguments throws when no arguments were set, and the hard cast fails when
        // recache_card_model is absent or of another type.
        val model: CardRecacheModel =
            requireArguments().getSerializable("recache_card_model") as CardRecacheModel
        val viewModelFactory = CardRecacheViewModelFactory(
            this,
            model,
            repo,
            this.requireActivity().application
        )
        // The provider is scoped to this fragment and returns a stored CardCVVViewModel if one
        // exists, so the factory only builds a new one when none is kept.
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            CardCVVViewModel::class.java
        )
        // Null when the card or its id is missing; the load event and the checkbox listener then
        // receive null.
        val cardId: String? = model.zCard?.cardId?.toString()
        PaymentTracker.trackEvent("SDKEnterCVVLoaded", cardId, model.amount, source = model.source)
        binding.setViewModel(viewModel)
        // the shared listener classes below pick their handler by the index argument;
        // this one reads the card id through the holder
        binding.saveCardCheckBox.setOnClickListener(
            DispatchingClickListener(24, this, Ref.ObjectRef<String?>().apply { element = cardId })
        )
        // zCard must be non-null here, or the double-bang throws. The banner is shown only when
        // the CVV details carry topBannerData and is hidden otherwise.
        model.zCard!!.cardCvvDetails?.topBannerData?.let {
            binding.rootLayout.visibility = View.VISIBLE
            // The icon is bound only when a code is present; HexUtils.hexToChar turns the code
            // into the icon character, which is tinted sushi_blue_500.
            it.iconData?.code?.let { iconCode ->
                ViewUtils2.bindIconTextDefault(
                    binding.iconView,
                    ZIconData.create(
                        iconStartIcon = HexUtils.hexToChar(iconCode),
                        iconStartPrimary = R.color.sushi_blue_500
                    )
                )
            }
            PaymentsBindingAdapters.bindTextAndColor(binding.titleText, it.titleData?.text, null)
            // Corner radius comes from the size_8 dimension; CommonLib.parseColor turns the
            // banner's colour strings into the background and border colours.
            ViewUtils.setBackgroundWithBorder(
                resources.getDimensionPixelSize(R.dimen.size_8),
                CommonLib.parseColor(it.bgColor),
                CommonLib.parseColor(it.borderColor),
                binding.rootLayout
            )
        } ?: kotlin.run {
            binding.rootLayout.visibility = View.GONE
        }
        // Each observer is bound to viewLifecycleOwner, so it stops when the view is destroyed
        // even if the fragment instance lives on.
        viewModel.cacheCvvResult.observe(viewLifecycleOwner, CardCVVResultObserver(this, 0))
        // The payment result maps to the same ReCacheCVVResult, so it is handled as the recache one.
        viewModel.verifyCardResult.observe(viewLifecycleOwner, CardCVVResultObserver(this, 0))
        viewModel.title.observe(viewLifecycleOwner, com.library.zomato.ordering.zomatoAwards.DispatchingObserver(this, 15))
        viewModel.header.observe(viewLifecycleOwner, DispatchingObserver(this, 24))
        viewModel.consentToken.observe(viewLifecycleOwner, PaymentObserver(this, 2))
        viewModel.cvvLength.observe(viewLifecycleOwner, RewardsObserver(this, 8))
        // Both completed and partial input write to cvvText, so the view model sees every change,
        // including a null code; if cvvText itself is null, the input is dropped.
        binding.cvvInput.setOtpListener(object : PaymentsOtpEditText.OtpListener {
            override fun onOtpCompleted(text: String) {
                viewModel.cvvText?.value = text
            }

            override fun onOtpChanged(otpCode: String?) {
                viewModel.cvvText?.value = otpCode
            }
        })
        viewModel.cvvHelpText.observe(viewLifecycleOwner, CvvViewObserver(this, 1))
        viewModel.consentMessage.observe(viewLifecycleOwner, CvvTextObserver(this, 1))
        viewModel.popUp.observe(viewLifecycleOwner, CardCVVResultObserver(this, 1))
        binding.saveCardCheckBox.setOnClickListener(SnippetClickDispatcher(this, 28))
        viewModel.submitButton.observe(viewLifecycleOwner, CvvViewObserver(this, 0))
        viewModel.bottomButton.observe(viewLifecycleOwner, CvvTextObserver(this, 0))

        // Focus goes to the CVV input before the keyboard is requested, so typing lands there.
        binding.cvvInput?.requestFocus()

        view?.let { v ->
            val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_IMPLICIT is an implicit request that the input method may decline.
            imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The back callback is registered only while the host activity is not finishing or
        // destroyed. Passing this fragment as owner makes the dispatcher remove the callback when
        // the fragment is destroyed.
        activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { activity ->
            getActivity()?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    PaymentTracker.trackEvent(
                        "SDKEnterCVVBackTapped",
                        viewModel.recacheModel.zCard!!.cardId.toString(),
                        source = viewModel.recacheModel.source
                    )
                    // Finishes the whole host activity rather than popping only this fragment.
                    activity.finish()
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layoutInflater = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            R.layout.payments_card_cvv_fragment,
            container,
            false)

        // The cast holds because payments_card_cvv_fragment is the layout that generates
        // CardCvvFragmentBinding.
        binding = layoutInflater as CardCvvFragmentBinding

        // A lifecycle owner lets LiveData bound in the layout update the views while this fragment
        // is active.
        binding.setLifecycleOwner(this)
        return binding.root
    }

    override fun onDismissed() {
    }

    companion object {
    }

    override fun onNegativeClicked(dialog: Dialog?) {
        // Declining the alert turns consent off and still submits the recache, so both alert
        // choices end in submitRecache.
        viewModel.consentPretick.value = false
        viewModel.submitRecache()
    }

    override fun onPositiveClicked(
        dialog: Dialog?,
        errorBottomSheetData: AlertBoxData
    ) {
        // Accepting turns consent on before the same submit.
        viewModel.consentPretick.value = true
        viewModel.submitRecache()
    }
}
