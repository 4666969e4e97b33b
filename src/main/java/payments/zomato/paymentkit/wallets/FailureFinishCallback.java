/*
 * Callback that ignores every HTTP reply and closes the host activity with result code 997 only on
 * a transport failure.
 */
package payments.zomato.paymentkit.wallets;

import payments.zomato.paymentkit.network.APICallback;

import retrofit2.Call;
import retrofit2.Response;

public final class FailureFinishCallback extends APICallback<Void> {

    private final CreateWalletFragment fragment;

    public FailureFinishCallback(CreateWalletFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Any reply, including a non-2xx one, is deliberately left without action.
     */
    @Override
    public final void handleResponse(Call<Void> donotCareCall, Response<Void> response) {
    }

    @Override
    public final void handleFailure(Call<Void> call, Throwable t) {
        fragment.activity.setResult(997);
        fragment.activity.finish();
    }
}
