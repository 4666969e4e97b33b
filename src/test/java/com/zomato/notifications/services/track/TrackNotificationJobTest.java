package com.zomato.notifications.services.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Looper;
import android.os.PersistableBundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowJobService;

import java.lang.reflect.Constructor;

@RunWith(RobolectricTestRunner.class)
public class TrackNotificationJobTest {

    @Test
    public void clickTrackThatCannotReachTheServerFinishesAskingForARetry() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A notification tap schedules the track job, as the click receiver does.
        TrackNotificationHelper.Companion.scheduleTrackJob(app, "trk-1", TrackAction.ACTION_CLICKED, true, null);
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo job = scheduler.getPendingJob(67);
        assertEquals(TrackNotificationJob.class.getName(), job.getService().getClassName());

        TrackNotificationJob service = Robolectric.buildService(TrackNotificationJob.class).create().get();
        boolean running = service.onStartJob(parametersFor(job));

        assertTrue(running);
        ShadowJobService shadow = shadowOf(service);
        for (int i = 0; i < 300 && !shadow.getIsJobFinished(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("job never finished", shadow.getIsJobFinished());
        assertTrue(shadow.getIsRescheduleNeeded());
    }

    /** JobParameters as the system hands them to the job: its id and the extras it was scheduled with. */
    private static JobParameters parametersFor(JobInfo job) throws Exception {
        for (Constructor<?> c : JobParameters.class.getDeclaredConstructors()) {
            Class<?>[] types = c.getParameterTypes();
            Object[] args = new Object[types.length];
            boolean idSet = false;
            for (int i = 0; i < types.length; i++) {
                if (types[i] == PersistableBundle.class) args[i] = job.getExtras();
                else if (types[i] == int.class && !idSet) { args[i] = job.getId(); idSet = true; }
                else if (types[i] == int.class) args[i] = 0;
                else if (types[i] == boolean.class) args[i] = false;
                else if (types[i] == android.os.Bundle.class) args[i] = job.getTransientExtras();
            }
            if (types.length > 3) {
                c.setAccessible(true);
                return (JobParameters) c.newInstance(args);
            }
        }
        throw new AssertionError("no JobParameters constructor");
    }
}
