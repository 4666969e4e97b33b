/*
 * Observable for data binding that supplies a FeedHeaderSnippet with its display data and its
 * interaction handler.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces;

import androidx.databinding.Observable;

import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet;

public interface FeedHeaderViewModel extends Observable {

    FeedHeaderSnippet.Data getHeaderData();

    FeedHeaderSnippet.Interaction getHeaderInteraction();
}
