/*
 * Checks that running the periodic sync worker enqueues the tracker's unique upload work, and that
 * the upload then posts its gzipped events to /event or reports retry when the server refuses.
 * Each test first stores an install id and a recent token refresh time in preferences. It then
 * runs the periodic worker, waits for the tracker to cache or post its event, and runs the upload
 * worker. run builds each worker through the app's own WorkManager configuration and calls doWork
 * on another thread. posted unzips every recorded /event body to look for a text.
 */
package com.library.zomato.commonskit.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.WorkForegroundUpdater;
import androidx.work.impl.utils.WorkProgressUpdater;

import com.application.zomato.app.StandInServer;
import com.library.zomato.jumbo2.JCacheManager;
import com.library.zomato.jumbo2.JumboEventManager;
import com.library.zomato.jumbo2.workers.JumboDataSyncWorker;
import com.zomato.commons.helpers.BasePreferencesManager;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

@RunWith(RobolectricTestRunner.class)
public class PeriodicSyncWorkerTest {

    @Before
    public void trackerCacheOfThisTestsApp() {
        // The tracker keeps its event cache in a static; the previous test's app (and database) is gone.
        JCacheManager.instance = null;
    }

    @Test
    public void dailySyncSchedulesTheTrackerUploadWhichPostsTheTrackedEvents() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // An empty answer for /event lets every upload in this test succeed.
        StandInServer.answer("/event", "");
        // The install id that the first start generated; the tracker sends nothing without it.
        BasePreferencesManager.putString("app_id", "install-1");
        // The push token was synced an hour ago, so the token task is not due.
        BasePreferencesManager.putLong(System.currentTimeMillis() - 3600_000L, "GCM_TOKEN_REFRESH_TIMESTAMP");
        // The same WorkManager instance that run uses is later asked for the enqueued unique work.
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(app);

        // The periodic worker must report success before the work it enqueued is checked.
        assertEquals(ListenableWorker.Result.success(), run(app, PeriodicSyncWorker.class.getName()));

        // Exactly one entry under the unique name JumboDataSyncWorker.TAG shows the upload was
        // enqueued once.
        List<WorkInfo> upload = workManager.getWorkInfosForUniqueWork(JumboDataSyncWorker.TAG).get();
        assertEquals(1, upload.size());
        // WorkManager tags each request with its worker class name, so this tag shows the entry
        // runs JumboDataSyncWorker.
        assertTrue(upload.get(0).getTags().contains(JumboDataSyncWorker.class.getName()));
        // Each cached event also asks for a sync, so the upload may already have gone when the worker runs.
        assertTrue(StandInServer.await(() -> posted("PeriodicBackgroundTaskTriggered")
                || !JumboEventManager.getInstance().getCacheManager().getCachedEvents().isEmpty()));
        // The upload is run directly whether or not an earlier sync already sent the event;
        // afterwards the triggered event must be in some posted body.
        assertEquals(ListenableWorker.Result.success(), run(app, JumboDataSyncWorker.class.getName()));
        assertTrue(StandInServer.await(() -> posted("PeriodicBackgroundTaskTriggered")));
    }

    @Test
    public void trackerUploadTheServerRefusesIsRetried() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Every upload gets status 500 with an empty JSON object.
        StandInServer.answer("/event", 500, "{}");
        BasePreferencesManager.putString("app_id", "install-1");
        BasePreferencesManager.putLong(System.currentTimeMillis() - 3600_000L, "GCM_TOKEN_REFRESH_TIMESTAMP");
        // Its result is not checked: the run only makes the tracker record its event.
        run(app, PeriodicSyncWorker.class.getName());
        // Waits for an event in the cache so the upload has something to send; a timeout here is
        // not asserted.
        StandInServer.await(() -> !JumboEventManager.getInstance().getCacheManager().getCachedEvents().isEmpty());
        // A 500 answer makes the upload worker ask for retry rather than report success or
        // failure.
        assertEquals(ListenableWorker.Result.retry(), run(app, JumboDataSyncWorker.class.getName()));
    }

    /** Whether an upload of the tracker's events that reached the server holds this text. */
    private static boolean posted(String text) {
        // Only requests on the /event path are read; others are skipped.
        for (RecordedRequest request : StandInServer.requests()) {
            if ("/event".equals(request.getRequestUrl().encodedPath())) {
                // The body is cloned so reading it leaves the recorded buffer whole for the next
                // call to posted, and it is unzipped because the upload sends it gzip-compressed.
                try (Reader in = new InputStreamReader(new GZIPInputStream(request.getBody().clone().inputStream()))) {
                    StringWriter out = new StringWriter();
                    in.transferTo(out);
                    if (out.toString().contains(text)) {
                        return true;
                    }
                } catch (java.io.IOException e) {
                    // A body that cannot be read fails the test instead of counting as not posted.
                    throw new AssertionError(e);
                }
            }
        }
        return false;
    }

    /** Runs a worker built through the app's WorkManager configuration on a worker thread, as WorkManager does. */
    public static ListenableWorker.Result run(Context app, String className) throws Exception {
        WorkManagerImpl wm = WorkManagerImpl.getInstance(app);
        Configuration config = wm.getConfiguration();
        // The parameters match what WorkManager passes: a random id, empty input, the class name
        // as the only tag, zero for both counts, and the configured executors, factory and
        // database-backed progress and foreground updaters.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.singletonList(className), new WorkerParameters.RuntimeExtras(), 0, 0,
                config.getExecutor(), wm.getWorkTaskExecutor(), config.getWorkerFactory(),
                new WorkProgressUpdater(wm.getWorkDatabase(), wm.getWorkTaskExecutor()),
                new WorkForegroundUpdater(wm.getWorkDatabase(), wm.getProcessor(), wm.getWorkTaskExecutor()));
        // The configured factory creates the worker so its dependencies match the app's; the cast
        // requires a plain Worker subclass.
        androidx.work.Worker worker = (androidx.work.Worker)
                config.getWorkerFactory().createWorkerWithDefaultFallback(app, className, params);
        // doWork runs on a new single thread, off the test thread; get throws TimeoutException if
        // it takes longer than 20 seconds.
        return Executors.newSingleThreadExecutor().submit(worker::doWork).get(20, TimeUnit.SECONDS);
    }
}
