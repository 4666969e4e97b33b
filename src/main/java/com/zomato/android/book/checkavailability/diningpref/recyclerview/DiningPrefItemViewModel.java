/*
 * Adapter for the question list, whose items are QuestionData rows followed by one BottomSpaceItem
 * spacer that the constructor adds first. View type 1 gets a question row whose check group is an
 * OptionCheckListener bound to this adapter, so every option tap reaches that listener. View type
 * 2 gets a plain spacer view. The listener reaches the view model through callback, which it casts
 * to OptionRemovalCallback.
 */
package com.zomato.android.book.checkavailability.diningpref.recyclerview;

import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.r;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.android.book.checkavailability.diningpref.DiningOptionItem;
import com.zomato.android.book.checkavailability.diningpref.recyclerview.data.QuestionData;
import com.zomato.android.zcommons.recyclerview.RecyclerItemData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.databinding.ResponseItemBinding;
import com.zomato.ui.android.nitro.responseitem.ResponseItemVM;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter;

public final class DiningPrefItemViewModel extends RecyclerViewAdapter<RecyclerItemData> {

    public OptionClickListener callback;

    /**
     * Declares no methods; code that uses callback casts it to OptionRemovalCallback, so callers
     * are expected to pass one.
     */
    public interface OptionClickListener {
    }

    public DiningPrefItemViewModel(final OptionClickListener optionClickListener) {
        callback = optionClickListener;
        final BottomSpaceItem bottomSpaceItem = new BottomSpaceItem();
        // Questions are later inserted in front of the spacer, so the last question sits at index
        // size - 2.
        items.add(bottomSpaceItem);
        notifyItemInserted(0);
    }

    // True when any option of the question is checked
    public static boolean validateList(final QuestionData list) {
        // Items of other types are ignored, and a question with no items returns false.
        for (Object item : list.items) {
            if (item instanceof DiningOptionItem && ((DiningOptionItem) item).checked) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final BaseBindingViewHolder onCreateBindingViewHolder(final RecyclerView parent, final int viewType) {
        switch (viewType) {
            case 1:
                return createQuestionHolder(parent);
            case 2:
                return createBottomSpaceHolder(parent);
            // Any other view type yields no holder.
            default:
               return null;
        }
    }

    private BaseBindingViewHolder createQuestionHolder(final RecyclerView parent) {
        View view = r.e(parent, R.layout.item_response, parent, false);
        // Pads the row at top and bottom only, by the side padding dimension.
        view.setPadding(
                0,
                ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding),
                0,
                ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding)
        );
        ResponseItemVM vm = new ResponseItemVM<>();
        vm.setExpanded(false);
        vm.multiSelect = false;
        vm.notifyPropertyChanged(318);

        vm.enabled = false;
        vm.showDivider = true;
        vm.notifyPropertyChanged(568);
        // Every question row gets a listener bound to this same adapter, so checks from any row
        // run the same chain logic.
        vm.checkboxGroup = new OptionCheckListener(this);
        vm.notifyPropertyChanged(268);

        ResponseItemBinding binding =
                (ResponseItemBinding) androidx.databinding.DataBindingUtil.bind(view);
        binding.setViewModel(vm);

        return new BaseBindingViewHolder<>(binding, vm);
    }

    private BaseBindingViewHolder createBottomSpaceHolder(final RecyclerView parent) {
        // Empty spacer below the last question
        View view = new View(parent.getContext());
        // The spacer matches the parent's width and takes its height from the dummy bottom space
        // dimension.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ResourceUtils.getDimensionPixelSize(R.dimen.nitro_dummy_bottom_space));
        view.setLayoutParams(layoutParams);

        // The spacer has no view model (the shrunk placeholder model play.core.appupdate.d is not public).
        return new BaseBindingViewHolder<>(view, null);
    }
}
