// Stand-in screen for the Amazon Pay SDK's browser flow (com.amazon.apay hardened is not served by the
// registry). Payment is not available here: it finishes at once and answers the caller with an APayError.
package com.amazon.apay.hardened.activity;

import android.app.Activity;
import android.os.Bundle;

import com.amazon.apay.hardened.external.model.APayError;

public class APayUnavailableActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, APayError.notAvailable().toIntent());
        finish();
    }
}
