/*
 * Hosts the phone number entry screen in a PhoneVerificationFragment and closes with the OTP
 * screen's result once that result comes back as RESULT_OK. onActivityResult intercepts replies
 * tagged with OTPVerificationActivity.CALL_FOR_ACTIVITY and forwards only a RESULT_OK that carries
 * data; other request codes go to the superclass. The companion maps a numeric verification type
 * to a source label, a data-source repository and an OTP timeout in seconds, which
 * OTPVerificationActivity uses for its close timer.
 */
package com.application.zomato.phoneverification.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.application.zomato.R
import com.application.zomato.phoneverification.network.LoginApi
import com.application.zomato.phoneverification.network.PhoneVerificationApi
import com.application.zomato.phoneverification.repo.LoginPhoneVerificationRepository
import com.application.zomato.phoneverification.repo.OauthPhoneVerificationRepository
import com.application.zomato.phoneverification.repo.PhoneVerificationDataSource
import com.application.zomato.phoneverification.repo.PhoneVerificationRepository
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.commons.helpers.ResourceUtils

class PhoneVerificationActivity : ZToolBarActivity() {
    var fragment: PhoneVerificationFragment? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == OTPVerificationActivity.CALL_FOR_ACTIVITY) {
            fragment = supportFragmentManager.findFragmentByTag("PhoneVerificationFragment") as? PhoneVerificationFragment

            // Any of these cases leaves this screen open and unchanged: a cancelled reply
            // (including the OTP screen's timeout), a missing fragment or missing data.
            if (fragment == null || resultCode != Activity.RESULT_OK || data == null) {
                return
            }
            // The OTP screen's result Intent is passed up unchanged as this activity's own result
            // before finishing.
            fragment?.activity?.setResult(Activity.RESULT_OK, data)
            fragment?.activity?.finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_container_layout)

        showToolbar(ResourceUtils.getString(R.string.verify_phone_number), true, 0, null)

        // This runs only on first creation. The tag lookup reuses a fragment already present
        // instead of creating a second one under the same tag.
        if (savedInstanceState == null) {
            fragment = supportFragmentManager.findFragmentByTag("PhoneVerificationFragment") as? PhoneVerificationFragment
            if (fragment == null) {
                // These defaults differ from the OTP screen's: an empty phone number and country
                // code, country id 0, and type 3.
                val args = Bundle()
                args.putString("PHONE_NUMBER_BUNDLE_KEY", intent?.getStringExtra("PHONE_NUMBER_BUNDLE_KEY")
                    ?: "")
                args.putInt("COUNTRY_ID_BUNDLE_KEY", intent?.getIntExtra("COUNTRY_ID_BUNDLE_KEY", 0) ?: 0)
                args.putString("COUNTRY_CODE_BUNDLE_KEY", intent?.getStringExtra("COUNTRY_CODE_BUNDLE_KEY") ?: "")
                args.putInt("VERIFICATION_TYPE_KEY", intent?.getIntExtra("VERIFICATION_TYPE_KEY", 3) ?: 3)
                args.putSerializable("PHONE_VERIFICATION_INFO_TEXTDATA", intent?.getSerializableExtra("PHONE_VERIFICATION_INFO_TEXTDATA"))
                args.putSerializable("PHONE_VERIFICATION_INFO_ICON", intent?.getSerializableExtra("PHONE_VERIFICATION_INFO_ICON"))
                fragment = PhoneVerificationFragment().also { it.arguments = args }
            }
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment, fragment!!, "PhoneVerificationFragment")
                .commit()
        }
    }

    companion object {
        /**
         * Gives the source label for a verification type.
         */
        @JvmStatic
        fun getSourceName(verificationType: Int) : String {
            // Types 3 and 4 share the app_login label. Any unlisted type yields an empty string.
            val sourceName = when(verificationType) {
                1 -> "FAW"
                3 -> "app_login"
                4 -> "app_login"
                9 -> "zwallet_onboarding"
                2 -> "UpdatePhone"
                else -> ""
            }
            return sourceName
        }

        /**
         * Picks the data source for a type.
         */
        @JvmStatic
        fun createRepository(verificationType: Int): PhoneVerificationDataSource {
            // Type 4 gets the OAuth repository, built without a service. Type 2 gets the phone
            // verification API. Type 3 and any other type get the login API.
            return when (verificationType) {
                3 -> {
                    LoginPhoneVerificationRepository(CommonsKitHelper.createService(LoginApi::class.java))
                }
                4 -> {
                    OauthPhoneVerificationRepository()
                }
                2 -> {
                    PhoneVerificationRepository(
                        CommonsKitHelper.createService(PhoneVerificationApi::class.java)
                    )
                }
                else -> LoginPhoneVerificationRepository(CommonsKitHelper.createService(LoginApi::class.java))
            }
        }

        // Delay in seconds for the given verification type.
        @JvmStatic
        fun getOTPNotReceivedTimer(verificationType: Int): Int {
            // OTPVerificationActivity multiplies this by 1000. For example, type 1 gives 180 s,
            // which is 180000 ms. Unlisted types fall back to 4 s.
            return when (verificationType) {
                1 -> 180
                2 -> 30
                3 -> 20
                4 -> 20
                9 -> 30
                else -> 4
            }
        }
    }
}
