/*
 * Lists the calls that the presenter and its helpers make to render order summary data, loading
 * state, errors and upload results. OrderSummaryPresenter and MaskedNumberCallback reach it only
 * through a weak reference.
 */
package com.library.zomato.ordering.order.ordersummary;

import android.os.Bundle;

import com.library.zomato.ordering.data.ZTab;
import com.zomato.crystal.data.MaskedNumberApiResponse;

import java.util.ArrayList;

public interface OrderSummaryView {
    void showTitledItems(String title, ArrayList items);

    void showReorderButton(String buttonText, String buttonSubText, boolean isEnabled);

    /**
     * Receives null when no masked number could be obtained, whether the response failed or the
     * network call failed.
     */
    void showMaskedNumber(MaskedNumberApiResponse maskedNumberApiResponse);

    void showGenericPopupItems(ArrayList list);

    void onUploadFinished();

    void showAddressList(ArrayList crystalAddressList);

    void showTabData(ZTab ztab);

    void restoreState(Bundle bundle);

    void onActionResult(String actionType, int requestCode, Bundle actionData);

    /**
     * OrderSummaryPresenter passes its retry flag here when starting a tab fetch.
     */
    void setLoading(boolean isLoading);

    void showError();

    void onReorderClicked(Bundle bundle);

    /** Opens the order's restaurant page with the given arguments. */
    void openRestaurant(String queryParams, int resId, Bundle bundle);
}
