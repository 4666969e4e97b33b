/*
 * Drives an OTP verification screen from an OTPVerificationViewModel: it sets the message and text
 * watcher, shows the timer text and colour, toggles the resend container and wires five clickable
 * views to the view model. Dirty bits 0x1, 0x2 and 0x4 follow the timer colour, timer text and
 * SMS-enabled LiveData, 0x8 a new view model and 0x10 a full refresh. onFieldChange and
 * setViewModel set these bits, and executeBindings takes and clears them under the lock before
 * updating only the views whose masks match. Clicks from all five ClickCallbacks come back to
 * _internalCallbackOnClick, which tells them apart by source id and either calls the view model or
 * logs tracking events and posts a navigation state to eventLiveData.
 */
package com.application.zomato.databinding

import android.text.TextWatcher
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import com.application.zomato.BR
import com.application.zomato.R
import com.application.zomato.generated.callback.ClickCallback
import com.application.zomato.phoneverification.helper.OtpLoginTracker
import com.application.zomato.phoneverification.view.PhoneVerificationActivity
import com.application.zomato.phoneverification.viewmodel.OTPVerificationViewModel
import com.library.zomato.jumbo2.tables.OTPLoginMetrics
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.atom.ZOtpEditText
import payments.zomato.PaymentsBindingAdapters

class OtpVerificationBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : OtpVerificationBinding(
    bindingComponent, root,
    bindings[11] as LinearLayout?,
    bindings[5] as ZButton?,
    bindings[13] as ZTextView?,
    bindings[1] as ZTextView?,
    bindings[8] as ZTextView?,
    bindings[2] as ZOtpEditText?,
    bindings[9] as ZProgressBar?,
    bindings[4] as ZButton?,
    bindings[12] as LinearLayout?,
    bindings[6] as ZTextView?,
    bindings[7] as ZTextView?,
    bindings[3] as ZTextView?,
    bindings[10] as ZTextView?
), ClickCallback.ClickCallbackListener {

    /**
     * Views that carry an id but take no binding expression, mapped to their slots (10 to 13) in
     * the array mapBindings fills, so they are found without a binding tag.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.verification_msg_text, 10)
            sViewsWithIds.put(R.id.call_and_whatsapp_ll, 11)
            sViewsWithIds.put(R.id.resend_sms_container, 12)
            sViewsWithIds.put(R.id.did_not_get_the_otp_txt, 13)
        }
    }

    /**
     * Starts with every bit set; init's invalidateAll then narrows it to 0x10. Read and written
     * only inside synchronized(this).
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    /**
     * Source ids as attached in executeBindings: 1 callText, 2 submitButton, 3 resendText, 4
     * tryMoreMethodsText, 5 otherMethodsText.
     */
    @JvmField
    val mCallback2: ClickCallback

    @JvmField
    val mCallback5: ClickCallback

    @JvmField
    val mCallback1: ClickCallback

    @JvmField
    val mCallback3: ClickCallback

    @JvmField
    val mCallback4: ClickCallback

    constructor(bindingComponent: DataBindingComponent?, root: View) :
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds))

    init {
        submitButton.setTag(null)
        subtitleText.setTag(null)
        otherMethodsText.setTag(null)
        (bindings[0] as LinearLayout).setTag(null)
        otpEditText.setTag(null)
        resendContainer.setTag(null)
        callText.setTag(null)
        resendText.setTag(null)
        tryMoreMethodsText.setTag(null)
        timerText.setTag(null)
        setRootTag(root)
        mCallback2 = ClickCallback(this, 2)
        mCallback5 = ClickCallback(this, 5)
        mCallback1 = ClickCallback(this, 1)
        mCallback3 = ClickCallback(this, 3)
        mCallback4 = ClickCallback(this, 4)
        invalidateAll()
    }

    /**
     * 0x10 is part of every mask tested in executeBindings (0x1f, 0x18, 0x19, 0x1a, 0x1c, 0x10),
     * so one full refresh rebinds all views and reattaches all click listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Variable id 129 is the only one handled; other ids return false without touching state.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (129 == variableId) {
            setViewModel(variable as OTPVerificationViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Bit 0x8 sits in every view-model mask (0x18, 0x19, 0x1a, 0x1c) but not in 0x10, so a new
     * view model rereads all its values without reattaching click listeners.
     */
    override fun setViewModel(ViewModel: OTPVerificationViewModel?) {
        this.mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(129)
        super.requestRebind()
    }

    /**
     * Local field ids match the slots passed to updateLiveDataRegistration in executeBindings: 0
     * timer colour, 1 timer text, 2 resend visibility.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeViewModelTimerColor(obj as LiveData<*>?, fieldId)
            1 -> return onChangeViewModelTimerText(obj as LiveData<*>?, fieldId)
            2 -> return onChangeViewModelIsResendVisible(obj as LiveData<*>?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelTimerColor(ViewModelTimerColor: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelTimerText(ViewModelTimerText: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelIsResendVisible(ViewModelIsResendVisible: LiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Example: a timer-text change leaves the mask at 0x2, which among the inner tests only 0x1a
     * matches, so just toastText is reread and set on timerText; the colour, message and resend
     * container keep their last values.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = mViewModel
        var viewModelIsResendVisibleViewVISIBLEViewINVISIBL = 0
        var viewModelMessageText: String? = null
        var viewModelTimerColor: LiveData<*>? = null
        var viewModelTimerText: LiveData<*>? = null
        var viewModelTimerTextGetValue: String? = null
        var viewModelTextWatcher: TextWatcher? = null
        var viewModelIsResendVisible: LiveData<*>? = null
        var viewModelIsResendVisibleGetValue: Boolean? = null
        var viewModelTimerColorGetValue: Int? = null
        var viewModelTimerColorGetValueUnboxIntViewMode = 0

        if ((dirtyFlags and 0x1fL) != 0L) {
            if ((dirtyFlags and 0x18L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.messageText
                    viewModelMessageText = viewModel.messageText
                }
            }

            if ((dirtyFlags and 0x19L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.timerColor
                    viewModelTimerColor = viewModel.toastColor
                }
                // Re-registering on each matching pass moves the observer to whatever toastColor
                // LiveData the current view model exposes, or drops it when there is none.
                updateLiveDataRegistration(0, viewModelTimerColor)

                if (viewModelTimerColor != null) {
                    // read viewModel.timerColor.getValue()
                    viewModelTimerColorGetValue = viewModelTimerColor.value as Int?
                }

                // safeUnbox turns a missing colour into 0, so with no view model or no value the
                // timer text gets ARGB colour 0, which is fully transparent.
                viewModelTimerColorGetValueUnboxIntViewMode = ViewDataBinding.safeUnbox(viewModelTimerColorGetValue)
            }
            if ((dirtyFlags and 0x1aL) != 0L) {
                if (viewModel != null) {
                    // read viewModel.timerText
                    viewModelTimerText = viewModel.toastText
                }
                updateLiveDataRegistration(1, viewModelTimerText)

                if (viewModelTimerText != null) {
                    // read viewModel.timerText.getValue()
                    viewModelTimerTextGetValue = viewModelTimerText.value as String?
                }
            }
            if ((dirtyFlags and 0x18L) != 0L) {
                if (viewModel != null) {
                    // read viewModel.textWatcher
                    viewModelTextWatcher = viewModel.otpTextWatcher
                }
            }
            if ((dirtyFlags and 0x1cL) != 0L) {
                if (viewModel != null) {
                    // read viewModel.isResendVisible
                    viewModelIsResendVisible = viewModel.smsEnabled
                }
                updateLiveDataRegistration(2, viewModelIsResendVisible)

                if (viewModelIsResendVisible != null) {
                    // read viewModel.isResendVisible.getValue()
                    viewModelIsResendVisibleGetValue = viewModelIsResendVisible.value as Boolean?
                }

                // A null LiveData or value unboxes to false, giving View.INVISIBLE, which hides
                // the container while keeping its space in the layout.
                val isResendVisible = ViewDataBinding.safeUnbox(viewModelIsResendVisibleGetValue)
                if ((dirtyFlags and 0x1cL) != 0L) {
                    dirtyFlags = dirtyFlags or if (isResendVisible) 0x40L else 0x20L
                }
                viewModelIsResendVisibleViewVISIBLEViewINVISIBL = if (isResendVisible) View.VISIBLE else View.INVISIBLE
            }
        }
        // Click listeners are attached only on a full refresh; the callback objects are fixed for
        // this binding, so later passes leave them alone.
        if ((dirtyFlags and 0x10L) != 0L) {
            submitButton.setOnClickListener(mCallback2)
            otherMethodsText.setOnClickListener(mCallback5)
            callText.setOnClickListener(mCallback1)
            resendText.setOnClickListener(mCallback3)
            tryMoreMethodsText.setOnClickListener(mCallback4)
        }
        if ((dirtyFlags and 0x18L) != 0L) {
            // Runs on a new view model or a full refresh; with no view model the subtitle receives
            // a null message.
            PaymentsBindingAdapters.setRichText(subtitleText, viewModelMessageText, null)
            // addTextChangedListener adds rather than replaces, so each pass through here attaches
            // the current watcher again without removing one added earlier; a null watcher is
            // skipped.
            if (viewModelTextWatcher != null) {
                otpEditText.addTextChangedListener(viewModelTextWatcher)
            }
        }
        if ((dirtyFlags and 0x1cL) != 0L) {
            resendContainer.setVisibility(viewModelIsResendVisibleViewVISIBLEViewINVISIBL)
        }
        if ((dirtyFlags and 0x1aL) != 0L) {
            TextViewBindingAdapter.setText(timerText, viewModelTimerTextGetValue)
        }
        if ((dirtyFlags and 0x19L) != 0L) {
            timerText.setTextColor(viewModelTimerColorGetValueUnboxIntViewMode)
        }
    }

    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        // Every branch does nothing while no view model is set.
        when (sourceId) {
            1 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.onCallMeClicked(
                        OTPLoginMetrics.PageType.PAGE_TYPE_OTP_PAGE,
                        OTPLoginMetrics.ButtonFormat.BUTTON_FORMAT_BUTTON
                    )
                }
            }
            // Logs a named event with the source name derived from the request type and the phone
            // number, logs the go-back tap with an enabled button state, then posts GoBackToLogin
            // with setValue, which needs the main thread that click handlers run on.
            5 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    val companion = PhoneVerificationActivity.Companion
                    val sourceName = companion.getSourceName(viewModel.requestModel.type)
                    ZTracker.trackNamedEvent(
                        "otp_by_call_login_using_other_methods", sourceName, viewModel.requestModel.phoneNumber,
                        "", "", "", ""
                    )
                    OtpLoginTracker.trackEvent(
                        OTPLoginMetrics.EventName.EVENT_GO_BACK_TO_LOGIN_TAP,
                        null, null, null,
                        OTPLoginMetrics.ButtonState.BUTTON_STATE_ENABLED
                    )
                    viewModel.eventLiveData.setValue(OTPVerificationViewModel.OtpVerificationState.GoBackToLogin)
                }
            }
            // The same resend call the submit button makes when SMS is enabled, but reported with
            // the text button format.
            3 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    viewModel.onResendSmsClicked(
                        OTPLoginMetrics.PageType.PAGE_TYPE_OTP_PAGE,
                        OTPLoginMetrics.ButtonFormat.BUTTON_FORMAT_TEXT
                    )
                }
            }
            2 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    val triggerPage = OTPLoginMetrics.PageType.PAGE_TYPE_OTP_PAGE
                    val buttonFormat = OTPLoginMetrics.ButtonFormat.BUTTON_FORMAT_BUTTON
                    // The channel depends on smsEnabled's current value: only true resends the
                    // SMS, while false or null asks for a call.
                    if (viewModel.smsEnabled.value == true) {
                        viewModel.onResendSmsClicked(triggerPage, buttonFormat)
                    } else {
                        viewModel.onCallMeClicked(triggerPage, buttonFormat)
                    }
                }
            }
            // Logs the tap with no extra fields, then posts TryMoreLoginMethods for whatever
            // observes eventLiveData.
            4 -> {
                val viewModel = mViewModel
                if (viewModel != null) {
                    OtpLoginTracker.trackEvent(
                        OTPLoginMetrics.EventName.EVENT_TRY_MORE_LOGIN_METHODS_TAP,
                        null, null, null, null
                    )
                    viewModel.eventLiveData.setValue(OTPVerificationViewModel.OtpVerificationState.TryMoreLoginMethods)
                }
            }
        }
    }
}
