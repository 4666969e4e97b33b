package com.zomato.android.book.checkavailability.diningpref;

import com.zomato.android.book.viewmodels.CheckItemVM;

/**
 * Check item for one dining option. A nextQuestionId of 0 means choosing it ends the
 * questionnaire.
 */
public final class DiningOptionItem extends CheckItemVM {
    public int optionId;
    public int nextQuestionId;
    // Position of the question in the list that holds this option
    public int questionPosition;

    public DiningOptionItem() {
        super();
        this.enabled = true;
    }
}
