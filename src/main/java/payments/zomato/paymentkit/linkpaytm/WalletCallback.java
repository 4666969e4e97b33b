/*
 * Receives the country-details response requested by populateFields and writes the flag image and
 * country code into the activity's views. It reaches them by casting the presenter's view back to
 * LinkWalletActivity. It acts only on a successful response whose body and country details are
 * both non-null. Failures are ignored, leaving the existing flag and code in place. Each
 * populateFields call sends a new request, so whichever response arrives last decides what is
 * shown.
 */
package payments.zomato.paymentkit.linkpaytm;

import com.zomato.zimageloader.ZImageLoader;

import payments.zomato.paymentkit.models.initializesdk.CountryDetails;
import payments.zomato.paymentkit.network.APICallback;

import retrofit2.Call;
import retrofit2.Response;

public final class WalletCallback extends APICallback<CountryDetails.CountryDetailsResponse> {
    public final LinkWalletPresenter presenter;

    public WalletCallback(LinkWalletPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void handleResponse(
            final Call<CountryDetails.CountryDetailsResponse> call,
            final Response<CountryDetails.CountryDetailsResponse> response) {
        if (response.body() != null && response.isSuccessful() && response.body().getCountryDetails() != null) {
            ZImageLoader.loadImageWithConfig(
                    ((LinkWalletActivity) presenter.view).views.countryFlag, response.body().getCountryDetails().getFlagUrl(), null);
            ((LinkWalletActivity) presenter.view).views.countryCodeView.setText(response.body().getCountryDetails().getCountryCode());
        }
    }

    @Override
    public final void handleFailure(
            final Call<CountryDetails.CountryDetailsResponse> call,
            final Throwable t) {}
}
