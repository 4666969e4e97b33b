/*
 * Callback for the OTP verification request. A 2xx reply closes the host activity with result 999,
 * and a transport failure closes it with 997.
 */
package payments.zomato.paymentkit.wallets;

import payments.zomato.paymentkit.network.APICallback;

import retrofit2.Call;
import retrofit2.Response;

public final class LinkWalletResultCallback extends APICallback<Void> {

    private final CreateWalletFragment fragment;

    public LinkWalletResultCallback(CreateWalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handleResponse(Call<Void> donotCareCall,
                                     Response<Void> response) {

        // A non-2xx reply does nothing, which leaves the OTP screen open for another try.
        if (response.isSuccessful()) {
            fragment.activity.setResult(999);
            fragment.activity.finish();
        }
    }

    @Override
    public final void handleFailure(Call<Void> call, Throwable t) {
        fragment.activity.setResult(997);
        fragment.activity.finish();
    }
}
