/*
 * Collects the OTP and sends it to one of three calls on a view model that is shared across the
 * activity. It verifies the second factor when no init model came in the arguments, and otherwise
 * updates the phone or the email. Submit is enabled only when the typed code fills every box. Each
 * request's LiveData feeds onVerifyResult, which shows progress or an error line. A successful
 * verification stores its reply on the shared view model and opens the contact-update fragment; a
 * successful update shows the server message as a toast and finishes the activity with RESULT_OK.
 */
package com.application.zomato.user.profile.views.profile2fa.view

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.databinding.TwoFactorOtpBinding
import com.application.zomato.user.profile.views.profile2fa.model.response.Verify2FAResponse
import com.application.zomato.user.profile.views.profile2fa.viewmodel.Profile2FAVMFactory
import com.application.zomato.user.profile.views.profile2fa.viewmodel.Profile2FAViewModel
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.android.utils.ToastUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindTextWithDefaults

/**
 * Takes the OTP sent by the previous step. Without an init model it verifies the second factor and
 * moves on to the contact update; with one it confirms the new email or phone and closes the flow.
 */
class Otp2FAFragment : LazyStubFragment() {
    companion object {
        @JvmStatic
        fun newInstance(initModel: Otp2FAInitModel?): Otp2FAFragment = Otp2FAFragment().apply {
            // Stored as a Serializable under init_model and read back in onViewInflated; a null
            // model is allowed and selects the verification path.
            arguments = Bundle().apply { putSerializable("init_model", initModel) }
        }

        /** Verifies the typed OTP; a phone marks the phone-update step. */
        @JvmStatic
        fun handleClick(fragment: Otp2FAFragment, phone: String? = null) {
            val otp = fragment.binding?.otpEditText?.text?.toString() ?: ""
            val viewModel = fragment.mViewModel
            // The hash comes from the initiate reply that an earlier step left on the shared view
            // model.
            val hash = viewModel.initiate2FAResponse?.sfaResults?.hash ?: ""
            val initModel = fragment.initModel
            // The order of the cases matters: no init model always verifies, even when a phone is
            // passed. Otherwise a phone from either the argument or the init model picks
            // updatePhone, and updateEmail with the model's email runs only when both are null.
            val liveData = when {
                initModel == null -> viewModel.verifySFA(otp, hash)
                phone != null || initModel.phone != null -> viewModel.updatePhone(otp, hash)
                else -> viewModel.updateEmail(otp, initModel.email, hash)
            }
            // Observed with the view's lifecycle owner, so results stop reaching onVerifyResult
            // once the view is destroyed.
            liveData.observe(fragment.viewLifecycleOwner, Observer { fragment.onVerifyResult(it) })
        }
    }

    val mViewModel: Profile2FAViewModel by lazy {
        // Scoped to the activity, so every 2FA fragment of the same activity gets this one
        // instance.
        ViewModelProvider(requireActivity(), Profile2FAVMFactory())[Profile2FAViewModel::class.java]
    }

    var binding: TwoFactorOtpBinding? = null
    var initModel: Otp2FAInitModel? = null

    override fun onViewInflated(root: View, savedInstanceState: Bundle?) {
        // Stops before the lazy view model is touched, because requireActivity would throw when
        // there is no activity.
        if (activity == null) return
        // A missing argument, or one of another type, gives null, which means verification mode.
        initModel = arguments?.getSerializable("init_model") as? Otp2FAInitModel
        binding = viewBinding as TwoFactorOtpBinding?
        binding?.lifecycleOwner = viewLifecycleOwner

        val data = mViewModel.initiate2FAResponse
        binding?.toolbar?.title = data?.header?.title?.text
        binding?.toolbar?.setNavigationOnClickListener { activity?.onBackPressed() }
        binding?.titleText?.bindTextWithDefaults(ZTextData.create(data = data?.title))
        binding?.subtitleText?.bindTextWithDefaults(ZTextData.create(data = data?.subtitle))
        binding?.submitButton?.text = data?.button?.text
        binding?.submitButton?.isEnabled = false
        // After each edit the old error is hidden and submit is enabled only at full length; for
        // example, with 6 boxes and 5 digits typed, submit stays disabled.
        binding?.otpEditText?.addTextChangedListener(afterTextChanged = {
            binding?.errorText?.visibility = View.GONE
            binding?.submitButton?.isEnabled = it?.length == binding?.otpEditText?.numItems
        })
        val phone = initModel?.phone
        binding?.submitButton?.setOnClickListener(
            if (phone != null) Otp2FAClickListener(this, phone) else View.OnClickListener { handleClick(this) }
        )
        // Posted so the keyboard opens after the field is attached to the window.
        binding?.otpEditText?.post { KeyboardUtils.showKeyboard(binding?.otpEditText) }
    }

    fun onVerifyResult(resource: Resource<Verify2FAResponse?>) {
        // Progress shows only while LOADING; both SUCCESS and ERROR hide it.
        binding?.progressBar?.visibility = if (resource.status == Resource.Status.LOADING) View.VISIBLE else View.GONE
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                if (initModel == null) {
                    // Saved on the activity-scoped view model before the contact-update fragment
                    // is shown.
                    mViewModel.verify2FAResponse = resource.data
                    (activity as? Profile2FAActivity)?.showFragment(UpdateContact2FAFragment(), true)
                } else {
                    resource.data?.message?.let { ToastUtils.showToast(requireContext(), it) }
                    activity?.setResult(Activity.RESULT_OK)
                    activity?.finish()
                }
            }
            Resource.Status.ERROR -> {
                binding?.errorText?.visibility = View.VISIBLE
                // Falls back to the generic error string when the resource has no message.
                binding?.errorText?.text = resource.message ?: getString(R.string.error_generic)
            }
            else -> {}
        }
    }

    override fun getLayoutResourceId(): Int = R.layout.fragment_2fa_otp

    override fun onDestroyView() {
        // Hides the keyboard before the view is torn down, so it does not stay open over the next
        // screen.
        KeyboardUtils.hideKeyboard(requireActivity())
        super.onDestroyView()
    }
}
