package androidx.camera.view

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.view.MenuItem
import androidx.appcompat.widget.b1
import androidx.appcompat.widget.n1
import androidx.camera.camera2.internal.MultiCallback
import androidx.camera.core.impl.a1
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.utils.util.inappreview.ReviewCallbackHolder
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.firebase.firestore.remote.FirestoreChannel
import com.google.gson.JsonParseException
import com.zomato.commons.network.BaseGsonParser
import io.grpc.ClientCall
import io.grpc.Metadata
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
 * Each override casts a_4, b and c to different types, so an instance only works for the callback
 * matching how it was built.
 */
class k(
    @JvmField val a_4: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
) :
    CallbackToFutureAdapter.Resolver<Any?>,
    com.google.android.play.core.tasks.OnCompleteListener<Any?>,
    com.google.android.datatransport.runtime.scheduling.persistence.m.a<Any?, Any?>,
    com.google.android.gms.tasks.c<Any?>,
    b1.c {

    /**
     * This constructor swaps the last two arguments: the list goes into c and the transport
     * context into b, matching the casts in apply.
     */
    constructor(
        owner: com.google.android.datatransport.runtime.scheduling.persistence.m,
        item: ArrayList<*>,
        companion: TransportContext
    ) : this(
        owner,
        companion,
        item
    )

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        a_4 as n
        val camera = b as androidx.camera.core.n
        val listeners = c as MutableList<Any?>

        // The listener is kept in listeners as well as registered with the camera.
        val listener = m(completer, camera);
        listeners.add(listener);
        (camera as androidx.camera.core.impl.p).g(androidx.camera.core.impl.utils.executor.a.a(), listener);
        // The returned string labels the future; the result comes through completer.
        return "waitForCaptureResult";

    }

    override fun apply(input: Any?): Any? {
        val store = a_4 as com.google.android.datatransport.runtime.scheduling.persistence.m
        val events = c as MutableList<Any?>
        val transportContext = b as TransportContext
        val cursor = input as Cursor

        // Columns are read by position, so the query's column order must stay fixed: 0 id, 4
        // encoding name, 5 inline payload, 6 optional int, 7 inline flag.
        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            // Any non-zero value counts as true.
            val shouldInlinePayload = cursor.getInt(7) != 0

            val builder = com.google.android.datatransport.runtime.h.a()
            builder.f = HashMap()
            builder.e(cursor.getString(1))
            builder.d = cursor.getLong(2)
            builder.e_3 = cursor.getLong(3)
            // The payload is either stored in the row itself or loaded from event_payloads
            if (shouldInlinePayload) {
                val encodingName = cursor.getString(4);
                // A null encoding name falls back to the store's default m.f.
                val encoding = if (encodingName == null) {
                    com.google.android.datatransport.runtime.scheduling.persistence.m.f
                } else {
                    com.google.android.datatransport.b(encodingName)
                };
                val payload = cursor.getBlob(5);
                builder.d(com.google.android.datatransport.runtime.m(encoding, payload));
            } else {
                val encodingName = cursor.getString(4);
                val encoding = if (encodingName == null) {
                    com.google.android.datatransport.runtime.scheduling.persistence.m.f
                } else {
                    com.google.android.datatransport.b(encodingName)
                };
                // Payload rows for this event are read in sequence_num order and m.o with a1(6)
                // turns them into one byte array.
                val payload = com.google.android.datatransport.runtime.scheduling.persistence.m.o(
                    store.g().query(
                        "event_payloads", arrayOf(
                            "bytes"
                        ), "event_id = ?", arrayOf(
                            id.toString()
                        ), null, null, "sequence_num"
                    ), a1(
                        6
                    )
                ) as ByteArray;
                builder.d(com.google.android.datatransport.runtime.m(encoding, payload));
            }

            // When column 6 is null, builder.b is left unset.
            if (!cursor.isNull(6)) {
                builder.b = cursor.getInt(6)
            }

            events.add(
                com.google.android.datatransport.runtime.scheduling.persistence.b(
                    id, transportContext, builder.c()
                )
            )
        }
        // Results go only into events; the return value is always null.
        return null
    }

    override fun i(task: Task<Any?>) {
        val channel = a_4 as FirestoreChannel
        val calls = b as Array<ClientCall<Any?, Any?>>
        val listener = c as com.google.firebase.firestore.remote.o

        // The array is shared with the j listener built below, so it sees this call.
        calls[0] = task.result as ClientCall<Any?, Any?>

        val call = calls[0]
        val callListener = com.google.firebase.firestore.remote.j(channel, listener, calls);
        val headers = Metadata()
        // The value is "<j> fire/24.5.0 grpc/", with FirestoreChannel.j in front.
        headers.put(FirestoreChannel.g, String.format(
            "%s fire/%s grpc/",
            FirestoreChannel.j,
            "24.5.0"
        ));
        // The h and i headers both carry channel.e.
        headers.put(FirestoreChannel.h, channel.e);
        headers.put(FirestoreChannel.i, channel.e);
        val metadataProvider = channel.f;
        if (metadataProvider != null) {
            val provider = metadataProvider as com.google.firebase.firestore.remote.h
            // Both values must be present; otherwise none of the provider headers are added.
            if (provider.a.get() != null && provider.b.get() != null) {
                val code = provider.a.get().b().code

                // A zero code is not sent.
                if (code != 0) {
                    headers.put(com.google.firebase.firestore.remote.h.d_3, code.toString());
                }
                headers.put(com.google.firebase.firestore.remote.h.e, provider.b.get().a());
                val options = provider.c
                if (options != null) {
                    val applicationId = options.b
                    // An empty application id is left out.
                    if (applicationId.isNotEmpty()) {
                        headers.put(com.google.firebase.firestore.remote.h.f, applicationId)
                    }
                }

            }

        }
        // All headers are set before they are passed to e.
        call.start(callListener, headers);

        val stream = listener as com.google.firebase.firestore.remote.a.c
        stream.a.a(n1(stream, 24))

        calls[0].request(1)

    }

    override fun onComplete(task: com.google.android.play.core.tasks.Task<Any?>) {
        val instance = a_4 as ReviewCallbackHolder
        val reviewManager = b as com.google.android.play.core.review.ReviewManager
        val activity = c as Activity
        // The review flow is launched only on success; on failure the callback, if set, is still
        // told the review finished.
        if (task.isSuccessful) {
            val reviewInfo = task.result as ReviewInfo
            val flow = reviewManager.launchReviewFlow(activity, reviewInfo)
            flow.addOnCompleteListener(MultiCallback(instance, 4) as com.google.android.play.core.tasks.OnCompleteListener<Void>)
        } else {
            val callback = instance.callback
            if (callback != null) {
                callback.onFinished()
            }
        }
    }

    override fun onMenuItemClick(menuItem: MenuItem) {
        val data = a_4 as ZCard

        val activity = b as PaymentOptionsActivity

        val paymentOption = c as PaymentOption
        // Stays null if serialization throws, and the rename screen still opens with that null
        // extra.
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

                // The result comes back to the activity with request code 6.
                activity.startActivityForResult(Intent(activity, ZomatoRenameCardActivity::class.java).apply {
                    putExtra("edit_card_request", requestJson)
                }, 6)
                PaymentTracker.trackEvent("SDKPaymentOptionsRenameCardTapped", paymentOption.id.toString())
            }

            R.id.renamedaction_delete_card -> {
                val viewModel = activity.viewModel
                val cardId = paymentOption.id

                val repository = viewModel.repository
                // The option id is converted with toInt and sent as the card_id form field.
                val deleteRequest = DeleteCardRequest(cardId.toInt())
                val formBuilder = FormBody.Builder();

                formBuilder.add("card_id", deleteRequest.cardId.toString());
                val body = formBuilder.build();
                // Loading is set before the request is sent.
                repository.cardLiveData.value = Resource.Companion.loading()
                val api = PaymentsSdk.paymentsRepository
                if (api != null) {
                    val deleteCall = api.removeCard(body)
                    // A null call means no callback is attached.
                    deleteCall?.enqueue(CardsCallback(repository))
                }

                PaymentTracker.trackEvent(
                    "SDKPaymentOptionsRemoveCardTapped",
                    paymentOption.id.toString()
                )

            }
        }
    }
}
