/*
 * Shows a feed type row through data binding. setData stores a FeedTypeData in the bound
 * ViewModel, whose notifyChange makes the binding re-read it, then runs pending bindings so the
 * row is current at once. The FeedType inside carries the colour, label and icon resource ids the
 * layout shows.
 */
package com.zomato.ui.android.snippets.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;

import com.application.zomato.R;
import com.zomato.ui.android.databinding.FeedTypeBinding2;

/**
 * The row above a feed item that names its feed type with an icon and a label.
 */
public class FeedTypeView extends FrameLayout {

    public static class FeedTypeData {
        public FeedType feedType;

        /**
         * Nothing here checks feedType for null; the layout receives it as given.
         */
        public FeedTypeData(FeedType feedType) {
            this.feedType = feedType;
        }
    }

    public static class ViewModel extends BaseObservable {
        public FeedTypeData data;

        public void setData(FeedTypeData data) {
            this.data = data;
            notifyChange();
        }
    }

    public FeedTypeBinding2 binding;
    public final ViewModel viewModel = new ViewModel();

    public FeedTypeView(Context context) {
        super(context);
        init(context);
    }

    public FeedTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Attaches the inflated layout to this view and binds the one final ViewModel, so later
        // setData calls only swap its data.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.feed_type, this, true);
        binding.setViewModel(viewModel);
    }

    public void setData(FeedTypeData data) {
        viewModel.setData(data);
        binding.executePendingBindings();
    }
}
