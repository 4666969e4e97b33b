/*
 * Hosts the OTP entry screen. It copies the launch extras into an OTPVerificationFragment's
 * arguments, and it keeps a main-thread timeout that closes the screen with a cancelled result.
 * The companion's start method launches it: it packs every option into the Intent under the same
 * keys onCreate reads back, and it starts the screen for result with CALL_FOR_ACTIVITY so
 * PhoneVerificationActivity can recognise the reply. onCreate schedules the timeout on handler
 * before it builds the fragment, and onDestroy clears that handler so a pending timeout cannot
 * call finish after destruction. The back button is tracked only for verification types 3 and 4.
 */
package com.application.zomato.phoneverification.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.commons.helpers.ResourceUtils
import java.util.HashMap

class OTPVerificationActivity : ZToolBarActivity() {
    /**
     * Holds the pending timeout runnable. onDestroy removes everything queued on it by passing a
     * null token.
     */
    var handler: Handler = Handler(Looper.getMainLooper())

    override fun onBackPressed() {
        // The type extra defaults to 3, so a launch without it still counts as a login flow and is
        // tracked.
        if (intent.getIntExtra(
                "VERIFICATION_TYPE_KEY",
                3
            ) == 3 ||
            intent.getIntExtra(
                "VERIFICATION_TYPE_KEY",
                3
            ) == 4
        ) {
            ZTracker.trackNamedEvent(
                "BackButtonTapped",
                "PhoneNoOTPScreen",
                "",
                "",
                "",
                "",
                ""
            )
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.fragment_holder)

        // When the toolbar extra is null, as it is when start gets a null toolbarText, the generic
        // OTP verification title is used instead.
        val toolbarText = intent.getStringExtra("PHONE_VERIFICATION_TOOLBAR_TEXT")
            ?: ResourceUtils.getString(R.string.otp_verification)
        setupTitleTextActionToolbar(toolbarText, "", ResourceUtils.getColor(R.color.sushi_color_black), { })

        // With no SMS attempts left, the timeout is posted with zero delay, so it runs right after
        // onCreate returns and the screen closes at once with the discarded flag. This check runs
        // on every onCreate, so after recreation the timer starts again from its full length.
        if (!intent.getBooleanExtra("ARE_MESSAGE_ATTEMPTS_LEFT", false)) {
            handler.postDelayed(
                Runnable {
                    // Both branches return RESULT_CANCELED with KEY_MESSAGE_DISCAREDED set to
                    // true. PhoneVerificationActivity ignores this because it acts only on
                    // RESULT_OK.
                    setResult(
                        RESULT_CANCELED,
                        Intent().putExtra(KEY_MESSAGE_DISCAREDED, true)
                    )
                    finish()
                },
                0
            )
        } else {
            // Otherwise the delay is the per-type timer in seconds times 1000. For example, type 3
            // gives 20 * 1000 = 20000 ms and an unlisted type gives 4000 ms. The multiplication by
            // a Long widens the Int to Long.
            handler.postDelayed(
                Runnable {
                    setResult(
                        RESULT_CANCELED,
                        Intent().putExtra(KEY_MESSAGE_DISCAREDED, true)
                    )
                    finish()
                },
                PhoneVerificationActivity.getOTPNotReceivedTimer(
                    intent.getIntExtra(
                        "VERIFICATION_TYPE_KEY",
                        3
                    )
                ) * 1000.toLong()
            )
        }
        // The fragment is built only on first creation. After recreation the fragment manager
        // restores the existing fragment with its arguments, so adding it again would stack a
        // duplicate.
        if (savedInstanceState == null) {
            // A missing phone number ends the screen at once with a plain cancelled result. The
            // return skips building the fragment, and onDestroy drops the timeout that was already
            // posted.
            val number = intent?.getStringExtra("PHONE_NUMBER_BUNDLE_KEY") ?: run {
                setResult(Activity.RESULT_CANCELED)
                finish()
                return
            }

            // Defaults here are request id 0 (passed on as the string "0"), country id 1, country
            // code "+91", verification type 3 and OTP length 0.
            val requestId = intent?.getIntExtra("OTP_VERIFY_REQUEST_ID_BUNDLE_KEY", 0)

            val countryId = intent?.getIntExtra("COUNTRY_ID_BUNDLE_KEY", 1) ?: 1

            val countryCode = intent?.getStringExtra("COUNTRY_CODE_BUNDLE_KEY") ?: "+91"

            val fragment = OTPVerificationFragment()
            fragment.arguments = Bundle().also {
                it.putString("PHONE_NUMBER_BUNDLE_KEY", number)
                it.putString("OTP_VERIFY_REQUEST_ID_BUNDLE_KEY", requestId.toString())
                it.putInt("COUNTRY_ID_BUNDLE_KEY", countryId)
                it.putString("COUNTRY_CODE_BUNDLE_KEY", countryCode)
                it.putInt("VERIFICATION_TYPE_KEY", intent.getIntExtra(
                    "VERIFICATION_TYPE_KEY",
                    3
                ))
                it.putString("OTP_SMS_MESSAGE_UUID", intent?.getStringExtra("OTP_SMS_MESSAGE_UUID"))
                it.putInt("OTP_LENGTH_KEY", intent.getIntExtra("OTP_LENGTH_KEY", 0))

                it.putString("OTP_REFERENCE_NUMBER_BUNDLE_KEY", intent?.getStringExtra("OTP_REFERENCE_NUMBER_BUNDLE_KEY"))
                it.putString("PHONE_VERIFICATION_TITLE_TEXT", intent?.getStringExtra(
                    "PHONE_VERIFICATION_TITLE_TEXT"))
                it.putSerializable("PAYLOAD_OTP_VERIFY_KEY", intent?.getSerializableExtra("PAYLOAD_OTP_VERIFY_KEY") as? HashMap<*, *>)
                it.putBoolean("HIDE_PHONE_NUMBER_TEXT", intent?.getBooleanExtra("HIDE_PHONE_NUMBER_TEXT", false)
                    ?: false)
                it.putBoolean("ARE_MESSAGE_ATTEMPTS_LEFT", intent?.getBooleanExtra("ARE_MESSAGE_ATTEMPTS_LEFT", false) == true)
                it.putBoolean("ARE_CALL_ATTEMPTS_LEFT", intent?.getBooleanExtra("ARE_CALL_ATTEMPTS_LEFT", false) == true)
                it.putBoolean("ARE_WHATSAPP_ATTEMPTS_LEFT", intent?.getBooleanExtra("ARE_WHATSAPP_ATTEMPTS_LEFT", false) == true)
                it.putBoolean("IS_CALL_BUTTON_SHOWN", intent?.getBooleanExtra("IS_CALL_BUTTON_SHOWN", false) == true)
                it.putBoolean("IS_WHATSAPP_BUTTON_SHOWN", intent?.getBooleanExtra("IS_WHATSAPP_BUTTON_SHOWN", false) == true)
                it.putBoolean("IS_TRY_AGAIN_LOGIN_METHOD_SHOWN", intent?.getBooleanExtra("IS_TRY_AGAIN_LOGIN_METHOD_SHOWN", false) == true)
                // The other flags default to false when absent, but the always-show-SMS-timer flag
                // defaults to true.
                it.putBoolean("SHOULD_ALWAYS_SMS_SHOW_TIMER", intent?.getBooleanExtra("SHOULD_ALWAYS_SMS_SHOW_TIMER", true)
                    ?: true)
                it.putBoolean("SHOULD_ADD_DELAY_AFTER_SUCCESS", intent?.getBooleanExtra(
                    "SHOULD_ADD_DELAY_AFTER_SUCCESS", false
                ) ?: false)
            }
            supportFragmentManager.beginTransaction()
                .add(R.id.root, fragment,
                    "OTPVerificationFragment").commit()
        }
    }

    companion object {
        /**
         * Request code shared with PhoneVerificationActivity.onActivityResult, which forwards only
         * replies that carry this code.
         */
        const val CALL_FOR_ACTIVITY = 9779
        /**
         * Extra set to true on the cancelled result that the timeout produces.
         */
        const val KEY_MESSAGE_DISCAREDED = "KEY_MESSAGE_DISCARDED"

        /**
         * Every parameter goes into the Intent under the key onCreate reads. Nullable values are
         * put as they are, so onCreate's defaults apply when they are null.
         */
        @JvmStatic
        fun start(
            activity: FragmentActivity,
            phoneNumber: String,
            requestId: Int,
            countryId: Int,
            countryCode: String,
            verificationType: Int,
            otpLength: Int?,
            messageUuid: String?,
            referenceNumber: String?,
            phoneVerificationTitleText: String?,
            toolbarText: String?,
            hashMap: HashMap<*, *>?,
            hidePhoneNumberText: Boolean,
            areAttemptsLeft: Boolean?,
            areCallAttemptsLeft: Boolean?,
            areWhatsappAttemptsLeft: Boolean?,
            isCallButtonShown: Boolean?,
            isWhatsappButtonShown: Boolean?,
            isTryAgainButtonShown: Boolean,
            shouldAlwaysSmsShowTimer: Boolean,
            shouldAddDelayAfterSuccess: Boolean) {
            activity.startActivityForResult(Intent(activity, OTPVerificationActivity::class.java).apply {
                putExtra("PHONE_NUMBER_BUNDLE_KEY", phoneNumber)
                putExtra("OTP_VERIFY_REQUEST_ID_BUNDLE_KEY", requestId)
                putExtra("COUNTRY_ID_BUNDLE_KEY", countryId)
                putExtra("COUNTRY_CODE_BUNDLE_KEY", countryCode)
                putExtra("VERIFICATION_TYPE_KEY", verificationType)
                putExtra("OTP_LENGTH_KEY", otpLength)
                putExtra("OTP_SMS_MESSAGE_UUID", messageUuid)
                putExtra("OTP_REFERENCE_NUMBER_BUNDLE_KEY", referenceNumber)
                putExtra("PHONE_VERIFICATION_TITLE_TEXT", phoneVerificationTitleText)
                putExtra("PHONE_VERIFICATION_TOOLBAR_TEXT", toolbarText)
                putExtra("PAYLOAD_OTP_VERIFY_KEY", hashMap)
                putExtra("HIDE_PHONE_NUMBER_TEXT", hidePhoneNumberText)
                putExtra("ARE_MESSAGE_ATTEMPTS_LEFT", areAttemptsLeft)
                putExtra("ARE_CALL_ATTEMPTS_LEFT", areCallAttemptsLeft)
                putExtra("ARE_WHATSAPP_ATTEMPTS_LEFT", areWhatsappAttemptsLeft)
                putExtra("IS_CALL_BUTTON_SHOWN", isCallButtonShown)
                putExtra("IS_WHATSAPP_BUTTON_SHOWN", isWhatsappButtonShown)
                putExtra("IS_TRY_AGAIN_LOGIN_METHOD_SHOWN", isTryAgainButtonShown)
                putExtra("SHOULD_ALWAYS_SMS_SHOW_TIMER", shouldAlwaysSmsShowTimer)
                putExtra("SHOULD_ADD_DELAY_AFTER_SUCCESS", shouldAddDelayAfterSuccess)
            },CALL_FOR_ACTIVITY)
        }
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
