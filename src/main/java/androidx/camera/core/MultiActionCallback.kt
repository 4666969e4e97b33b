package androidx.camera.core

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.ImageFormat
import android.view.MenuItem
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.application.zomato.R
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.datatransport.runtime.scheduling.persistence.m
import com.google.android.exoplayer2.Player
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.EnhancedIntentService
import com.zomato.loginkit.helpers.GoogleLoginHelper
import com.zomato.loginkit.model.FailureReason
import java.util.Collections
import okhttp3.FormBody
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsRepository
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOptionType
import payments.zomato.paymentkit.tracking.PaymentTracker

class MultiActionCallback(
        @JvmField val kind: Int,
        @JvmField val first: Any?,
        @JvmField val second: Any?
): com.google.android.gms.tasks.OnCompleteListener<Any?>,
        androidx.appcompat.widget.b1.c,
        com.google.android.datatransport.runtime.synchronization.a.a,
        com.google.android.datatransport.runtime.scheduling.persistence.m.a,
        com.google.android.exoplayer2.util.ListenerSet.Event<Any?>,
        CallbackToFutureAdapter.Resolver<Any?>,
        androidx.palette.graphics.b.d {
    override fun a(): Any? {
        return (this.first as com.google.android.datatransport.runtime.scheduling.jobscheduling.h).c
                .s1(this.second as TransportContext?)
    }

    override fun apply(p0: Any?): Any? {
        val store = this.first as m
        val ctx = this.second as TransportContext
        val database = p0 as SQLiteDatabase

        // Events of the context's own priority are loaded first, up to the batch limit from
        // store.d.c().
        var toReturn: MutableList<PersistedEvent> =
                store.l(
                        database,
                        ctx,
                        store.d.c()
                )


        // Fill the remaining batch capacity with events of the other priorities.
        val values: Array<Priority> = Priority.values()
        val len: Int = values.size
        for (i in 0 until len) {
            val priority: Priority = values[i]
            // The context's own priority was already fetched above, so it is skipped here.
            if (priority != ctx.priority) {
                // Remaining capacity, e.g. a limit of 200 with 150 loaded gives 50; stop once
                // nothing is left.
                val toFetch: Int = store.d.c() - toReturn.size
                if (toFetch <= 0) {
                    break
                }
                toReturn.addAll(
                        store.l(
                                database,
                                ctx.withPriority(priority),
                                toFetch
                        )
                )
            }
        }


        // Load the metadata of all loaded events with one query and attach it to each event.
        val contextEvents = HashMap<Long?, MutableSet<m.b>?>()
        // Builds a single IN clause, e.g. ids 3, 7 and 9 give "event_id IN (3,7,9)", so all
        // metadata comes back in one query.
        val queryBuilder = StringBuilder("event_id IN (")
        for (i in toReturn.indices) {
            val event: PersistedEvent = toReturn[i];
            queryBuilder.append(event.id)
            if (i < toReturn.size - 1) {
                queryBuilder.append(',')
            }
        }
        queryBuilder.append(')')

        m.o(
                database.query(
                        "event_metadata",
                        arrayOf<String>("event_id", "name", "value"),
                        queryBuilder.toString(),
                        null, null, null, null
                ),
                DispatchingListener(contextEvents, 5)
        )

        val eventMapItr: MutableListIterator<PersistedEvent> =
                toReturn.listIterator()

        while (eventMapItr.hasNext()) {
            val event = eventMapItr.next()

            // Events without stored metadata keep their original object.
            if (!contextEvents.containsKey(event.id)) {
                continue
            }

            val builder = event.event.toBuilder()
            val contextMetaDatas: MutableSet<m.b> = contextEvents[event.id]!!
            for (contextMetaData in contextMetaDatas) {
                builder.addMetadata(contextMetaData.a, contextMetaData.b)
            }
            // Events are rebuilt rather than changed, and set() replaces each in place so the list
            // keeps its order.
            eventMapItr.set(
                    PersistedEvent.create(event.id, event.transportContext, builder.build())
            )
        }


        return toReturn
    }

    override fun invoke(p0: Any?) {
        when (this.kind) {
            4 -> (p0 as com.google.android.exoplayer2.analytics.v).d0()
            3 -> (p0 as Player.Listener).onTracksChanged(
                    (this.first as com.google.android
                            .exoplayer2
                            .p0).h, this.second as com.google.android.exoplayer2.trackselection.f?)
            else -> (p0 as com.google.android.exoplayer2.analytics.v).g0()
        }
    }

    override fun attachCompleter(p0: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val imageCapture = this.first as ImageCapture

        val captureOptions = this.second as ImageCapture.g

        imageCapture.z.g(k0(p0), androidx.camera.core.impl.utils.executor.a.b())

        // The lock keeps two captures from both seeing null and computing the stored value twice.
        synchronized(imageCapture.o) {
            if (imageCapture.o.get()==null) {
                imageCapture.o.set(imageCapture.H())
            }
        }
        s0.a("ImageCapture")

        val captureConfigs = ArrayList<CaptureConfig>()


        // get capture stages.
        val result: com.google.common.util.concurrent.ListenableFuture<*> = run {

            val captureBundle = imageCapture.F(s.a())
            val captureStages =
                (captureBundle as s.a).a

            var postProcessKey: String?
            if (imageCapture.A != null) {
                // Check the size and set Processor Key.
                if (imageCapture.w==null && captureStages.size > 1) {
                    return@run androidx.camera.core.impl.utils.futures.i.a(
                        IllegalArgumentException("No CaptureProcessor can be found to process the images captured for multiple CaptureStages.")
                    )
                }


                // Stage count is capped by imageCapture.v when a processor is present.
                if (captureStages.size > imageCapture.v) {

                    return@run androidx.camera.core.impl.utils.futures.i.a(
                        IllegalArgumentException("ImageCapture has CaptureStages > Max CaptureStage size")
                    )

                }
                imageCapture.A.h(captureBundle)
                postProcessKey = imageCapture.A.o
            } else {
                // With no processor only a single stage can be taken.
                if (captureStages.size > 1) {
                    return@run androidx.camera.core.impl.utils.futures.i.a<Void?>(
                        IllegalArgumentException(
                            "ImageCapture have no CaptureProcess set with CaptureBundle size > 1."
                        )
                    )
                }
                postProcessKey = null
            }

            for (stage in captureStages) {
                val captureConfigBuilder = CaptureConfig.Builder()

                // Default capture config
                captureConfigBuilder.c = imageCapture.t.c
                captureConfigBuilder.c(
                    imageCapture.t.b
                )
                captureConfigBuilder.a(
                    Collections.unmodifiableList(imageCapture.y.f)
                )

                captureConfigBuilder.a
                        .add(imageCapture.E)

                // Rotation and quality options are attached only for JPEG output.
                if (imageCapture.d() == ImageFormat.JPEG) {
                    // Rotation is set only when the rotation-option quirk is absent on this
                    // device.
                    if (androidx.camera.core.internal
                            .compat
                            .quirk.a.a
                            .b(ImageCaptureRotationOptionQuirk::class.java) == null
                    ) {
                        captureConfigBuilder.b.C(
                            CaptureConfig.g, captureOptions.a
                        )
                    }

                    captureConfigBuilder.b.C(
                        CaptureConfig.h,
                        captureOptions.b
                    )
                }

                captureConfigBuilder.c(stage.a().b)

                // When a processor key exists each request carries it with value 0 so the
                // processor can pick its frames.
                if (postProcessKey != null) {
                    stage.getId()
                    captureConfigBuilder.f.a.put(postProcessKey, 0)
                }
                captureConfigBuilder.b(imageCapture.D)

                captureConfigs.add(captureConfigBuilder.d())
            }


            // A missing camera falls back to the default control object read under the lock on
            // imageCapture.b.
            val cameraControl = synchronized<CameraControlInternal>(imageCapture.b) {
                if (imageCapture.j == null) CameraControlInternal.a
                else imageCapture.j.h()
            }


            androidx.camera.core.impl.utils.futures.f.h(cameraControl.b(imageCapture.n, imageCapture.p, captureConfigs),
                    androidx.camera.camera2.internal.p0(1), androidx.camera.core.impl.utils.executor.a.a())
        }

        androidx.camera.core.impl.utils.futures.f.a(
                result,
                l0(imageCapture, p0),
                imageCapture.s
        )

        val str = "takePictureInternal"
        // Cancelling the caller's future is forwarded to the capture result.
        p0!!.c?.h(
                androidx.camera.camera2.internal.c2(
                        result,
                        2
                ), androidx.camera.core.impl.utils.executor.a.a()
        )
        return str
    }

    override fun onComplete(p0: Task<Any?>) {
        if (this.kind == 6) {
            EnhancedIntentService.a(
                    this.first as EnhancedIntentService,
                    this.second as Intent,
                    p0
            )
        } else {
            val listener = this.first as GoogleLoginHelper.Listener?
            val helper = this.second as GoogleLoginHelper
            val task = p0!!
            // A failed logout reports FAILURE_LOGOUT_LAST_ACCOUNT with the task's exception;
            // success tells the helper.
            if (!task.isSuccessful) {
                listener?.onFailure(FailureReason.FAILURE_LOGOUT_LAST_ACCOUNT, task.exception)
            } else {
                helper.onLastAccountLoggedOut()
            }
        }

    }

    override fun onMenuItemClick(item: MenuItem) {
        val option = this.first as PaymentOption
        val activity = this.second as PaymentOptionsActivity
        // Only the remove-bank item acts, and only for BANK or BANK_TRANSFER options; each sends
        // the matching payment_method_type.
        if (item.itemId == R.id.renamedaction_remove_bank) {
            if (option.optionType == PaymentOptionType.BANK) {
                val viewModel = activity.viewModel
                val id = option.id
                val repository: PaymentOptionsRepository = viewModel.repository
                val paymentMethodId = id.toString()
                val builder = FormBody.Builder()
                FormBodyUtils.addParam(builder, "payment_method_id", paymentMethodId)
                FormBodyUtils.addParam(builder, "payment_method_type", "netbanking")
                FormBodyUtils.addParam(builder, "pref_status", "remove")
                repository.updatePreference(builder.build())
                PaymentTracker.trackEvent("SDKPaymentOptionsRemoveBankTapped", option.id.toString(), "netbanking")
            } else if (option.optionType == PaymentOptionType.BANK_TRANSFER) {
                val viewModel = activity.viewModel
                val id = option.id
                val repository: PaymentOptionsRepository = viewModel.repository
                val paymentMethodId = id.toString()
                val builder = FormBody.Builder()
                FormBodyUtils.addParam(builder, "payment_method_id", paymentMethodId)
                FormBodyUtils.addParam(builder, "payment_method_type", "bank_transfer")
                FormBodyUtils.addParam(builder, "pref_status", "remove")
                repository.updatePreference(builder.build())
                PaymentTracker.trackEvent("SDKPaymentOptionsRemoveBankTapped", option.id.toString(), "bank_transfer")
            }
        }
    }
}
