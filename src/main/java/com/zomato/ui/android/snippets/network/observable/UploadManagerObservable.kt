/*
 * Fans each UploadEvent out to every registered observer, choosing the callback by the event's
 * isResult flag. Result events go to onUploadResult with all their fields, and progress events go
 * to onUploadProgress, whose savedInstanceKey is the event's message field. The three static entry
 * points all call postEvent, so the one a caller picks changes nothing.
 */
package com.zomato.ui.android.snippets.network.observable

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Passes upload events to every registered observer: results to onUploadResult, progress to
 * onUploadProgress.
 */
object UploadManagerObservable {

    interface UploadManagerObserver {
        fun onUploadResult(
            reviewId: Int,
            resId: Int,
            imageCount: Int,
            `object`: Any?,
            status: Int,
            appWideUpdate: Boolean,
            errorMessage: String?,
            bundle: Any?
        )

        fun onUploadProgress(sourceType: Int, uploadId: Int, savedInstanceKey: String?, `object`: Any?)
    }

    /**
     * A copy-on-write list lets an observer add or remove itself inside a callback; the running
     * loop keeps iterating over the list as it was when postEvent began.
     */
    private val observers = CopyOnWriteArrayList<UploadManagerObserver>()

    val instance: UploadManagerObservable
        get() = this

    fun addObserver(observer: UploadManagerObserver) {
        // An observer that is already registered is not added again, so it gets each event only
        // once.
        if (!observers.contains(observer)) observers.add(observer)
    }

    fun removeObserver(observer: UploadManagerObserver) {
        observers.remove(observer)
    }

    fun postEvent(event: UploadEvent) {
        for (observer in observers) {
            if (event.isResult) {
                observer.onUploadResult(
                    event.type, event.id, event.count, event.data, event.status, event.success, event.message, event.bundle
                )
            } else {
                observer.onUploadProgress(event.type, event.id, event.message, event.data)
            }
        }
    }

    @JvmStatic
    fun publishEvent(event: UploadEvent) = postEvent(event)

    @JvmStatic
    fun notifyUploadStarted(event: UploadStartedEvent) = postEvent(event)

    @JvmStatic
    fun notifyUploadFinished(event: UploadFinishedEvent) = postEvent(event)
}
