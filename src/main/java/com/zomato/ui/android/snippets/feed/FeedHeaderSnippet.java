/*
 * Draws a feed item's header through data binding. setSnippetData puts a Data into the bound
 * ViewModel, whose notifyChange makes the binding re-read it, and then runs pending bindings at
 * once so the header is current when the call returns. Taps on the user snippet go to the
 * ClickListener set by setSnippetOnClick, along with the userData of the current Data. The
 * overflow button's listener is handed straight to the user snippet.
 */
package com.zomato.ui.android.snippets.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;

import com.application.zomato.R;
import com.zomato.ui.android.buttons.ButtonStateListener;
import com.zomato.ui.android.databinding.FeedHeaderSnippetBinding2;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData;
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetViewModel;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData;

/**
 * The header of a feed item: a feed type row, the restaurant and, for RESTAURANT_USER, the user
 * who posted it.
 */
public class FeedHeaderSnippet extends FrameLayout {

    /**
     * Which parts of the header are shown.
     */
    public enum Type {
        RESTAURANT_USER,
        RESTAURANT_ONLY,
        NONE
    }

    public static class Data {
        public Type type = Type.NONE;
        public FeedTypeView.FeedTypeData feedType;
        public boolean feedTypeVisible;
        public RestaurantSnippetData restaurantData;
        public UserSnippetData userData;

        public Data() {
        }

        public Data(Type type, FeedTypeView.FeedTypeData feedType, RestaurantSnippetData restaurantData, UserSnippetData userData) {
            this.type = type;
            this.feedType = feedType;
            // feedTypeVisible is true exactly when a feedType is given; the no-argument
            // constructor leaves it false, with type NONE and every other field null.
            this.feedTypeVisible = feedType != null;
            this.restaurantData = restaurantData;
            this.userData = userData;
        }

        public Type getType() {
            return type;
        }

        public RestaurantSnippetData getRestaurantSnippetData() {
            return restaurantData;
        }

        public UserSnippetData getUserSnippetData() {
            return userData;
        }
    }

    /**
     * Taps on the header.
     */
    public interface ClickListener {
        void onUserClicked(UserSnippetData userSnippetData);
    }

    /**
     * What a feed screen hands the header to learn of its taps.
     */
    public interface Interaction extends ClickListener {
    }

    public static class ViewModel extends BaseObservable {
        public Data data;
        public RestaurantSnippetViewModel.WishlistClickListener wishlistClickListener;
        public ButtonStateListener followButtonClickListener;

        public void setData(Data data) {
            this.data = data;
            // notifyChange marks every property of this observable as changed, so the binding
            // re-evaluates each expression that reads the view model.
            notifyChange();
        }
    }

    public FeedHeaderSnippetBinding2 binding;
    /**
     * The same final view model stays bound for the life of the view; updates replace its data,
     * never the view model itself.
     */
    public final ViewModel viewModel = new ViewModel();
    public ClickListener clickListener;

    public FeedHeaderSnippet(Context context) {
        super(context);
        init(context);
    }

    public FeedHeaderSnippet(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The inflated layout is attached to this FrameLayout as its child, and the binding must
        // exist before the view model and click listener are set on it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.feed_header_snippet, this, true);
        binding.setViewModel(viewModel);
        binding.userSnippet.setOnClickListener(v -> {
            // A tap before a listener or any data is set is ignored; userData itself is not
            // checked and may reach the listener as null.
            if (clickListener != null && viewModel.data != null) {
                clickListener.onUserClicked(viewModel.data.userData);
            }
        });
    }

    public void setSnippetData(Data data) {
        viewModel.setData(data);
        // Without this the binding would apply the new data only on a later frame, so the header
        // would briefly show the previous item.
        binding.executePendingBindings();
    }

    public void setSnippetOnClick(ClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * The header user snippet's overflow button shows only while a listener is set.
     */
    public void setOverflowButtonClickListener(View.OnClickListener listener) {
        binding.userSnippet.setOnOverflowClickListener(listener);
        binding.userSnippet.setOverflowVisible(listener != null);
    }
}
