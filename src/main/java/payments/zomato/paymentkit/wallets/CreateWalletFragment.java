/*
 * Runs the OTP step of wallet linking. On creation it reads the wallet type, name, email and phone
 * from a serialized LinkWalletModel, wires the OTP field and the resend and proceed buttons, and
 * starts a one-second resend countdown. It then either shows the OTP prompt straight away, using
 * the message passed in the arguments, or requests an OTP through addWallet. linkWallet sends
 * authReferenceId and the typed code. On success, returnWallet puts the linked ZWallet into the
 * activity result and finishes. The destroyed flag and resendTimer are shared between the
 * lifecycle methods and the timer thread so that the countdown stops touching views after
 * onDestroy.
 */
package payments.zomato.paymentkit.wallets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.FormBody;

import payments.zomato.paymentkit.base.BaseActivity;
import payments.zomato.paymentkit.common.PaymentsSdk;
import payments.zomato.paymentkit.linkpaytm.LinkWalletModel;
import payments.zomato.paymentkit.network.APICallback;
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils;
import payments.zomato.paymentkit.tracking.PaymentTracker;
import payments.zomato.ui.android.fragments.ZomatoFragment;
import payments.zomato.ui.android.utils.ViewUtils;

import retrofit2.Response;

public class CreateWalletFragment extends ZomatoFragment {

    public ZTextInputField otpField;

    public Bundle arguments;
    public BaseActivity activity;
    public View rootView;
    /**
     * A new Timer is created on each startResendTimer call. It is cancelled when the countdown
     * reaches zero, when the activity is gone, or in onDestroy.
     */
    public Timer resendTimer;

    public String walletType = "";
    public String walletName = "";
    /**
     * Starts empty; linkWallet sends whatever value it holds at call time as auth_reference_id.
     */
    public String authReferenceId = "";
    public boolean showOtpDirectly;
    public String otpMessage;
    /**
     * Seconds left before resend is allowed. The timer's UI runnable decrements it once per tick
     * and resets it to 60 when it hits zero.
     */
    public int resendCountdown = 60;
    /**
     * Set in onDestroy and checked by the timer runnable, because a tick already posted to the UI
     * thread can still run after destruction.
     */
    public boolean destroyed = false;
    public String email = "";
    public String phone = "";

    public static final int defaultCode = 0;
    public ZButton resendButton;
    public ZButton proceedButton;
    public String trackId;

    public void onCreate(final Bundle savedInstanceState) {

        // Opting into the options menu is what routes the toolbar home button to
        // onOptionsItemSelected below.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        // Null when startResendTimer never got past its guard, so the check avoids cancelling a
        // timer that was never created.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.renamedzpayments_wallet_create, container, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 with result 999 continues straight to linkWallet. Any other result
        // restores the form, finishes the activity and shows a cancellation toast.
        if (requestCode == 100) {
            if(resultCode==999){
                linkWallet();
            }else{
                showDataContainer();
                activity.finish();
                Toast.makeText(activity, "Wallet Linking Cancelled", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // The host must be a BaseActivity; the cast fails otherwise, and setPageTitle is used
        // later.
        activity = (BaseActivity) getActivity();
        rootView = getView();

        activity.getWindowManager().getDefaultDisplay().getWidth();
        arguments = getArguments();

        // When no LinkWalletModel is passed, walletType, walletName, email and phone keep their
        // empty-string defaults and are sent as such.
        if (arguments != null && arguments.containsKey("linkwalletmodel")) {
            LinkWalletModel model = (LinkWalletModel) arguments.getSerializable("linkwalletmodel");
            walletType = model.walletType;
            walletName = model.walletName;
            email = model.email;
            phone = model.phone;
        }
        PaymentTracker.trackEvent("SDKWalletLinkingOTPPageLoaded");

        otpField = rootView.findViewById(R.id.renamedzetf_enter_otp_general);

        otpField.setVisibility(View.VISIBLE);
        otpField.getEditText().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        otpField.getEditText().addTextChangedListener(new OtpInputWatcher(this));


        resendButton = rootView.findViewById(R.id.renamedzukb_first_action);
        resendButton.setOnClickListener(new ResendOtpClickListener(this));

        proceedButton = rootView.findViewById(R.id.renamedzukb_second_action);
        proceedButton.setText(getResources().getString(R.string.payments_proceed));
        proceedButton.setOnClickListener(new ConfirmOtpClickListener(this));

        // Starts the countdown before any OTP request is made, and disables both buttons; the
        // countdown only ever re-enables the resend button.
        startResendTimer();

        // The spinner covers the form until showOtpPrompt or a failure path calls
        // showDataContainer.
        rootView.findViewById(R.id.renamedprogress_bar_container).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.renameddata_container).setVisibility(View.GONE);

        ViewUtils.hideKeyboard(activity);
        // True only when the key exists and holds true. The arguments are dereferenced here
        // without a null check, so the fragment must always be created with arguments.
        showOtpDirectly = !arguments.containsKey("show_otp_directly") || !arguments.getBoolean("show_otp_directly") ? false : true;
        if (showOtpDirectly) {
            trackId = arguments.getString("track_id");
            otpMessage = arguments.getString("otp_message");
            showOtpPrompt();
        } else {
            requestOtp();
        }

    }

    /**
     * Acts only when the wallet id is positive. It then returns the wallet under "linked_wallet",
     * copies any non-empty "section_title" from the launching intent, sets RESULT_OK and finishes.
     * For an id of 0 or less nothing happens and the screen stays open.
     */
    public static void returnWallet(CreateWalletFragment createWalletFragment, ZWallet zWallet) {


        if (zWallet.getWallet_id() > 0) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("linked_wallet", zWallet);

            Intent intent = new Intent();
            intent.putExtras(bundle);

            if (!TextUtils.isEmpty(createWalletFragment.getActivity().getIntent().getStringExtra("section_title"))) {
                intent.putExtra("section_title",createWalletFragment.getActivity().getIntent().getStringExtra("section_title"));
            }

            createWalletFragment.activity.setResult(Activity.RESULT_OK, intent);

            createWalletFragment.activity.finish();
        }
    }

    /**
     * Sends phone, email and wallet type as form fields with an empty header map;
     * AddWalletCallback handles the reply.
     */
    public void requestOtp() {
        FormBody.Builder formBuilder;
        formBuilder = new FormBody.Builder();
        FormBodyUtils.addParam(formBuilder, "phone", phone);
        FormBodyUtils.addParam(formBuilder, "email", email);
        FormBodyUtils.addParam(formBuilder, "type", walletType);
        HashMap<String, String> headerMap = new HashMap<>();
        PaymentsSdk.paymentsRepository.addWallet(formBuilder.build(), headerMap).enqueue(new AddWalletCallback(this));
    }


    /**
     * The OTP is read from the field at call time, so an empty field is sent as an empty
     * auth_code. The form is hidden behind the spinner until the callback runs.
     */
    public void linkWallet() {

        String userotp = otpField.getEditText().getText().toString();
        FormBody.Builder formBuilder = new FormBody.Builder();
        FormBodyUtils.addParam(formBuilder, "auth_reference_id", authReferenceId);
        FormBodyUtils.addParam(formBuilder, "auth_code", userotp);

        rootView.findViewById(R.id.renamedprogress_bar_container).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.renameddata_container).setVisibility(View.GONE);

        PaymentTracker.trackEvent("SDKLinkWalletStarted");
        PaymentsSdk.paymentsRepository.linkWallet(formBuilder.build()).enqueue(new APICallback<GsonGenericLinkWalletResponse.GsonGenericLinkWalletResponseContainer>() {

            @Override
            public void handleFailure(retrofit2.Call<GsonGenericLinkWalletResponse.GsonGenericLinkWalletResponseContainer> call, Throwable t) {
                // The reply can arrive after the fragment is detached; without this guard the
                // Toast and view calls would run against a missing activity.
                if (isAdded()) {
                    // When called from the unsuccessful-response branch, t is null and
                    // Log.getStackTraceString returns an empty string for it.
                    PaymentTracker.trackEventWithTwoVars("SDKLinkWalletFailure", "", Log.getStackTraceString(t));

                    showDataContainer();

                    Toast.makeText(activity, "Wallet Linking Failed", Toast.LENGTH_SHORT).show();
                    activity.finish();

                }

            }

            @Override
            public void handleResponse(retrofit2.Call<GsonGenericLinkWalletResponse.GsonGenericLinkWalletResponseContainer> call, Response<GsonGenericLinkWalletResponse.GsonGenericLinkWalletResponseContainer> response) {
                if (isAdded()) {
                    // Treats the response as a success only when response.isSuccessful() holds and the body
                    // is non-null. Anything else goes to handleFailure with a null Throwable.
                    if (response.isSuccessful() && response.body() != null) {
                        GsonGenericLinkWalletResponse gsonGenericLinkWalletResponse = response.body().getLinkWalletResponse();
                        String status = gsonGenericLinkWalletResponse.getStatus();
                        String error = gsonGenericLinkWalletResponse.getMessage();
                        ZWallet zWallet = gsonGenericLinkWalletResponse.getWallet();

                        // Only the exact status "failed" counts as failure; null or any other
                        // status takes the success path. For example, status "pending" still
                        // returns the wallet.
                        if ("failed".equals(status)) {
                            PaymentTracker.trackEventWithOneVar("SDKLinkWalletFailure", error);
                            Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
                            activity.finish();
                        } else {
                            if (isAdded()) {
                                rootView.findViewById(R.id.renamedprogress_bar_container).setAlpha(1);
                                // A non-blank server message is shown as a toast even on success.
                                if (error != null && error.trim().length() > 0) {
                                    Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
                                }
                                rootView.findViewById(R.id.renamedprogress_bar_container).setVisibility(View.GONE);
                                PaymentTracker.trackEventWithTwoVars("SDKLinkWalletSuccess", String.valueOf(zWallet.getWallet_id()), gsonGenericLinkWalletResponse.getStatus());

                                // The result is only set when the returned wallet id is above
                                // zero.
                                returnWallet(CreateWalletFragment.this, zWallet);

                            } else {
                                activity.finish();
                            }
                        }
                    } else {
                        handleFailure(call, null);

                    }

                }
            }
        });
    }


    /**
     * Shows otpMessage when it is non-empty; otherwise it formats a default text from walletName
     * and phone. It then focuses the OTP field and forces the soft keyboard open.
     */
    public void showOtpPrompt() {
        showDataContainer();
        activity.setPageTitle(getResources().getString(R.string.renamedpayments_verification_prompt));
        rootView.findViewById(R.id.renamedno_content_view).setVisibility(View.GONE);

        rootView.findViewById(R.id.renameddata_container).setVisibility(View.VISIBLE);
        ZTextView zTextView = (ZTextView) rootView.findViewById(R.id.renamedntv_page_desc);

        if (TextUtils.isEmpty(otpMessage)) {
            zTextView.setText(getResources().getString(R.string.renamedpayment_verification_code_wallet, walletName, phone));
        } else {
            zTextView.setText(otpMessage);
        }
        zTextView.setVisibility(View.VISIBLE);

        otpField.getEditText().requestFocus();

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);


    }

    /**
     * Needs the activity, the root view and the resend button in the layout; if any is missing no
     * timer starts and the buttons keep their state. The task first fires at 0 ms, then every 1000
     * ms. Starting from 60, the first tick shows 59, and the sixtieth tick reaches 0, resets to
     * 60, enables resend and cancels the timer.
     */
    public void startResendTimer() {

        if (activity != null && rootView != null && rootView.findViewById(R.id.renamedzukb_first_action) != null) {
            resendButton.setClickable(false);
            resendButton.setEnabled(false);
            resendButton.setText(getResources().getString(R.string.renamedpayment_retry_in, resendCountdown));

            proceedButton.setClickable(false);
            proceedButton.setEnabled(false);
            resendTimer = new Timer();
            resendTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    if (activity != null) {
                        // TimerTask runs on a background thread, so the button updates are posted
                        // to the UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!destroyed) {
                                    if (--resendCountdown <= 0) {
                                        resendCountdown = 60;
                                        resendButton.setText(activity.getApplicationContext().getResources().getString(R.string.renamedpayment_resend_code));
                                        resendButton.setEnabled(true);
                                        resendButton.setClickable(true);
                                        resendTimer.cancel();
                                    } else {
                                        resendButton.setText(activity.getApplicationContext().getResources().getString(R.string.renamedpayment_retry_in, resendCountdown));
                                    }
                                }
                            }
                        });
                    } else {
                        // Without an activity no UI can be updated, so the timer stops itself.
                        resendTimer.cancel();
                    }
                }
            }, 0, 1 * 1000l);
        }
    }

    /**
     * Swaps the spinner for the form; used by the prompt and by every failure or cancel path.
     */
    public void showDataContainer() {
        rootView.findViewById(R.id.renamedprogress_bar_container).setVisibility(View.GONE);
        rootView.findViewById(R.id.renameddata_container).setVisibility(View.VISIBLE);

    }




    /**
     * Only logs the tap and hides the keyboard; it neither finishes the activity nor pops the
     * fragment itself.
     */
    @Override
    public void onBackPressed() {
        PaymentTracker.trackEvent("SDKWalletLinkingOTPPageBackTapped");
        ViewUtils.hideKeyboard(activity);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // handle item selection
        switch (item.getItemId()) {
            // The toolbar home arrow follows the same path as a back press and consumes the event.
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
