/*
 * Base screen where the user confirms a name and mobile number before asking for a one-time code.
 * Once the view exists, onActivityCreated gets a model from the presenter built from the fragment
 * arguments, fills the name, ISD and mobile fields from it, logs a page-view event, and wires text
 * watchers that pass each edit to the presenter. Subclasses fill in initViews, populateModel,
 * bindViews and initPage at fixed points in that sequence. The presenter answers through
 * validateName and validateMobile, which can re-enable the continue button, and requestOtpBySms
 * sends an SMS verification request through the phone verification view model.
 */
package com.zomato.ui.android.activities.personaldetails

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.commonskit.phoneverification.model.VerifyPhoneRequest
import com.library.zomato.commonskit.phoneverification.viewmodel.PhoneVerificationViewModel
import com.library.zomato.commonskit.phoneverification.viewmodel.ZPhoneVerificationViewModelFactory
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.ui.android.fragments.ZomatoFragment
import com.zomato.ui.android.nitro.editText.IsdEditText
import com.zomato.ui.android.nitro.editText.ZEditTextFinal
import com.zomato.ui.android.nitro.header.mvvm.viewholder.HeaderViewHolder
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZUKButton

/**
 * Subclasses supply the presenter and the four abstract hooks; onCreate and onCreateView are
 * final, so the view model and layout are always set up here.
 */
abstract class BasePersonalDetailsFragment : ZomatoFragment(), PersonalDetailsView {

    /**
     * Null until onActivityCreated builds it, so the helpers that reach it through ?. do nothing
     * before then.
     */
    @JvmField
    var views: PersonalDetailsViews? = null
    @JvmField
    var presenter: BasePersonalDetailsPresenter? = null

    /**
     * Assigned in onActivityCreated from presenter.createModel; being lateinit, any earlier read
     * throws.
     */
    lateinit var model: PersonalDetailsModel
    @JvmField
    var mobileNumber: String? = null
    var rootView: View? = null
    var hostActivity: FragmentActivity? = null
    var argumentsBundle: Bundle? = null
    var viewModel: PhoneVerificationViewModel? = null
    /**
     * Read from the "source" argument at the very end of onActivityCreated, and stays empty when
     * that argument is missing.
     */
    var source: String = ""

    abstract fun populateModel(model: PersonalDetailsModel)

    abstract fun initViews()

    abstract fun bindViews(views: PersonalDetailsViews?)

    abstract fun initPage()

    /**
     * Each field calls requireView() when an instance is created, so build one only after
     * onCreateView has returned a view, as onActivityCreated does.
     */
    inner class PersonalDetailsViews {
        @JvmField
        val header =
            HeaderViewHolder(
                requireView()
                    .findViewById(R.id.header)
            )
        @JvmField
        val continueButton =
            requireView()
                .findViewById<ZUKButton>(R.id.continue_button)
        @JvmField
        val nameEditText =
            requireView()
                .findViewById<ZEditTextFinal>(R.id.name_edit_text)
        @JvmField
        val mobileEditText =
            requireView()
                .findViewById<ZEditTextFinal>(R.id.mobile_edit_text)
        @JvmField
        val isdEditText =
            requireView()
                .findViewById<IsdEditText>(R.id.isd_text)
        val scrollView =
            requireView()
                .findViewById<ScrollView>(R.id.root_scrollview)
        val rootLinearLayout =
            requireView()
                .findViewById<LinearLayout>(R.id.root_linearlayout)
    }

    override fun validateName() {
        views?.let {
            it.nameEditText.setError("")
            val presenter = presenter
            if (presenter != null) {
                val s = it.nameEditText.text
                // Blank input such as "   " trims to empty and leaves the button as it is; this
                // method only ever enables the button, never disables it.
                if (!TextUtils.isEmpty(s) && s.trim().isNotEmpty()) {
                    // Goes through the presenter's view instead of this, so the button changed
                    // belongs to whichever fragment the presenter is bound to.
                    val fragment = presenter.view as BasePersonalDetailsFragment?
                    fragment?.enableContinueButton()
                }
            }
        }
    }

    fun disableContinueButton() {
        val view = views
        if (view != null) {
            view.continueButton.isEnabled = false
            view.continueButton.isClickable = false
        }
    }

    override fun validateMobile() {
        views?.let {
            it.mobileEditText.setError("")
            presenter?.apply {
                val mobileNumber = it.mobileEditText.text
                // Unlike the name check there is no trim, so a value made only of spaces also
                // enables the button.
                if (mobileNumber?.isNotEmpty() == true && mobileNumber.isNotEmpty()) {
                    (view as BasePersonalDetailsFragment?)?.enableContinueButton()
                }
            }
        }
    }

    fun enableContinueButton() {
        views?.let {
            it.continueButton.isEnabled = true
            it.continueButton.isClickable = true
        }
    }

    /**
     * Needs views and viewModel to be set, or the !! operators throw; the token goes into resId,
     * and the phone is whatever the mobile field shows now, not mobileNumber.
     */
    open fun requestOtpBySms(otpApiToken: String) {
        val verifyPhoneRequest = VerifyPhoneRequest()
        verifyPhoneRequest.verificationType = "sms"
        verifyPhoneRequest.resId = otpApiToken
        verifyPhoneRequest.phone = views!!.mobileEditText.text
        val activity = getActivity()
        verifyPhoneRequest.packageName =
            if (activity != null)
                activity.applicationContext.packageName
            else
                ""
        verifyPhoneRequest.countryId = model.countryId.toString()
        viewModel!!.verifyPhone(verifyPhoneRequest)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rootView = view
        argumentsBundle = getArguments()
        hostActivity = getActivity()

        // initViews runs before the presenter is used below, so it is the only subclass hook that
        // can set presenter in time for createModel.
        initViews()

        model = presenter!!.createModel(argumentsBundle)
        mobileNumber = model.phone

        views = PersonalDetailsViews()
        views?.isdEditText?.setCountryCode(model.countryId, "+" + model.countryIsdCode, true)
        if (!TextUtils.isEmpty(model.deliveryAlias)) {
            views?.nameEditText!!.setText(model.deliveryAlias)
        }
        if (!TextUtils.isEmpty(model.phone)) {
            views!!.mobileEditText.setText(model.phone)
        }

        val eventBuilder = EventRecord.EventRecordBuilder()
        eventBuilder.eventName = "PhoneNumberVerificationPageView"
        // var1 is "1" only when alias and phone are both present; alias "Home" with an empty phone
        // gives "0".
        eventBuilder.var1 = (if (!TextUtils.isEmpty(model.deliveryAlias) && !TextUtils.isEmpty(model.phone)) 1 else 0).toString()
        eventBuilder.var6 = source
        Jumbo.trackEvent(eventBuilder.build())

        populateModel(model)
        // Attached before bindViews, so a click listener a subclass sets there replaces this one.
        views?.continueButton?.setOnClickListener(KeyboardDismissListener())
        views?.mobileEditText?.setTextWatcher(MobileTextWatcher())

        views?.nameEditText?.setTextWatcher(NameTextWatcher())

        bindViews(views)

        // Starts disabled in exactly the case where var1 was "0"; the validate methods can enable
        // it later.
        if (TextUtils.isEmpty(model.phone) || TextUtils.isEmpty(model.deliveryAlias)) {
            disableContinueButton()
        }

        // A saved country id overrides the model's; a missing value falls back to 1.
        if (savedInstanceState != null && savedInstanceState.containsKey("country_id")) {
            model.countryId = savedInstanceState.getInt("country_id", 1)
        }

        // Clamps to at least 1, so 0 or -3 becomes 1 before initPage reads the model.
        if (model.countryId < 1) {
            model.countryId = 1
        }

        initPage()

        val bundle = argumentsBundle
        if (bundle != null && bundle.containsKey("source")) {
            source = argumentsBundle?.getString("source", "") ?: ""
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same view model instance is returned for as long as the
        // fragment lives.
        viewModel = ViewModelProvider(this, ZPhoneVerificationViewModelFactory()).get(PhoneVerificationViewModel::class.java)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_personal_details, container, false)
        rootView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        return rootView
    }

    /**
     * Forwards only the finished text after each edit; the other two hooks are left empty.
     */
    inner class MobileTextWatcher : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            presenter?.onMobileTextChanged(editable.toString())
        }

        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
        }
    }

    inner class NameTextWatcher : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            presenter?.onNameTextChanged(editable.toString())
        }

        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
        }
    }

    /**
     * Open so subclasses can extend the click; the base only hides the keyboard of hostActivity.
     */
    open inner class KeyboardDismissListener : View.OnClickListener {
        override fun onClick(view: View) {
            ViewUtils.hideKeyboard(hostActivity)
        }
    }
}
