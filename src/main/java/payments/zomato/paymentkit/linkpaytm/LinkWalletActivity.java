/*
 * Collects the email and phone used to link a wallet, then swaps in CreateWalletFragment, passing
 * a LinkWalletModel and OTP details as its arguments. onCreate picks one of four entry paths from
 * the intent extras: straight to OTP, a ready-made model, a supplied phone number, or a model
 * built by LinkWalletPresenter. On the form paths, text watchers enable the continue button only
 * while the email matches a pattern and the phone is non-empty. Continue copies the field text
 * into the model before showing the fragment. populateFields also starts a country-details
 * request, and its WalletCallback fills the flag and code views.
 */
package payments.zomato.paymentkit.linkpaytm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;

import java.util.regex.Pattern;

import okhttp3.FormBody;

import payments.zomato.paymentkit.base.BaseActivity;
import payments.zomato.paymentkit.common.PaymentsSdk;
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest;
import payments.zomato.paymentkit.tracking.PaymentTracker;
import payments.zomato.paymentkit.wallets.CreateWalletFragment;
import payments.zomato.ui.android.utils.ViewUtils;
import payments.zomato.utility.common.RepositoryNeverInitializedException;

public class LinkWalletActivity extends BaseActivity implements LinkWalletView
{
    public LinkWalletPresenter presenter;
    public LinkWalletModel model;
    /**
     * Set only on the OTP entry path; it is forwarded to the fragment and makes a back press
     * finish the activity.
     */
    public boolean showOtpDirectly = false;
    /**
     * True from the moment the email field gains focus until it loses focus with readable text, so
     * the entered-email event is logged once per focus visit.
     */
    public boolean emailFocused = false;
    /**
     * trackId and otpMessage are read from extras and only forwarded as fragment arguments; either
     * can be null.
     */
    public String trackId;
    public String otpMessage;
    /**
     * Built in onCreate right after setContentView, since its field initializers look up views in
     * the loaded layout.
     */
    public Views views;
    public Bundle extras;
    /**
     * When present, its non-null email and phone win over the model's in populateFields, and on
     * the default path its values alone decide whether continue starts disabled.
     */
    public PaymentMethodRequest paymentRequest;

    @Override
    public final void onBackPressed() 
    {
        // There is no return after finish, so the tracking event, keyboard hiding and the
        // superclass handler still run.
        if(showOtpDirectly)
        {
            finish();
        }
        PaymentTracker.trackEvent("SDKWalletLinkingBackTapped");
        ViewUtils.hideKeyboard(LinkWalletActivity.this);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renamedactivity_link_paytm);
        extras = getIntent().getExtras();
        presenter = new LinkWalletPresenter(this);

        // Must follow setContentView: the Views initializers call findViewById, and before the
        // layout is set every lookup would give null.
        views = new Views();

        if(getIntent().getExtras() != null)
        {
            // Read apart from the path choice below so it is set on every path; with no extras at
            // all it stays null.
            paymentRequest = (PaymentMethodRequest) getIntent().getExtras().getSerializable("payment_method_request");
        }
        else
        {
            paymentRequest = null;
        }

        // OTP path: the form is hidden and model is left null, so showCreateWallet sends no model
        // argument and skips copying field text.
        if(extras != null && extras.containsKey("auth_type_otp") && extras.getBoolean("auth_type_otp"))
        {
            views.parentLayout.setVisibility(View.GONE);
            trackId = extras.getString("track_id");
            otpMessage = extras.getString("otp_message");
            showOtpDirectly = true;
            showCreateWallet();
        }
        else if(extras != null && extras.containsKey("link_wallet_model") && extras.getSerializable("link_wallet_model") != null)
        {
            model = (LinkWalletModel)extras.getSerializable("link_wallet_model");
            // populateFields runs before bindListeners, so the text it sets does not reach the
            // watchers; the empty check below sets the starting button state instead.
            populateFields(model);
            bindListeners(views);
            if(TextUtils.isEmpty(model.email) || TextUtils.isEmpty(model.phone))
            {
                disableContinueButton();
            }
        }
        else if(extras != null && extras.containsKey("WALLET_PHONE_NO") && extras.getString("WALLET_PHONE_NO") != null)
        {
            try
            {
                // Lets the checked exception be caught below
                if(false)
                {
                    throw (RepositoryNeverInitializedException) null;
                }
                model = presenter.buildWalletModel(extras);
                model.setPhone(extras.getString("WALLET_PHONE_NO"));
                otpMessage = extras.getString("otp_message");
                // The phone is written into the field first because showCreateWallet copies the
                // field text back into the model. Skipping this would leave the phone field empty.
                views.mobileField.getEditText().setText(extras.getString("WALLET_PHONE_NO"));
                showCreateWallet();
            }
            catch (RepositoryNeverInitializedException e)
            {
                finish();
            }
        }
        else
        {
            try
            {
                // Lets the checked exception be caught below
                if(false)
                {
                    throw (RepositoryNeverInitializedException) null;
                }
                model = presenter.buildWalletModel(extras);

                // One wallet type skips the form and opens the fragment at once; listeners are not
                // bound then, but the button check below still runs.
                if("amazon_pay".equals(model.walletType))
                {
                    showCreateWallet();
                }
                else
                {
                    populateFields(model);
                    bindListeners(views);
                }

                String email = null;
                String phone = null;

                // The starting button state here depends only on paymentRequest, not on the model:
                // with no request both values stay null and continue starts disabled.
                if(paymentRequest != null)
                {
                    email = paymentRequest.getEmail();
                    phone = paymentRequest.getPhone();
                }

                if(TextUtils.isEmpty(email) || TextUtils.isEmpty(phone))
                {
                    disableContinueButton();
                }
            }
            catch (RepositoryNeverInitializedException e)
            {
                finish();
            }
        }
    }

    /**
     * Clears both enabled and clickable; the watchers re-enable the button by setting both back to
     * true.
     */
    public final void disableContinueButton()
    {
        if(views != null)
        {
            views.continueButton.setEnabled(false);
            views.continueButton.setClickable(false);
        }
    }

    /**
     * Called only on the form paths, after the fields are filled, so later setText calls such as
     * the one from onActivityResult do run the watchers.
     */
    public final void bindListeners(final Views views)
    {
        views.continueButton.setOnClickListener(new ContinueClickListener());

        views.emailField.getEditText().addTextChangedListener(new EmailTextWatcher(views.emailField.getEditText()));
        views.mobileField.getEditText().addTextChangedListener(new PhoneTextWatcher(views.mobileField.getEditText()));

        views.emailField.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public final void onFocusChange(View v, boolean hasFocus)
            {
                // Gaining focus marks the visit and logs a tap; losing focus after such a visit
                // logs the entered text as the event value and clears the mark.
                if(hasFocus)
                {
                    emailFocused = true;
                    if(views.emailField.getEditText().getText() != null)
                    {
                        PaymentTracker.trackEvent("SDKWalletLinkingEmailTapped");
                    }
                }
                else if(emailFocused)
                {
                    if(views.emailField.getEditText().getText() != null)
                    {
                        emailFocused = false;
                        PaymentTracker.trackEventWithValue("SDKWalletLinkingEmailEntered", views.emailField.getEditText().getText().toString());
                    }
                }
            }
        });

        views.mobileField.setOnFocusChangeListener(new PhoneFocusListener(views));
    }

    public final void populateFields(LinkWalletModel model)
    {
        if(model != null)
        {
            // A non-null request email wins even when it is empty, so an empty string there blanks
            // the field instead of falling back to the model; the phone below works the same way.
            if(paymentRequest != null && paymentRequest.getEmail() != null)
            {
                views.emailField.getEditText().setText(paymentRequest.getEmail());
            }
            else
            {
                views.emailField.getEditText().setText(model.email);
            }

            if(!TextUtils.isEmpty(model.walletName))
            {
                // The hint template receives the wallet name upper-cased, for example a name "Pay"
                // is shown as "PAY".
                views.emailField.setHint(String.format(getApplicationContext().getResources().getString(R.string.renamedpayment_wallet_email_hint), model.walletName.toUpperCase()));
            }
            if(paymentRequest != null && paymentRequest.getPhone() != null)
            {
                views.mobileField.getEditText().setText(paymentRequest.getPhone());
            }
            else
            {
                views.mobileField.getEditText().setText(model.phone);
            }
            // Only the "postpaid_wallets" category uses the account title and subtitle; any other
            // or null category uses the wallet strings.
            if("postpaid_wallets".equals(model.paymentCategory))
            {
                setPageTitle(String.format(getApplicationContext().getResources().getString(R.string.renamedpayments_account_header_title), model.walletName));
                views.pageDescription.setText(getApplicationContext().getResources().getString(R.string.renamedpayments_link_account_header_subtitle));
            }
            else
            {
                setPageTitle(String.format(getApplicationContext().getResources().getString(R.string.renamedpayments_wallet_header_title), model.walletName));
                views.pageDescription.setText(getApplicationContext().getResources().getString(R.string.renamedpayments_link_wallet_header_subtitle));
            }

            // Each call sends a fresh country-details request with an empty form body;
            // WalletCallback writes the result into countryFlag and countryCodeView when it
            // arrives.
            PaymentsSdk.apiService.getCountryDetails(new FormBody.Builder().build()).enqueue(new WalletCallback(presenter));
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1037 is handled: it stores the returned int
        // extras "country_id" and "country_isd_code" in the model and refills the form, which also
        // re-requests country details.
        if (requestCode == 1037 && resultCode == RESULT_OK)
        {
            model.setCountryId(data.getExtras().getInt("country_id"));
            model.setCountryIsdCode(android.support.v4.media.e.t("").append(data.getExtras().getInt("country_isd_code")).toString());
            populateFields(model);
        }
    }

    /**
     * Copies any non-empty field text into the model first, so edits made on the form reach the
     * fragment. trackId and otpMessage may be null.
     */
    public final void showCreateWallet()
    {
        if(model != null)
        {
            if(!TextUtils.isEmpty(views.mobileField.getEditText().getText()))
            {
                model.setPhone(views.mobileField.getEditText().getText().toString());
            }
            if(!TextUtils.isEmpty(views.emailField.getEditText().getText()))
            {
                model.setEmail(views.emailField.getEditText().getText().toString());
            }
        }

        // The fragment gets the model under "linkwalletmodel" only when it is non-null, plus the
        // OTP flag, track id and message, and it replaces whatever is in the fragment container.
        Fragment fragment = null;
        try
        {
            fragment = new CreateWalletFragment();
            Bundle args = new Bundle();
            if(model != null)
            {
                args.putSerializable("linkwalletmodel", model);
            }
            args.putBoolean("show_otp_directly", showOtpDirectly);
            args.putString("track_id", trackId);
            args.putString("otp_message", otpMessage);
            fragment.setArguments(args);

            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction().replace(R.id.renamedfragment_container, fragment).commit();
        }
        catch (Exception e)
        {
            // Any exception while building or committing the transaction is only printed, leaving
            // the current screen in place.
            e.printStackTrace();
        }
    }

    /**
     * Field initializers call the activity's findViewById when an instance is made, so it must be
     * created after the layout is set; countryFlag and countryCodeView are written only by
     * WalletCallback.
     */
    public final class Views
    {
        public ZButton continueButton = (ZButton) findViewById(R.id.renamedcontinue_button);
        public ZTextInputField emailField = (ZTextInputField) findViewById(R.id.renamedemail_edit_text);
        public ZTextInputField mobileField = (ZTextInputField) findViewById(R.id.renamedmobile_edit_text);
        public View parentLayout = findViewById(R.id.renamedparent_layout);
        public ZRoundedImageView countryFlag = (ZRoundedImageView) findViewById(R.id.countryFlag);
        public ZTextView countryCodeView = (ZTextView) findViewById(R.id.countryCode);
        public ZTextView pageDescription = (ZTextView) findViewById(R.id.page_description);
    }

    /**
     * Logs the tap and opens the fragment through presenter.view, which is this activity because
     * onCreate builds the presenter with this.
     */
    public final class ContinueClickListener implements View.OnClickListener 
    {
        @Override
        public final void onClick(View view)
        {
            PaymentTracker.trackEvent("SDKWalletLinkingContinueTapped");
            ((LinkWalletActivity) presenter.view).showCreateWallet();
        }
    }

    /**
     * The constructor argument is unused; the watcher reaches the fields through the activity held
     * in presenter.view.
     */
    public final class EmailTextWatcher implements TextWatcher
    {

        public EmailTextWatcher(EditText editText)
        {

        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
        {

        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int start, int before, int count)
        {

        }

        @Override
        public final void afterTextChanged(Editable editable) 
        {
            LinkWalletPresenter linkPresenter = LinkWalletActivity.this.presenter;
            if(linkPresenter != null)
            {
                String email = editable.toString();
                if(Pattern.compile("^[a-zA-Z0-9_!#$%&'*+/=?`{|}~^.-]+@[a-zA-Z0-9.-]+$").matcher(email).matches())
                {
                    // A valid email clears the error and enables continue only if the phone field
                    // is non-empty; with an empty phone the button is left as it was.
                    LinkWalletView view = linkPresenter.view;
                    if(view != null)
                    {
                        LinkWalletActivity activity = (LinkWalletActivity) view;
                        Views activityViews = activity.views;
                        if(activityViews != null)
                        {
                            activityViews.emailField.setError("");
                        }
                        LinkWalletPresenter activityPresenter = activity.presenter;
                        if(activityPresenter != null)
                        {
                            String phone = activity.views.mobileField.getEditText().getText().toString();
                            if(phone != null && phone.length() >= 1)
                            {
                                LinkWalletView targetView = activityPresenter.view;
                                if(targetView != null)
                                {
                                    LinkWalletActivity target = (LinkWalletActivity) targetView;
                                    Views targetViews = target.views;
                                    if(targetViews != null)
                                    {
                                        targetViews.continueButton.setEnabled(true);
                                        target.views.continueButton.setClickable(true);
                                    }
                                }
                            }
                        }
                    }
                }
                else
                {
                    // An invalid email disables continue and shows the email error message.
                    LinkWalletView view = linkPresenter.view;
                    if(view != null)
                    {
                        ((LinkWalletActivity) view).disableContinueButton();
                        LinkWalletActivity activity = (LinkWalletActivity) linkPresenter.view;
                        Views activityViews = activity.views;
                        if(activityViews != null)
                        {
                            activityViews.emailField.setError(activity.getApplicationContext().getResources().getString(R.string.renamedpayments_link_wallet_email_error));
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirrors EmailTextWatcher from the phone side but never sets an error on the phone field.
     */
    public final class PhoneTextWatcher implements TextWatcher
    {

        public PhoneTextWatcher(EditText editText)
        {

        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
        {

        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int start, int before, int count)
        {

        }

        @Override
        public final void afterTextChanged(Editable editable) 
        {
            LinkWalletPresenter linkPresenter = LinkWalletActivity.this.presenter;
            if(linkPresenter != null)
            {
                String phone = editable.toString();
                // Any single character counts as a phone, with no digit or length check. A
                // non-empty phone enables continue only if the email also matches; otherwise the
                // button is left unchanged.
                if(phone != null && phone.length() >= 1)
                {
                    LinkWalletView view = linkPresenter.view;
                    if(view != null)
                    {
                        LinkWalletActivity activity = (LinkWalletActivity) view;
                        LinkWalletPresenter activityPresenter = activity.presenter;
                        if(activityPresenter != null)
                        {
                            String email = activity.views.emailField.getEditText().getText().toString();
                            if(Pattern.compile("^[a-zA-Z0-9_!#$%&'*+/=?`{|}~^.-]+@[a-zA-Z0-9.-]+$").matcher(email).matches())
                            {
                                LinkWalletView targetView = activityPresenter.view;
                                if(targetView != null)
                                {
                                    LinkWalletActivity target = (LinkWalletActivity) targetView;
                                    Views targetViews = target.views;
                                    if(targetViews != null)
                                    {
                                        targetViews.continueButton.setEnabled(true);
                                        target.views.continueButton.setClickable(true);
                                    }
                                }
                            }
                        }
                    }
                }
                else
                {
                    // An empty phone disables continue.
                    LinkWalletView view = linkPresenter.view;
                    if(view != null)
                    {
                        ((LinkWalletActivity) view).disableContinueButton();
                    }
                }
            }
        }
    }
}
