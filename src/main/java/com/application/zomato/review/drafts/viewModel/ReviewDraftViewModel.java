/*
 * View model for one draft row. DraftsAdapter creates it with the screen's listener, and setItem
 * binds it to a ReviewDraftModel, then tells bound views to refresh.
 */
package com.application.zomato.review.drafts.viewModel;

import com.application.zomato.review.drafts.model.ReviewDraftModel;
import com.zomato.library.mediakit.model.Draft;
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewListener;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

public final class ReviewDraftViewModel extends ItemViewModel {

    /**
     * Maps a level to a ColorData. Levels 5 and 4 give green shades, 3 gives yellow and 2 gives
     * red 400. Any other value, including 1, 0 or a number out of range, falls to red 500; for
     * example, level 6 gives red 500.
     */
    public static ColorData colorForLevel(int level) {

        switch (level) {

            case 5: return new ColorData("green", "800", null, null, null, null);
            case 4: return new ColorData("green", "600", null, null, null, null);
            case 3: return new ColorData("yellow", "600", null, null, null, null);
            case 2: return new ColorData("red", "400", null, null, null, null);
            default: return new ColorData("red", "500", null, null, null, null);
        }
    }

    public ReviewDraftModel item;
    public ReviewDraftListener listener;

    public ReviewDraftViewModel(ReviewDraftListener listener) {
        this.listener = listener;
    }

    @Override
    public final void setItem(Object item) {
        this.item = ((ReviewDraftModel) item);
        notifyChange();
    }

    public interface ReviewDraftListener extends RecyclerViewListener {
        void onEditRequested(Draft draft);

        void onDeleteRequested(Draft draft);
    }
}
