/*
 * Reacts to a check-label choice on the add-place activity. It sets or clears the activity's
 * owner-selected flag, shows or hides the form holder's field view, and then asks the activity to
 * recompute its submit state.
 */
package com.application.zomato.activities.addplace;

import android.view.View;

import com.zomato.ui.android.buttonSet.ItemSelectionListener;
import com.zomato.ui.android.buttonsNew.ZCheckLabel.CheckableItem;

public final class CheckLabelSelectionListener implements ItemSelectionListener<CheckLabelItem> {

    public final AddPlaceActivity activity;

    public CheckLabelSelectionListener(AddPlaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChecked(CheckableItem selectedItem) {
        CheckLabelItem item = (CheckLabelItem) selectedItem;
        // State 0 clears the owner flag and hides the field, state 1 sets the flag and shows the
        // field, and any other state changes nothing.
        if(item.state.intValue() == 0) {
            activity.isOwnerSelected = false;
            // The field view is touched only when both the holder and its field exist, but
            // updateSubmitState still runs either way.
            if (activity.formHolder != null && activity.formHolder.field != null) {
                ((View)activity.formHolder.field).setVisibility(View.GONE);
            }
            activity.updateSubmitState();
        } else if (item.state.intValue() == 1) {
                activity.isOwnerSelected = true;
            if (activity.formHolder != null && activity.formHolder.field != null) {
                ((View)activity.formHolder.field).setVisibility(View.VISIBLE);
            }
            activity.updateSubmitState();
        }
    }

    @Override
    public final void onItemUnchecked(CheckableItem deselectedItem) {
        CheckLabelItem item = (CheckLabelItem) deselectedItem;
    }
}
