/*
 * Turns the add-wallet API reply into the fragment's next step. On status "success" it does one of
 * three things: opens PaymentWebviewActivity for the redirect-based wallet type, returns a ready
 * wallet when OTP is skipped, or shows the OTP prompt when an auth reference id came back. Other
 * statuses remove the fragment, toast the message and may finish the host activity. A non-2xx
 * reply or a null body goes to handleFailure.
 */
package payments.zomato.paymentkit.wallets;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.application.zomato.R;

import payments.zomato.paymentkit.models.RedirectionConfig;
import payments.zomato.paymentkit.network.APICallback;
import payments.zomato.paymentkit.tracking.PaymentTracker;
import payments.zomato.paymentkit.wallets.GSONGenericAddWalletResponse.GsonGenericAddWalletResponseContainer;
import payments.zomato.paymentkit.webview.PaymentWebviewActivity;

import retrofit2.Call;
import retrofit2.Response;

public final class AddWalletCallback extends APICallback<GsonGenericAddWalletResponseContainer> {

    private final CreateWalletFragment fragment;

    public AddWalletCallback(CreateWalletFragment f) {
        fragment = f;
    }

    @Override
    public final void handleResponse(Call<GsonGenericAddWalletResponseContainer> call,
                                     Response<GsonGenericAddWalletResponseContainer> response) {

        // The reply can arrive after the fragment is detached, and returning here keeps
        // fragment-manager and UI work from running against it.
        if (!fragment.isAdded()) {
            return;
        }

        if (response.isSuccessful()) {
            GsonGenericAddWalletResponseContainer responseBody = response.body();

            if (responseBody != null) {
                GSONGenericAddWalletResponse addWalletResponse = responseBody.getAddWalletResponse();
                String status = addWalletResponse.getStatus();
                String message = addWalletResponse.getMessage();
                // This is stored before any branch is taken, so every parsed reply replaces the
                // fragment's earlier id, and the OTP prompt check further down reads it.
                fragment.authReferenceId = addWalletResponse.getAuthReferenceId();
                ZWallet zWallet = addWalletResponse.getzWallet();
                boolean skip = addWalletResponse.getSkipOtpVerification();
                RedirectionConfig addWalletFlowInfo = addWalletResponse.getAddWalletInfo();

                if (status != null) {
                    PaymentTracker.trackEvent("SDKAddWalletSuccess");

                    // The match is case-sensitive, so any other non-null status, such as "failed",
                    // takes the error branch.
                    if (status.equals("success")) {
                        // Putting the literal first keeps a null walletType from throwing. Without
                        // redirection info this wallet type falls through to the normal path.
                        if ("dana".equals(fragment.walletType) && addWalletFlowInfo != null) {
                            String url = addWalletFlowInfo.getCheckoutUrl() != null ? addWalletFlowInfo.getCheckoutUrl() : "";
                            String responseUrl = addWalletFlowInfo.getResponseUrl() != null ? addWalletFlowInfo.getResponseUrl() : "";
                            boolean check = addWalletFlowInfo.getActivateZoomedOutView();

                            Bundle params = new Bundle();

                            params.putString("checkout_url", url);
                            params.putString("response_url", responseUrl);
                            params.putBoolean("activate_zoomed_out_view", check);

                            Intent intent = new Intent(fragment.getActivity(), PaymentWebviewActivity.class);
                            intent.putExtras(params);
                            // The web flow's outcome comes back to the fragment under request code
                            // 100, and returning here skips the OTP handling.
                            fragment.startActivityForResult(intent, 100);

                            return;
                        }
                        fragment.showDataContainer();

                        // Both a wallet object and skip_otp_verification equal to 1 are required,
                        // and then the wallet goes back without an OTP step.
                        if (zWallet != null && skip) {
                            CreateWalletFragment.returnWallet(fragment, zWallet);
                            return;
                        }

                        // A null or empty id leaves only the data container shown, with no prompt.
                        if (!TextUtils.isEmpty(fragment.authReferenceId)) {
                            fragment.showOtpPrompt();
                        }
                    } else {
                        String toastMessage = message;
                        // The fallback text feeds only the toast, while the tracker below still
                        // receives the original, possibly empty, message.
                        if (TextUtils.isEmpty(message)) {
                            Context context = fragment.activity;
                            toastMessage = context.getApplicationContext().getResources().getString(R.string.renamederror_try_again);
                        }

                        PaymentTracker.trackEventWithValue("SDKAddWalletFailure", message);

                        // commitNowAllowingStateLoss exists only from API 24, so older devices use
                        // the asynchronous commit. Both variants tolerate an already-saved
                        // activity state.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            fragment.getFragmentManager()
                                    .beginTransaction()
                                    .remove(fragment)
                                    .commitNowAllowingStateLoss();
                        } else {
                            fragment.getFragmentManager()
                                    .beginTransaction()
                                    .remove(fragment)
                                    .commitAllowingStateLoss();
                        }

                        Toast.makeText(fragment.activity, toastMessage, Toast.LENGTH_SHORT).show();

                        // The activity closes for this wallet type, or when the launching intent
                        // carried a WALLET_PHONE_NO extra. Otherwise the host screen stays once
                        // the fragment is gone.
                        if ("amazon_pay".equals(fragment.walletType)
                                || fragment.activity.getIntent().getExtras().containsKey("WALLET_PHONE_NO")) {
                            fragment.activity.finish();
                        }
                    }
                }

                // With a body present the method always ends here, so a null status changes
                // nothing on screen.
                return;
            }
        }

        // This is reached for a non-2xx reply or a null body, and null is passed because no
        // throwable exists.
        handleFailure(call, null);
    }

    @Override
    public final void handleFailure(Call<GsonGenericAddWalletResponseContainer> call, Throwable t) {

        if (!fragment.isAdded()) {
            return;
        }

        // The content view is restored before the activity closes, and a generic retry toast
        // follows.
        fragment.showDataContainer();
        fragment.activity.finish();

        Context context = fragment.activity;
        Toast.makeText(context, context.getText(R.string.renamederror_try_again), Toast.LENGTH_SHORT).show();
    }
}
