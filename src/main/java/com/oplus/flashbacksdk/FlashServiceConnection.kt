/*
 * Receives binding callbacks for the manager's service connection and keeps the manager's flags,
 * service reference and death link in step with them. On connect it hands over the views bundle
 * and marks the service bound. With autoShow on, it queues the app icon as a bitmap action.
 * Otherwise, and on disconnect, it notifies queueLock so the task queue runner can drain or
 * recheck its pending actions.
 */
package com.oplus.flashbacksdk

import android.content.ComponentName
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.IBinder

internal class FlashServiceConnection(val manager: FlashViewsManager) :ServiceConnection{
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        if (service != null) {
            manager.service  = IViewsService.Stub.asInterface(service)
            val bundle: Bundle = android.os.Bundle()
            // The class loader is set so the receiving side can unparcel the FlashViews object
            // stored under the "FlashViews" key.
            bundle.setClassLoader(FlashViews::class.java.classLoader)
            bundle.putParcelable("FlashViews", manager.flashViews)
            manager.service!!.putBundle(manager.viewsCallback, bundle)
            // serviceBound is set only after putBundle returns, so the queue runner drains nothing
            // before the views have been sent.
            manager.serviceBound = true
            // From here connectionCallback is called if viewsCallback's binder dies; the
            // disconnect paths remove this link when no reconnect is wanted.
            manager.viewsCallback.linkToDeath(manager.connectionCallback, 0)
            if (manager.autoShow) {
                val drawable: android.graphics.drawable.Drawable = manager.context.applicationInfo.loadIcon(manager.context.packageManager)
                val width: Int = drawable.intrinsicWidth
                val height: Int = drawable.intrinsicHeight
                // Opaque icons use RGB_565 at 2 bytes per pixel, others ARGB_8888 at 4; a 192x192
                // icon thus takes 73728 or 147456 bytes.
                val config: Bitmap.Config = if (drawable.opacity != android.graphics.PixelFormat.OPAQUE) {
                    Bitmap.Config.ARGB_8888
                } else {
                    Bitmap.Config.RGB_565
                }
                val bitmap: Bitmap = Bitmap.createBitmap(width, height, config)
                drawable.setBounds(0, 0, width, height)
                val canvas: Canvas = Canvas(bitmap)
                drawable.draw(canvas)
               if (manager.enabled!!) {
                    if (bitmap == null) {
                        manager.addViewAction(FlashViewsManager.BitmapResAction(3, bitmap))
                    } else {
                        // The icon is queued only within these limits: at most 3145728 bytes (3 x
                        // 1024 x 1024), 650 pixels wide and 500 high. A larger icon is dropped
                        // without notice.
                        if (bitmap!!.byteCount <= 3145728 && bitmap!!.width <= 650) {
                            if (bitmap!!.height <= 500) {
                                manager.addViewAction(FlashViewsManager.BitmapResAction(3, bitmap))
                            }
                        }
                    }
                }
            } else {
                // Without autoShow nothing is queued here, so the runner is woken directly to
                // process actions that were already pending.
                synchronized(manager.queueLock) {
                    (manager.queueLock as java.lang.Object).notify()
                }
            }
            manager.listener.onBound()
        }
    }
    override fun onNullBinding(name: ComponentName?) {
        super.onNullBinding(name)
        // A null binding means the service returned no binder, so the connection is dropped and
        // the listener is told it is unbound.
        manager.unbindService(manager.context, true)
        manager.listener.onUnbound()
    }
    override fun onServiceDisconnected(name: ComponentName?) {
        manager.serviceBound = false
        manager.service = null
        // While serviceConnecting is still set, the manager rebinds and keeps the death link;
        // otherwise the link made on connect is removed.
        if (manager.serviceConnecting) {
            manager.bindService()
        } else {
            manager.viewsCallback.unlinkToDeath(manager.connectionCallback, 0)
        }
        // Wakes the runner, which skips draining because serviceBound is now false.
        synchronized(manager.queueLock) {
            (manager.queueLock as java.lang.Object).notify()
        }
    }
    /**
     * Resets the same state as a disconnect, but the queue runner is not woken here.
     */
    override fun onBindingDied(name: ComponentName?) {
        super.onBindingDied(name)
        manager.serviceBound = false
        manager.service = null
        if (manager.serviceConnecting) {
            manager.bindService()
        } else {
            manager.viewsCallback.unlinkToDeath(manager.connectionCallback, 0)
        }
    }
}
