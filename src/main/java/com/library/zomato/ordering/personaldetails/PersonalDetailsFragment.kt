/*
 * Collects a name and phone number and starts phone verification, in one of two modes chosen by
 * whether the arguments carry a verify_primary_number payload. With the payload, the base edit
 * texts are hidden and phone and name snippets built from it are inserted, with their callbacks
 * filling phoneText and nameText. Without it, the base edit texts are used and a GoogleApiClient
 * for the Credentials API backs a phone hint flow whose result comes back through onActivityResult
 * with request code 22. SubmitClickListener reads and checks the texts, saves the alias, and then
 * either reuses an already verified number or requests an SMS OTP and submits through the
 * presenter. A login callback registered in initPage flags a prerequisites refresh for the next
 * onResume, and onDestroy unregisters it and disconnects the client.
 */
package com.library.zomato.ordering.personaldetails

import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.annotation.NonNull
import androidx.fragment.app.FragmentActivity

import com.application.zomato.R
import com.application.zomato.login.ConnectionFailureLogger
import com.application.zomato.login.LoginFocusListener
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.common.api.GoogleApiClient
import com.library.zomato.commonskit.phoneverification.model.VerifyPhoneRequest
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.data.OrderPrerequisites
import com.library.zomato.ordering.data.User
import com.library.zomato.ordering.loginless.UserLoggedInCallBack
import com.library.zomato.ordering.loginless.UserLoggedInCallBackListener
import com.library.zomato.ordering.menucart.rv.viewholders.ViewClickDispatcher
import com.library.zomato.ordering.order.address.v2.rv.BranchingObserver
import com.library.zomato.ordering.orderForSomeOne.data.VerifyPrimaryNumberActionData
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.zcommons.loginless.UserLoggedInAction
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.android.activities.personaldetails.BasePersonalDetailsFragment
import com.zomato.ui.android.activities.personaldetails.BasePersonalDetailsPresenter
import com.zomato.ui.android.activities.personaldetails.PersonalDetailsModel
import com.zomato.ui.android.activities.personaldetails.PersonalDetailsView
import com.zomato.ui.android.nitro.editText.ZTextInputEditText
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.textfield.FormFieldData
import com.zomato.ui.lib.data.textfield.FormFieldInteraction
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.textbox.TextBoxSnippet
import com.zomato.ui.lib.snippets.PhoneNumberInputSnippet

class PersonalDetailsFragment : BasePersonalDetailsFragment() {
	/**
	 * Registered in initPage only when no user is logged in, and unregistered in onDestroy.
	 */
	var loginCallback: UserLoggedInCallBack? = null
	/**
	 * Set when a country result with request code 1037 arrives. While true, submitting never takes
	 * the already-verified shortcut, so an OTP is requested even for an unchanged number.
	 */
	var countryChanged = false
	/**
	 * Built in populateModel only in the mode without verifyData. It stays null in snippet mode or
	 * when building the client threw.
	 */
	@JvmField var apiClient: GoogleApiClient? = null
	/**
	 * Read from the arguments in populateModel. When it is non-null, validation, OTP requests and
	 * submitting switch to snippet mode.
	 */
	var verifyData: VerifyPrimaryNumberActionData? = null
	/**
	 * Created in populateModel only when verifyData has phoneNumberData and a context exists.
	 */
	var phoneSnippet: PhoneNumberInputSnippet? = null
	var nameSnippet: TextBoxSnippet? = null
	/**
	 * In the mode without verifyData, SubmitClickListener copies this from the mobile edit text on
	 * every click.
	 */
	var phoneText: String? = null
	var nameText: String? = null
	/**
	 * Set by the login callback, then consumed and cleared in onResume.
	 */
	var refreshOnResume: Boolean = false
	/**
	 * Set whenever a result with request code 22 returns, whatever its result code.
	 */
	@JvmField var credentialRequested: Boolean = false

	/**
	 * Always returns false after hiding the keyboard.
	 */
	override fun onBackPressed(): Boolean {
		hideKeyboard()
		return false
	}

	/**
	 * In snippet mode the base validation is skipped. The continue button is only ever enabled
	 * here, never disabled, and only once a name snippet exists and nameText is not blank.
	 */
	override fun validateName() {
		if (verifyData == null) {
			super.validateName()
		} else {
			if (nameSnippet == null) {
				return
			}

			val basePresenter: BasePersonalDetailsPresenter? = presenter
			// The trim drops every character up to the space, so a whitespace-only name such as "
			// " leaves the button as it is, while " Al " enables it.
			if (basePresenter != null && nameText != null && nameText?.isNotEmpty() == true && (nameText as String).trim { it <= ' ' }.isNotEmpty()) {
				val ui: PersonalDetailsView? = basePresenter.view
				if (ui != null) {
					(ui as BasePersonalDetailsFragment).enableContinueButton()
				}
			}
		}
	}

	/**
	 * In snippet mode any phoneText of length one or more enables the button, with no trim and no
	 * format check, so a single space counts.
	 */
	override fun validateMobile() {
		if (verifyData == null) {
			super.validateMobile()
		} else {
			if (phoneSnippet == null) {
				return
			}

			val basePresenter: BasePersonalDetailsPresenter? = presenter
			if (basePresenter != null && phoneText != null && (phoneText as String).length >= 1) {
				val ui: PersonalDetailsView? = basePresenter.view
				if (ui != null) {
					(ui as BasePersonalDetailsFragment).enableContinueButton()
				}
			}
		}
	}

	override fun initViews() {
		presenter = PersonalDetailsPresenter(this)
	}

	/**
	 * The page-view event is logged on every call. model!! throws if the model is not set yet.
	 */
	override fun initPage() {
		if (!ZUtil.isUserLoggedIn()) {
			loginCallback = object : UserLoggedInCallBack {
				override fun getUserLoggedInAction(): UserLoggedInAction = UserLoggedInAction.REFRESH

				// Only sets a flag, so the prerequisites refresh runs later in onResume rather
				// than inside the callback.
				override fun userHasLoggedIn() {
					refreshOnResume = true
				}
			}
			loginCallback?.let { UserLoggedInCallBackListener.register(it) }
		}
		val builder: EventRecord.EventRecordBuilder = EventRecord.builder()
		builder.eventName = "PhoneNumberVerificationPageView"
		// The page-view event carries the restaurant id as var1.
		builder.var1 = model!!.resId.toString()
		Jumbo.logEvent(builder.build())
	}

	/**
	 * Does nothing when no views are given; otherwise wires the submit listener and both text
	 * watchers.
	 */
	override fun bindViews(personalDetailsViews: BasePersonalDetailsFragment.PersonalDetailsViews?) {
		if (personalDetailsViews == null) {
			return
		}
		personalDetailsViews.continueButton.setOnClickListener(SubmitClickListener())
		personalDetailsViews.mobileEditText.setTextWatcher(MobileTextWatcher())
		personalDetailsViews.nameEditText.setTextWatcher(NameTextWatcher())
	}

	/**
	 * verifyData is read from the arguments before anything else, so it is set even when the early
	 * return for missing views fires.
	 */
	override fun populateModel(detailsModel: PersonalDetailsModel) {
		val args: Bundle? = arguments
		if (args != null) {
			verifyData = args.getSerializable("verify_primary_number") as VerifyPrimaryNumberActionData?
		}
		val verifyData = verifyData
		val views = views ?: return

		if (activity != null) {
			// When the payload has a non-empty header title, the subtitle (or "" if it is empty)
			// becomes the header text and the title itself is not displayed.
			if (verifyData != null && !TextUtils.isEmpty(verifyData.header?.title?.getText())) {
				var subtitle = ""
				if (!TextUtils.isEmpty(verifyData.header?.subtitle?.getText())) {
					subtitle = verifyData.header?.subtitle?.getText().orEmpty()
				}
				views.header.setHeaderText(subtitle, "")
			} else {
				// This cast assumes the host is PersonalDetailsActivity. Source 102 selects the
				// step header with a subtitle.
				val personalDetailsActivity = activity as PersonalDetailsActivity
				if (personalDetailsActivity.source == 102) {
					views.header.setHeaderText(ResourceUtils.getString(R.string.order_personal_details_step_header), ResourceUtils.getString(R.string.order_personal_details_step_subtitle))
				} else {
					views.header.setHeaderText(ResourceUtils.getString(R.string.order_personal_details_header), "")
				}
			}
		}

		// Snippet mode removes the validators, hides the three base inputs and restyles the card;
		// input comes from the snippets instead.
		if (verifyData != null) {
			views.mobileEditText.textValidator = null
			views.mobileEditText.isValidationEnabled = false
			views.nameEditText.textValidator = null
			views.nameEditText.isValidationEnabled = false
			val bgColor = ResourceUtils.getColor(R.color.sushi_white)
			ViewUtils2.setRoundedBackground(ResourceUtils.getDimension(R.dimen.dimen_16), bgColor, views.rootLinearLayout)
			views.scrollView.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_indigo_050))
			ViewUtils2.setMarginsFromDimens(views.rootLinearLayout, R.dimen.sushi_spacing_page_side, R.dimen.sushi_spacing_page_side, R.dimen.sushi_spacing_page_side, R.dimen.sushi_spacing_page_side)
			views.nameEditText.setVisibility(View.GONE)
			views.mobileEditText.setVisibility(View.GONE)
			views.isdEditText.setVisibility(View.GONE)

			if (context != null) {
				if (verifyData.phoneNumberData != null) {
					phoneSnippet = PhoneNumberInputSnippet(context!!, null, 0, PersonalDetailsPhoneListener(this))
					phoneSnippet?.setLayoutParams(android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT))

					// The model's phone and ISD code prefill the phone snippet,
					// with the country code left changeable.
					if (!TextUtils.isEmpty(model!!.phone) && verifyData.phoneNumberData?.value != null) {
						// This writes into verifyData itself, so onActivityCreated later sees the
						// prefilled phone.
						verifyData.phoneNumberData?.value?.text = model.phone
						verifyData.phoneNumberData?.countryCodeChangeable = true
						verifyData.phoneNumberData?.countryIsdCode = model.countryIsdCode
					}

					phoneSnippet?.setData(verifyData.phoneNumberData)
					// Inserted at index 0. The name snippet is inserted at index 0 afterwards, so
					// it ends up above the phone snippet.
					views.rootLinearLayout.addView(phoneSnippet, 0)
					ViewUtils2.setMarginsFromDimens(phoneSnippet as View, R.dimen.sushi_spacing_page_side, R.dimen.sushi_spacing_page_side, R.dimen.sushi_spacing_page_side, R.dimen.sushi_spacing_femto)
				}
			}

			if (context != null) {
				if (verifyData.nameTextFieldData != null) {
					// Each text change is passed to the presenter's validateName. nameText is
					// updated only when a presenter exists and the text is non-null.
					nameSnippet = TextBoxSnippet(context!!, null, 0, object : FormFieldInteraction {
						override fun handleFormField(data: FormFieldData) {
							val textFieldData: TextFieldData = data as TextFieldData
							val text = textFieldData.text ?: return
							if (text.text != null) {
								val basePresenter: BasePersonalDetailsPresenter? = presenter
								if (basePresenter != null) {
									basePresenter.validateName(text.text)
									nameText = text.text
								}
							}
						}

						override fun handleClickAction(data: ActionItemData) {}
						override fun onFocusChange(hasFocus: Boolean) {}
						override fun updateButtonState(isEnable: Boolean) {}
					})
					nameSnippet?.setLayoutParams(android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT))

					// The alias prefills the name only when the snippet data already holds a text
					// object to write into.
					if (!TextUtils.isEmpty(model!!.deliveryAlias) && verifyData.nameTextFieldData?.text != null) {
						verifyData.nameTextFieldData?.text?.text = model.deliveryAlias
					}

					nameSnippet?.setData(verifyData.nameTextFieldData)
					views.rootLinearLayout.addView(nameSnippet, 0)
					ViewUtils2.setMarginsFromDimens(nameSnippet as View, R.dimen.sushi_spacing_page_side, R.dimen.sushi_spacing_page_side, R.dimen.sushi_spacing_page_side, R.dimen.sushi_spacing_femto)
				}
			}
			ViewUtils2.setMarginsFromDimens(views.continueButton, R.dimen.sushi_spacing_page_side, R.dimen.sushi_spacing_page_side, R.dimen.sushi_spacing_page_side, R.dimen.sushi_spacing_page_side)
		} else {
			// The mode without verifyData. If a name is already known, focus moves straight to the
			// mobile field.
			views.isdEditText.setOnClickListener(ViewClickDispatcher(this, 15))
			if (!TextUtils.isEmpty(detailsModel!!.name)) {
				views.mobileEditText.binding.editText.requestFocus()
			}

			val mobileEditText = views.mobileEditText
			val marginBig = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_padding_16)
			val topMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.corner_radius_tiny)

			// The margin is adjusted only when the layout params support margins.
			if (mobileEditText.layoutParams is ViewGroup.MarginLayoutParams) {
				val lp = mobileEditText.getLayoutParams() as ViewGroup.MarginLayoutParams
				lp.setMargins(marginBig, topMargin, 0, 0)
				mobileEditText.requestLayout()
			}

			val editText: ZTextInputEditText? = views.mobileEditText.binding.editText
			if (context != null && activity != null && editText != null) {
				try {
					// Client for the phone number hint picker, auto-managed by the activity
					val builder = GoogleApiClient.Builder(context!!)
					builder.addApi(Auth.CREDENTIALS_API)
					val failedListener = ConnectionFailureLogger(1)
					builder.enableAutoManage(activity as FragmentActivity, 0, failedListener)
					apiClient = builder.build()

					// The soft keyboard is suppressed on focus while the focus listener is in
					// place; the request-code-22 branch of onActivityResult turns it back on.
					editText.setShowSoftInputOnFocus(false)
					editText.setOnFocusChangeListener(LoginFocusListener(1, this, editText))
				} catch (e: Exception) {
					editText.setShowSoftInputOnFocus(true)
					if (activity != null && !activity!!.isFinishing) {
						KeyboardUtils.showKeyboard(activity!!)
					}
					// Logs the cause, which may be null, rather than the exception itself.
					ExceptionLogger.logException(e.cause)
				}
			}
		}
	}

	/**
	 * Snippet mode builds the request here instead of in the base class. SubmitClickListener
	 * returns early on a blank phoneText, so phoneText!! holds on that path.
	 */
	override fun requestOtpBySms(@NonNull resId: String) {
		if (verifyData == null) {
			super.requestOtpBySms(resId)
			return
		}
		val request = VerifyPhoneRequest().apply {
			verificationType = "sms"
			this.resId = resId
			phone = phoneText!!
			// The package name is empty when the fragment has no activity.
			packageName = if (activity != null) requireActivity().applicationContext.packageName else ""
			countryId = model!!.countryId.toString()
		}
		// The outcome arrives through verifyPhoneState, which is observed in onViewCreated.
		viewModel?.verifyPhone(request)
	}

	/**
	 * The continue button starts enabled only when verifyData holds both a non-empty phone text
	 * and a non-empty name text, for example values prefilled from the model in populateModel.
	 */
	override fun onActivityCreated(bundle: Bundle?) {
		super.onActivityCreated(bundle)
		if (verifyData != null && verifyData?.phoneNumberData != null && verifyData?.phoneNumberData?.value != null
				&& !TextUtils.isEmpty(verifyData?.phoneNumberData?.value?.text)) {
			if (verifyData?.nameTextFieldData != null && verifyData?.nameTextFieldData?.text != null
					&& !TextUtils.isEmpty(verifyData?.nameTextFieldData?.text?.text)) {
				enableContinueButton()
			}
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
		// Request code 0 stores the selected country only for a "select_country" action that
		// carries a country_id. It is the only branch that forwards to super.
		if (requestCode == 0 && intent != null) {
			val bundle: Bundle? = intent.extras
			if (bundle != null && bundle.containsKey("action") && bundle.getString("action") == "select_country" && bundle.containsKey("country_id")) {
				model!!.countryId = bundle.getInt("country_id")
			}
			super.onActivityResult(requestCode, resultCode, intent)

		} else if (requestCode == 1037 && intent != null) {
			countryChanged = true
			// intent.extras!! throws if the result carries no extras.
			model!!.countryId = intent.extras!!.getInt("country_id")
			model!!.countryIsdCode = intent.extras!!.getInt("country_isd_code")
			// For example, ISD code 91 is shown as "+91".
			views?.isdEditText?.setCountry(model!!.countryId, "+${model!!.countryIsdCode}", true)

		} else if (requestCode == 22) {
			// Runs for any result code: the flag is set and normal keyboard input is restored.
			credentialRequested = true
			views?.mobileEditText?.binding?.editText?.setShowSoftInputOnFocus(true)

			if (resultCode == Activity.RESULT_OK) {
				if (intent != null) {
					val credential = intent.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
					if (credential != null) {
						val id = credential.id
						// Only Indian numbers are filled in, without the country code
						if (id != null && id.isNotEmpty() && id.contains("+91")) {
							// For example, an id of "+911234567890" yields "1234567890". The
							// client is disconnected only after a number is filled in.
							val phoneNumber = id.substring(id.indexOf("+91") + 3)
							views?.mobileEditText?.setText(phoneNumber)
							disconnectApiClient()
						}
					}
				}
			}

			// The keyboard is shown whether or not a number was picked.
			if (activity != null && !activity!!.isFinishing) {
				KeyboardUtils.showKeyboard(activity!!)
			}
		}
	}

	/**
	 * Called after a hint fill and from onDestroy. It does nothing without a client or an
	 * activity. apiClient is not cleared afterwards, so a later call repeats the work.
	 */
	fun disconnectApiClient() {
		if (apiClient != null && activity != null) {
			try {
				val client: GoogleApiClient = apiClient!!
				// Stops the automatic lifecycle management of the client, then disconnects it.
				// Throws when auto-management is not enabled, which lands in the catch below, so
				// the final disconnect call is skipped as well.
				client.stopAutoManage(activity as FragmentActivity)
				apiClient!!.disconnect()
			} catch (e: Exception) {
				ExceptionLogger.logMessage("Client could not disconnect")
				ExceptionLogger.logException(e.cause)
			}
		}
	}

	/**
	 * Undoes initPage's registration and releases the hint client.
	 */
	override fun onDestroy() {
		super.onDestroy()
		loginCallback?.let { UserLoggedInCallBackListener.unregister(it) }
		disconnectApiClient()
	}

	override fun onResume() {
		super.onResume()
		// The flag is cleared right after the task starts, so one login triggers one refresh.
		if (refreshOnResume) {
			PrerequisitesTask(model!!.resId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
			refreshOnResume = false
		}
	}

	override fun onSaveInstanceState(bundle: Bundle) {
		// Stores the current countryId under country_id before the base state is saved.
		bundle.putInt("country_id", model!!.countryId)
		super.onSaveInstanceState(bundle)
	}

	override fun onViewCreated(@NonNull view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Verification results are observed on the view lifecycle, so no updates arrive after the
		// view is destroyed.
		viewModel?.verifyPhoneState?.observe(viewLifecycleOwner, BranchingObserver(this, 2))
	}

	/**
	 * Failures, including the cast throwing when there is no host activity, are logged and not
	 * rethrown.
	 */
	fun hideKeyboard() {
		try {
			(hostActivity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
					.hideSoftInputFromWindow(rootView?.rootView?.windowToken, 0)
		} catch (e: Exception) {
			ExceptionLogger.logException(e)
		}

	}

	/**
	 * Submitting reads the inputs, checks the phone, saves the alias, may update the profile name,
	 * and then either reuses an existing verification or requests an OTP.
	 */
	inner class SubmitClickListener : KeyboardDismissListener() {
		override fun onClick(view: View) {
			if (verifyData == null) {
				nameText = views?.nameEditText?.getText()
				phoneText = views?.mobileEditText?.getText()
			} else if (nameText == null) {
				nameText = verifyData?.nameTextFieldData?.text?.text ?: model?.deliveryAlias ?: ""
			}
			// A missing or blank phone ends the click silently, with no toast.
			if (views == null || phoneText == null || phoneText?.trim { it <= ' ' }?.isNotEmpty() != true) {
				return
			}
			// When the country id is 1 the number must be exactly 10 characters; 9 or 11 shows a toast and
			// nothing is submitted.
			if (model!!.countryId == 1 && (phoneText as String).length != 10
					&& activity != null && !activity!!.isFinishing) {
				val message = ResourceUtils.getString(R.string.invalid_phone_number)
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
				return
			}
			// The alias is saved trimmed on every submit that passes the checks.
			presenter!!.trackDetailsChange(model, nameText, phoneText)
			BasePreferencesManager.putString("delivery_alias", nameText!!.trim { it <= ' ' })
			ViewUtils.hideKeyboard(hostActivity)
			if (ZUtil.isUserLoggedIn()) {
				// Example: alias "Sam" and input " Sam " count as the same name after trimming, so
				// no profile update is sent.
				val isSameName = model != null && model?.deliveryAlias != null && model?.deliveryAlias?.trim { it <= ' ' } == nameText!!.trim { it <= ' ' }
				if (!isSameName && nameText!!.isNotBlank()) {
					viewModel?.updateProfileName((nameText as String).trim { it <= ' ' })
				}
			}

			val mobileNumber = mobileNumber
			// Shortcut: if the entered number matches mobileNumber after trimming, the model marks
			// it verified and the country is unchanged, the verification is saved and no OTP is
			// requested.
			if (mobileNumber != null && mobileNumber.trim { it <= ' ' } == phoneText!!.trim { it <= ' ' } && model!!.isPhoneVerified) {
				if (!countryChanged) {
					try {
						if (activity != null) {
							(activity as PersonalDetailsActivity).savePhoneVerification(model!!.phone, model!!.countryId.toString())
						}
						return
					} catch (e: ClassCastException) {
						// A host that is not PersonalDetailsActivity is logged, and the click
						// still ends without an OTP.
						ExceptionLogger.logException(e)
						return
					}

				}
			}
			// The OTP request passes the restaurant id; submitDetails runs after it.
			requestOtpBySms(model!!.resId.toString())
			presenter!!.submitDetails(model, nameText, phoneText)
		}

	}

	/**
	 * The refresh started from onResume after a login. A verified user is passed to the host
	 * activity; otherwise the mobile field is cleared, focused and the keyboard is requested.
	 */
	inner class PrerequisitesTask(resId: Int) : FetchPrerequisitesTask(resId) {
		override fun onSuccess(prerequisites: OrderPrerequisites?) {
			try {
				// The isAdded check keeps a result that arrives after the fragment is gone from
				// touching it. Any exception is logged.
				if (isAdded && prerequisites != null && prerequisites.user != null) {
					val user: User = prerequisites.user!!
					if (user.isPhoneVerified) {
						(hostActivity as PersonalDetailsActivity).onPhoneVerified(user.phone, "" + model.countryId)
					} else {
						val personalDetailsViews = views
						if (personalDetailsViews != null) {
							personalDetailsViews.mobileEditText.setText("")
							views?.mobileEditText?.requestFocus()
						}
						(hostActivity?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
								.showSoftInput(views?.mobileEditText, InputMethodManager.SHOW_IMPLICIT)
					}
				}
			} catch (e: Exception) {
				ExceptionLogger.logException(e)
			}
		}

		override fun onStart() {}

		override fun onFailure() {}
	}

	companion object {
		const val defaultValue = 0
		const val DEFAULT_VALUE = 0
	}
}
