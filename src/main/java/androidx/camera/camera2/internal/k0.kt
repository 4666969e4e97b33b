package androidx.camera.camera2.internal

import android.util.SparseArray
import android.view.MenuItem
import androidx.camera.core.impl.CaptureConfig
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.application.zomato.R
import com.facebook.appevents.codeless.ViewIndexingTrigger
import com.google.android.exoplayer2.util.FlagSet
import com.google.firebase.firestore.util.Logger
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.appupdate.helpers.AppUpdateCommunicator
import com.zomato.gamification.trivia.quiz.QuizViewModel
import okhttp3.FormBody
import payments.zomato.network.Resource
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.models.GSONGenericResponseObject
import payments.zomato.paymentkit.paymentmethods.repository.PaymentMethodsApi
import payments.zomato.paymentkit.paymentmethodsv2.GenericResponseCallback
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsRepository
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils
import payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption.PaymentOption
import payments.zomato.paymentkit.tracking.PaymentTracker
import retrofit2.Call
import java.util.Locale

/**
 * Shared callback object; each callback method reads [target] and [arg] as the objects it was built for.
 */
class k0(
    // Selects which listener method invoke() calls
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any?
) : CallbackToFutureAdapter.Resolver<Void>, ViewIndexingTrigger.b,
    com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent<Any?>, com.google.android.exoplayer2.util.ListenerSet.Event<Any?>,
    com.google.firebase.firestore.util.g<Any?>, com.google.android.play.core.tasks.b,
    com.google.android.exoplayer2.upstream.cache.f.a, androidx.appcompat.widget.b1.c {

    // Runs one LRU garbage collection pass over the local cache
    override fun get(): Any? {
        val localStore = target as com.google.firebase.firestore.local.i
        val lru = arg as com.google.firebase.firestore.local.n
        val activeTargets: SparseArray<com.google.firebase.firestore.local.c1> = localStore.j
        val threshold = lru.b.a
        var upperBound = -1L
        val result: com.google.firebase.firestore.local.n.c
        if (threshold == -1L) {
            Logger.a("LruGarbageCollector", "Garbage collection skipped; disabled")
            result = com.google.firebase.firestore.local.n.c()
        } else {
            val sqLitePersistence = (lru.a as com.google.firebase.firestore.local.m0).a
            val pageCount = sqLitePersistence.p("PRAGMA page_count").c(androidx.camera.core.impl.z0(19)) as Long
            val byteSize = (sqLitePersistence.p("PRAGMA page_size").c(androidx.core.content.c(14)) as Long) * pageCount
            if (byteSize >= lru.b.a) {
                val startTime = System.currentTimeMillis()
                val persistence = (lru.a as com.google.firebase.firestore.local.m0).a
                val targetCount = persistence.d.f
                var sequenceNumbers = (10 / 100.0f
                        * ((persistence.p("SELECT COUNT(*) FROM (SELECT sequence_number FROM target_documents GROUP BY path HAVING COUNT(*) = 1 AND target_id = 0)")
                        .c(androidx.camera.core.impl.z0(18)) as Long) + targetCount)).toInt()
                if (sequenceNumbers > 1000) {
                    Logger.a(
                        "LruGarbageCollector",
                        "Capping sequence numbers to collect down to the maximum of " + 1000 + " from " + sequenceNumbers
                    )
                    sequenceNumbers = 1000
                }
                val countedTime = System.currentTimeMillis()
                if (sequenceNumbers != 0) {
                    val buffer = com.google.firebase.firestore.local.n.d(sequenceNumbers)
                    val targetConsumer = com.google.firebase.firestore.local.l(buffer, 0)
                    val targetCache = (lru.a as com.google.firebase.firestore.local.m0).a.d
                    targetCache.a.p("SELECT target_proto FROM targets")
                        .d(com.google.firebase.firestore.local.n0(1, targetCache, targetConsumer))
                    val orphanConsumer = com.google.firebase.firestore.local.m(buffer, 0)
                    (lru.a as com.google.firebase.firestore.local.m0).a
                        .p("select sequence_number from target_documents group by path having COUNT(*) = 1 AND target_id = 0")
                        .d(com.google.firebase.firestore.local.l0(orphanConsumer, 0))
                    upperBound = buffer.a.peek().toLong()
                }
                val determinedTime = System.currentTimeMillis()
                val targetCache = (lru.a as com.google.firebase.firestore.local.m0).a.d
                val removedTargets = IntArray(1)
                val targetQuery = targetCache.a.p("SELECT target_id FROM targets WHERE last_listen_sequence_number <= ?")
                targetQuery.a(upperBound)
                targetQuery.d(com.google.firebase.firestore.local.b0(targetCache, 2, activeTargets, removedTargets))
                targetCache.k()
                val targetsRemoved = removedTargets[0]
                val removedTargetsTime = System.currentTimeMillis()
                val delegate = lru.a as com.google.firebase.firestore.local.m0
                val removedDocuments = IntArray(1)
                val documentsToRemove = ArrayList<Any?>()
                // Orphaned documents are collected in batches of 100 until a batch comes back short
                do {
                    val documentQuery = delegate.a.p("select path from target_documents group by path having COUNT(*) = 1 AND target_id = 0 AND sequence_number <= ? LIMIT ?")
                    documentQuery.a(upperBound, 100)
                } while (documentQuery.d(com.google.firebase.firestore.local.k0(delegate, 0, removedDocuments, documentsToRemove)) == 100)
                delegate.a.f.d(documentsToRemove)
                val documentsRemoved = removedDocuments[0]
                val currentTime = System.currentTimeMillis()
                if (Logger.c()) {
                    val builder = StringBuilder("LRU Garbage Collection:\n" + "\tCounted targets in ")
                        .append(countedTime - startTime).append("")
                    val locale = Locale.ROOT
                    Logger.a(
                        "LruGarbageCollector",
                        builder.toString()
                                + String.format(locale, "\tDetermined least recently used %d sequence numbers in %dms\n",
                            sequenceNumbers, determinedTime - countedTime)
                                + String.format(locale, "\tRemoved %d targets in %dms\n",
                            targetsRemoved, removedTargetsTime - determinedTime)
                                + String.format(locale, "\tRemoved %d documents in %dms\n",
                            documentsRemoved, currentTime - removedTargetsTime)
                                + String.format(locale, "Total Duration: %dms", currentTime - startTime)
                    )
                }
                return com.google.firebase.firestore.local.n.c()
            }
            Logger.a(
                "LruGarbageCollector",
                "Garbage collection skipped; Cache size " + byteSize + " is lower than threshold " + lru.b.a
            )
            result = com.google.firebase.firestore.local.n.c()
        }
        return result
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any? {
        val builder = arg as CaptureConfig.Builder
        builder.b(n0(completer))
        return "submitStillCapture"
    }

    override fun onMenuItemClick(item: MenuItem) {
        val activity = target as PaymentOptionsActivity
        val paymentOption = arg as PaymentOption
        if (item.itemId == R.id.action_remove_upi_option) {
            val viewModel = activity.viewModel
            val id = paymentOption.id
            val repository: PaymentOptionsRepository = viewModel.repository
            val idString = id.toString()
            val builder = FormBody.Builder()
            FormBodyUtils.addParam(builder, "", idString)
            val body = builder.build()
            repository.genericResponseData.setValue(Resource.loading())
            val api: PaymentMethodsApi? = PaymentsSdk.paymentMethodsApi
            if (api != null) {
                val call: Call<GSONGenericResponseObject.GsonGenericResponseContainer>? = api.deleteVpa(body)
                call?.enqueue(GenericResponseCallback(repository))
            }
            PaymentTracker.track("SDKPaymentOptionsRemoveVPATapped", paymentOption.id.toString())
        }
    }

    override fun a(exception: Exception) {
        val communicator = target as AppUpdateCommunicator?
        val eventMap = arg as HashMap<String, String>
        communicator?.trackEvent("APP_UPDATE_INFO_FAILED", exception, eventMap)
    }

    override fun b(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        val viewModel = target as QuizViewModel
        val videoUrl = arg as String
        val progress = bytesCached.toFloat() / requestLength * 100
        viewModel.videoCachingProgress = progress
        if (progress == 100.0f) {
            viewModel.videoCachedLiveData.postValue(true)
            val builder = EventRecord.builder()
            builder.eventName = "trivia_video_caching"
            builder.var2 = "caching_completed"
            builder.var3 = "source_quiz"
            builder.value = videoUrl
            Jumbo.track(builder.build())
        }
    }

    override fun invoke(listener: Any?) {
        if (this.kind != 3) {
            (listener as com.google.android.exoplayer2.analytics.v).h()
        } else {
            (listener as com.google.android.exoplayer2.analytics.v).F()
        }
    }

    override fun invoke(listener: Any?, eventFlags: FlagSet) {
        val analyticsCollector = target as com.google.android.exoplayer2.analytics.u
        val analyticsListener = listener as com.google.android.exoplayer2.analytics.v
        com.google.android.exoplayer2.analytics.v.b(eventFlags, analyticsCollector.e)
        analyticsListener.n()
    }

    override fun c() {
        val settings = target as com.facebook.internal.l?
        val appId = arg as String
        if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.codeless.b::class.java)) {
            return
        }
        try {
            var codelessSetupEnabled = false
            val codelessEventsEnabled = settings != null && settings.h
            if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.r::class.java)) {
                try {
                    com.facebook.r.a_4.d()
                    codelessSetupEnabled = com.facebook.r.g_2.a()
                } catch (e: Throwable) {
                    com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, com.facebook.r::class.java)
                }
            }
            if (codelessEventsEnabled && codelessSetupEnabled) {
                val codelessManager = com.facebook.appevents.codeless.b.a_4
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(codelessManager)) {
                    try {
                        if (!com.facebook.appevents.codeless.b.h) {
                            com.facebook.appevents.codeless.b.h = true
                            com.facebook.g.c().execute(androidx.appcompat.widget.n1(appId, 14))
                        }
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, codelessManager)
                    }
                }
            }
        } catch (e: Throwable) {
            com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, com.facebook.appevents.codeless.b::class.java)
        }
    }
}
