/*
 * Shows the phone-number entry screen and binds it to a PhoneVerificationViewModel built from the
 * fragment arguments: verification type, prefilled number, package name and source name.
 * onViewInflated prefills the fields and picks the subtitle and button text by verification type.
 * It also builds a footer of tappable policy links, shows an optional info row, and connects the
 * terms checkbox to the view model. A result carrying country extras arrives in onActivityResult
 * and is passed on as a country id and ISD prefix. The view model is created lazily, so whichever
 * of these two methods runs first builds it.
 */
package com.application.zomato.phoneverification.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.bookmarks.views.actionsheets.DispatchingObserver
import com.application.zomato.bookmarks.views.actionsheets.ObserverDispatcher
import com.application.zomato.databinding.PhoneVerificationFragmentBinding
import com.application.zomato.phoneverification.viewmodel.PhoneVerificationViewModel
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.android.utils.CustomViewBinding
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.FontWrapper
import com.zomato.ui.atomiclib.utils.setTextData

class PhoneVerificationFragment : LazyStubFragment() {

    /**
     * Read lazily from the arguments; a missing key gives 3, and the value is null only when the
     * fragment has no arguments.
     */
    val verificationType: Int? by lazy {
        arguments?.getInt("VERIFICATION_TYPE_KEY", 3)
    }

    /**
     * Built on first access and scoped to this fragment; the type, falling back to 3, selects both
     * the repository and the source name passed to the factory.
     */
    val viewModel: PhoneVerificationViewModel by lazy {
        val type = verificationType ?: 3
        val repo = PhoneVerificationActivity.createRepository(type)
        val phoneNumber: String? = arguments?.getString("PHONE_NUMBER_BUNDLE_KEY", "")
        // Empty when the fragment is not attached to an activity at the moment the view model is
        // first built.
        val packageName =
            if (activity != null) activity!!.applicationContext.packageName else ""
        val source = PhoneVerificationActivity.getSourceName(type)
        ViewModelProvider(this, PhoneVerificationViewModel.Factory(repo, phoneNumber, packageName, source)).get(PhoneVerificationViewModel::class.java)
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.layout_phone_verification
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an OK result for request code 1037 is handled here; any other result goes to the
        // superclass.
        if (requestCode == 1037 && resultCode == Activity.RESULT_OK) {
            // The fallbacks apply only when the intent or its extras are null, while a present
            // bundle without the key reads as 0; e.g. an ISD extra of 44 gives the prefix "+44".
            val isd = "+" + (data?.extras?.getInt("country_isd_code") ?: "91")
            val isdCountryCode = data?.extras?.getInt("country_id") ?: 1
            viewModel.setCountry(isdCountryCode, isd)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        // The binding may be null, so every view access below is null-safe and is skipped in that
        // case.
        val binding = viewBinding as PhoneVerificationFragmentBinding?
        binding?.setLifecycleOwner(viewLifecycleOwner)
        binding?.setViewModel(viewModel)
        val phoneNumberString = arguments?.getString("PHONE_NUMBER_BUNDLE_KEY", "") ?: ""
        val isdNumberString = arguments?.getString("PHONE_NUMBER_ISD_BUNDLE_KEY", "") ?: ""
        val phoneEditText = binding?.phoneEditText
        // The ISD field is prefilled only when a phone number was passed as well.
        if(!TextUtils.isEmpty(phoneNumberString)){
            phoneEditText?.apply {
                setText(phoneNumberString)
                // Selecting the whole prefilled number lets the first keystroke replace it.
                this.binding.editText.setSelection(0, phoneNumberString.length)
            }
            binding?.isdEditText?.let {
                if(!TextUtils.isEmpty(isdNumberString)){
                    it.setText(isdNumberString)
                }
            }
        }
        // Bundle.getInt without a default reads a missing key as 0; only types 1 and 2 get text,
        // and any other value leaves both the subtitle and the button label empty.
        val verificationType = arguments?.getInt("VERIFICATION_TYPE_KEY") ?: 3
        val subTitle: String = when(verificationType){
            1 -> ResourceUtils.getString(R.string.phone_verification_intro_msg)
            2 -> ResourceUtils.getString(R.string.phone_verification_intro_msg_2)
            else -> ""
        }
        val buttonTitle: String = when(verificationType){
            1 -> ResourceUtils.getString(R.string.ui_kit_continue)
            2 -> ResourceUtils.getString(R.string.send_otp)
            else -> ""
        }
        binding?.subtitleText?.text = subTitle
        binding?.submitButton?.setButtonPrimaryText(buttonTitle)

        binding?.footerText?.also { view ->
            val color = ResourceUtils.getColor(R.color.sushi_red_500)
            val messageText = ResourceUtils.getString(R.string.faw_linking_terms)
            val messageFont = FontWrapper.Fonts.Semibold
            val tosText = ResourceUtils.getString(R.string.about_us_terms_of_use)
            // Each WebLinkSpan takes its label resource, the red color, the hosting activity, a
            // semibold font and a URL string resource.
            val tosSpan = WebLinkSpan(R.string.about_us_terms_of_use, color, activity!!, messageFont, ResourceUtils.getString(R.string.order_about_terms_conditions_url))
            val privacyPolicyText = ResourceUtils.getString(R.string.about_us_privacypolicy)
            val ppSpan = WebLinkSpan(R.string.about_us_privacypolicy, color, activity!!, messageFont, ResourceUtils.getString(R.string.order_about_privacy_policy_url))
            val guidelineText = ResourceUtils.getString(R.string.content_policies)
            val guidelineSpan = WebLinkSpan(R.string.content_policies, color, activity!!, messageFont, ResourceUtils.getString(R.string.order_policy_mobile_url))
            val text = SpannableStringBuilder(messageText)
            // indexOf returns -1 when a link label is absent from the message, and setSpan then
            // throws; the catch logs it and the text is still shown with only the spans set before
            // the failure, so e.g. a missing privacy-policy label keeps the guidelines link but
            // drops the terms-of-use link.
            try {
                // One color span instance is shared by all three ranges
                val colorSpan = ForegroundColorSpan(ResourceUtils.getColor(R.color.sushi_red_500))
                text.setSpan(guidelineSpan, messageText.indexOf(guidelineText), messageText.indexOf(guidelineText) + guidelineText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                text.setSpan(colorSpan, messageText.indexOf(guidelineText), messageText.indexOf(guidelineText) + guidelineText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                text.setSpan(ppSpan, messageText.indexOf(privacyPolicyText), messageText.indexOf(privacyPolicyText) + privacyPolicyText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                text.setSpan(colorSpan, messageText.indexOf(privacyPolicyText), messageText.indexOf(privacyPolicyText) + privacyPolicyText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                text.setSpan(tosSpan, messageText.indexOf(tosText), messageText.indexOf(tosText) + tosText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                text.setSpan(colorSpan, messageText.indexOf(tosText), messageText.indexOf(tosText) + tosText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            } catch (ignored: Exception) {
                ExceptionLogger.logException(ignored)
            }
            view.setText(text, TextView.BufferType.SPANNABLE)
            // Without LinkMovementMethod the WebLinkSpan ranges would be drawn but taps on them
            // would not be delivered.
            view.movementMethod = LinkMovementMethod.getInstance()
        }

        // The info row is shown only when both arguments deserialize to the expected types; a
        // value of another type reads as null through the safe cast.
        val infoTitle = arguments?.getSerializable("PHONE_VERIFICATION_INFO_TEXTDATA") as? TextData
        val infoIcon = arguments?.getSerializable("PHONE_VERIFICATION_INFO_ICON") as? IconData
        if(infoTitle != null && infoIcon != null){
            binding?.inputLayout?.visibility = View.VISIBLE
            binding?.titleText?.let {
                if(infoTitle != null){
                    it.setTextData(ZTextData.create(11, infoTitle))
                }
            }
            if(infoIcon != null){
                CustomViewBinding.bindIcon(binding?.iconText, infoIcon)
            }
        }

        // The three event streams of the view model are observed with the hosting activity as
        // lifecycle owner, so their delivery follows the activity's lifecycle rather than that of
        // the fragment's view.
        viewModel.messageEvent.observe(activity!!, PhoneVerificationListener(0, this, viewModel))
        viewModel.errorMessage.observe(activity!!, DispatchingObserver(this, 9))
        viewModel.actionEvent.observe(activity!!, ObserverDispatcher(this, 11))

        // The tint is a state list built from the grey and red colors, so the box color follows
        // its checked state.
        binding?.termsCheckBox?.buttonTintList = ViewUtils.createColorStateList(ResourceUtils.getColor(R.color.sushi_grey_400), ResourceUtils.getColor(R.color.sushi_red_500))
        // Each toggle stores the new value in isTermsChecked before updateButtonState runs, so the
        // button state is recomputed from the current checkbox value.
        binding?.termsCheckBox?.setOnCheckedChangeListener(CheckedChangeListener{
            viewModel.isTermsChecked.value = it
            viewModel.updateButtonState()
        })

        // Focus moves to the phone field last, after prefilling and all wiring are done.
        phoneEditText?.requestFocus()
    }

    companion object {
    }
}
