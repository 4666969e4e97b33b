/*
 * Shows a section header in one of two ways. As a plain HeaderViewHolder, it is filled through
 * bind(title, subtitle). Through create, it inflates item_header_layout with data binding, and a
 * SectionHeaderRvVM drives the views.
 */
package com.zomato.ui.android.nitro.header.mvvm.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.application.zomato.R;
import com.zomato.ui.android.databinding.ItemHeaderLayoutBinding;
import com.zomato.ui.android.nitro.header.mvvm.viewmodel.SectionHeaderRvVM;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;

/**
 * A section header: a title over a subtitle.
 */
public class SectionHeaderViewHolder extends HeaderViewHolder {

    public SectionHeaderViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Goes around HeaderRvData, so the action view's enabled state is left as it was.
     */
    public void bind(String title, String subtitle) {
        setHeaderText(title, subtitle);
    }

    /**
     * A list row of item_header_layout bound to a new SectionHeaderRvVM.
     */
    public static BaseBindingViewHolder<ItemHeaderLayoutBinding, SectionHeaderRvVM> create(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent only
        // supplies the layout params.
        ItemHeaderLayoutBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_header_layout, parent, false);
        SectionHeaderRvVM viewModel = new SectionHeaderRvVM();
        // Each row gets its own view model; a later setItem on it swaps the data and notifies the
        // binding.
        binding.setViewModel(viewModel);
        return new BaseBindingViewHolder<>(binding.getRoot(), binding, viewModel);
    }
}
