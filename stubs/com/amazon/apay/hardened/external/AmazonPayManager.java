// Stand-in for the Amazon Pay SDK's AmazonPayManager (com.amazon.apay hardened is not served by the registry).
// Payments are not available: both flows open APayUnavailableActivity, which answers with an APayError,
// so no charge and no authorization is ever granted.
package com.amazon.apay.hardened.external;

import android.content.Intent;

import com.amazon.apay.hardened.activity.APayUnavailableActivity;
import com.amazon.apay.hardened.external.model.APayRequestContext;

public final class AmazonPayManager {

    private AmazonPayManager() {
    }

    public static Intent getChargeIntent(APayRequestContext requestContext, String payUrl) {
        return new Intent(requestContext.getContext(), APayUnavailableActivity.class);
    }

    public static Intent getAuthorizationIntent(APayRequestContext requestContext, String codeChallenge) {
        return new Intent(requestContext.getContext(), APayUnavailableActivity.class);
    }
}
