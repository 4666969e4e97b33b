/*
 * Applies the card-validation reply to the presenter and its view. On a usable body it stores the
 * validation model and the list of card types on the presenter, fills the screen's title,
 * description and button, and shows or hides the save-card notice. Transport failures re-issue the
 * request through RetryRequest until its count runs out, then give the view a null card response.
 */
package payments.zomato.paymentkit.cards.addcard;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import payments.zomato.paymentkit.cards.request.ZomatoCardTypeData;
import payments.zomato.paymentkit.cards.response.CardValidationModel;
import payments.zomato.paymentkit.cards.response.CardValidationResponse;
import payments.zomato.paymentkit.cards.response.ZomatoValidCardTypesData;
import payments.zomato.paymentkit.network.APICallback;

import retrofit2.Call;
import retrofit2.Response;

public final class ValidCardTypesCallback extends APICallback<CardValidationResponse> {

    public final RetryState retryState;

    public ValidCardTypesCallback(RetryRequest retryRequest) {
        retryState = retryRequest;
    }

    @Override
    public void handleResponse(Call<CardValidationResponse> call, Response<CardValidationResponse> response) {
        CardValidationModel cardValidationModel;
        CardValidationResponse body = response.body();
        RetryRequest retryRequest;
        // An HTTP error or empty body returns without touching the presenter or view, and without
        // a retry; retries happen only in handleFailure.
        if (body == null || !response.isSuccessful()) {
            return;
        }

        retryRequest = (RetryRequest) retryState;
        cardValidationModel = body.getCardValidationModel();
        // Stored before the UI is touched so the notice check below and later tokenizing read the
        // same model.
        retryRequest.presenter.cardResponse = cardValidationModel;

        // A null model yields an empty type list; otherwise each entry's type data is copied in
        // response order.
        List<ZomatoValidCardTypesData> validCardTypesList = cardValidationModel != null
                ? cardValidationModel.getValidCardTypesData() : new ArrayList<ZomatoValidCardTypesData>();
        List<ZomatoCardTypeData> cardTypes = new ArrayList<>(validCardTypesList.size());
        for (ZomatoValidCardTypesData valid : validCardTypesList) {
            cardTypes.add(valid.getCardTypeData());
        }

        retryRequest.presenter.cardTypes = cardTypes;
        AddCardView view = retryRequest.presenter.view.get();
        // A null model still clears loading and passes null to the view.
        if (view != null && cardValidationModel == null) {
            view.setLoading(false);
            view.setCardResponse(null);
        } else if (view != null) {
            view.setLoading(false);
            view.setTitle(cardValidationModel.getCardInfoPaymentsPage());
            view.setCardResponse(cardValidationModel);
            view.setDescription(cardValidationModel.getCardSecurityMessage());
            // setButtonData is skipped when the model has no button data.
            if (cardValidationModel.getAddCardButtonData() != null) {
                view.setButtonData(cardValidationModel.getAddCardButtonData());
            }
        }

        AddCardView noticeView = retryRequest.presenter.view.get();
        if (noticeView != null) {
            CardValidationModel cardResponse = retryRequest.presenter.cardResponse;
            if (cardResponse != null) {
                // A show-retain flag of 1 makes the notice visible and any other value hides it;
                // with no model the notice is not changed.
                if (cardResponse.getShowRetainCard() == 1L) {
                    noticeView.setNoticeVisibility(View.VISIBLE);
                } else {
                    noticeView.setNoticeVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void handleFailure(Call<CardValidationResponse> call, Throwable t) {
        RetryRequest retryRequest = (RetryRequest) retryState;

        // With retryCount 1 a failure issues one more request with count 0; a failure of that one
        // ends in the branch below with a null card response.
        if (retryRequest.retryCount > 0) {
            retryRequest.presenter.fetchValidCardTypes(retryRequest.retryCount - 1, retryRequest.paymentType);
        } else if (retryRequest.presenter.view != null && retryRequest.presenter.view.get() != null) {
            retryRequest.presenter.view.get().setCardResponse(null);
        }
    }
}
