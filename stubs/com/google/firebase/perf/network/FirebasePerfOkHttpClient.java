// Stand-in for Firebase Performance Monitoring's FirebasePerfOkHttpClient (firebase-perf is not served by
// the registry): runs the OkHttp call as it is; no network metric is recorded.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
