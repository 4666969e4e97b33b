/*
 * Receives the result of the edit-card network call made for a rename and sends each outcome
 * either to the view's success path or to the error handler. A transport failure and a missing or
 * unsuccessful response both end in onError with a fixed network message. A parsed body is sorted
 * by its status string.
 */
package payments.zomato.paymentkit.cards.editcard;

import android.content.res.Resources;

import com.application.zomato.R;

import payments.zomato.paymentkit.cards.request.GenericResponseContainer;
import payments.zomato.paymentkit.network.APICallback;

import retrofit2.Call;
import retrofit2.Response;

public final class RenameCardResponseCallback extends APICallback<GenericResponseContainer> {

    public final RenameCardListener listener;
    public final Resources resources;

    /**
     * The constructor takes the concrete error handler, and each handler method casts the stored
     * listener back to it to reach onError and the presenter.
     */
    public RenameCardResponseCallback(RenameCardErrorHandler listener, Resources resources) {
        this.listener = listener;
        this.resources = resources;
    }

    @Override
    public final void handleFailure(Call<GenericResponseContainer> call, Throwable t) {
        ((RenameCardErrorHandler) listener).onError("Network Error");
    }

    @Override
    public final void handleResponse(Call<GenericResponseContainer> call, Response<GenericResponseContainer> response) {
        // A null response, a null body, a null container, or a false response.isSuccessful() is treated like
        // a network failure.
        if (response == null || response.body() == null || !response.isSuccessful() || response.body().getResponseContainer() == null) {
            // Passing null as the throwable works here because handleFailure ignores its arguments
            // and always reports "Network Error".
            handleFailure(call, null);

        } else {
            String status = response.body().getResponseContainer().getStatus();
            String message = response.body().getResponseContainer().getMessage();
            // Matching ignores case, so "SUCCESS" takes this branch too. A "failed" status passes
            // the server message on, and a null message there falls back to the try-again string
            // inside onError. Any other status, including null, shows the generic payments error.
            if ("success".equalsIgnoreCase(status)) {
                EditCardPresenter presenter = ((RenameCardErrorHandler) listener).presenter;
                RenameCardView view = presenter.getViewRef().get();
                if (view != null) {
                    // On success the server's message is still shown as a toast through showError
                    // before loading ends and the view finishes.
                    view.showError(message);
                    view.setLoading(false);
                    view.onSuccess();
                }
            } else if ("failed".equalsIgnoreCase(status)) {
                ((RenameCardErrorHandler) listener).onError(message);
            } else {
                ((RenameCardErrorHandler) listener).onError(resources.getString(R.string.payments_generic_error_message));
            }
        }
    }

}
