/*
 * Links the adapter's option events back to the view model. removeOption drops an option's id, as
 * a string, from the repository's selection and changes nothing if the id is absent.
 */
package com.zomato.android.book.checkavailability.diningpref;

import com.zomato.android.book.checkavailability.diningpref.recyclerview.DiningPrefItemViewModel;

public final class OptionRemovalCallback implements DiningPrefItemViewModel.OptionClickListener {

    public final DiningPrefViewModel viewModel;

    public OptionRemovalCallback(final DiningPrefViewModel vm) {
        this.viewModel = vm;
    }

    public final void removeOption(final int optionId) {
        viewModel.repository.selectedOptionIds.remove(String.valueOf(optionId));
    }
}
