/*
 * Keeps a list of UploadResultListener objects and fans upload events out to them. Each instance
 * registers its own observer on the app-wide UploadManagerObservable when it is constructed. That
 * observer forwards result events to dispatchUpdate and progress events to dispatchFailure. The
 * listener list is a CopyOnWriteArrayList, so each dispatch loop runs over a snapshot and a
 * listener added or removed during a dispatch does not change that pass. Null entries are purged
 * whenever a listener is added or removed.
 */
package com.zomato.restaurantkit.newRestaurant.uploadManager.manager;

import android.content.Context;
import android.os.Debug;

import com.library.zomato.ordering.common.OrderSDK;
import com.library.zomato.ordering.upload.UploadManagerCommunicatorImpl;
import com.zomato.android.zcommons.uploadManager.UploadResultListener;
import com.zomato.ui.android.snippets.network.observable.UploadManagerObservable;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseUploadManager {

    public Context context = null;
    /**
     * Copy-on-write: every add or remove copies the backing array, which suits frequent iteration
     * during dispatch and rare changes.
     */
    public CopyOnWriteArrayList<UploadResultListener> listeners = new CopyOnWriteArrayList<>();
    public UploadManagerCommunicatorImpl communicator = null;

    /**
     * Held as a field so that the same observer instance is the one registered with the observable
     * in the initializer below.
     */
    public UploadManagerObservable.UploadManagerObserver observer = new UploadManagerObservable.UploadManagerObserver() {
        @Override
        public final void onUploadResult(int reviewId,
                            int resId,
                            int imageCount,
                            Object object,
                            int status,
                            boolean appWideUpdate,
                            String errorMessage,
                            Object bundle) {
            dispatchUpdate(reviewId,
                    resId,
                    imageCount,
                    object,
                    status,
                    appWideUpdate,
                    errorMessage,
                    bundle);
        }

        @Override
        public final void onUploadProgress(int sourceType,
                            int uploadId,
                            String savedInstanceKey,
                            Object object) {
            // Progress events are routed through dispatchFailure, which calls onUploadProgress on
            // each non-null listener; the savedInstanceKey argument is not passed on.
            dispatchFailure(sourceType, uploadId, savedInstanceKey, object);
        }
    };

    {
        // The events posted on the app-wide upload observable reach this manager's listeners.
        UploadManagerObservable.INSTANCE.addObserver(observer);
    }

    /**
     * Purges nulls, then appends; the same listener can be added twice and is then notified twice
     * per event.
     */
    public final void addListener(UploadResultListener uploadResultListener) {
        removeNullListeners();
        listeners.add(uploadResultListener);
        // Under native heap pressure, ask the ordering SDK to release memory
        if ((((double) Debug.getNativeHeapAllocatedSize()) / ((double) Runtime.getRuntime().maxMemory())) > 0.7d && communicator != null) {
            // Example: 750 MB of native heap against a 1,000 MB max heap gives 0.75, above 0.7, so
            // onLowMemory is called, but only when this manager's communicator field is non-null.
            OrderSDK.getInstance().communicator.onLowMemory();
        }
    }

    public final void removeNullListeners() {
        // Walks from the end so that removing index i does not shift the indices still to be
        // visited.
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i) == null) {
                listeners.remove(i);
            }
        }
    }

    /**
     * Removes every entry equal to the given listener, so duplicates added through addListener all
     * go; nulls are purged first so equals is never called on a null entry.
     */
    public final void removeListener(UploadResultListener uploadResultListener) {
        removeNullListeners();
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i).equals(uploadResultListener)) {
                listeners.remove(i);
            }
        }
    }

    /**
     * Calls onUploadResult on each listener with the arguments in the order received, inserting an
     * empty string before the bundle.
     */
    public final void dispatchUpdate(int sourceType,
                                     int uploadId,
                                     int status,
                                     Object object,
                                     int reviewId,
                                     boolean appWideUpdate,
                                     String errorMessage,
                                     Object bundle) {
        if (listeners != null) {
            for (UploadResultListener uploadResultListener : listeners) {
                uploadResultListener.onUploadResult(sourceType,
                        uploadId,
                        status,
                        object,
                        reviewId,
                        appWideUpdate,
                        errorMessage,
                        "",
                        bundle);
            }
        }
    }

    public final void dispatchFailure(int sourceType,
                                      int uploadId,
                                      String unzippedInputDir,
                                      Object source) {
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            UploadResultListener listener = (UploadResultListener) it.next();
            // Unlike dispatchUpdate, this loop skips null entries instead of calling them.
            if (listener != null) {
                listener.onUploadProgress(sourceType, uploadId, source);
            }
        }
    }
}
