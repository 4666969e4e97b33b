/*
 * Builds the cells of a media-picker grid by view type: type 0 is a camera tile with a click
 * listener, types 1 and 5 are data-bound media cells, type 3 is a bottom spacer, and any other
 * type yields no holder. Each media cell shares itemListener through its own PhotoItemViewModel.
 * onBindViewHolder then adds padding to media cells, so itemHeight, sidePadding and gridDivider
 * together set the final cell geometry.
 */
package com.zomato.android.zmediakit.photos.photos.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.r;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.android.zmediakit.databinding.ItemSelectMediaBinding;
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaItem;
import com.zomato.android.zmediakit.photos.photos.viewmodel.PhotoItemViewModel;
import com.zomato.android.zmediakit.photos.photos.viewmodel.SelectionListener;
import com.zomato.ui.atomiclib.init.AtomicLibGlobals;
import com.zomato.ui.atomiclib.utils.ViewUtils;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter;

public class SelectMediaAdapter extends RecyclerViewAdapter<SelectMediaItem> {

    /**
     * Both sizes are read once, when the adapter is constructed.
     */
    public int gridDivider = AtomicLibGlobals.getDimensionSize(R.dimen.grid_divider);
    public int sidePadding = AtomicLibGlobals.getDimensionSize(R.dimen.nitro_side_padding);
    /**
     * Must be set before holders are created. For example, with itemHeight 300 and sidePadding 16,
     * a media cell is 316 tall, and its bottom padding of 16 leaves 300 for content, the same
     * height as the camera tile.
     */
    public int itemHeight;
    /**
     * For media cells this must be a SelectionListener, because it is cast to one to read the tick
     * colour; any other implementation throws ClassCastException.
     */
    public PhotoItemViewModel.PhotoItemListener itemListener;

    @Override
    public final BaseBindingViewHolder onCreateBindingViewHolder(RecyclerView parent, int viewType) {
        ViewDataBinding binding;
        View view;
        ViewGroup.LayoutParams layoutParams;

        switch (viewType) {
            case 0:
                // The camera tile is a plain View with no binding and no view model; the click
                // listener is given this adapter.
                view = new View(parent.getContext());
                layoutParams =
                    new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
                view.setLayoutParams(layoutParams);
                view.setOnClickListener(new CameraClickListener(this));
                return new BaseBindingViewHolder<>(view, null, null);

            case 1:
            case 5:
                view = r.e(parent, R.layout.item_select_media, parent, false);
                layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight + sidePadding);
                view.setLayoutParams(layoutParams);

                binding = ItemSelectMediaBinding.bind(view);
                ItemSelectMediaBinding bindingMedia = (ItemSelectMediaBinding) binding;
                // The tick colour comes from the "albumTickColor" preference, defaulting to the
                // green colour resource, and the corner radius is half of the check icon's width
                // at the time the cell is created.
                GradientDrawable checkDrawable = ViewUtils.getRoundedRectDrawable(((SelectionListener) itemListener).photoViewModel.preferences.getInt("albumTickColor", AtomicLibGlobals.getColor(R.color.sushi_green_500)),
                   bindingMedia.checkIcon.getWidth() / 2, 0, 0);
                bindingMedia.checkIcon.setBackground(checkDrawable);
                PhotoItemViewModel viewModel = new PhotoItemViewModel();
                viewModel.listener = itemListener;
                ((ItemSelectMediaBinding) binding).setViewModel(viewModel);

                // The media container gets rounded corners and a translucent black background.
                ViewUtils.setCornerBackground(AtomicLibGlobals.getDimensionSize(R.dimen.sushi_corner_radius_large), AtomicLibGlobals.getColor(R.color.color_black_alpha_sixty), bindingMedia.container);
                BaseBindingViewHolder baseBindingViewHolder =
                    new BaseBindingViewHolder<ViewDataBinding, PhotoItemViewModel>(view, (ViewDataBinding) binding, viewModel);

                return baseBindingViewHolder;

            case 3:
                View dummyView = new View(parent.getContext());
                // The spacer only adds blank space at the end of the grid.
                dummyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AtomicLibGlobals.getDimensionOffset(R.dimen.nitro_dummy_bottom_space)));
                return new BaseBindingViewHolder<>(dummyView, null, null);

        }
        // Unknown view types return null instead of a holder.
        return null;
    }

    @Override
    public final void onBindViewHolder(BaseBindingViewHolder holder, int position) {
        // The padding is set on every bind because holders are recycled: gridDivider on the left
        // and right, sidePadding at the bottom and none at the top.
        super.onBindViewHolder(holder, position);
        if (holder.getItemViewType() == 1 || holder.getItemViewType() == 5) {
            holder.itemView.setPadding(gridDivider,0, gridDivider, sidePadding);
        }
    }
}
