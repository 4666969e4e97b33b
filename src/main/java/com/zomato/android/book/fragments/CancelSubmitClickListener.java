/*
 * Handles the cancel form's submit. With no network it only shows a short toast, so nothing is
 * sent and the user can press again. With a network it builds a result Intent holding the order
 * id, the medio flag, the selected reason ids joined with commas and the trimmed free text. It
 * sets that Intent as the activity's RESULT_OK result and then backs out.
 */
package com.zomato.android.book.fragments;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.utils.NetworkUtils;

import java.util.ArrayList;

public final class CancelSubmitClickListener implements View.OnClickListener {
    public final CancelBookFragment cancelFragment;

    public CancelSubmitClickListener(CancelBookFragment fragment) {
        this.cancelFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(cancelFragment.activity);

        if (!isNetworkAvailable) {
            Toast.makeText(cancelFragment.activity, ResourceUtils.getString(R.string.emptycases_no_internet), Toast.LENGTH_SHORT).show();
        } else {
            Intent data = new Intent();
            data.putExtra("order_id", cancelFragment.orderId);
            data.putExtra("is_medio_support", cancelFragment.isMedioSupport);

            // comma separated list of the selected reason ids
            ArrayList<Integer> reasonIds = cancelFragment.selectedReasonIds;
            StringBuilder stringBuilder = new StringBuilder();
            String delimiter = "";
            // The delimiter is empty before the first id, so the output has no leading comma. For
            // example, [3, 7] gives "3,7", [3, null, 7] gives "3,,7" and an empty list gives "".
            // selectedReasonIds must be non-null here.
            for (Integer reasonId : reasonIds) {
                stringBuilder.append(delimiter);
                stringBuilder.append(reasonId != null ? reasonId.toString() : "");
                delimiter = ",";
            }
            data.putExtra("reason_id", stringBuilder.toString());
            // Surrounding whitespace is trimmed, so a box holding only spaces is sent as an empty
            // reason_text.
            data.putExtra("reason_text", cancelFragment.otherEditText.getText().trim());
            cancelFragment.activity.setResult(Activity.RESULT_OK, data);

            if (cancelFragment.activity != null) {
                cancelFragment.activity.onBackPressed();
            }
            if (cancelFragment.activity != null) {
                cancelFragment.activity.onBackPressed();
            }
        }
    }
}
