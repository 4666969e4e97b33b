/*
 * Payload for an age consent dialog action: whether the dialog opens or closes, whether consent is
 * granted, nested action lists and a terms link. The nested actions are CalvizoGenericActionData,
 * so Gson parses each one again by its own type through the registry. The trigger actions are
 * keyed by string in insertion order, kept by the LinkedHashMap.
 */
package com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models

import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.base.action.interfaces.ActionTyped
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.LinkedHashMap

data class AgeConsentDialogActionData(@SerializedName(STATE) @Expose val state: DialogState?,
                                      @SerializedName(IS_AGE_CONSENT_GRANTED) @Expose val isAgeConsentGranted: Boolean? = null,
                                      @SerializedName(TRIGGER_ACTIONS) @Expose val triggerActions: LinkedHashMap<String, List<CalvizoGenericActionData>>? = null,
                                      @SerializedName(ACTION_ITEMS) @Expose val actionItems: List<CalvizoGenericActionData>? = null,
                                      @SerializedName(TERMS_AND_CONDITION_BUTTON) @Expose val termsAndConditionButton: TermsAndConditionButton? = null
) : Serializable, ActionTyped {
    /**
     * A computed getter with no backing field, so Gson neither reads nor writes it; every instance
     * reports the private TYPE constant.
     */
    override val type: String get() = TYPE

    /** The sheet's terms link: its text and the action a tap on it performs. */
    data class TermsAndConditionButton(
        @SerializedName("text") @Expose val text: String? = null,
        @SerializedName("click_action") @Expose val clickAction: CalvizoGenericActionData? = null
    ) : Serializable

    companion object {
        /**
         * Kept private so only the type getter exposes it; the other constants are public JSON
         * keys.
         */
        private const val TYPE = "age_consent_dialog"
        const val STATE = "state"
        const val IS_AGE_CONSENT_GRANTED = "is_age_consent_granted"
        const val TRIGGER_ACTIONS = "trigger_actions"
        const val ACTION_ITEMS = "action_items"
        const val TERMS_AND_CONDITION_BUTTON = "terms_and_condition_button"
    }
}
