/*
 * Flow of the add-card screen: onCreate finds the fields, builds the presenter from the intent
 * extras, shows the loader and asks for the valid card types. Watchers on the number, expiry, CVV
 * and name fields keep the validity flags current and re-run updateSubmitEnabled. On submit the
 * fields are parsed into a ZomatoCard that the presenter tokenizes. The presenter then drives the
 * screen through the AddCardView callbacks, which set texts, toggle the loader and finish with a
 * result.
 */
package payments.zomato.paymentkit.cards.addcard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;
import com.zomato.zimageloader.ZImageLoader;

import payments.zomato.atoms.PaymentsButtonWithLoader;
import payments.zomato.paymentkit.base.BaseActivity;
import payments.zomato.paymentkit.cards.ZCard;
import payments.zomato.paymentkit.cards.request.ZomatoCard;
import payments.zomato.paymentkit.cards.request.ZomatoCardTypeData;
import payments.zomato.paymentkit.cards.response.AddCardButtonData;
import payments.zomato.paymentkit.cards.response.CardValidationModel;
import payments.zomato.paymentkit.tracking.PaymentTracker;

/**
 * Add-card screen. It is its own AddCardView: the presenter fetches the valid card types, the
 * entered card is tokenized (and saved when asked) and the result goes back to the caller under
 * "card", or under "tokenisation_card_object" in the tokenisation flow.
 */
public class ZomatoAddCardActivity extends BaseActivity implements AddCardView {

    /**
     * Passed as the count argument to both presenter calls, the card types fetch and tokenizing.
     */
    private static final int TOKENIZE_TRIES = 3;

    public ZTextInputField cardNumberField;
    public ZTextInputField nameField;
    public ZTextInputField expiryField;
    public ZTextInputField cvvField;
    public CheckBox saveCardCheckBox;
    public ZTextView subtitleView;
    public ZTextView descriptionView;
    public ZTextView noticeView;
    public PaymentsButtonWithLoader submitButton;
    public AddCardPresenter presenter;

    /**
     * Both flags start false, so submit stays disabled until each check has passed.
     */
    public boolean cardNumberValid = false;
    public boolean expiryValid = false;
    /** Image url of the card type shown last, so the same image is not loaded again. */
    public String shownCardImageUrl;

    /** The manage page sends "1"; its events are tracked with the accounts page as source. */
    public static String getPageSource(String paymentSettingsPage) {
        return "1".equals(paymentSettingsPage) ? "accounts_page" : null;
    }

    /** Ties the expiry watcher to this screen. */
    public static final class ExpiryListener implements ExpiryDateTextWatcher.ExpiryDateListener {
        public final ZomatoAddCardActivity activity;

        public ExpiryListener(ZomatoAddCardActivity activity) {
            this.activity = activity;
        }
    }

    /** Loads a card type's image off the main thread and shows it in the card number field. */
    public static final class CardImageHolder implements Runnable {
        public final ZomatoAddCardActivity activity;
        public final String imageUrl;

        public CardImageHolder(ZomatoAddCardActivity activity, String imageUrl) {
            this.activity = activity;
            this.imageUrl = imageUrl;
        }

        @Override
        public final void run() {
            // This runs on the worker thread started by onCardNumberChanged. When the bitmap is
            // null or the screen is closing or destroyed, nothing is posted to the UI thread.
            Bitmap bitmap = ZImageLoader.loadBitmapSync(imageUrl);
            if (bitmap != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.runOnUiThread(new CardBitmapRunnable(this, bitmap));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payments_activity_add_card);

        cardNumberField = findViewById(R.id.card_number_input);
        nameField = findViewById(R.id.card_name_input);
        expiryField = findViewById(R.id.card_expiry_input);
        cvvField = findViewById(R.id.card_cvv_input);
        saveCardCheckBox = findViewById(R.id.save_card_checkbox);
        subtitleView = findViewById(R.id.add_card_subtitle);
        descriptionView = findViewById(R.id.add_card_description);
        noticeView = findViewById(R.id.add_card_notice);
        submitButton = findViewById(R.id.add_card_button);

        // A missing intent or missing extras give an empty bundle, so the presenter always gets a
        // non-null one.
        Bundle extras = getIntent() != null && getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        presenter = new AddCardPresenter(this, extras);
        PaymentTracker.trackEvent("SDKAddCardPageLoaded", null, null, null, getPageSource(presenter.paymentSettingsPage));

        cardNumberField.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit of the number matches the card type again and checks the number
                // again.
                onCardNumberChanged(s.toString());
            }
        });
        expiryField.getEditText().addTextChangedListener(new ExpiryDateTextWatcher(expiryField.getEditText(), new ExpiryListener(this)));
        // One watcher is shared by the CVV and name fields, because both only change the submit
        // state.
        TextWatcher submitStateWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitEnabled();
            }
        };
        cvvField.getEditText().addTextChangedListener(submitStateWatcher);
        nameField.getEditText().addTextChangedListener(submitStateWatcher);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onSubmit();
            }
        });
        // Sets the initial disabled state before any input is typed.
        updateSubmitEnabled();

        // The loader stays up until the presenter reports back. setCardResponse with a null model
        // and showError both clear it.
        setLoading(true);
        // Without a subtype, the types are fetched for "card".
        String paymentType = presenter.subtype != null ? presenter.subtype.getType() : "card";
        presenter.fetchValidCardTypes(TOKENIZE_TRIES, paymentType);
    }

    /** Picks the card type whose regex the number matches, shows its image and checks the number. */
    public final void onCardNumberChanged(String text) {
        // Keeps digits only, so "4111 1111-11" becomes "4111111111".
        String number = text.replaceAll("[\\D]", "");
        ZomatoCardTypeData matchedType = null;
        if (presenter.cardTypes != null) {
            // The first matching type in list order wins. Null entries and types without a regex
            // are skipped, and no match clears the selection.
            for (ZomatoCardTypeData cardType : presenter.cardTypes) {
                if (cardType != null && !TextUtils.isEmpty(cardType.getRegex()) && number.matches(cardType.getRegex())) {
                    matchedType = cardType;
                    break;
                }
            }
        }
        // Stored on the presenter so that updateSubmitEnabled and onSubmit read the same type.
        presenter.selectedCardType = matchedType;
        String imageUrl = matchedType != null ? matchedType.getImageUrl() : null;
        // No url clears the icon and resets shownCardImageUrl, so the next match loads its image
        // again.
        if (TextUtils.isEmpty(imageUrl)) {
            shownCardImageUrl = null;
            cardNumberField.getEditText().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if (!imageUrl.equals(shownCardImageUrl)) {
            shownCardImageUrl = imageUrl;
            // A new thread starts only when the url changes, so typing more digits of the same
            // type starts no new load.
            new Thread(new CardImageHolder(this, imageUrl)).start();
        }
        // Here a missing subtype passes null, while the types fetch used "card".
        cardNumberValid = presenter.isValidCardNumber(number, presenter.subtype != null ? presenter.subtype.getType() : null);
        updateSubmitEnabled();
    }

    /** Submit is enabled only for a valid number and expiry, a name and a CVV of the type's length. */
    public final void updateSubmitEnabled() {
        // Returns quietly while any of these views is still null.
        if (submitButton == null || cvvField == null || nameField == null) {
            return;
        }
        int cvvLength = cvvField.getEditText().getText().length();
        // With a matched type, the CVV length must equal the type's length, so 3 digits against a
        // type asking for 4 leaves submit off. With no type, any non-empty CVV counts.
        boolean cvvValid = presenter != null && presenter.selectedCardType != null
                ? cvvLength == presenter.selectedCardType.getCvvLength() : cvvLength > 0;
        boolean nameValid = !TextUtils.isEmpty(nameField.getEditText().getText().toString().trim());
        submitButton.setEnabled(cardNumberValid && expiryValid && cvvValid && nameValid);
    }

    public final void onSubmit() {
        String number = cardNumberField.getEditText().getText().toString().replaceAll("[\\D]", "");
        String expiry = expiryField.getEditText().getText().toString();
        // Expiry is split at its first slash into month and year. Without a slash, submit does
        // nothing.
        int slash = expiry.indexOf('/');
        if (slash == -1) {
            return;
        }
        ZomatoCard card = new ZomatoCard();
        card.setFirstName(nameField.getEditText().getText().toString().trim());
        card.setCardName(nameField.getEditText().getText().toString().trim());
        card.setAllDigits(number);
        card.setCvv(cvvField.getEditText().getText().toString());
        card.setCardExpiryMonth(Integer.parseInt(expiry.substring(0, slash)));
        // The year is two digits, so "08/27" gives month 8 and year 2027.
        card.setCardExpiryYear(2000 + Integer.parseInt(expiry.substring(slash + 1)));
        // Shorter numbers are kept whole; a 5-digit number is used as both the first six and the
        // last four digits.
        card.setFirstSixDigits(number.length() >= 6 ? number.substring(0, 6) : number);
        card.setLastFourDigits(number.length() >= 4 ? number.substring(number.length() - 4) : number);
        // The image and CVV length are copied only when a type matched.
        if (presenter.selectedCardType != null) {
            card.setImageUrl(presenter.selectedCardType.getImageUrl());
            card.setCvvLength(presenter.selectedCardType.getCvvLength());
        }
        // Every card built here is flagged as saved only locally.
        card.setIsCardSavedOnlyLocally(true);
        PaymentTracker.trackEvent("SDKAddCardTapped", null, null, null, getPageSource(presenter.paymentSettingsPage));
        presenter.tokenizeCard(card, TOKENIZE_TRIES);
    }

    @Override
    public final void setButtonData(AddCardButtonData buttonData) {
        // An empty or missing title keeps the button's current text.
        if (buttonData != null && !TextUtils.isEmpty(buttonData.getButtonTitle())) {
            submitButton.setText(buttonData.getButtonTitle());
        }
    }

    @Override
    public final void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            // An empty title keeps the current page title.
            setPageTitle(title);
        }
    }

    @Override
    public final void setCardResponse(CardValidationModel model) {
        // A null model means the card types could not be fetched.
        if (model == null) {
            setLoading(false);
            showError(getString(R.string.payments_generic_error_message));
            return;
        }
        // A value of 1 checks the save box, any other number unchecks it, and null leaves it as it
        // is.
        Integer defaultRetain = model.getDefaultRetainCardValue();
        if (saveCardCheckBox != null && defaultRetain != null) {
            saveCardCheckBox.setChecked(defaultRetain == 1);
        }
    }

    @Override
    public final void setSubtitle(String title) {
        // Empty text hides the view; the description below follows the same rule.
        subtitleView.setText(title);
        subtitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void setDescription(String description) {
        descriptionView.setText(description);
        descriptionView.setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void setNoticeVisibility(int visibility) {
        // The save box and the notice always share one visibility.
        saveCardCheckBox.setVisibility(visibility);
        noticeView.setVisibility(visibility);
    }

    @Override
    public final boolean isSaveCardChecked() {
        // Reports false when the box is missing.
        return saveCardCheckBox != null && saveCardCheckBox.isChecked();
    }

    @Override
    public final void setSaveEnabled(boolean enabled) {
        saveCardCheckBox.setEnabled(enabled);
    }

    @Override
    public final void clearInput() {
        // Each setText fires the watchers. Clearing the number therefore also drops the matched
        // type and its icon, and the submit state is worked out again.
        cardNumberField.getEditText().setText("");
        nameField.getEditText().setText("");
        expiryField.getEditText().setText("");
        cvvField.getEditText().setText("");
    }

    @Override
    public final void clearNotice() {
        noticeView.setText("");
        noticeView.setVisibility(View.GONE);
    }

    @Override
    public final void showError(String error) {
        // The loader is cleared before the toast so the button takes clicks again.
        setLoading(false);
        Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onCardAdded(Bundle result) {
        Intent intent = new Intent();
        // The presenter's bundle becomes the result extras as it is.
        intent.putExtras(result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onTokenised(ZCard result) {
        Intent intent = new Intent();
        intent.putExtra("tokenisation_card_object", result);
        // Marks the result as coming from the tokenisation flow, next to the card object.
        intent.putExtra("is_tokenisation_flow", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void setLoading(boolean loading) {
        // While shown, the loader also hides the button and blocks its clicks.
        submitButton.setLoading(loading);
    }

    @Override
    public final void setCardNumber(String number) {
        cardNumberField.getEditText().setText(number);
    }
}
