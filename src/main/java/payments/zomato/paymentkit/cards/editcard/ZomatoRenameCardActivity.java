/*
 * Screen where the user renames a saved card. On create it inflates the layout, builds a presenter
 * from the intent extras and wires the submit button. A tap validates the nickname, finishes at
 * once when the name is unchanged, and otherwise posts a form to the edit-card API. The response
 * callback reports back through the presenter's view reference.
 */
package payments.zomato.paymentkit.cards.editcard;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.application.zomato.R;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;

import okhttp3.FormBody;

import payments.zomato.atoms.PaymentsButtonWithLoader;
import payments.zomato.paymentkit.base.BaseActivity;
import payments.zomato.paymentkit.cards.editcard.model.CardEditModel;
import payments.zomato.paymentkit.cards.editcard.model.RenameCardRequest;
import payments.zomato.paymentkit.common.PaymentsSdk;

/**
 * Rename screen for a saved card. It is its own RenameCardView, and the presenter and callbacks
 * reach it back through presenter.getViewRef().
 */
public class ZomatoRenameCardActivity extends BaseActivity implements RenameCardView {

    public ZTextInputField nicknameInput;
    public PaymentsButtonWithLoader submitButton;
    /**
     * Stays null when the intent carries no extras, and the submit handler then does nothing at
     * all.
     */
    public EditCardPresenter presenter;

    @Override
    public final void setLoading(boolean loading) {
        submitButton.setLoading(loading);
    }

    @Override
    public final void showError(String error) {
        Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess() {
        Intent intent = new Intent();
        // Returns RESULT_OK with an empty intent, so the caller learns only that the rename
        // finished, not the new name.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renamedactivity_zomato_rename_card);

        nicknameInput = findViewById(R.id.renamededit_text_nickname);
        submitButton = findViewById(R.id.renamedbutton_submit);

        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            presenter = new EditCardPresenter(this, intent.getExtras(), getApplicationContext().getResources());
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (presenter != null) {
                    final String nickname = nicknameInput.getEditText().getText().toString();
                    Resources resources = getApplicationContext().getResources();
                    // Feedback goes to whatever view the presenter holds rather than to this
                    // directly; if it yields null, the tap is ignored.
                    RenameCardView cardView = presenter.getViewRef().get();
                    if (cardView != null) {
                        // TextUtils.isEmpty rejects only a zero-length string, so a name made of
                        // spaces passes and is sent.
                        if (TextUtils.isEmpty(nickname)) {
                            cardView.showError(resources.getString(R.string.renamedcard_name_empty_error));
                        } else {
                            cardView.setLoading(true);
                            CardEditModel card = presenter.getModel();
                            // Name unchanged: finish without a request
                            if (card != null && nickname.equals(card.getCardName())) {
                                // Loading was just switched on, so it is switched off before
                                // finishing. For example, a card named "Work" with input "Work"
                                // finishes without a network call, but "work" still sends a
                                // request because the comparison is case-sensitive.
                                cardView.setLoading(false);
                                cardView.onSuccess();
                            } else if (presenter.getModel() != null) {
                                // The new model keeps the card's id and last four digits and
                                // carries the typed nickname.
                                CardEditModel updatedCard = new CardEditModel(presenter.getModel().getCardID(),
                                        presenter.getModel().getCardLastFourDigits(), nickname);
                                RenameCardErrorHandler errorHandler = new RenameCardErrorHandler(presenter, resources);
                                String newName = updatedCard.getCardName();
                                if (newName != null) {
                                    RenameCardRequest request = new RenameCardRequest(updatedCard.getCardID(), newName);
                                    FormBody.Builder builder = new FormBody.Builder();
                                    // The id is sent as a decimal string, so card id 42 becomes
                                    // card_id=42, alongside card_name.
                                    builder.add("card_id", String.valueOf(request.cardId));
                                    builder.add("card_name", request.cardName);
                                    FormBody body = builder.build();
                                    // The call is queued asynchronously. The button keeps loading
                                    // until the callback calls setLoading(false), on success or on
                                    // error.
                                    PaymentsSdk.paymentsApi.editCard(body)
                                            .enqueue(new RenameCardResponseCallback(errorHandler, resources));
                                }
                            }
                        }
                    }
                }
            }
        });

    }

    @Override
    public final void prefill(String title, String nickname) {
        setPageTitle(title);
        nicknameInput.getEditText().setText(nickname);
        // Puts the cursor after the prefilled text; because it reads nickname.length(), a null
        // nickname would throw here.
        nicknameInput.getEditText().setSelection(nickname.length());
    }
}
