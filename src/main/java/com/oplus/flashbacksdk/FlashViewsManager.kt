/*
 * Binds to a remote views service and forwards text and bitmap actions to it through a queue of
 * closures. Each public call checks the enabled flag, wraps its work in a lambda and passes it to
 * enqueue, which appends to pendingActions under queueLock and notifies any thread waiting on that
 * lock. The init block starts a TaskQueueRunner thread for each instance and then calls
 * bindService, so actions can be queued before the connection exists. The connection and callback
 * objects each receive this manager. unbindService clears the flags and wakes the queue lock.
 */
package com.oplus.flashbacksdk

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import android.util.Log
import java.lang.ref.WeakReference
import java.util.LinkedList

class FlashViewsManager(val context: Context, val flashViews: FlashViews, internal val autoShow: Boolean,
                        internal var listener: ConnectionCallback) {
    internal var serviceConnecting = false
    @Volatile
    internal var serviceBound = false

    @Volatile
    var destroyRequested = false

    internal var service: IViewsService? = null

    internal val stateLock = java.lang.Object()
    internal val queueLock = java.lang.Object()
    /**
     * Each queued lambda reads service when it runs, not when it is queued, so it picks up
     * whatever binder is current at that moment.
     */
    internal val pendingActions = LinkedList<() -> Any>()

    @Suppress("PrivatePropertyName")
    private val HEADER_APP_NAME = "appName"
    @Suppress("PrivatePropertyName")
    private val HEADER_APP_VERSION_NAME = "appVersionName"
    @Suppress("PrivatePropertyName")
    private val HEADER_APP_VERSION_CODE = "appVersionCode"

    internal val connectionCallback = BinderDeathWatcher(this)
    internal val viewsCallback = ViewsSessionStub(this)
    private val serviceConnection = FlashServiceConnection(this)
    internal val clickListeners = HashMap<Int, ViewClickConfig>()

    /**
     * Volatile because unbindService clears it while other threads read it before queueing work.
     */
    @Volatile
    internal var enabled = true

    fun showShortText(text: String) {
        if (!enabled) {
            return
        }
        // Text longer than 16 characters is dropped silently, with no log. Action id 5 marks short
        // text.
        if (text.length > 16) {
            return
        }
        addViewAction(TextAction(5, text))
    }

    fun showLongText(text: String) {
        if (!enabled) {
            return
        }
        // The limit is 32 characters here, and action id 6 marks long text.
        if (text.length > 32) {
            return
        }
        addViewAction(TextAction(6, text))
    }

    fun showViews() {
        if (!enabled) {
            return
        }
        // Registration goes through the same queue as every other action, so it runs in order
        // after any actions queued before it.
        enqueue {
            service?.let {
                it.registerSession(viewsCallback)
            } ?: run {
                Log.e("FlashViews", "service already bind but is null.")
            }
        }
    }

    internal fun addViewAction(action: ViewAction) {
        if (!enabled) {
            return
        }
        enqueue {
            try {
                // The action is stored only under the "ViewAction" key, so the receiving side must
                // read it under that name.
                val data = Bundle()
                data.putParcelable("ViewAction", action)
                service?.let {
                    it.updateSession(viewsCallback, data)
                } ?: run {
                    Log.e("FlashViews", "wtf, service already bind but is a null bind?")
                }
            } catch (e: Exception) {
                Log.e("FlashViews", "addViewAction failed for: $e")
            }
        }
    }

    private fun enqueue(action: () -> Any) {
        synchronized(queueLock) {
            // Once bound, every action is queued. Before that the queue holds at most 999 actions.
            // For example, with 999 pending and serviceBound false, neither branch matches and the
            // new action is lost.
            when {
                serviceBound -> {
                    pendingActions.add(action)
                    queueLock.notify()
                }
                pendingActions.size < 999 -> {
                    pendingActions.add(action)
                    queueLock.notify()
                }
            }
        }
    }

    /**
     * Builds an explicit intent to the configured service package and component. The intent is
     * tagged with this app's package name, its version name and, on newer devices, its version
     * code as a string.
     */
    fun bindService() {
        if (!enabled) {
            return
        }

        if (!serviceBound) {
            val activeIntent = Intent()
            val flashActionServiceName = ViewsConfiguration.SERVICE_PKG
            activeIntent.setPackage(flashActionServiceName)
            activeIntent.action = ViewsConfiguration.SERVICE_ACTION
            activeIntent.component = ComponentName(flashActionServiceName, ViewsConfiguration.SERVICE_COMPONENT_NAME)
            activeIntent.putExtra(HEADER_APP_NAME, context.packageName)
            @Suppress("DEPRECATION")
            activeIntent.putExtra(HEADER_APP_VERSION_NAME, context.packageManager.getPackageInfo(context.packageName, 0).versionName)
            // longVersionCode exists only from API 28, so older devices send no version code.
            if (Build.VERSION.SDK_INT >= 28) {
                @Suppress("DEPRECATION")
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                activeIntent.putExtra(HEADER_APP_VERSION_CODE, packageInfo.longVersionCode.toString())
            }
            if (!serviceBound) {
                try {
                    context.bindService(activeIntent, serviceConnection, Context.BIND_AUTO_CREATE)
                } catch (ex: Throwable) {
                    // A bind failure is swallowed without logging, and serviceBound is left
                    // unchanged.
                    ex.toString()
                }
            }
        }
    }

    /**
     * destroyRequested is set even when nothing is unbound. force unbinds even when serviceBound
     * is false.
     */
    fun unbindService(context: Context, force: Boolean) {
        destroyRequested = true
        if (serviceBound || force) {
            serviceBound = false
            // Clearing enabled turns every later show, add or bind call into a no-op, so this
            // manager cannot be reused after it is unbound.
            enabled = false
            try {
                context.unbindService(serviceConnection)
            } catch (ex: Throwable) {
                ex.toString()
                // ignore this exception
            }
            // Wakes any thread waiting on queueLock so it can observe the cleared flags.
            synchronized(queueLock) {
                queueLock.notify()
            }
        }
    }

    class ViewsConfig(private val context: Context) {
        /**
         * Defaults: the context's own ApplicationInfo, view type 0, priority 1 and tag "common".
         */
        var appInfo: ApplicationInfo = context.applicationInfo

        var flags: Int = 0
        var views: FlashViews? = null
        var enabled = true
        var tag: String = "common"
        var priority: Int = 1

        /** Builds the manager from this config: the given views, else ones made of appInfo, flags (view type), priority and tag. */
        fun build(listener: ConnectionCallback): FlashViewsManager {
            return FlashViewsManager(context, views ?: FlashViews(appInfo, flags, priority, tag), enabled, listener)
        }
    }

    interface ConnectionCallback {
        fun onBound()
        fun onUnbound()
    }

    /**
     * Writes actionId and then text, and the Parcel constructor reads them back in the same order.
     */
    class TextAction : ViewAction {
        var text: String? = null
        constructor(actionId: Int, text: String) {
            this.actionId = actionId
            this.text = text
        }

        constructor(parcel: Parcel) {
            actionId = parcel.readInt()
            text = parcel.readString()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(actionId)
            dest.writeString(text)
        }

        override fun toString(): String {
            return StringBuilder("TextAction: id=$actionId, text=$text").toString()
        }

        /**
         * Naming the companion CREATOR exposes it to Java as the static CREATOR field that the
         * Parcelable framework looks up.
         */
        companion object CREATOR : Parcelable.Creator<TextAction> {
            override fun createFromParcel(parcel: Parcel): TextAction {
                return TextAction(parcel)
            }

            override fun newArray(size: Int): Array<TextAction?> {
                return arrayOfNulls(size)
            }

        }
    }

    class BitmapResAction : ViewAction {
        /**
         * The action also keeps a strong reference to the bitmap, so it stays available until the
         * action is written.
         */
        var bitmapRef: WeakReference<Bitmap>? = null
        private var bitmap: Bitmap? = null

        constructor(actionId: Int, bitmap: Bitmap?) {
            this.actionId = actionId
            this.bitmap = bitmap
            this.bitmapRef = WeakReference(bitmap)
        }

        /**
         * Reads the id and then a bitmap through Bitmap.CREATOR, mirroring the order used in
         * writeToParcel.
         */
        constructor(parcel: Parcel) {
            actionId = parcel.readInt()
            bitmap = Bitmap.CREATOR.createFromParcel(parcel)
            bitmapRef = WeakReference(bitmap)
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(actionId)
            bitmapRef?.get()?.writeToParcel(dest, flags)
        }

        override fun toString(): String {
            // The byte count prints as null when no bitmap is held.
            return StringBuilder("BitmapAction: id=$actionId, bitmap=${bitmapRef?.get()?.byteCount}").toString()
        }

        companion object CREATOR : Parcelable.Creator<BitmapResAction> {
            override fun createFromParcel(parcel: Parcel): BitmapResAction {
                return BitmapResAction(parcel)
            }

            override fun newArray(size: Int): Array<BitmapResAction?> {
                return arrayOfNulls(size)
            }

        }
    }

    companion object {
        /**
         * Shared by all instances and used only for thread names. It cycles 1 through 15 and then
         * 0, because 16 % 16 gives 0.
         */
        private var instanceCounter = 0
        internal val mainHandler = Handler(Looper.getMainLooper())

        /**
         * These keys are stored Base64-encoded and decoded only once, on first access, by lazy.
         */
        val FEATURE by lazy<String> {
            String(Base64.decode("Zmxhc2hfdmlld3NfZm9yX2FpcnZpZXdfZW5hYmxl", 0))
        }
        val SETTINGS_FLASH_VIEWS_ENABLE by lazy<String> {
            String(Base64.decode("YWlyX3ZpZXdfdG9nZ2xl", 0))
        }
        val AOD_FEATURE by lazy<String> {
            String(Base64.decode("U2V0dGluZ19Bb2RFbmFibGU=", 0))
        }
        val AOD_SCENE_FEATURE by lazy<String> {
            String(Base64.decode("U2V0dGluZ19Bb2RTY2VuZUluZm9Td2l0Y2hFbmFibGU", 0))
        }

        /**
         * viewClickListener is a plain constructor parameter rather than a property, so the config
         * keeps only viewId and type.
         */
        class ViewClickConfig(
            val viewId: Int,
            viewClickListener: ViewClickListener,
            val type: Int
        )

        abstract class ViewAction : Parcelable {
            /**
             * actionId starts at 6, the long-text id, until a subclass constructor assigns its own
             * value.
             */
            var actionId: Int = 6
            override fun describeContents(): Int {
                return 0
            }
        }

    }

    /**
     * The TaskQueueRunner thread is started before bindService, so it already exists when the bind
     * begins. Each instance gets its own thread, named FlashViewSdk@ followed by the counter.
     */
    init {
        instanceCounter++
        instanceCounter %= 16
        Thread(TaskQueueRunner(this), "FlashViewSdk@$instanceCounter").start()
        bindService()
    }
}
