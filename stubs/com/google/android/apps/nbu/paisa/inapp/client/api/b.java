// Stand-in for the Google Pay in-app client under its shortened name (com.google.android.apps.nbu.paisa.inapp
// is not served by the registry). Google Pay is not available here: it is never ready to pay and starts no
// payment.
package com.google.android.apps.nbu.paisa.inapp.client.api;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class b implements PaymentsClient {

    /** The client instance. */
    public static final PaymentsClient a = new b();

    private b() {
    }

    @Override
    public Task<Boolean> isReadyToPay(Context context, String isReadyToPayRequestJson) {
        return Tasks.forResult(false);
    }

    @Override
    public void loadPaymentData(Activity activity, String paymentDataRequestJson, int requestCode) {
    }
}
