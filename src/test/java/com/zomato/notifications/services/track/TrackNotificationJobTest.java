/*
 * Schedules track jobs through TrackNotificationHelper and runs TrackNotificationJob by hand, as
 * the job scheduler would. A successful click track posts the track form plus its extras, needs no
 * retry and sends one notification-count broadcast. A server error asks for a reschedule. A
 * receipt track and a click track for the same track_id stay as two pending jobs. runClickTrackJob
 * schedules and starts the job and waits for it to finish. parametersFor builds the JobParameters
 * it needs through a hidden constructor.
 */
package com.zomato.notifications.services.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.application.zomato.app.StandInServer;
import com.zomato.notifications.receivers.pushreceiver.PushReceiver;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowJobService;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class TrackNotificationJobTest {

    @Test
    public void clickTrackReachesTheServerAndRefreshesTheNotificationCount() throws Exception {
        StandInServer.answer("/push_received.json", "{\"response\":{\"status\":\"success\"}}");
        AtomicInteger countUpdates = new AtomicInteger();
        // Counts the local count broadcasts that PushReceiver listens for, so the test can see
        // that the job sent one.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                countUpdates.incrementAndGet();
            }
        }, new IntentFilter(PushReceiver.ACTION_NOTIFICATION_COUNT));

        ShadowJobService job = runClickTrackJob("{\"campaign\":\"c1\"}");

        assertFalse(job.getIsRescheduleNeeded());
        RecordedRequest request = StandInServer.request("/push_received.json");
        // On a successful click track, the body names the track id and the action.
        assertEquals("track_id=trk-1&action=clicked&notification_displayed=1", request.getBody().readUtf8());
        // Each key of the extras JSON becomes a query parameter, so {"campaign":"c1"} gives
        // campaign=c1.
        assertEquals("c1", request.getRequestUrl().queryParameter("campaign"));
        // Exactly one count broadcast followed the successful track.
        assertEquals(1, countUpdates.get());
    }

    @Test
    public void clickTrackTheServerRefusesAsksForARetry() throws Exception {
        // A 500 answer counts as a failed track.
        StandInServer.answer("/push_received.json", 500, "{}");

        // No extras here, so nothing beyond the form is sent. The failure must ask the scheduler
        // for a retry.
        assertTrue(runClickTrackJob(null).getIsRescheduleNeeded());
    }

    /** A tap on a notification whose receipt is still queued keeps both tracks: one job each. */
    @Test
    public void aClickTrackDoesNotReplaceTheQueuedReceiptTrack() {
        Context app = RuntimeEnvironment.getApplication();
        // The receipt track is queued first, as when a push arrives.
        TrackNotificationHelper.Companion.scheduleTrackJob(app, "trk-1", TrackAction.ACTION_RECEIVED, true, null);
        Bundle tap = new Bundle();
        tap.putString("track_id", "trk-1");
        // The click is then tracked from the tap's extras for the same track id.
        TrackNotificationHelper.Companion.trackClickFromBundle(app, tap);

        Set<String> actions = new HashSet<>();
        // Only jobs of TrackNotificationJob are collected, by their action extra.
        for (JobInfo job : ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getAllPendingJobs()) {
            if (TrackNotificationJob.class.getName().equals(job.getService().getClassName())) {
                actions.add(job.getExtras().getString("action"));
            }
        }
        // Both actions remain, because the job id includes the action, as at 617. The click job
        // therefore takes a different id and does not replace the receipt job.
        assertEquals(new HashSet<>(Arrays.asList("received", "clicked")), actions);
    }

    /** Schedules the track job as a notification tap does, then runs it as the system would. */
    private static ShadowJobService runClickTrackJob(String trackExtras) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Schedules the click job with the given extras JSON, which may be null.
        TrackNotificationHelper.Companion.scheduleTrackJob(app, "trk-1", TrackAction.ACTION_CLICKED, true, trackExtras);
        // The same id rule as elsewhere: hashCode of "trk-1" followed by the action string.
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(("trk-1" + TrackAction.ACTION_CLICKED.getAction()).hashCode());
        assertEquals(TrackNotificationJob.class.getName(), job.getService().getClassName());

        TrackNotificationJob service = Robolectric.buildService(TrackNotificationJob.class).create().get();
        // onStartJob returns true, so the work goes on after it returns. The test therefore waits
        // for jobFinished instead of checking at once.
        assertTrue(service.onStartJob(parametersFor(job)));
        ShadowJobService shadow = shadowOf(service);
        // The shadow records whether jobFinished was called and whether it asked for a reschedule.
        // The tests read that second flag.
        assertTrue("job never finished", StandInServer.await(shadow::getIsJobFinished));
        return shadow;
    }

    /** JobParameters as the system hands them to the job: its id and the extras it was scheduled with. */
    private static JobParameters parametersFor(JobInfo job) throws Exception {
        // JobParameters has no public constructor, so each declared constructor is tried by
        // reflection.
        for (Constructor<?> c : JobParameters.class.getDeclaredConstructors()) {
            Class<?>[] types = c.getParameterTypes();
            Object[] args = new Object[types.length];
            boolean idSet = false;
            for (int i = 0; i < types.length; i++) {
                // The first int parameter gets the job id and any later ints 0. PersistableBundle
                // gets the scheduled extras and Bundle the transient extras. Booleans get false,
                // and other types stay null.
                if (types[i] == PersistableBundle.class) args[i] = job.getExtras();
                else if (types[i] == int.class && !idSet) { args[i] = job.getId(); idSet = true; }
                else if (types[i] == int.class) args[i] = 0;
                else if (types[i] == boolean.class) args[i] = false;
                else if (types[i] == android.os.Bundle.class) args[i] = job.getTransientExtras();
            }
            // Only a constructor with more than three parameters is used, the first such one
            // found.
            if (types.length > 3) {
                c.setAccessible(true);
                return (JobParameters) c.newInstance(args);
            }
        }
        // Reached only when no declared constructor has more than three parameters.
        throw new AssertionError("no JobParameters constructor");
    }
}
