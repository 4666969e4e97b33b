/*
 * Waits five seconds off the main thread, then on the main thread calls stopUpdates on the
 * listener unless shouldNotify was cleared first.
 */
package com.library.zomato.ordering.location

import android.os.AsyncTask
import com.zomato.commons.logging.ExceptionLogger

class DelayedLocationTask(val zomatoLocationListener: ZomatoLocationListener) : AsyncTask<Void, Void, Void>() {

    /**
     * Set to false before the wait ends to keep onPostExecute from stopping updates.
     */
    var shouldNotify = true
    override fun doInBackground(vararg params: Void?): Void? {
        try {
            Thread.sleep(5000)
        } catch (e: InterruptedException) {
            ExceptionLogger.logException(e)
        }
        return null
    }

    override fun onPostExecute(v: Void?) {
        if (shouldNotify) {
            zomatoLocationListener.stopUpdates()
        }
    }
}
