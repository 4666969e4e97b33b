package androidx.camera.core

import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.Surface
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.ReferrerDetails
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.core.Query
import com.google.firebase.firestore.local.LocalStore
import com.google.firebase.firestore.model.MutableDocument
import com.google.firebase.firestore.util.Assert
import com.zomato.crystal.view.CrystalMapFragment
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import java.util.concurrent.atomic.AtomicReference

/**
 * One callback object serving many single-method interfaces; kind picks the behaviour where an
 * interface method is shared, and first and second are cast per method, so a wrong pairing fails
 * with ClassCastException at call time.
 */
class DispatchCallback(
        @JvmField val kind: Int,
        @JvmField val first: Any?,
        @JvmField val second: Any?
) : com.google.firebase.firestore.util.g,
        ZCustomDialog.DialogBackPressHandler,
        com.google.android.gms.tasks.a,
        CallbackToFutureAdapter.Resolver<Any?>,
        com.google.firebase.firestore.util.e,
        com.google.android.datatransport.runtime.scheduling.persistence.m.a,
        com.google.android.datatransport.runtime.synchronization.a.a,
        androidx.asynclayoutinflater.view.c.e,
        GoogleMap.OnCameraIdleListener,
        com.google.android.exoplayer2.util.ListenerSet.Event<Any?>,
        com.clevertap.android.sdk.task.f {
    override fun a(): Any? {
        (this.first as com.google.android.datatransport.runtime.scheduling.jobscheduling.h).c
                .K0(this.second as Iterable<PersistedEvent>?)
        return null
    }

    override fun get(): Any? {
        (this.first as LocalStore).c
                .e(
                        (this.second as com.google.firebase.firestore.model.mutation.h).a,
                        this.second.d
                )
        val g = this.second.a
        val i = g.b().iterator()
        while (i.hasNext()) {
            val dk = i.next() as com.google.firebase.firestore.model.h
            val d = this.first.e.a(dk)
            val v = this.second.e.c(dk)
            Assert.b(v != null, "docVersions should contain every doc in the write.")
            // Only documents whose stored version is older than the acknowledged version get the
            // mutation results applied; newer local copies are left untouched.
            if (d.c.compareTo(v) < 0) {
                val size = g.d.size
                val results = this.second.c
                // Results are matched to mutations by index, so both lists must be the same length
                // or the loop below would pair the wrong result with a mutation.
                Assert.b(
                        results.size == size,
                        "Mismatch between mutations length (%d) and results length (%d)",
                        size,
                        results.size
                )
                for (index in 0 until size) {
                    val mutation = g.d[index]
                    // A batch may touch several documents; only mutations whose key equals this
                    // document are applied to it, each with the result at the same index.
                    if (mutation.a == d.a) {
                        mutation.b(d, results[index])
                    }
                }
                if (d.m()) {
                    this.first.e
                            .c(
                                    d,
                                    this.second.b
                            )
                }
            }
        }
        // The batch is removed and the queue committed before the last-stream token is stored, so
        // the acknowledged batch is not replayed.
        this.first.c.g(g)
        this.first.c.a()
        this.first.d.c(this.second.a.a)

        // Refresh the local view of the documents whose mutation results are not empty.
        val queryCache = this.first.f
        val affectedDocuments: HashSet<com.google.firebase.firestore.model.h> =
                HashSet<com.google.firebase.firestore.model.h>()
        // Index i of the results lines up with index i of the batch mutations, so the key comes
        // from the mutation at that position.
        for (i in this.second.c.indices) {
            if (!this.second.c[i].b.isEmpty()
            ) {
                affectedDocuments.add(this.second.a.d[i].a)
            }
        }
        queryCache.g(queryCache.a.getAll(affectedDocuments))

        return this.first.f.b(
                this.second.a.b()
        )
    }

    override fun e(task: Task<*>?): Any? {
        when (this.kind) {
            10 -> {
                val context = this.first as Context?
                val intent = this.second as Intent?
                return if (com.google.android.gms.common.util.PlatformVersion.isAtLeastO() && (task!!.result as Int) == 402) {
                    com.google.firebase.messaging.j.a(context, intent)
                            .i(androidx.profileinstaller.e(1), androidx.camera.core.internal.c(16))
                } else {
                    task
                }
            }
            else -> {
                val requests = this.first as com.google.firebase.messaging.s
                // The map is guarded by its own monitor, so removal here must hold the same lock
                // as other users of it.
                synchronized(requests) {
                    requests.b.remove(this.second as String?)
                    return task
                }
            }
        }
    }

    override fun apply(p0: Any?): Any? {
        when (this.kind) {
            4 -> {
                val store = this.first as com.google.android.datatransport.runtime.scheduling.persistence.m
                val ctx = this.second as TransportContext?
                val contextId: Long? = com.google.android.datatransport.runtime.scheduling.persistence.m
                        .i(p0 as SQLiteDatabase?, ctx)
                // A context with no stored id cannot have events, so false is returned without
                // querying the events table.
                return if (contextId == null) {
                    false
                } else {
                    com.google.android.datatransport.runtime.scheduling.persistence.m
                            .o(
                                    store.g()
                                            .rawQuery(
                                                    "SELECT 1 FROM events WHERE context_id = ? LIMIT 1",
                                                    arrayOf(
                                                            contextId.toString()
                                                    )
                                            ),
                                    androidx.core.content.c(4)
                            )
                }
            }
        }
        val q = this.first as Query
        val mutatedKeys: Set<com.google.firebase.firestore.model.h> =
                this.second as Set<com.google.firebase.firestore.model.h>
        val doc = p0 as MutableDocument
        // A document matches if the query accepts it, or if it has local mutations, so pending
        // writes stay visible.
        return q.c(doc) || mutatedKeys.contains(doc.a)
    }

    override fun onSuccess(p0: Any?) {
        val owner = this.first as com.clevertap.android.sdk.c
        val client = this.second as InstallReferrerClient?
        try {
            val referrer: String? = (p0 as ReferrerDetails).installReferrer
            owner.b.f.r = p0.referrerClickTimestampSeconds
            owner.b.f.a = p0.installBeginTimestampSeconds
            owner.b.a.o(referrer)
            owner.b.f.i = true
            owner.b.d.b()
            com.clevertap.android.sdk.m0.c("Install Referrer data set [Referrer URL-$referrer]")
        } catch (e: NullPointerException) {
            owner.b.d.b()
            com.clevertap.android.sdk.m0.c("""Install referrer client null pointer exception caused by Google Play Install Referrer library - ${e.message}""")
            client!!.endConnection()
            owner.b.f.i = false
        }

    }

    override fun attachCompleter(p0: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (this.kind) {
            0 -> {
                (this.first as AtomicReference<Any?>).set(p0)
                // Storing the completer lets the surface request be completed later from outside;
                // the returned string is only a tag.
                return (this.second as String?) + "-Surface"
            }
            else -> {
                val textureViewImpl = this.first as androidx.camera.view.b0
                val surface: Surface? = this.second as Surface?
                s0.a("TextureViewImpl")
                textureViewImpl.h
                        .a(
                                surface,
                                androidx.camera.core.impl.utils.executor.a.a(),
                                androidx.camera.view.z(p0, 0)
                        )
                return "provideSurface[request=" + textureViewImpl.h + " surface=" + surface + "]"
            }
        }
    }

    override fun onCameraIdle() {
        val fragment = this.first as CrystalMapFragment
        val runnable = this.second as Runnable
        // Work after the camera settles waits 300 ms on the fragment handler rather than running
        // at once.
        fragment.mainHandler
                .postDelayed(
                        androidx.camera.camera2.internal.s(25,
                                fragment,
                                runnable), 300L)
    }

    override fun invoke(p0: Any?) {
        when (this.kind) {
            5 -> (p0 as com.google.android.exoplayer2.analytics.v).G()
            6 -> (p0 as com.google.android.exoplayer2.analytics.v).l()
            else -> (p0 as com.google.android.exoplayer2.analytics.v).p0()
        }
    }
}
