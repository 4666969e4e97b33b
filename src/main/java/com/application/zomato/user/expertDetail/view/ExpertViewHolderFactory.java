/*
 * Extends the feed adapter with view holders for the expert screen's own row types and hands every
 * other view type to FeedRecyclerAdapter. Type 500 gets a payment page header bound to a header
 * view model built from a new PaymentPageHeaderItem, and 501 a Nitro header. Type 505
 * (ZPhotoRowData) gets a photo row whose view model receives the adapter's listener when that
 * listener is a FeedItemListener, and 600 (FeedUserSnippetData) gets a user snippet. Each new
 * holder keeps its binding and view model together.
 */
package com.application.zomato.user.expertDetail.view;

import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.r;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.databinding.LayoutPhotoRowBinding;
import com.application.zomato.user.expertDetail.model.FeedUserSnippetData;
import com.application.zomato.user.expertDetail.model.ZPhotoRowData;
import com.application.zomato.user.expertDetail.viewHolder.UserSnippetViewHolder;
import com.application.zomato.user.expertDetail.viewHolder.ZPhotoRowViewHolder;
import com.application.zomato.user.expertDetail.viewModel.ExpertDetailViewModel;
import com.application.zomato.user.profile.recyclerView.FeedRecyclerAdapter;
import com.library.zomato.ordering.databinding.PaymentPageHeaderLayoutBinding;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.PaymentPageHeaderItem;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.PaymentPageHeaderViewModel;
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.FeedItemListener;
import com.zomato.ui.android.databinding.LayoutUserSnippetBinding;
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewListener;
import com.zomato.ui.android.nitro.header.mvvm.viewholder.NitroHeaderViewHolder;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;

public final class ExpertViewHolderFactory extends FeedRecyclerAdapter
{

  public ExpertViewHolderFactory(RecyclerViewListener listener, int viewType)
  {
    super(listener, viewType);
  }

  @Override
  public final BaseBindingViewHolder onCreateBindingViewHolder(RecyclerView parent, int viewType)
  {
    switch (viewType)
    {
      case 500:
        View headerView = r.e(parent, R.layout.payment_page_header_layout, parent, false);
        // Only bottom padding is set, from the nitro side padding dimension; top and sides are
        // zero.
        headerView.setPadding(0, 0, 0, ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding));
        PaymentPageHeaderViewModel headerViewModel = new PaymentPageHeaderViewModel(new PaymentPageHeaderItem());
        PaymentPageHeaderLayoutBinding headerBinding = PaymentPageHeaderLayoutBinding.bind(headerView);
        headerBinding.setData(headerViewModel);
        return new BaseBindingViewHolder<>(headerView, headerBinding, headerViewModel);
      case 501:
        return NitroHeaderViewHolder.create(parent);
      case ZPhotoRowData.TYPE:
        RecyclerViewListener listener = this.listener;
        // A listener that is not a FeedItemListener gives a view model built with null.
        ExpertDetailViewModel viewModel = listener instanceof FeedItemListener  ? new ExpertDetailViewModel((FeedItemListener) listener) : new ExpertDetailViewModel(null);
        // Inflated against parent but not attached, so the RecyclerView can attach the row itself.
        LayoutPhotoRowBinding binding = (LayoutPhotoRowBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_photo_row, parent, false);
        binding.setExpertViewModel(viewModel);
        return new ZPhotoRowViewHolder(binding, viewModel);
      case FeedUserSnippetData.TYPE:
        UserSnippetViewModel userSnippetViewModel = new UserSnippetViewModel<>();
        // Inflated with a null root, so the layout's root layout params from XML are not applied.
        LayoutUserSnippetBinding userSnippetBinding = (LayoutUserSnippetBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_user_snippet, null, false);
        userSnippetBinding.setViewModel(userSnippetViewModel);
        return new UserSnippetViewHolder<>(userSnippetBinding, userSnippetViewModel);
      default:
        // Every other view type falls back to the base feed adapter.
        return super.onCreateBindingViewHolder(parent, viewType);
    }
  }
}
