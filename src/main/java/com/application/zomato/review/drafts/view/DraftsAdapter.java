/*
 * Creates view holders for the drafts list. Item type 2 gives a draft row bound to its own
 * ReviewDraftViewModel, and type 0 gives the page header. Rows report edit and delete taps to the
 * listener passed in, which on this screen is DraftsViewModel.
 */
package com.application.zomato.review.drafts.view;

import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.r;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.databinding.ReviewDraftBinding;
import com.application.zomato.review.drafts.viewHolder.DraftViewHolder;
import com.application.zomato.review.drafts.viewModel.ReviewDraftViewModel;
import com.zomato.android.zcommons.recyclerview.RecyclerItemData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.databinding.PageHeaderBinding;
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewListener;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter;

public final class DraftsAdapter extends RecyclerViewAdapter<RecyclerItemData> {

    /**
     * This listener is handed to every draft row view model, so it has to implement
     * ReviewDraftViewModel.ReviewDraftListener to receive row taps.
     */
    public RecyclerViewListener listener;

    public DraftsAdapter(RecyclerViewListener listener) {
        this.listener = listener;
    }

    @Override
    public final BaseBindingViewHolder onCreateBindingViewHolder(RecyclerView parent, int itemType) {

        BaseBindingViewHolder viewHolder;

        switch (itemType) {

            case 2: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // The row is inflated against the parent for its layout params and is not attached.
                ReviewDraftBinding binding = (ReviewDraftBinding) androidx.databinding.DataBindingUtil.inflate(inflater, R.layout.layout_review_draft_item, parent, false);
                ReviewDraftViewModel viewModel;
                // Each row gets its own view model. A listener of any other type leaves the row
                // with a null listener, so it has no one to report to.
                if (listener instanceof ReviewDraftViewModel.ReviewDraftListener) {
                    viewModel = new ReviewDraftViewModel((ReviewDraftViewModel.ReviewDraftListener) listener);
                } else {
                    viewModel = new ReviewDraftViewModel(null);
                }
                binding.setViewModel(viewModel);
                viewHolder = new DraftViewHolder(binding, viewModel);
                break;
            }

            case 0: {
                View view = r.e(parent, R.layout.page_header_layout, parent, false);
                // Bottom padding of nitro_side_padding puts space between the header and the first
                // draft row.
                view.setPadding(0, 0, 0, ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding));
                PageHeaderViewModel model = new PageHeaderViewModel();
                PageHeaderBinding binding = PageHeaderBinding.bind(view);
                binding.setViewModel(model);
                // The header holder is built from the view, its binding and a fresh
                // PageHeaderViewModel, in that order.
                viewHolder = new BaseBindingViewHolder<>(view, binding, model);
                break;
            }

            default:
                // Any other item type produces no holder, so only items of type 0 or 2 may be
                // placed in this adapter.
                viewHolder = null;
                break;
        }

        return viewHolder;
    }
}
