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

import com.library.zomato.jumbo2.workers.JumboDataSyncWorker;
import com.zomato.commons.helpers.BasePreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class PeriodicSyncWorkerTest {

    @Test
    public void dailySyncSucceedsAndSchedulesTheTrackerUpload() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The push token was synced an hour ago, so the token task is not due.
        BasePreferencesManager.putLong(System.currentTimeMillis() - 3600_000L, "GCM_TOKEN_REFRESH_TIMESTAMP");

        WorkManagerImpl workManager = WorkManagerImpl.getInstance(app);
        assertTrue(workManager.getWorkInfosForUniqueWork(JumboDataSyncWorker.TAG).get().isEmpty());

        ListenableWorker worker = workerAsWorkManagerMakesIt(app, PeriodicSyncWorker.class.getName());
        ListenableWorker.Result result = ((PeriodicSyncWorker) worker).doWork();

        assertEquals(ListenableWorker.Result.success(), result);
        List<WorkInfo> upload = workManager.getWorkInfosForUniqueWork(JumboDataSyncWorker.TAG).get();
        assertEquals(1, upload.size());
        assertTrue(upload.get(0).getTags().contains(JumboDataSyncWorker.class.getName()));
    }

    /** The worker built through the app's WorkManager configuration, as its WorkerWrapper does. */
    static ListenableWorker workerAsWorkManagerMakesIt(Context app, String className) {
        WorkManagerImpl wm = WorkManagerImpl.getInstance(app);
        Configuration config = wm.getConfiguration();
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.singletonList(className), new WorkerParameters.RuntimeExtras(), 0, 0,
                config.getExecutor(), wm.getWorkTaskExecutor(), config.getWorkerFactory(),
                new WorkProgressUpdater(wm.getWorkDatabase(), wm.getWorkTaskExecutor()),
                new WorkForegroundUpdater(wm.getWorkDatabase(), wm.getProcessor(), wm.getWorkTaskExecutor()));
        return config.getWorkerFactory().createWorkerWithDefaultFallback(app, className, params);
    }
}
