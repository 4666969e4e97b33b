/*
 * Handles the result of an API call made for a GiftCardClaimFragment by writing into that
 * fragment's errorText and claimButton. A failure, or a response whose status is not "success",
 * shows the message and greys out and disables the claim button. The payload arrives untyped. It
 * is re-read through Gson as an APICallMultiActionResponse, and the success or failure action list
 * is then dispatched one item at a time through ZomatoClickActionHandler. Each item is dispatched
 * only while the fragment is added and its activity is neither finishing nor destroyed.
 */
package com.library.zomato.ordering.zomatoGiftCards.balancePage.view

import android.view.View
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.utils.GiftCardClaimSuccessEventListener
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionItemData

class ApiCallActionCallback(private val fragment: GiftCardClaimFragment) :
    ResourceCallback<Any> {
    /**
     * A transport failure puts the throwable's message in the error text and locks the claim
     * button, so the user cannot resend from this screen.
     */
    override fun onFailure(throwable: Throwable?) {
        fragment.errorText?.text = throwable?.message
        fragment.errorText?.visibility = View.VISIBLE
        fragment.claimButton?.setButtonColor(ResourceUtils.getColor(R.color.sushi_grey_400))
        fragment.claimButton?.isClickable = false
    }

    /**
     * A null response from a failed conversion, or a status of "failure", takes the error branch.
     * There the message is shown and failureActionList is dispatched; for a null response no
     * actions run. A status of exactly "success" dispatches successActionList and leaves the
     * button untouched.
     */
    override fun onSuccess(payload: Any) {
        val responseType =
            object : TypeToken<APICallMultiActionResponse>() {}.type
        // The payload is turned into a JSON tree and parsed back into the typed response. A
        // payload that is not a JSON object throws here, is logged, and becomes null instead of
        // crashing the callback.
        val response: Any? = try {
            val gson = CommonsKitHelper.getGson()
            gson.fromJson(gson.toJsonTree(payload).asJsonObject, responseType)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            null
        }
        val actionItemDataList =
            if ((response as APICallMultiActionResponse?)?.status == "success") {
                response.successActionList

            } else {
                fragment.errorText?.text = response?.message
                fragment.errorText?.visibility = View.VISIBLE
                fragment.claimButton?.setButtonColor(ResourceUtils.getColor(R.color.sushi_grey_400))
                fragment.claimButton?.isClickable = false
                response?.failureActionList
            }

        // Liveness is rechecked for every item because an earlier item may already have finished
        // the activity. Once a claim-success item calls finish(), isFinishing becomes true and any
        // later items are skipped.
        actionItemDataList?.forEach { data ->
            val ac: Fragment? = fragment.takeIf { it.isAdded }
            ac?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.also { act ->
                if (data?.actionType?.contains("gift_card_claim_success") == true) {
                    ZomatoClickActionHandler.dispatchClickAction(data?.actionData as? ActionItemData, act)
                    // The dispatched action may itself have finished or replaced the activity, so
                    // finish() is called only if it is still alive.
                    if (!act.isFinishing && !act.isDestroyed) {
                        fragment.activity?.finish()
                    }
                    EventBus.sendEvent(
                        EventMessage(
                            GiftCardClaimSuccessEventListener.ZOMATO_GIFT_CARD_CLAIM
                        )
                    )
                } else {
                    ZomatoClickActionHandler.dispatchClickAction(data, act)
                }

            }
        }
    }
}
