/*
 * Receives Google API client connection failures and passes the error message of the result to
 * ExceptionLogger.
 */
package com.application.zomato.login;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.zomato.commons.logging.ExceptionLogger;

public final class ConnectionFailureLogger implements GoogleApiClient.OnConnectionFailedListener {
    public final int kind;

    public ConnectionFailureLogger(int loggerKind) {
        this.kind = loggerKind;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // The constructor's kind selects a branch, but kind 0 and every other value log the same
        // message in the same way.
        switch (this.kind) {
            case 0:
                ExceptionLogger.logMessage(connectionResult.getErrorMessage());
                return;
            default:
                ExceptionLogger.logMessage(connectionResult.getErrorMessage());
                return;
        }
    }
}
