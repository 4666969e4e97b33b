/*
 * Lets the user enter a new email or phone number on a two-factor profile page and request an OTP
 * for it. The entity in the shared view model's verify2FAResponse decides which form
 * onViewInflated shows: "email" shows the single text field, and "phone" shows the ISD picker with
 * a number field. Either submit path calls sendEmailOtp or sendPhoneOtp. Each one observes the
 * view model's request, shows the progress bar while it loads, and on success hands an
 * Otp2FAFragment to Profile2FAActivity. The country picker's result updates countryId and the ISD
 * field, and sendPhoneOtp reads both.
 */
package com.application.zomato.user.profile.views.profile2fa.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.databinding.IsdLoginFormBinding
import com.application.zomato.user.profile.views.profile2fa.viewmodel.Profile2FAVMFactory
import com.application.zomato.user.profile.views.profile2fa.viewmodel.Profile2FAViewModel
import com.library.zomato.jumbo2.Jumbo
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.android.countrychooser.CountryChooserActivity
import com.zomato.ui.android.utils.EditorActionCallback
import com.zomato.ui.android.utils.ToastUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindTextWithDefaults

class UpdateContact2FAFragment : LazyStubFragment() {
    companion object {
        /**
         * The action (submit) button's tap: requests the OTP for the entity the page edits, as the
         * submit listeners set up in onViewInflated do.
         */
        @JvmStatic
        fun handleActionButtonClick(fragment: UpdateContact2FAFragment) {
            // Any other entity, including a missing response, makes the tap do nothing.
            when (fragment.mViewModel.verify2FAResponse?.results?.entity) {
                "email" -> fragment.sendEmailOtp()
                "phone" -> fragment.sendPhoneOtp()
            }
        }

        /**
         * The ISD code field's tap (the page's other clickable besides the action button and the
         * toolbar): opens the country picker, whose result onActivityResult reads.
         */
        @JvmStatic
        fun handleClick(fragment: UpdateContact2FAFragment) {
            val intent = Intent(fragment.requireContext(), CountryChooserActivity::class.java)
            // Request code 1037 must match the check in onActivityResult, or the picked country is
            // ignored.
            fragment.startActivityForResult(intent, 1037)
        }
    }

    /**
     * Scoped to the activity, so verify2FAResponse and editProfileData set by earlier screens of
     * the same activity are visible here. Being lazy, the first access must come after the
     * fragment is attached, since requireActivity throws otherwise.
     */
    val mViewModel: Profile2FAViewModel by lazy {
        ViewModelProvider(requireActivity(), Profile2FAVMFactory())[Profile2FAViewModel::class.java]
    }

    /**
     * Null until onViewInflated assigns it, so every access goes through safe calls.
     */
    var binding: IsdLoginFormBinding? = null
    /**
     * Country id sent to the OTP screen on the phone path; the initial value and the picker result
     * both set it.
     */
    var countryId: Int? = null

    override fun onViewInflated(root: View, savedInstanceState: Bundle?) {
        // Returns before binding is assigned, leaving every later binding access a no-op.
        if (activity == null) return
        binding = viewBinding as IsdLoginFormBinding?
        binding?.lifecycleOwner = viewLifecycleOwner

        val data = mViewModel.verify2FAResponse
        val title = data?.header?.title?.text
        // Falls back to "" so that neither branch matches and only the toolbar is configured.
        val entity = data?.results?.entity ?: ""

        if (entity == "email") {
            binding?.inputField?.visibility = View.VISIBLE
            binding?.container?.visibility = View.GONE
            binding?.subtitleView?.visibility = View.GONE

            binding?.titleView?.bindTextWithDefaults(ZTextData.create(data = data?.title))
            binding?.submitButton?.text = data?.button?.text
            binding?.inputField?.editText?.apply {
                // Submit is enabled only for non-empty text that matches EMAIL_ADDRESS and differs
                // from the current profile email. Retyping the existing address therefore keeps
                // the button disabled.
                addTextChangedListener(afterTextChanged = {
                    val text = it.toString()
                    binding?.submitButton?.isEnabled = if (TextUtils.isEmpty(text) || !Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
                        false
                    } else text != mViewModel.editProfileData?.email
                })
                // Applies the same enable rule when the keyboard action fires.
                setOnEditorActionListener(
                    EditorActionCallback(this) { text: String ->
                        binding?.submitButton?.isEnabled = if (TextUtils.isEmpty(text) || !Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
                            false
                        } else text != mViewModel.editProfileData?.email
                    }
                )
            }

            // Posted so it runs after the view is attached, requesting an OTP once on entry only
            // when the field already holds an address at that moment.
            binding?.inputField?.post {
                if (!TextUtils.isEmpty(binding?.inputField?.editText?.text?.toString())) {
                    sendEmailOtp()
                }
            }

            // The button's enabled state, set by the rule above, gates this tap.
            binding?.submitButton?.setOnClickListener {
                sendEmailOtp()
            }
        } else if (entity == "phone") {
            binding?.inputField?.visibility = View.GONE
            binding?.container?.visibility = View.VISIBLE
            binding?.subtitleView?.visibility = View.VISIBLE

            binding?.titleView?.bindTextWithDefaults(ZTextData.create(data = data?.title))
            binding?.submitButton?.text = data?.button?.text

            // A null id becomes 1, and any id of 0 or below is also sent as 1. The ISD code is
            // "+91" when the stored code is empty or the id is 0. For example, id 0 with code "1"
            // gives (1, "+91"), and id -5 with code "44" gives (1, "+44").
            val countryId = mViewModel.editProfileData?.countryId ?: 1
            var countryISDCode = mViewModel.editProfileData?.countryISDCode
            binding?.isdEditText?.setCountryData(if (countryId > 0) countryId else 1, if (!countryISDCode.isNullOrEmpty() && countryId != 0) "+$countryISDCode" else "+91", false)
            // Mirrors the id just passed to the ISD field.
            this.countryId = if (countryId > 0) countryId else 1
            binding?.editText?.setTextWatcher(PhoneInputWatcher(this))

            // Same behaviour as handleClick.
            binding?.isdEditText?.setOnClickListener {
                val intent = Intent(requireContext(), CountryChooserActivity::class.java)
                startActivityForResult(intent, 1037)
            }

            binding?.submitButton?.setOnClickListener {
                sendPhoneOtp()
            }
        }
        // Runs for every entity. Back navigation finishes the whole activity, not just this
        // fragment.
        binding?.toolbar?.title = title
        binding?.toolbar?.setNavigationOnClickListener {
            requireActivity().finish()
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_2fa_update_contact
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the country picker opened from the ISD field
        if (requestCode == 1037 && Activity.RESULT_OK == resultCode) {
            // The "91" and 1 fallbacks apply only when the intent or its extras are null. A key
            // missing from present extras yields Bundle.getInt's default of 0.
            val isd = "+" + (data?.extras?.getInt("country_isd_code") ?: "91")
            countryId = data?.extras?.getInt("country_id") ?: 1
            // countryId was assigned on the line above, so the non-null assertion holds.
            binding?.isdEditText?.setCountryData(countryId!!, isd, false)
        }
    }

    private fun sendEmailOtp() {
        // The analytics event is logged on every attempt, before the request.
        Jumbo.trackEvent("send_otp_to_new_email", "edit_profile_page", "", "", "button_tap");
        // The first argument is the field's current text, and the second is the hash from
        // verify2FAResponse, empty when absent.
        mViewModel.initiateEmail(
            binding?.inputField?.editText?.text?.toString() ?: "",
            mViewModel.verify2FAResponse?.results?.hash ?: ""
        ).observe(viewLifecycleOwner, Observer {
            // The progress bar is visible only while the request is LOADING.
            binding?.progressBar?.visibility = if (it.status == Resource.Status.LOADING) View.VISIBLE else View.GONE
            if (it.status == Resource.Status.SUCCESS) {
                // Tags the result as "email" before switching screens. The OTP screen receives the
                // field text as read at success time.
                it.data?.sfaResults?.authVerificationType = "email"
                (requireActivity() as? Profile2FAActivity)?.showFragment(Otp2FAFragment.newInstance(Otp2FAInitModel(binding?.inputField?.editText?.text?.toString())), true)
            } else if (it.status == Resource.Status.ERROR) {
                // Shows the request's error message.
                ToastUtils.showToast(requireContext(), it.message)
            }
        })
    }

    private fun sendPhoneOtp() {
        Jumbo.trackEvent("send_otp_to_new_phone", "edit_profile_page", "", "", "button_tap");
        // Strips whitespace and a leading "+" from the ISD field, so "+44" becomes "44" and then
        // 44. A null field gives "91". toInt throws if non-digits remain.
        val isdCode = binding?.isdEditText?.text?.let { it.toString().trim().removePrefix("+") } ?: "91"
        // Falls back to "" when the binding is absent.
        val phone = binding?.editText?.text ?: ""
        mViewModel.initiatePhone(
            isdCode.toInt(), phone,
            mViewModel.verify2FAResponse?.results?.hash ?: ""
        ).observe(this, Observer {
            binding?.progressBar?.visibility = if (it.status == Resource.Status.LOADING) View.VISIBLE else View.GONE
            if (it.status == Resource.Status.SUCCESS) {
                // Tags the result as "phone". The OTP screen gets the number, the stripped ISD
                // code and countryId.
                it.data?.sfaResults?.authVerificationType = "phone"
                (requireActivity() as? Profile2FAActivity)?.showFragment(Otp2FAFragment.newInstance(Otp2FAInitModel(null, phone, isdCode, countryId)), true)
            } else if (it.status == Resource.Status.ERROR) {
                ToastUtils.showToast(requireContext(), it.message)
            }
        })
    }

    override fun onDestroyView() {
        // Hides the keyboard while the activity is still reachable, before the view is torn down.
        KeyboardUtils.hideKeyboard(requireActivity())
        super.onDestroyView()
    }
}
