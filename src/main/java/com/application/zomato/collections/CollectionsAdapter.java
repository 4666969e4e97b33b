/*
 * Each holder is built from item_nitro_collection_card together with its own CardViewModel, which
 * looks up the image, title and subtitle views once. Binding a NitroCollectionCardData fills those
 * views and keeps the item, so a later tap can pass that item to the listener. The adapter passes
 * the same listener to every card.
 */
package com.application.zomato.collections;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.android.zcommons.recyclerview.RecyclerItemData;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.UserCollection;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter;
import com.zomato.zimageloader.ZImageLoader;

/**
 * Shows the collection cards of the collections page; a tapped card goes to the page's listener.
 */
public final class CollectionsAdapter extends RecyclerViewAdapter<RecyclerItemData> {

    public final CollectionsViewModel.Listener listener;

    public CollectionsAdapter(CollectionsViewModel.Listener listener) {
        this.listener = listener;
    }

    @Override
    public BaseBindingViewHolder<?, ?> onCreateBindingViewHolder(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nitro_collection_card, parent, false);
        // The CardViewModel constructor sets itself as the view's click listener, so click
        // handling is set once per holder and not again on each rebind.
        return new BaseBindingViewHolder<RecyclerItemData, CardViewModel>(view, new CardViewModel(view, listener));
    }

    /**
     * Fills one card with its collection's image, name and restaurant count.
     */
    public static final class CardViewModel extends ItemViewModel implements View.OnClickListener {

        public final ImageView image;
        public final TextView title;
        public final TextView subtitle;
        public final CollectionsViewModel.Listener listener;
        public NitroCollectionCardData data;

        public CardViewModel(View view, CollectionsViewModel.Listener listener) {
            this.image = view.findViewById(R.id.collection_image);
            this.title = view.findViewById(R.id.collection_title);
            this.subtitle = view.findViewById(R.id.collection_subtitle);
            this.listener = listener;
            view.setOnClickListener(this);
        }

        @Override
        public void setItem(Object item) {
            // Any item that is not a NitroCollectionCardData throws ClassCastException here. data
            // is replaced on every rebind, so a recycled card reports the collection it shows now.
            data = (NitroCollectionCardData) item;
            UserCollection userCollection = data.userCollection;
            ZImageLoader.loadImageWithConfig(image, userCollection.imageUrl, null);
            title.setText(userCollection.getCollectionName());
            // Only the bare count is shown, for example 12 gives "12", with no label around it.
            subtitle.setText(String.valueOf(userCollection.getNumberOfRestaurants()));
        }

        @Override
        public void onClick(View v) {
            // If setItem has not run yet, data is still null and the listener receives null.
            listener.onCardClicked(data);
        }
    }
}
