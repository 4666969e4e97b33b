/*
 * View model that sets up a RecyclerView and carries the layout manager's state across saved
 * state. getInstanceState captures that state into a parcelable RecyclerViewViewModelState. The
 * State constructor copies it into savedLayoutState, and the next attachRecyclerView applies it to
 * a newly built layout manager and then clears it.
 */
package com.zomato.ui.atomiclib.utils.viewmodel;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewViewModel<T extends RecyclerView.Adapter> extends ViewModel implements RecyclerViewAttacher {

    public RecyclerView.LayoutManager layoutManager;

    public Parcelable savedLayoutState;

    @Override
    public void attachRecyclerView(RecyclerView recyclerView) {
        layoutManager = getLayoutManager(recyclerView.getContext());

        // The saved state is restored before the adapter and layout manager are set, and cleared
        // so a later attach starts from the manager's default position.
        if(savedLayoutState != null) {
            layoutManager.onRestoreInstanceState(savedLayoutState);
            savedLayoutState = null;
        }

        recyclerView.setAdapter(getAdapter());
        recyclerView.setLayoutManager(layoutManager);

        // getScrollListener runs twice here. With the default delegation each call creates a new
        // listener, and only the second one is added.
        if(getScrollListener() != null) {
            recyclerView.addOnScrollListener(getScrollListener());
        }
    }

    @Override
    public final State getInstanceState() {
        return new RecyclerViewViewModelState(this);
    }

    /**
     * Subclasses override either getX or createX; getX hands back what createX makes.
     */
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return null;
    }

    public RecyclerView.LayoutManager getLayoutManager(Context context) {
        return createLayoutManager(context);
    }

    public T createAdapter() {
        return null;
    }

    public T getAdapter() {
        return createAdapter();
    }

    public RecyclerView.OnScrollListener createScrollListener() {
        return null;
    }

    public RecyclerView.OnScrollListener getScrollListener() {
        return createScrollListener();
    }

    public static class RecyclerViewViewModelState extends ViewModel.State {
        public Parcelable layoutState;

        public RecyclerViewViewModelState(RecyclerViewViewModel viewModel) {
            // Before any attach there is no layout manager, so layoutState stays null and null is
            // what gets written to the parcel.
            if (viewModel.layoutManager == null) {
                return;
            }
            layoutState = viewModel.layoutManager.onSaveInstanceState();
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            // Only layoutState is written, matching the Parcel constructor, which reads it back
            // with the layout manager's class loader.
            dest.writeParcelable(layoutState, flags);
        }

        public RecyclerViewViewModelState(Parcel in) {
            super(in);
            layoutState = in.readParcelable(RecyclerView.LayoutManager.class.getClassLoader());
        }

        public static Creator<RecyclerViewViewModelState> CREATOR = new Creator<RecyclerViewViewModelState>() {
            @Override
            public RecyclerViewViewModelState createFromParcel(Parcel in) {
                return new RecyclerViewViewModelState(in);
            }

            @Override
            public RecyclerViewViewModelState[] newArray(int size) {
                return new RecyclerViewViewModelState[size];
            }
        };
    }

    public RecyclerViewViewModel() {

    }

    public RecyclerViewViewModel(State instanceState) {
        super(instanceState);
        // Any other State type leaves savedLayoutState null, so the list opens at its default
        // position.
        if (instanceState instanceof RecyclerViewViewModelState) {
            RecyclerViewViewModelState recyclerViewModelState =
                    (RecyclerViewViewModelState) instanceState;
            savedLayoutState = recyclerViewModelState.layoutState;
        }
    }
}
