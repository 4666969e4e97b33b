/*
 * Serves either as a completion listener for a Play in-app review request or as a click listener
 * for a saved card's popup menu. Which of the two may run depends on how first, second and third
 * were built. When the review request completes, it either launches the review flow or notifies
 * the holder's callback. When a menu item is clicked, it either opens the rename screen with a
 * serialized request or posts a delete form to the payments API. Each menu branch also logs a
 * tracking event.
 */
package androidx.camera.view

import android.app.Activity
import android.content.Intent
import android.view.MenuItem
import androidx.camera.camera2.internal.MultiCallback
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.utils.util.inappreview.ReviewCallbackHolder
import com.google.android.play.core.review.ReviewInfo
import com.google.gson.JsonParseException
import com.zomato.commons.network.BaseGsonParser
import okhttp3.FormBody
import payments.zomato.network.Resource
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.cards.editcard.ZomatoRenameCardActivity
import payments.zomato.paymentkit.cards.editcard.model.RenameCardRequest
import payments.zomato.paymentkit.cards.request.DeleteCardRequest
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.paymentmethodsv2.CardsCallback
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.tracking.PaymentTracker

/**
 * Each override casts first, second and third to different types, so an instance only works for the callback
 * matching how it was built.
 */
class k(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) :
    com.google.android.play.core.tasks.OnCompleteListener<Any?>,
    androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {

    override fun onComplete(task: com.google.android.play.core.tasks.Task<Any?>) {
        val instance = first as ReviewCallbackHolder
        val reviewManager = second as com.google.android.play.core.review.ReviewManager
        val activity = third as Activity
        // On success the ReviewInfo result is passed to launchReviewFlow, and that flow's
        // completion goes to a MultiCallback built from the same holder.
        if (task.isSuccessful) {
            val reviewInfo = task.result as ReviewInfo
            val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
            flow.addOnCompleteListener(MultiCallback(instance, 4) as com.google.android.play.core.tasks.OnCompleteListener<Void>)
        } else {
            // On failure no review flow starts, and the holder's callback, if it is set, gets
            // onFinished; a null callback means nothing happens.
            val callback = instance.callback
            if (callback != null) {
                callback.onFinished()
            }
        }
    }

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val data = first as ZCard

        val activity = second as PaymentOptionsActivity

        val paymentOption = third as PaymentOption
        // Stays null if serialization throws JsonParseException, and the rename screen is still
        // started with that null extra.
        var requestJson: String? = null
        when (menuItem.itemId) {
            R.id.renamedaction_rename_card -> {
                val renameRequest = RenameCardRequest(
                    data.cardId,
                    data.lastFourDigits,
                    data.cardName
                );
                try {
                    requestJson = BaseGsonParser.getGson("payments_network").toJson(renameRequest, RenameCardRequest::class.java);
                } catch (e: JsonParseException) {
                    e.printStackTrace();
                }

                // The result comes back to PaymentOptionsActivity's onActivityResult under request
                // code 6.
                activity.startActivityForResult(Intent(activity, ZomatoRenameCardActivity::class.java).apply {
                    putExtra("edit_card_request", requestJson)
                }, 6)
                // Both branches track paymentOption.id, while the rename request itself is built
                // from the ZCard fields.
                PaymentTracker.trackEvent("SDKPaymentOptionsRenameCardTapped", paymentOption.id.toString())
            }

            R.id.renamedaction_delete_card -> {
                val viewModel = activity.viewModel
                val cardId = paymentOption.id

                val repository = viewModel.repository
                // The card id is sent as an Int in a form field named card_id, not as JSON.
                val deleteRequest = DeleteCardRequest(cardId.toInt())
                val formBuilder = FormBody.Builder();

                formBuilder.add("card_id", deleteRequest.cardId.toString());
                val body = formBuilder.build();
                // The repository's card data is set to loading before the request is sent, so
                // observers of cardData see a pending state.
                repository.cardData.value = Resource.loading()
                val api = PaymentsSdk.paymentsRepository
                if (api != null) {
                    val deleteCall = api.removeCard(body)
                    // CardsCallback gets the same repository whose cardData was just set to
                    // loading; the call is skipped if removeCard returns null.
                    deleteCall?.enqueue(CardsCallback(repository))
                }

                PaymentTracker.trackEvent(
                    "SDKPaymentOptionsRemoveCardTapped",
                    paymentOption.id.toString()
                )

            }
        }
        // Returns true for every item, including ids that match neither branch, so each click is
        // reported as handled.
        return true
    }
}
