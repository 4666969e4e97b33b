/*
 * Handles the submit tap on the personal details form. It reads the WhatsApp consent checkbox and
 * the checked dietary option, tracks the tap, and, when a name and a verification hash exist,
 * sends a create-user request. The request goes through the OAuth helper when oauth_enabled is
 * set; otherwise it is queued directly on the login service and wrapped in
 * OtpVerificationCallback2. Either way, a PersonalDetailsLoginCallback receives the outcome along
 * with the consent and preference data.
 */
package com.application.zomato.login

import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import com.application.zomato.data.LoginOTPVerificationUserDetailResponse
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.loginkit.common.NetworkUtils
import com.zomato.loginkit.model.CreateUserRequest
import com.zomato.loginkit.oauth.LoginActionRequest
import com.zomato.ui.android.utils.ViewUtils

class PersonalDetailsSubmitClickListener(
    private val activity: ZomatoActivity,
    private val userDetailResponse: LoginOTPVerificationUserDetailResponse?
) : View.OnClickListener {
    override fun onClick(v: View) {

        // userDetailResponse is dereferenced with !!, so the listener must be built with a
        // non-null response.
        val dietaryPreferenceData = userDetailResponse!!.dietaryPreferenceData
        // Consent stays null, not false, when the response offers no WhatsApp checkbox or the
        // checkbox holds no data.
        val isWhatsAppConsentChecked = if (userDetailResponse.whatsAppConsentCheckBoxData != null && activity.personalDetailsViewHolder.imageTextCheckbox.currentData != null && activity.personalDetailsViewHolder.imageTextCheckbox.currentData?.checkBoxData != null) {
            activity.personalDetailsViewHolder.imageTextCheckbox.currentData?.checkBoxData?.isChecked
        } else {
            null
        }
        var preferencesJson: String? = null
        // When no option is checked, dietaryPreference keeps "none" for tracking and
        // preferencesJson stays null, which makes the login callback skip saving preferences.
        var dietaryPreference: String? = "none"
        if (userDetailResponse.dietaryPreferenceData != null) {
            // The i-th child of the radio group is matched to the i-th option, so the child order
            // must mirror the options list. Children that are not RadioButtons are skipped but
            // still advance the index, and if several options are checked the last one wins.
            for (i in 0 until activity.personalDetailsViewHolder.customRadioGroup.childCount) {
                val currentOption = (activity.personalDetailsViewHolder.customRadioGroup.getChildAt(i) as? RadioButton) ?: continue
                if (currentOption.isChecked) {
                    preferencesJson = dietaryPreferenceData!!.options!![i].postBody
                    dietaryPreference = dietaryPreferenceData.options!![i].preferenceValue
                }
            }
        }
        activity.apply {
            personalDetailsViewHolder.run {
                ViewUtils.hideKeyboard(activity)
                val nameString = nameField.editText?.text
                // Nothing is tracked or sent when the name field has no editable text or
                // verificationHash is empty.
                if (nameString != null && !TextUtils.isEmpty(verificationHash)) {
                    var name = nameString.toString()
                    // Without dietary data a plain login event is tracked; otherwise the dietary
                    // data's own tracking fires with the chosen preference as var2 and the name as
                    // var3.
                    if (dietaryPreferenceData == null)
                        LoginEventTracker.trackEvent(
                            "personal_details_submit_tapped", "app_login", "", name, "", ""
                        )
                    else
                        UIKitTrackingDispatcher.dispatchAllTrackingData(
                            dietaryPreferenceData, "tap", hashMapOf<String, Any>("var2" to (dietaryPreference ?: ""), "var3" to name), null, null
                        )

                    // An empty name is tracked but never submitted.
                    if (!TextUtils.isEmpty(name)) {
                        val createUserRequest = CreateUserRequest(verificationHash!!, name, "", isWhatsAppConsentChecked)
                        val callback =
                            PersonalDetailsLoginCallback(activity, name, isWhatsAppConsentChecked, preferencesJson, dietaryPreferenceData)
                        // oauth_enabled is the flag written by
                        // LoginSessionManager.setOauthEnabled; on the OAuth path the helper
                        // receives the same callback.
                        if (BasePreferencesManager.getBoolean("oauth_enabled", false))

                            getOauthLoginHelper()?.handleLoginAction(
                                LoginActionRequest.CreateUser(createUserRequest, callback, null)
                            )
                        else
                            getLoginRepository().run {
                                // On the direct path, onStart is called by hand to show the
                                // progress dialog before the request fields and the version map
                                // are queued on the service.
                                callback.onStart()
                                LoginRepository.loginService.createUser(
                                    createUserRequest.hash,
                                    createUserRequest.name,
                                    createUserRequest.email,
                                    createUserRequest.isWhatsAppConsentGiven,
                                    NetworkUtils.getVersionMap()
                                ).enqueue(OtpVerificationCallback2(callback))
                            }
                    }
                }
            }
        }
    }
}
