/*
 * Deferred lookup that, when invoked, finds the view with id image inside the given view and
 * stores it as the holder's imageView, so later binding code such as CarouselBinder can use it.
 */
package com.application.zomato.user.beenThere.adapter;

import android.view.View;

import com.application.zomato.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HolderImageBinder implements Function0<Unit> {
    public final BeenThereAdapter.RestaurantViewHolder holder;

    public final View view;

    @Override
    public Unit invoke() {
        holder.imageView = view.findViewById(R.id.image);

        return null;
    }

    public HolderImageBinder(BeenThereAdapter.RestaurantViewHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }
}
