/*
 * Wraps one Draft as a recycler row of item type 2, the type DraftsAdapter inflates as a draft
 * row. Equality looks only at the wrapped drafts, through Draft.equals, so the view model can find
 * a row by its draft.
 */
package com.application.zomato.review.drafts.model;

import com.zomato.android.zcommons.recyclerview.RecyclerItemData;
import com.zomato.library.mediakit.model.Draft;

public final class ReviewDraftModel implements RecyclerItemData {

    public Draft draft;

    public ReviewDraftModel(Draft draft) {
        this.draft = draft;
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ReviewDraftModel) {
            ReviewDraftModel reviewDraftModel = (ReviewDraftModel) o;
            if (reviewDraftModel.draft == null) {
                return false;
            } else {
                return reviewDraftModel.draft.equals(this.draft);
            }
        }
        return false;
    }
}
