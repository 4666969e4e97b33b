/*
 * View model for a titled list of reason selections. The constructor stores the title and the list
 * as given and notifies the binding of each, so bound views refresh.
 */
package com.zomato.ui.android.nitro.reasonitem;

import androidx.annotation.NonNull;

import com.zomato.ui.android.nitro.itemzlistitem.ReasonSelectionViewModel;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

import java.util.ArrayList;

public final class ReasonItemViewModel extends ViewModel {

    public String title;

    public ArrayList<ReasonSelectionViewModel> reasons;

    public ReasonItemViewModel(@NonNull String title, @NonNull ArrayList<ReasonSelectionViewModel> reasons) {
        this.title = title;
        notifyPropertyChanged(652);
        this.reasons = reasons;
        notifyPropertyChanged(285);
    }
}
