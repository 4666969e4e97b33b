/*
 * Single-method listener through which KYC service results reach the caller.
 */
package com.pelnenix.pineperks.screens.activities.callback;

import com.pelnenix.pineperks.model.PLKYCResponse;

public interface KycCallback {
    void onKycResult(PLKYCResponse plkycResponse);

}
