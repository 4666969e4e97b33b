/*
 * Runs two login paths over shared fields. The phone path is sendPhoneOtp, whose answer stores
 * otpData and otpMessageUuid and opens the OTP page, then verifyOtp and OtpVerificationListener,
 * ending in onLoginSuccess(response, consentChecked), which either asks for account details or
 * saves the session. The email path is loginWithEmail, then loginWithOtp, ending in the
 * LoginSource callbacks. onCreate must run first: it fills the lateinit holders and aliases, where
 * binding, phoneBinding, loginViewHolder and currentViewHolder are one holder and activePage and
 * inputViews one form. One ProgressDialog is reused by every step, and finishLogin hides it before
 * navigating.
 */
package com.application.zomato.login

import android.animation.ValueAnimator
import android.app.Activity
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.application.zomato.activities.LoginLogListener
import com.application.zomato.data.LoginOTPVerificationUserDetailResponse
import com.application.zomato.helpers.PreferencesManager
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.common.api.GoogleApiClient
import com.zomato.commons.ZLatLng
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.loginkit.LoginActivity
import com.zomato.loginkit.LoginSource
import com.zomato.loginkit.callbacks.FacebookCallback
import com.zomato.loginkit.callbacks.GoogleLoginCallback
import com.zomato.loginkit.callbacks.LoginCallback2
import com.zomato.loginkit.callbacks.OtpAuthCallback
import com.zomato.loginkit.callbacks.OtpCallback
import androidx.lifecycle.lifecycleScope
import com.application.zomato.phoneverification.repo.LoginPhoneVerificationRepository
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.commonskit.phoneverification.model.VerifyPhoneRequest
import com.zomato.commons.network.Resource
import com.zomato.loginkit.model.OtpLoginResponse
import kotlinx.coroutines.launch
import com.zomato.loginkit.common.NetworkUtils
import com.zomato.loginkit.helpers.FacebookAuthHelper
import com.zomato.loginkit.helpers.GoogleLoginHelper
import com.zomato.loginkit.model.FailureData
import com.zomato.loginkit.model.LoginData
import com.zomato.loginkit.model.LoginDetails
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import com.zomato.loginkit.model.PhoneVerificationBaseResponse
import com.zomato.loginkit.oauth.OauthLoginHelperImpl
import java.util.Locale
import java.util.Stack

/**
 * The login screen. It opens on the phone number page; the email login, sign-up, verification and
 * OTP pages are shown over it, and each page shown is pushed on pageStack so that back (goBack)
 * returns to the page below it and, from the first page, leaves the screen.
 */
class ZomatoActivity : LoginActivity<LoginOTPVerificationResponse>() {

    /**
     * Page ids kept on pageStack.
     */
    class LoginStates {
        /**
         * Each field mirrors the companion constant of the same page, so loginState is 88 and
         * emailOtpState is 94.
         */
        @JvmField
        val loginState = PAGE_LOGIN

        @JvmField
        val signUpState = PAGE_SIGN_UP

        @JvmField
        val verifyState = PAGE_VERIFY

        @JvmField
        val otpState = PAGE_OTP

        @JvmField
        val createAccountState = PAGE_CREATE_ACCOUNT

        @JvmField
        val emailOtpState = PAGE_EMAIL_OTP
    }

    /**
     * Result of the phone verification request started from the phone page.
     */
    interface LoginActivityCallback {
        fun onSuccess(response: PhoneVerificationBaseResponse)

        /**
         * sendPhoneOtp shows only message, falling back to a generic text when it is null; reason
         * is not read there.
         */
        fun onError(message: String?, reason: String?)
    }

    /**
     * Result of an OTP check: a response with a token logs the user in, one without asks for the
     * personal details of a new account.
     */
    inner class OtpVerificationListener : LoginCallback2 {
        override fun onStart() {
            // Shown before the request is enqueued, so the non-cancelable dialog covers the whole
            // wait.
            showProgressDialog(ResourceUtils.getString(R.string.verifying_creds))
        }

        override fun onError(errorType: String?, errorMessage: String?) {
            hideProgressDialog()
            // Re-enables verify so the OTP can be sent again; errorType is shown in preference to
            // errorMessage whenever it is non-null.
            otpPage?.verifyButton?.isEnabled = true
            showError(errorType ?: errorMessage)
        }

        override fun onSuccess(response: LoginOTPVerificationResponse) {
            hideProgressDialog()
            // Passes null consent, so trackLoginSuccess in onLoginSuccess receives false for its
            // consent argument.
            onLoginSuccess(response, null)
        }
    }

    /**
     * Offers the saved email addresses once the email field gets focus.
     */
    inner class EmailHintListener : View.OnFocusChangeListener {
        /**
         * Lets code that holds only this listener reach the activity.
         */
        val outer: ZomatoActivity
            get() = this@ZomatoActivity

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // Only gaining focus acts; losing focus does nothing.
            if (hasFocus) {
                androidx.activity.k(this, 6).run()
            }
        }
    }

    /**
     * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: LoginViewHolder

    lateinit var loginViewHolder: LoginBaseViewHolder

    @JvmField
    var currentViewHolder: LoginBaseViewHolder? = null

    @JvmField
    var phoneBinding: LoginViewHolder? = null

    /**
     * The same holder as nameInputViews; its containerView is the create-account page in pageView.
     */
    lateinit var personalDetailsViewHolder: LoginViewHolder.PersonalDetailsHolder

    @JvmField
    var nameInputViews: LoginViewHolder.PersonalDetailsHolder? = null

    /**
     * Holds the login, sign-up and verify pages and, after initOtpPage, the OTP page; null until
     * onCreate.
     */
    @JvmField
    var viewHolder: LoginPageViewHolder? = null

    /**
     * The form whose submit button loginWithEmail disables and onLoginFailure re-enables; goBack
     * moves it between the login and sign-up forms.
     */
    @JvmField
    var activePage: LoginPageViewHolder.FormPage? = null

    @JvmField
    var inputViews: LoginPageViewHolder.FormPage? = null

    /**
     * Null until showOtpPage; otpBinding always points at the same holder.
     */
    @JvmField
    var otpPage: OtpPageViewHolder? = null

    @JvmField
    var otpBinding: OtpPageViewHolder? = null

    /**
     * pageView checks isInitialized before reading it, so PAGE_EMAIL_OTP maps to no view until it
     * is set.
     */
    lateinit var emailOtpViewHolder: EmailOtpViewHolder

    @JvmField
    val loginStates = LoginStates()

    /**
     * Ids pushed by switchState; an empty stack means only the phone page is showing.
     */
    @JvmField
    val pageStack = Stack<Int>()

    /**
     * The id on top of pageStack, or PAGE_LOGIN when the stack is empty.
     */
    @JvmField
    var pageType = PAGE_LOGIN

    /**
     * One LoginData kept for the screen: resendVerificationEmail copies response metadata into it,
     * and the companion resendOtp reads its userName.
     */
    @JvmField
    var otpMetaData = LoginData()

    /**
     * The OTP request last answered by the phone verification API; null until one is sent.
     */
    @JvmField
    var otpData: PhoneVerificationBaseResponse? = null

    /** The message id of the phone OTP last sent (its answer's message_uuid), which a resend sends back. */
    var otpMessageUuid: String? = null

    /**
     * Kept unless a createNewAccount response carries a non-null identifierHash; verifyOtp prefers
     * it to otpPhoneNumber and resendVerificationEmail prefers it to enteredEmail.
     */
    @JvmField
    var verificationHash: String? = null

    /**
     * sendPhoneOtp trims it and sends nothing when the trimmed text is empty.
     */
    @JvmField
    var phoneNumber = ""

    /**
     * Parsed with toIntOrNull wherever it is sent, so "91" gives 91 while "" or "+91" gives 1.
     */
    @JvmField
    var countryCode = ""

    /**
     * The trimmed number of the last send; it is shown as the OTP page heading and is the fallback
     * hash in verifyOtp.
     */
    @JvmField
    var otpPhoneNumber: String? = null

    /**
     * Set by loginWithEmail; it prefills the sign-up email, labels the verify page and is the
     * fallback for both resends.
     */
    @JvmField
    var enteredEmail = ""

    @JvmField
    var enteredName = ""

    /**
     * The trimmed sign-up name, updated after every edit of that field; userEmail is kept the same
     * way.
     */
    @JvmField
    var userName = ""

    @JvmField
    var userEmail = ""

    /**
     * What the email submit button sends, read at tap time; an empty value sends nothing.
     */
    @JvmField
    var inputText = ""

    @JvmField
    var inputLength = 0

    /**
     * Written by verifyOtp and cleared by prepareForLogin.
     */
    @JvmField
    var otpAutoRead = false

    /**
     * Records whether the last loginWithOtp call came from an auto-read OTP.
     */
    @JvmField
    var isAutoOtpLogin = false

    @JvmField
    var isKeyboardShown = false

    @JvmField
    var keyboardAnimator: ValueAnimator? = null

    /**
     * Set to the screen height in pixels in onCreate and used as the offset when the OTP page
     * slides in.
     */
    @JvmField
    var slideOffset = 0

    /**
     * Cancelled in onDestroy so it cannot tick after the screen is gone.
     */
    @JvmField
    var resendTimer: CountDownTimer? = null

    /**
     * Set to true every time the phone hint picker intent is built.
     */
    @JvmField
    var phoneHintShown = false

    @JvmField
    var phoneHintOpened = false

    @JvmField
    var shouldShowEmailHint = true

    /**
     * Built on first use in getPhoneHintPendingIntent and kept for later requests.
     */
    @JvmField
    var googleApiClient: GoogleApiClient? = null

    @JvmField
    var loginOptionDisabled = false

    /**
     * True from onLoginStart until a cancel, a failure or finishLogin; prepareForLogin resets it
     * from the dialog's visibility.
     */
    @JvmField
    var isLoginInProgress = false

    @JvmField
    var moreLoginBottomSheet: Fragment? = null

    /**
     * From the "fromSplash" extra, false when absent; passed with postLoginExtra
     * ("checkZomatoActivity") to navigateAfterLogin.
     */
    @JvmField
    var postLoginAction = false

    @JvmField
    var postLoginExtra = false

    /**
     * The "source" extra, or empty when it is missing; entrySource starts as a copy of it.
     */
    @JvmField
    var loginSource = ""

    @JvmField
    var entrySource: String? = null

    /**
     * The lat-lng extra, or null when absent; passed on to navigateAfterLogin.
     */
    @JvmField
    var loginFlowData: ZLatLng? = null

    @JvmField
    var loginTrackingData = "app_login"

    /**
     * Created on first show and reused, so a new message replaces the text of the dialog already
     * on screen.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Created lazily by getLoginTracker and kept for the screen's lifetime.
     */
    private var loginTracker: LoginTracker? = null

    /**
     * The same object as otpMetaData.
     */
    val loginData: LoginData
        get() = otpMetaData

    val trackingSource: String
        get() = loginSource

    /**
     * Backed by the base class's googleAuthHelper, so both names always refer to the same helper.
     */
    var googleLoginHelper: GoogleLoginHelper?
        get() = googleAuthHelper
        set(value) {
            googleAuthHelper = value
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view lookups below need this layout in place, so it must come before them.
        setContentView(R.layout.activity_zomato)
        val extras = intent?.extras
        loginSource = extras?.getString(KEY_SOURCE) ?: ""
        entrySource = loginSource
        postLoginAction = extras?.getBoolean("fromSplash", false) ?: false
        postLoginExtra = extras?.getBoolean("checkZomatoActivity", false) ?: false
        loginFlowData = extras?.getParcelable("geo_intent_latitude_longitude")
        // The content root exists once a content view is set; the holders below look up their
        // views inside it.
        val root = findViewById<View>(android.R.id.content)!!
        val phoneHolder = LoginViewHolder(root)
        phoneHolder.loginHelper = getLoginTracker()
        binding = phoneHolder
        phoneBinding = phoneHolder
        loginViewHolder = phoneHolder
        currentViewHolder = phoneHolder
        personalDetailsViewHolder = phoneHolder.personalDetailsHolder
        nameInputViews = phoneHolder.personalDetailsHolder
        val pageHolder = LoginPageViewHolder(root)
        viewHolder = pageHolder
        activePage = pageHolder.loginPage
        inputViews = pageHolder.loginPage
        phoneHolder.mobileEditText.addTextChangedListener(PhoneTextWatcher(this))
        phoneHolder.mobileEditText.onFocusChangeListener = LoginFocusListener(0, this, phoneHolder)
        phoneHolder.sendOtpButton.isEnabled = false
        phoneHolder.sendOtpButton.setOnClickListener { sendPhoneOtp() }
        phoneHolder.personalDetailsHolder.nameField.editText?.addTextChangedListener(NonEmptyTextWatcher(this))
        pageHolder.loginPage.emailInput?.editText?.addTextChangedListener(LoginInputWatcher(this))
        pageHolder.loginPage.emailInput?.editText?.onFocusChangeListener = EmailHintListener()
        // The lambda reads inputText when tapped, not when wired, so later edits are sent.
        pageHolder.loginPage.submitButton?.setOnClickListener { loginWithEmail(inputText) }
        pageHolder.loginPage.closeIcon?.setOnClickListener(GoBackClickListener(this))
        pageHolder.signupPage.nameInput?.editText?.doAfterTextChanged { userName = it.toString().trim() }
        pageHolder.signupPage.emailInput?.editText?.doAfterTextChanged { userEmail = it.toString().trim() }
        pageHolder.signupPage.submitButton?.setOnClickListener(SignUpClickListener(this))
        pageHolder.signupPage.closeIcon?.setOnClickListener(GoBackClickListener(this))
        pageHolder.verifyPage.closeIcon?.setOnClickListener(NavigateBackClickListener(this))
        pageHolder.verifyPage.manualOtpText?.setOnClickListener(ManualOtpClickListener(this))
        pageHolder.verifyPage.resendLink?.setOnClickListener(ResendEmailClickListener(this))
        pageHolder.verifyPage.submitButton?.setOnClickListener(EmailAppClickListener(this))
        pageHolder.skipButton?.setOnClickListener(SkipLoginClickListener(this))
        pageHolder.languageButton?.setOnClickListener(LanguageClickListener(this))
        findViewById<View>(R.id.login_button_email)?.setOnClickListener(LoginPageClickListener(this))
        // Rebuilds the buttons on each emission, reading allowedLoginsResponse at that moment;
        // observation stops with this screen's lifecycle.
        LoginFlowState.successLiveData.observe(this) { showLoginButtons(LoginFlowState.allowedLoginsResponse?.loginButtonsV2) }
        root.viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(this, root))
        // Measured once here, so a later rotation does not change the slide offset.
        slideOffset = resources.displayMetrics.heightPixels
        LoginTracker.trackEvent("LoginPageLoaded", loginSource)
    }

    override fun onDestroy() {
        // The timer and dialog are cleared before super, so neither outlives the destroyed window.
        resendTimer?.cancel()
        hideProgressDialog()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // With pages stacked, back closes only the top page; with none, the default behaviour
        // leaves the screen.
        if (pageStack.isEmpty()) {
            super.onBackPressed()
        } else {
            goBack(null)
        }
    }

    fun getLoginTracker(): LoginTracker {
        return loginTracker ?: LoginTracker(this).also { loginTracker = it }
    }

    fun getOauthLoginHelper(): OauthLoginHelperImpl? {
        getLoginHelper()
        return loginHelper
    }

    fun getLoginRepository(): LoginRepository = LoginRepository()

    fun getScreenName(): String = "LoginPage"

    fun trackingParams(): String = entrySource ?: ""

    fun trackingExtras(): String = trackingParams()

    fun isFinishingOrDestroyed(): Boolean = isFinishing || isDestroyed

    fun showProgressDialog(message: String?) {
        // Showing a dialog on a finishing or destroyed activity would fail, so the call is
        // dropped.
        if (isFinishingOrDestroyed()) {
            return
        }
        val dialog = progressDialog ?: ProgressDialog(this).also { progressDialog = it }
        dialog.setMessage(message)
        // Not cancelable, so back cannot dismiss it while a request runs.
        dialog.setCancelable(false)
        dialog.show()
    }

    fun hideProgressDialog() {
        // A dialog that was never created or is already hidden is left alone.
        progressDialog?.takeIf { it.isShowing }?.dismiss()
    }

    fun showProgress(message: String?) = showProgressDialog(message)

    fun hideProgress() = hideProgressDialog()

    fun showMessage(message: String?) {
        // Null or empty text shows no toast.
        if (!isFinishingOrDestroyed() && !TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
    }

    fun showError(message: String?) = showMessage(message)

    fun showErrorMessage(message: String?) = showMessage(message)

    fun focusAndShowKeyboard(view: View?) {
        view ?: return
        view.requestFocus()
        showKeyboardFor(view)
    }

    fun showKeyboardFor(view: View) {
        // Only TextInputEditText views get the keyboard; any other view returns without posting.
        // Posting lets the focus requested just before take effect first.
        view.post(ShowKeyboardRunnable(this, view as? com.google.android.material.textfield.TextInputEditText ?: return))
    }

    /**
     * The phone number picker of the hint API; a missing client is created on first use.
     */
    fun getPhoneHintPendingIntent(): PendingIntent {
        // The hint request asks for phone number identifiers only; the client is built once and
        // reused.
        val client = googleApiClient ?: GoogleApiClient.Builder(this).addApi(Auth.CREDENTIALS_API).build()
            .also { googleApiClient = it }
        val hintRequest = HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build()
        phoneHintShown = true
        return Auth.CredentialsApi.getHintPickerIntent(client, hintRequest)
    }

    /**
     * Resets the screen state that a login attempt reads before one starts.
     */
    fun prepareForLogin() {
        // Counts as in progress only while the dialog is on screen.
        isLoginInProgress = progressDialog?.isShowing == true
        otpAutoRead = false
    }

    /**
     * Guest sessions have no user id; one is started before a social login so that the login
     * request carries a session.
     */
    fun ensureLoginSession() {
        // A guest login is requested only when both the stored user id is 0 and the stored
        // access_token is empty; saveSession writes those same keys.
        if (PreferencesManager.getUserId() == 0 && TextUtils.isEmpty(BasePreferencesManager.getString("access_token", ""))) {
            LoginFlowState.requestGuestLogin(LoginLogListener())
        }
    }

    fun startLoginFlow() = startFacebookLogin(null)

    fun startFacebookLogin(hash: String?) {
        // The helper is created once; a non-null hash selects OtpAuthCallback with that hash, and
        // null selects the plain Facebook callback.
        val helper = facebookAuthHelper ?: FacebookAuthHelper(this).also { facebookAuthHelper = it }
        helper.login(if (hash != null) OtpAuthCallback(this, hash) else FacebookCallback(this))
    }

    fun startGoogleLogin(hash: String?) {
        val helper = googleLoginHelper ?: GoogleLoginHelper(this).also { googleLoginHelper = it }
        // Same rule as Facebook login: a hash selects OtpAuthCallback, and null selects
        // GoogleLoginCallback.
        helper.checkAndSignIn(if (hash != null) OtpAuthCallback(this, hash) else GoogleLoginCallback(this))
    }

    fun performSkipLogin(source: String, track: Boolean) {
        if (track) {
            LoginTracker.trackEvent("tapped_skiplogin", source)
        }
        // The guest login is requested whether or not the tap is tracked.
        LoginFlowState.requestGuestLogin(SkipLoginCallback(this))
    }

    /**
     * The login options of the last login config (get_login_configs), one button each; a tap goes
     * to MultiTypeClickListener case 1, which starts the option's login.
     */
    fun showLoginButtons(buttons: List<LoginOptionButtonV2>?) {
        // Without the page holder nothing changes; clearing first keeps repeated config updates
        // from stacking duplicate buttons.
        val container = viewHolder?.loginOptionsContainer ?: return
        container.removeAllViews()
        // Only shouldHide == true hides an option, so null or false both show it; a null list
        // leaves the container empty.
        buttons?.filter { it.shouldHide != true }?.forEach { option ->
            container.addView(com.zomato.ui.atomiclib.atom.ZButton(this).apply {
                text = option.title?.text
                setOnClickListener(com.application.zomato.bookmarks.views.snippets.viewholders.MultiTypeClickListener(1, this@ZomatoActivity, option))
            })
        }
    }

    /**
     * Shows the page kept under id on top of the current one.
     */
    fun switchState(state: Int) {
        // No duplicate check: pushing the same page twice needs two backs to clear it.
        pageStack.push(state)
        pageType = state
        // An id with no view is still pushed and becomes pageType, though nothing new appears.
        pageView(state)?.visibility = View.VISIBLE
    }

    fun openEmailLogin() {
        // Both aliases point at the email login form before it is pushed.
        activePage = viewHolder?.loginPage
        inputViews = viewHolder?.loginPage
        switchState(PAGE_LOGIN)
        LoginAnalytics.trackMailPageLoaded("login_page")
    }

    fun openLoginPage(view: View?) = openEmailLogin()

    fun handleNotRegistered() {
        activePage = viewHolder?.signupPage
        // The sign-up email field is prefilled with the address that was not found.
        viewHolder?.signupPage?.emailInput?.editText?.setText(enteredEmail)
        switchState(PAGE_SIGN_UP)
        LoginAnalytics.trackMailPageLoaded("signup_page")
    }

    fun onOtpSent() {
        viewHolder?.verifyPage?.emailSubtext?.text = enteredEmail
        switchState(PAGE_VERIFY)
    }

    /**
     * A null identifierHash keeps the previous hash; each call replaces the submit listener with
     * one bound to this response.
     */
    fun createNewAccount(response: LoginOTPVerificationUserDetailResponse) {
        verificationHash = response.identifierHash ?: verificationHash
        personalDetailsViewHolder.containerView.visibility = View.VISIBLE
        personalDetailsViewHolder.submitButton.setOnClickListener(PersonalDetailsSubmitClickListener(this, response))
    }

    /**
     * Hides the page on top and shows the one below; with no page left the screen closes.
     */
    fun goBack(view: View?) {
        if (pageStack.isEmpty()) {
            // With no page left the screen itself closes.
            finish()
            return
        }
        pageView(pageStack.pop())?.visibility = View.GONE
        // After the pop, pageType is the new top, e.g. a stack of [88, 90] becomes [88] with
        // pageType 88; an emptied stack also gives PAGE_LOGIN.
        pageType = if (pageStack.isEmpty()) PAGE_LOGIN else pageStack.peek()
        // Only the login and sign-up ids move activePage; verify and OTP pages leave it unchanged.
        if (pageType == PAGE_LOGIN || pageType == PAGE_SIGN_UP) {
            activePage = if (pageType == PAGE_LOGIN) viewHolder?.loginPage else viewHolder?.signupPage
        }
    }

    private fun pageView(state: Int): View? {
        val pages = viewHolder
        return when (state) {
            PAGE_LOGIN -> pages?.loginPage?.rootView
            PAGE_SIGN_UP -> pages?.signupPage?.rootView
            PAGE_VERIFY -> pages?.verifyPage?.rootView
            PAGE_OTP -> otpPage?.rootView
            PAGE_EMAIL_OTP -> if (::emailOtpViewHolder.isInitialized) emailOtpViewHolder.rootView else null
            // Set in onCreate, so this id always maps to the details container afterwards.
            PAGE_CREATE_ACCOUNT -> personalDetailsViewHolder.containerView
            else -> null
        }
    }

    /**
     * Sends the OTP for the typed phone number and opens the OTP page once it is sent.
     */
    private fun sendPhoneOtp() {
        // A blank number returns without a message or progress.
        if (TextUtils.isEmpty(phoneNumber.trim())) {
            return
        }
        otpPhoneNumber = phoneNumber.trim()
        showProgressDialog(ResourceUtils.getString(R.string.please_wait_generic))
        // A non-numeric countryCode is sent as 1.
        LoginFlowState.api.initiatePhoneVerification(
            otpPhoneNumber!!, countryCode.toIntOrNull() ?: 1, packageName, null, NetworkUtils.getVersionMap()
        ).enqueue(PhoneVerificationCallback(object : LoginActivityCallback {
            override fun onSuccess(response: PhoneVerificationBaseResponse) {
                hideProgressDialog()
                // Both values are stored before the OTP page opens, so a resend from it can send
                // the message id back.
                otpData = response
                otpMessageUuid = response.messageUuid
                showOtpPage()
            }

            override fun onError(message: String?, reason: String?) {
                hideProgressDialog()
                showError(message ?: ResourceUtils.getString(R.string.something_went_wrong_generic))
            }
        }))
    }

    private fun showOtpPage() {
        val pages = viewHolder ?: return
        // initOtpPage runs on every send, and the listeners below are attached again each time.
        pages.initOtpPage()
        otpPage = pages.otpPage
        otpBinding = pages.otpPage
        val page = otpPage ?: return
        page.closeIcon.setOnClickListener(OtpClearClickListener(this))
        page.otpInput.setOtpListener(OtpInputListener(this))
        page.verifyButton.setOnClickListener(OtpSubmitClickListener(this))
        page.resendButton.setOnClickListener(ResendOtpClickListener2(this))
        page.otpInput.reset()
        page.otpInput.setOnClickListener(FocusKeyboardTapListener(this))
        // The heading shows the trimmed number the OTP went to.
        page.otpMessageText.text = otpPhoneNumber
        switchState(PAGE_OTP)
        // The page is pushed before it slides in, so back works during the animation.
        getLoginTracker().animateSlideIn(slideOffset, page.rootView)
    }

    /**
     * Asks for an OTP to be mailed to email; LoginOtpCallback shows the verify page once it is.
     */
    private fun loginWithEmail(email: String) {
        // An empty email returns before anything is disabled.
        if (TextUtils.isEmpty(email)) {
            return
        }
        enteredEmail = email
        // onLoginFailure is the shown place that re-enables this button.
        activePage?.submitButton?.isEnabled = false
        LoginFlowState.api.requestAuthToken(email, NetworkUtils.getVersionMap())
            .enqueue(OtpLoginCallback(LoginOtpCallback(this, email)))
    }

    /**
     * Asks the phone's OTP again as the OTP page's own resend does (OTPVerificationViewModel): by SMS,
     * with the message id of the last send, which each answer renews.
     */
    fun resendOtp(phone: String?, callback: OtpCallback) {
        // A null phone returns without calling the callback at all.
        if (phone == null) {
            return
        }
        callback.onStart()
        // countryId is the parsed code as text, e.g. "abc" gives "1"; the stored message id of the
        // last send goes with it.
        val request = VerifyPhoneRequest(verificationType = "sms", phone = phone, countryId = (countryCode.toIntOrNull() ?: 1).toString(),
            packageName = packageName, otpMessageUuid = otpMessageUuid)
        // Launched in lifecycleScope, so the request is cancelled if the screen is destroyed.
        lifecycleScope.launch {
            val result = LoginPhoneVerificationRepository(CommonsKitHelper.createService(
                com.application.zomato.phoneverification.network.LoginApi::class.java)).verifyPhone(request)
            if (result.status == Resource.Status.SUCCESS) {
                // Replaced on success, and becomes null when the answer has no data; the callback
                // gets an empty OtpLoginResponse.
                otpMessageUuid = result.data?.messageUuid
                callback.onOtpLogin(OtpLoginResponse())
            } else {
                callback.onError(result.message, null)
            }
        }
    }

    fun sendEmailVerification(hash: String?, callback: OtpCallback) {
        if (hash == null) {
            // A null hash reports an error without onStart having been called.
            callback.onError(null, null)
            return
        }
        callback.onStart()
        LoginFlowState.api.sendLoginMail(hash, NetworkUtils.getVersionMap()).enqueue(OtpLoginCallback(callback))
    }

    /**
     * Checks the phone OTP against the pending verification.
     */
    fun verifyOtp(otp: String, isAutoRead: Boolean) {
        otpAutoRead = isAutoRead
        // verificationHash wins over otpPhoneNumber; with neither, the call returns silently but
        // otpAutoRead is already updated.
        val hash = verificationHash ?: otpPhoneNumber ?: return
        val listener = OtpVerificationListener()
        // Started by hand so the progress dialog shows before the request is enqueued.
        listener.onStart()
        @Suppress("UNCHECKED_CAST")
        (LoginFlowState.api.verifyOtp(hash, otp, NetworkUtils.getVersionMap()) as retrofit2.Call<LoginOTPVerificationResponse>)
            .enqueue(OtpVerificationCallback(listener))
    }

    /**
     * Logs in with the emailed OTP: loginData holds the email as its id and the OTP.
     */
    fun loginWithOtp(loginData: LoginData, isAutoRead: Boolean) {
        isAutoOtpLogin = isAutoRead
        val callback = LoginCallbackHandler(LoginSource.EMAIL_LOGIN, this)
        callback.onStart()
        // A null id or OTP is sent as an empty string.
        LoginFlowState.api.authWithOtp(loginData.id ?: "", loginData.otp ?: "", NetworkUtils.getVersionMap())
            .enqueue(LoginDetailsCallback(callback))
    }

    fun onLoginStart(source: LoginSource) {
        // Pairs with the resets in onLoginCancelled, onLoginFailure and finishLogin.
        isLoginInProgress = true
        showProgressDialog(ResourceUtils.getString(R.string.verifying_creds))
    }

    override fun onLoginStarted(source: LoginSource) = onLoginStart(source)

    override fun onLoginCancelled(source: LoginSource) {
        isLoginInProgress = false
        hideProgressDialog()
    }

    override fun onLoginFailure(source: LoginSource, failureData: FailureData) {
        isLoginInProgress = false
        hideProgressDialog()
        // Both buttons are re-enabled whichever page is showing; a null field skips its button.
        activePage?.submitButton?.isEnabled = true
        otpPage?.verifyButton?.isEnabled = true
        showError(failureData.errorDescription)
    }

    override fun onLoginSuccess(source: LoginSource, loginDetails: LoginDetails) {
        // The session is saved before tracking and navigation, so the next screen can read it.
        saveSession(loginDetails.accessToken, loginDetails.id, loginDetails.oauthToken)
        LoginAnalytics.trackLoginSuccess(source.name, 1, null, null)
        finishLogin()
    }

    /**
     * A verified phone OTP: with an access token the user is in; without one the number is new and
     * the personal details page asks for a name.
     */
    fun onLoginSuccess(response: LoginOTPVerificationResponse, consentChecked: Boolean?) {
        // Only an empty access token with no oauth token counts as a new number.
        if (TextUtils.isEmpty(response.accessToken) && response.oauthToken == null) {
            val userDetails = response as? LoginOTPVerificationUserDetailResponse
            // The page is pushed either way, but its submit listener is bound only for the
            // user-detail response.
            switchState(PAGE_CREATE_ACCOUNT)
            if (userDetails != null) createNewAccount(userDetails)
            return
        }
        saveSession(response.accessToken, response.id, response.oauthToken)
        // Any non-null consent value, false included, is tracked as true; null is tracked as
        // false.
        LoginAnalytics.trackLoginSuccess(LoginSource.OTP.name, 1, null, consentChecked != null)
        finishLogin()
    }

    private fun saveSession(accessToken: String?, userId: Int, oauthToken: com.zomato.loginkit.model.OauthToken?) {
        // With an oauth token the session manager stores everything; without one the uid and
        // access_token preferences are written, a null token becoming "".
        if (oauthToken != null) {
            LoginSessionManager.saveTokens(oauthToken, accessToken, userId)
        } else {
            BasePreferencesManager.putInt(userId, "uid")
            BasePreferencesManager.putString("access_token", accessToken ?: "")
        }
    }

    private fun finishLogin() {
        isLoginInProgress = false
        hideProgressDialog()
        // A missing intent or extras passes an empty Bundle instead of null.
        getLoginTracker().navigateAfterLogin(postLoginAction, postLoginExtra, loginSource, loginFlowData, intent?.extras ?: Bundle())
    }

    companion object {
        /**
         * Page ids pushed on pageStack and mapped to views by pageView.
         */
        const val PAGE_LOGIN = 88
        const val PAGE_SIGN_UP = 89
        const val PAGE_VERIFY = 90
        const val PAGE_OTP = 91
        const val PAGE_CREATE_ACCOUNT = 93
        const val PAGE_EMAIL_OTP = 94
        /**
         * Extra key read into loginSource in onCreate.
         */
        const val KEY_SOURCE = "source"

        /**
         * How long, in milliseconds, a sent OTP blocks a new one.
         */
        @JvmField
        val TIMER_DURATION: Long = 30000L

        /**
         * Delay passed to the language sheet; null shows it at once.
         */
        @JvmField
        val languageSheetId: Long? = null

        @JvmStatic
        fun newIntent(context: Context?, source: String?): Intent {
            // A null source is stored as null and read back in onCreate as "".
            return Intent(context, ZomatoActivity::class.java).putExtra(KEY_SOURCE, source)
        }

        @JvmStatic
        fun getStartIntent(context: Context?, source: String?): Intent = newIntent(context, source)

        @JvmStatic
        fun createIntent(context: Context?, source: String?): Intent = newIntent(context, source)

        @JvmStatic
        fun buildIntent(activity: Activity?, source: String?): Intent = newIntent(activity, source)

        @JvmStatic
        fun getLoginIntent(context: Context?, source: String?): Intent = newIntent(context, source)

        @JvmStatic
        fun createLoginIntent(context: Context?, source: String?): Intent = newIntent(context, source)

        @JvmStatic
        fun resendVerificationEmail(activity: ZomatoActivity) {
            val button = activity.viewHolder?.verifyPage?.resendLink
            // enteredEmail is never null, so the hash passed here is never null and the early
            // error path of sendEmailVerification is not taken.
            activity.sendEmailVerification(activity.verificationHash ?: activity.enteredEmail, object : OtpCallback {
                override fun onStart() {
                    activity.showProgressDialog(ResourceUtils.getString(R.string.sending_email))
                }

                override fun onError(errorType: String?, errorMessage: String?) {
                    activity.hideProgressDialog()
                    // Shows errorType or a generic text; errorMessage is not shown.
                    activity.showError(errorType ?: ResourceUtils.getString(R.string.something_went_wrong_generic))
                }

                override fun onOtpLogin(loginResponse: com.zomato.loginkit.model.OtpLoginResponse) {
                    activity.hideProgressDialog()
                    activity.otpMetaData.copy(loginResponse.metaData)
                    // After a successful resend the link stays disabled in this flow.
                    button?.isEnabled = false
                }
            })
        }

        @JvmStatic
        fun resendOtp(activity: ZomatoActivity) {
            // Without an OTP page nothing is sent.
            val page = activity.otpPage ?: return
            // The OTP on this page went to the email, so it is asked again the way loginWithEmail sent it.
            val callback = OtpResendCallback(activity, page.resendButton)
            callback.onStart()
            // The stored userName wins over enteredEmail as the address to send to.
            LoginFlowState.api.requestAuthToken(activity.otpMetaData.userName ?: activity.enteredEmail, NetworkUtils.getVersionMap())
                .enqueue(OtpLoginCallback(callback))
        }

        /**
         * Seconds as m:ss, e.g. 75 gives "1:15".
         */
        @JvmStatic
        fun formatCountdown(seconds: Int): String {
            // Minutes are not padded, e.g. 600 gives "10:00"; a negative input such as -5 gives
            // "0:-5".
            return String.format(Locale.ENGLISH, "%d:%02d", seconds / 60, seconds % 60)
        }

        /**
         * A retry interval in seconds as 00:ss, e.g. 9 gives "00:09".
         */
        @JvmStatic
        fun formatRetryTime(seconds: Int): String {
            // Values of 60 or more are not wrapped, e.g. 75 gives "00:75"; Locale.ENGLISH keeps
            // ASCII digits whatever the device locale.
            return String.format(Locale.ENGLISH, "00:%02d", seconds)
        }

        @JvmStatic
        fun trackAppEvent(eventName: String) {
            LoginTracker.trackSimpleEvent(eventName)
        }
    }
}
