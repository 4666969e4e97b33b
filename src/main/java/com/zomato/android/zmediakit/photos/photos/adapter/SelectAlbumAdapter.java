/*
 * Creates the view holders for an album list. Every row inflates the same layout and binds it to
 * its own new AlbumItemViewModel, which shares the adapter's albumListener, so that listener
 * receives the events from every album row.
 */
package com.zomato.android.zmediakit.photos.photos.adapter;

import android.view.View;

import androidx.activity.r;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.android.zmediakit.databinding.ItemSelectAlbumBinding;
import com.zomato.android.zmediakit.photos.photos.listeners.AlbumItemListener;
import com.zomato.android.zmediakit.photos.photos.viewmodel.AlbumItemViewModel;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter;
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewItem;

public class SelectAlbumAdapter extends RecyclerViewAdapter<RecyclerViewItem> {

    /**
     * Must be set before any holder is created: its value is copied into each new view model, so
     * reassigning it later does not reach rows that already exist.
     */
    public AlbumItemListener albumListener;

    @Override
    public final BaseBindingViewHolder onCreateBindingViewHolder(RecyclerView parent, int viewType) {
        // viewType is ignored, so every row gets the album layout.
        View view = r.e(parent, R.layout.item_select_album, parent, false);
        ItemSelectAlbumBinding binding = ItemSelectAlbumBinding.bind(view);
        AlbumItemViewModel viewModel = new AlbumItemViewModel();
        viewModel.listener = albumListener;
        binding.setViewModel(viewModel);

        BaseBindingViewHolder baseBindingViewHolder =
            new BaseBindingViewHolder<ViewDataBinding, AlbumItemViewModel>(view, binding, viewModel);
        return baseBindingViewHolder;
    }
}
