/*
 * Checks, under Robolectric, how the app handles an SMS Retriever broadcast. A successful
 * retrieval must land in SmsRetrieverHelper.resultLiveData as data. It must also be re-sent as a
 * local broadcast that carries the message under "verification_message". A timeout must only set
 * the live data to an error and forward nothing. The test listens on LocalBroadcastManager, sends
 * two system broadcasts in turn, and drains the main looper after each so the receiver has run
 * before the assertions.
 */
package com.library.zomato.ordering.listeners;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.zomato.commons.network.Resource;
import com.zomato.ui.android.activities.phoneverification.SmsRetrieverHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IncomingSmsReceiverTest {

    @Test
    public void retrievedSmsIsPostedToTheVerificationScreenAndATimeoutAsAnError() {
        Context app = RuntimeEnvironment.getApplication();
        List<String> forwarded = new ArrayList<>();
        // The listener is registered before any broadcast, so it records every local forward; its
        // list is what the final count checks.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                forwarded.add(intent.getStringExtra("verification_message"));
            }
        }, new IntentFilter("sms-phone-verification-message"));

        // As Play services broadcasts a retrieved SMS.
        app.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "1234 is your OTP"));
        // Broadcast delivery is queued on the main looper; without idling, the receiver would not
        // yet have run and both assertions would see the old state.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1234 is your OTP", SmsRetrieverHelper.resultLiveData.getValue().data);
        assertEquals(List.of("1234 is your OTP"), forwarded);

        // No message extra here: a timeout status carries only EXTRA_STATUS.
        app.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.TIMEOUT)));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Resource.Status.ERROR, SmsRetrieverHelper.resultLiveData.getValue().status);
        // Still one entry, so the timeout forwarded nothing to the verification screen.
        assertEquals(1, forwarded.size());
    }
}
