/*
 * Shows a bottom sheet that collects a one-time code, using OtpBottomSheetData passed through the
 * fragment arguments. onCreate restores that data, and onViewCreated binds views, styles both
 * buttons as disabled and wires click listeners and the timer observer. It then fills the title,
 * subtitle and code field and starts the view model's countdown. The close button and onDismiss
 * both restart the countdown and hide the keyboard while the host activity is still alive.
 */
package com.application.zomato.otpBottomSheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.application.zomato.activities.ClickActionDispatcher
import com.application.zomato.activities.ClickActionRouter
import com.application.zomato.bookmarks.views.actionsheets.DispatchingObserver
import com.application.zomato.language.sideProfile.ActionItemListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.bottomsheets.BottomSheetUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.atom.ZOtpEditText
import okhttp3.Request

class OTPBottomSheet : BaseBottomSheetProviderFragment(), ActionCallback {

    lateinit var crossButtonContainer: FrameLayout
    lateinit var otpEditText: ZOtpEditText
    lateinit var titleTV: ZTextView
    lateinit var subtitleTV: ZTextView
    lateinit var resendOTPButton: ZButtonWithLoader
    lateinit var confirmButton: ZButtonWithLoader
    lateinit var dataContainer: LinearLayout

    /**
     * Read from the Bundle in onCreate, so it is null until then; every use below goes through
     * safe calls.
     */
    var sheetData: OtpBottomSheetData? = null

    /**
     * Lazily created, so the view model is scoped to this fragment and only built on first use.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(OtpBottomSheetViewModel::class.java)
    }

    /**
     * Holds the button's subtext from otpButtonData; it stays null when that data is absent.
     */
    var buttonSubtext: String? = null
    /**
     * Seconds to wait; each countdown call multiplies it by 1000, so 45 becomes 45000L, while null
     * falls back to 30L unmultiplied.
     */
    var waitingTime: Int? = null

    companion object {
        /**
         * Stores the data under "init_model", the same key onCreate reads back.
         */
        fun newInstance(data: OtpBottomSheetData?): OTPBottomSheet {
            return OTPBottomSheet().apply {
                arguments = Bundle().apply {
                    putSerializable("init_model", data)
                }
            }
        }

        /**
         * If context is null the cast throws, and the catch logs it instead of crashing.
         */
        fun hideKeyboard(sheet: OTPBottomSheet) {
            try {
                val inputMethodManager = sheet.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(sheet.view?.rootView?.windowToken, 0)
            } catch (e: Exception) {
                ExceptionLogger.log(e)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A saved state is used only if it holds "init_model"; otherwise the sheet falls back to
        // the arguments set by newInstance.
        val data = savedInstanceState?.takeIf { it.containsKey("init_model") } ?: arguments
        // Must run here, before onCreateDialog, for the style to apply to the dialog.
        setStyle(STYLE_NORMAL, R.style.EditTextBottomSheet)
        sheetData = data?.getSerializable("init_model") as? OtpBottomSheetData
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            val bottomSheetDialog = dialog
            // With skipCollapsed set, hiding the sheet skips the collapsed height.
            bottomSheetDialog.behavior.skipCollapsed = true
            bottomSheetDialog.behavior.state = 3
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return View.inflate(context, R.layout.layout_otp_bottom_sheet, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        crossButtonContainer = view.findViewById(R.id.crossButtonContainer)
        dataContainer = view.findViewById(R.id.dataContainer)
        otpEditText = view.findViewById(R.id.otp_edit_text)
        titleTV = view.findViewById(R.id.title)
        subtitleTV = view.findViewById(R.id.subtitle)
        resendOTPButton = view.findViewById(R.id.resendOTPButton)
        confirmButton = view.findViewById(R.id.confirmButton)

        // Tracking
        AtomicLibGlobals.provider?.trackingProvider?.trackImpression(sheetData)

        otpEditText.addTextChangedListener(OtpTextWatcher(this))

        BottomSheetUtils.setupBottomSheetHeader(
            dialog,
            dataContainer,
            crossButtonContainer,
            null,
            clickAction = {
                val hostActivity = activity
                if (isAdded && hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                    // The keyboard is hidden only while the fragment is attached and its activity
                    // is neither finishing nor destroyed.
                    val currentActivity = activity
                    if (isAdded && currentActivity != null && !currentActivity.isFinishing && !currentActivity.isDestroyed) {
                        hideKeyboard(this@OTPBottomSheet)
                    }
                    viewModel.startCountDown(waitingTime?.times(1000)?.toLong() ?: 30L)
                    // dismiss() goes on to reach onDismiss, which runs the dismiss tracking and
                    // starts the countdown too.
                    dismiss()
                }
            }
        )

        // Default button states
        confirmButton.setButtonEnabled(false)
        // Both buttons start disabled, so styleButton below draws them with the grey disabled
        // colours.
        resendOTPButton.setButtonEnabled(false)

        // Default button styling
        styleButton(confirmButton, confirmButton.isButtonEnabled() == true, "solid", "large", "Submit")
        confirmButton.setProgressBartColor(ColorData("white", "500"))

        styleButton(resendOTPButton, resendOTPButton.isButtonEnabled() == true, "text", "medium", "Resend OTP")
        resendOTPButton.setProgressBartColor(ColorData("red", "500"))

        // Click handling for both buttons and the timer is given to helper objects that hold this
        // sheet.
        resendOTPButton.setOnClickListener(ClickActionDispatcher(this, 5))

        confirmButton.setOnClickListener(ClickActionRouter(this, 6))

        // Timer settings
        viewModel.seconds.observe(this, DispatchingObserver(this, 8))

        // Title and subtitle
        sheetData?.title?.let { titleStr ->
            ViewUtils2.setTextData(titleTV, ZTextData.Companion.create(56, titleStr, textColorRes = R.color.sushi_grey_900))
        }?: run { titleTV.visibility = View.GONE }

        // A missing title or subtitle hides its view rather than leaving an empty gap.
        sheetData?.subtitle?.let { subtitleStr ->
            ViewUtils2.setTextData(subtitleTV, ZTextData.Companion.create(13, subtitleStr, textColorRes = R.color.sushi_grey_700))
        }?: run { subtitleTV.visibility = View.GONE }

        // Without otpSnippetData the field keeps its default setup, and waitingTime stays null.
        sheetData?.otpSnippetData?.let { otpSnippetData ->
            // Initialise the class variable first
            waitingTime = otpSnippetData.waitingTime ?: 30

            // Setting OTP edit text: length and type
            otpEditText.numItems = otpSnippetData.length ?: 6
            // Any type other than "numeric", null included, gives plain text input.
            otpEditText.inputType = if (otpSnippetData.type == "numeric") InputType.TYPE_CLASS_NUMBER else InputType.TYPE_CLASS_TEXT

            // The countdown starts on open only when button data is present.
            otpSnippetData.otpButtonData?.let { buttonData ->
                buttonData.text
                buttonSubtext = buttonData.subtext

                viewModel.startCountDown(waitingTime?.times(1000)?.toLong() ?: 30L)
            }
        }

        // Also making keyboard to come autofocus
        otpEditText.requestFocus()
        // showSoftInput is called after requestFocus so the keyboard opens for the focused code
        // field.
        val imm = otpEditText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(otpEditText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * This runs before the fragment detaches, so activity is still reachable for tracking and for
     * passing dismissData's clickAction on.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // Analytics
        AtomicLibGlobals.provider?.trackingProvider?.trackClick(sheetData?.dismissData)
        (activity as? ActionItemListener)?.onActionItemClick(sheetData?.dismissData?.clickAction)
        viewModel.startCountDown(waitingTime?.times(1000)?.toLong() ?: 30L)
        super.onDismiss(dialog)
        val hostActivity = activity
        // The same attached-and-alive check as the close button guards hiding the keyboard after
        // super.onDismiss.
        if (isAdded && hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
            hideKeyboard(this)
        }
    }

    /**
     * These ActionCallback methods do nothing.
     */
    override fun onStarted() {}

    override fun onSuccess(response: ApiCallActionResponse?) {}

    override fun onFailure(response: ApiCallActionResponse?, request: Request?) {}

    /**
     * Builds ButtonData from the given state. An enabled "solid" button gets white text on red
     * 600, an enabled "text" button gets red 600 text on red 600, and a disabled one gets grey 300
     * on grey 100. A null defaultText becomes "Submit".
     */
    fun styleButton(button: ZButtonWithLoader, isEnabled: Boolean, type: String, size: String, defaultText: String?) {
        val data = ButtonData().apply {
            this@apply.type = type
            this@apply.size = size
            text = defaultText ?: "Submit"

            color = if (isEnabled) {
                ColorData(if (this@apply.type == "solid") "white" else "red", "600")
            } else ColorData("grey", "300")

            bgColor = if (isEnabled) ColorData("red", "600")
            else ColorData("grey", "100")
        }

        ZButtonWithLoader.bindButtonData(button, data)
    }
}
