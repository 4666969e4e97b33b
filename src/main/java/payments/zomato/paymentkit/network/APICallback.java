/*
 * Retrofit callback base that passes both outcomes to abstract handlers. Failures are also
 * reported to PaymentTracker with the request path and the throwable's message, after the subclass
 * handler has run.
 */
package payments.zomato.paymentkit.network;

import payments.zomato.paymentkit.tracking.PaymentTracker;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class APICallback<T> implements Callback<T> {


    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        handleFailure(call, t);
        // Tracking is skipped when the call, its request or its URL is null; handleFailure has
        // already run either way.
        if (call != null && call.request() != null && call.request().url() != null) {
            PaymentTracker.trackEvent("SDKAPICallFailure",
                    call.request().url().encodedPath(), t.getMessage());
        }

    }

    public abstract void handleFailure(Call<T> call, Throwable t);


    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        handleResponse(call, response);
    }

    public abstract void handleResponse(Call<T> call, Response<T> response);
}
