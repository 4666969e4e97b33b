/*
 * Base fragment that shows a list of parcelled items in a RecyclerView. onCreateView inflates the
 * layout chosen by getLayoutId and pulls the items from the arguments. onActivityCreated then
 * builds a SettingsListAdapter wired to the subclass's getListener and hands it the items. The
 * context used for the layout manager and the adapter is stored in onAttach and cleared in
 * onDestroy.
 */
package com.application.zomato.settings.generic.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.activities.baseActivites.ZFragment;
import com.application.zomato.settings.generic.adapters.SettingsListAdapter;
import com.application.zomato.settings.generic.interfaces.SettingsListener;
import com.zomato.commons.helpers.ResourceUtils;

import java.util.ArrayList;

public abstract class ListFragment extends ZFragment {

    public RecyclerView recyclerView;

    public SettingsListAdapter adapter;

    public ArrayList uiData;

    public View rootView;

    public Context context;

    /**
     * Items are read only when the arguments carry the UI_DATA key; otherwise uiData stays null
     * and onActivityCreated builds no adapter.
     */
    public void readArguments() {
        if (getArguments() != null) {
            if (getArguments().containsKey("UI_DATA")) {
                uiData = getArguments().getParcelableArrayList("UI_DATA");
            }

            if (getArguments().containsKey("BACKGROUND_COLOR")) {
                int backgroundColor = getArguments().getInt("BACKGROUND_COLOR");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container,false);
        // Setting field members
        readArguments();
        return rootView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // rootView is set only by onCreateView, so without a view there is nothing to fill.
        if(rootView == null) {
            return;
        }

        rootView.setBackgroundColor(ResourceUtils.getColor(R.color.color_white));

        // Create recycler view adapter
        if(uiData != null) {

            // Whenever items were passed, the layout from getLayoutId must hold rv_items, or this
            // throws.
            recyclerView = rootView.findViewById(R.id.rv_items);
            if(recyclerView == null) {
                throw new RuntimeException("Recycler view not found.");
            }

            recyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.color_white));

            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            // The listener is fixed when the adapter is built, and the data is handed over only
            // after the adapter is attached.
            adapter = new SettingsListAdapter(context, getListener());
            recyclerView.setAdapter(adapter);
            adapter.setData(uiData);

        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onDestroy() {
        context = null;
        super.onDestroy();
    }

    public abstract SettingsListener getListener();

    public int getLayoutId() {
        return R.layout.fragment_list;
    }
}
