/*
 * Defines a binder interface whose local stub answers numbered transactions from the service side.
 * These are a view click, a no-op, a release request, and queries for the host package name, a
 * fixed auth string and a version code. asInterface returns the local stub when the binder lives
 * in this process; otherwise it wraps the binder in a proxy that only exposes it. The handlers
 * cast the stub to ViewsSessionStub to reach the manager, so codes 1, 3, 4 and 6 work only on that
 * subclass.
 */
package com.oplus.flashbacksdk

interface IViewsSession : android.os.IInterface {
    abstract class Stub : android.os.Binder(), IViewsSession {
        init {
            // Registering under the descriptor lets queryLocalInterface return this stub to
            // callers in the same process.
            this.attachInterface(this, "com.oplus.flashbacksdk.IViewsSession")
        }
        companion object {
            @JvmStatic
            fun asInterface(obj: android.os.IBinder?): IViewsSession? {
                if (obj == null) {
                    return null
                }
                val iin: android.os.IInterface? = obj.queryLocalInterface("com.oplus.flashbacksdk.IViewsSession")
                // A null or foreign local interface means the binder is remote, so a BinderProxy
                // wraps it.
                return if (iin != null && iin is com.oplus.flashbacksdk.IViewsSession) {
                    iin
                } else BinderProxy(obj)
            }
        }
        override fun asBinder(): android.os.IBinder {
            return this
        }
        @Throws(android.os.RemoteException::class)
        override fun onTransact(code: Int, data: android.os.Parcel, replyOrNull: android.os.Parcel?, flags: Int): Boolean {
            val reply = replyOrNull!!

            when (code) {
                 
                // Answers descriptor queries with the same string that enforceInterface checks
                // below.
                android.os.IBinder.INTERFACE_TRANSACTION -> {
                    reply.writeString("com.oplus.flashbacksdk.IViewsSession")
                    return true
                }
                1 -> {
                    data.enforceInterface("com.oplus.flashbacksdk.IViewsSession")
                    val viewId: Int = data.readInt()
                    val session: ViewsSessionStub = (this as ViewsSessionStub)
                    // Posts every click config of type 1 registered under this id
                    synchronized(session.manager.stateLock) {
                        // Holding stateLock keeps clickListeners from changing during the filter.
                        // Only the runnables are posted, so they run later on the main thread,
                        // outside the lock.
                        val matched = session.manager.clickListeners.filter { it.key == viewId && it.value.type == 1 }
                        for ((_, config) in matched) {
                            com.oplus.flashbacksdk.FlashViewsManager.mainHandler.post(PendingActionRunnable(config))
                        }
                    }
                    reply.writeNoException()
                    return true
                }
                2 -> {
                    data.enforceInterface("com.oplus.flashbacksdk.IViewsSession")
                    // The view id is read to consume it from the parcel but is otherwise ignored.
                    data.readInt()
                    reply.writeNoException()
                    return true
                }
                3 -> {
                    data.enforceInterface("com.oplus.flashbacksdk.IViewsSession")
                    val session: ViewsSessionStub = (this as ViewsSessionStub)
                    // The manager is unbound first with false, and the listener's onUnbound is
                    // deferred to the main thread through SessionReleaseTask.
                    session.manager.unbindService(session.manager.context, false)
                    val releaseTask: SessionReleaseTask = SessionReleaseTask(session)
                    val handler: android.os.Handler = com.oplus.flashbacksdk.FlashViewsManager.mainHandler
                    handler.post(releaseTask)
                    reply.writeNoException()
                    return true
                }
                4 -> {
                    data.enforceInterface("com.oplus.flashbacksdk.IViewsSession")
                    val session: ViewsSessionStub = (this as ViewsSessionStub)
                    // Reports the package name of the host app's context.
                    val packageName: String = session.manager.context.packageName
                    reply.writeNoException()
                    reply.writeString(packageName)
                    return true
                }
                5 -> {
                    data.enforceInterface("com.oplus.flashbacksdk.IViewsSession")
                    // Always replies with the same literal string.
                    val authCode: String = "AuthCode"
                    reply.writeNoException()
                    reply.writeString(authCode)
                    return true
                }
                6 -> {
                    data.enforceInterface("com.oplus.flashbacksdk.IViewsSession")
                    val session: ViewsSessionStub = (this as ViewsSessionStub)
                    val version: String = "1.0.2-SNAPSHOT"
                    session.manager.javaClass
                    // A non-numeric version name leaves -1
                    var versionCode: Int = -1
                    try {
                        versionCode = version.toInt()
                    }catch (e: java.lang.Exception) {
                    }
                    reply.writeNoException()
                    reply.writeInt(versionCode)
                    return true
                }
                else -> {}
            }
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags)
        }
        /**
         * The proxy only returns the wrapped binder; it performs no transactions itself.
         */
        class BinderProxy(var binder: android.os.IBinder): IViewsSession {
            override fun asBinder(): android.os.IBinder {
                return binder
            }
        }
    }
    /**
     * Implementation with no binder behind it, so asBinder returns null.
     */
    class Default: IViewsSession {
        override fun asBinder():android.os.IBinder? {
            return null
        }
    }
}
