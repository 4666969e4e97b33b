// Stand-in for the Google Pay in-app client's PaymentsClient (com.google.android.apps.nbu.paisa.inapp is not
// served by the registry).
package com.google.android.apps.nbu.paisa.inapp.client.api;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;

public interface PaymentsClient {

    Task<Boolean> isReadyToPay(Context context, String isReadyToPayRequestJson);

    void loadPaymentData(Activity activity, String paymentDataRequestJson, int requestCode);
}
