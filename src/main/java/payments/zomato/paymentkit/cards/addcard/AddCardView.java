/*
 * Calls that the presenter and network callbacks make on the add-card screen; AddCardPresenter
 * holds implementations only weakly.
 */
package payments.zomato.paymentkit.cards.addcard;

import android.os.Bundle;

import payments.zomato.paymentkit.cards.ZCard;
import payments.zomato.paymentkit.cards.response.AddCardButtonData;
import payments.zomato.paymentkit.cards.response.CardValidationModel;

public interface AddCardView {
    void setButtonData(AddCardButtonData buttonData);

    void setTitle(String title);

    void setCardResponse(CardValidationModel model);

    void setSubtitle(String title);

    void setDescription(String description);

    /**
     * Receives View.VISIBLE or View.GONE from ValidCardTypesCallback according to the server's
     * retain-card flag.
     */
    void setNoticeVisibility(int visibility);

    /**
     * Read after tokenizing to decide whether to save the card when the save option is shown.
     */
    boolean isSaveCardChecked();

    void setSaveEnabled(boolean enabled);

    void clearInput();

    void clearNotice();

    void showError(String error);

    void onCardAdded(Bundle result);

    void onTokenised(ZCard result);

    void setLoading(boolean loading);

    void setCardNumber(String number);
}
