/*
 * Completes sign-up after personal details are submitted. On success it tracks WhatsApp consent,
 * sets the entered name and email on the response and passes it to the activity's login success
 * path. It then saves any chosen dietary preference or sets a preference bottom-sheet flag.
 * onStart and onError drive the activity's progress dialog and error message, and onSuccess hides
 * the dialog only after all of these steps have run.
 */
package com.application.zomato.login

import com.application.zomato.R
import com.application.zomato.data.DietaryPreferenceData
import com.google.gson.Gson
import com.library.zomato.ordering.preferences.domain.PreferenceCache
import com.library.zomato.ordering.preferences.domain.UserPreferenceSaveHelper
import com.library.zomato.ordering.utils.ContextualParamsHolder
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.loginkit.callbacks.LoginCallback2
import com.zomato.loginkit.model.LoginOTPVerificationResponse
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

class PersonalDetailsLoginCallback(
    val activity: ZomatoActivity,
    val userName: String?,
    val consentChecked: Boolean?,
    val preferencesJson: String?,
    val dietaryPreferenceData: DietaryPreferenceData?
) : LoginCallback2 {

    val email: String = ""

    override fun onStart() {
        activity.showProgressDialog(ResourceUtils.getString(R.string.verifying_creds))
    }

    override fun onError(message: String?, apiStatus: String?) {
        activity.showErrorMessage(message)
        activity.hideProgressDialog()
    }

    override fun onSuccess(response: LoginOTPVerificationResponse) {
        // A null response id or a null consent value is tracked as an empty string.
        LoginEventTracker.trackConsent("whatsapp_consent_tracking", response.id?.toString() ?: "",userName,consentChecked?.toString() ?: "")
        response.apply {
            name = userName
            this.email = this@PersonalDetailsLoginCallback.email
            activity.onLoginSuccess(this, consentChecked)

            // Preferences are saved only when the selected option supplied a JSON body and the
            // dietary data carries a click action with action data. The JSON is parsed into one
            // map, wrapped in a single-element list under "preferences", and posted through the
            // action's ApiCallActionData.
            if (preferencesJson != null && dietaryPreferenceData!!.clickAction != null && dietaryPreferenceData.clickAction.actionData != null) {
                val preferences = HashMap<String, Any>()
                val preferenceList = ArrayList<HashMap<*, *>>()
                val saveHelper = UserPreferenceSaveHelper(WeakReference(LoadingTextProvider(dietaryPreferenceData)))
                preferenceList.add(Gson().fromJson<HashMap<*, *>>(preferencesJson, HashMapTypeToken().type))
                preferences["preferences"] = preferenceList
                saveHelper.savePreferences(dietaryPreferenceData.clickAction.actionData as ApiCallActionData, preferences)

                // The same preferences map is merged into the shared contextual params, creating
                // the map when none exists yet.
                val contextualParams = ContextualParamsHolder.contextualMap ?: hashMapOf()
                contextualParams.putAll(preferences)
                ContextualParamsHolder.contextualMap = contextualParams
                BasePreferencesManager.putBoolean("show_menu_veg_filter_tour", true)
            } else if (dietaryPreferenceData == null && PreferenceCache.isReady)
                BasePreferencesManager.putBoolean("show_preference_bottomsheet", true)
        }
        activity.hideProgressDialog()
    }
}
