/*
 * A list view model that creates its adapter lazily, lays items out with a LinearLayoutManager and
 * keeps two overlay data objects. The primary one is exposed through getOverlayData, and its
 * refresh clicks are routed to onOverlayClick, which subclasses override. The secondary one is
 * only configured here. onDestroy clears the adapter and both overlays before the superclass
 * teardown, so a later getAdapter builds a fresh adapter.
 */
package com.zomato.ui.android.simpleRvActivity;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;
import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewAdapter;
import com.zomato.ui.atomiclib.utils.viewmodel.RecyclerViewViewModel;

/**
 * A RecyclerViewViewModel that also holds the data for a NitroOverlay shown along with the list.
 *
 * @param <ADAPTER_TYPE> adapter created lazily through {@link #createAdapter()}
 */
public abstract class NitroOverlayRecyclerViewViewModel<ADAPTER_TYPE extends RecyclerViewAdapter> extends
        RecyclerViewViewModel<ADAPTER_TYPE> implements NitroOverlayListener{

    /**
     * Null until the first getAdapter call; isOverlayLastItem reads this field directly.
     */
    public ADAPTER_TYPE adapter;
    public NitroOverlayData overlayData;
    public NitroOverlayData secondaryOverlayData;

    /**
     * Sets up the primary and secondary overlay data with their default types.
     */
    public NitroOverlayRecyclerViewViewModel() {
        overlayData = new NitroOverlayData();
        overlayData.setOverlayType(0);
        overlayData.setSizeType(1);
        overlayData.setProgressBarType(1);
        overlayData.setBackgroundColor(ResourceUtils.getColor(R.color.color_white));
        // The handler reads the overlayData field at click time, so after setOverlayData replaces
        // it the click reports the new object.
        overlayData.setNcvRefreshClickListener(new ClickActionHandler() {
            @Override
            public final void onClick(View view) {
                onOverlayClick(overlayData);
            }
        });
        // Reassigns the same object but also raises the property change, so bound views pick up
        // the configured overlay.
        setOverlayData(overlayData);

        // set secondary overlay
        secondaryOverlayData = new NitroOverlayData();
        // The secondary overlay gets only size and progress bar types, with no click handler or
        // background colour.
        secondaryOverlayData.setSizeType(2);
        secondaryOverlayData.setProgressBarType(0);
    }

    @Override
    public final NitroOverlayData getOverlayData() {
        return overlayData;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    public final ADAPTER_TYPE getAdapter() {

        if (adapter == null) {
            // createAdapter runs once per lifetime of the field; onDestroy nulls it, which allows
            // another creation.
            adapter = createAdapter();
        }

        return adapter;
    }

    @Override
    public RecyclerView.OnScrollListener getScrollListener() {

        return null;

    }

    @Override
    public void attachRecyclerView(RecyclerView recyclerView) {
        super.attachRecyclerView(recyclerView);
        if(recyclerView.getItemDecorationCount() == 0){
        }
    }

    public abstract ADAPTER_TYPE createAdapter();

    public final boolean isOverlayLastItem() {
        // Requires getAdapter to have created the adapter first; an empty adapter returns false.
        return adapter.getItemCount() > 0 && adapter.items.get(adapter.getItemCount() - 1) instanceof NitroOverlayData;
    }

    /**
     *
     * @param overlayData Basic overlay data
     */
    public final void setOverlayData(NitroOverlayData overlayData) {
        this.overlayData = overlayData;
        notifyPropertyChanged(362);
    }

    @Override
    public void onOverlayClick(NitroOverlayData overlayData) {
    }

    @Override
    public void onDestroy() {
        // Fields are cleared before the superclass teardown runs.
        adapter = null;
        overlayData = null;
        secondaryOverlayData = null;
        super.onDestroy();
    }
}
