/*
 * Builds the holders for a list of selected media by view type. Type 3 is a blank spacer of fixed
 * height, type 4 a page header bound to its own PageHeaderViewModel, and type 1 a media item bound
 * to a PhotoItemViewModel2. Each media item's view model gets a SelectedMediaItemClickListener
 * tied to this adapter and that holder.
 */
package com.zomato.library.mediakit.photos.photos.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.android.zmediakit.photos.photos.model.SelectedMediaItem;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.library.mediakit.databinding.PhotoEditBinding;
import com.zomato.library.mediakit.photos.photos.viewmodel.PhotoItemViewModel2;
import com.zomato.ui.android.databinding.PageHeaderBinding;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter;

public class SelectedMediaAdapter extends RecyclerViewAdapter<SelectedMediaItem> {

    public SelectedMediaListener listener;
    /**
     * Read when an item holder is created and passed to its view model, so changing it later
     * affects only holders created afterwards.
     */
    public boolean editable;

    @Override
    public final BaseBindingViewHolder onCreateBindingViewHolder(RecyclerView parent, int viewType) {
        View view;
        BaseBindingViewHolder viewHolder = null;
        switch (viewType) {
            case 3:
                view = new View(parent.getContext());
                // The spacer spans the full width.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.getDimensionPixelSize(R.dimen.nitro_dummy_bottom_space)));
                // The spacer has no binding or view model.
                viewHolder = new BaseBindingViewHolder(view, null, null);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.page_header_layout, parent, false);
                PageHeaderBinding binding = PageHeaderBinding.bind(view);
                PageHeaderViewModel viewModel = new PageHeaderViewModel();
                binding.setViewModel(viewModel);
                viewHolder = new BaseBindingViewHolder(view, binding, viewModel);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_media, parent, false);
                // DataBindingUtil.bind must yield a PhotoEditBinding for this layout, or the cast
                // throws.
                PhotoEditBinding bindingPhoto = (PhotoEditBinding) androidx.databinding.DataBindingUtil.bind(view);
                PhotoItemViewModel2 viewModelSelected = new PhotoItemViewModel2(editable);
                bindingPhoto.setViewModel(viewModelSelected);
                viewHolder = new BaseBindingViewHolder(view, bindingPhoto, viewModelSelected);
                // The listener is built after the holder, since it keeps a reference to it.
                viewModelSelected.itemListener = new SelectedMediaItemClickListener(this,
                        viewHolder);
                break;
        }
        // Any other view type returns null.
        return viewHolder;
    }

    public interface SelectedMediaItemListener {

    }

    public interface SelectedMediaListener {

    }
}
