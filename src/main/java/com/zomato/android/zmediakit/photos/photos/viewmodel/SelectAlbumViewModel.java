/*
 * Drives the album-picker list. The constructor builds the adapter, attaches an
 * AlbumSelectionHandler, registers as an observer on the MediaLoader obtained for the media type,
 * and starts a load. When the loader notifies with status 1 or 2, update rebuilds the full list of
 * AlbumModel rows from the loader's album map and replaces the adapter's items. onDestroy removes
 * the listener and observer wiring, so the loader no longer refers to this view model.
 */
package com.zomato.android.zmediakit.photos.photos.viewmodel;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.android.zmediakit.photos.photos.adapter.SelectAlbumAdapter;
import com.zomato.android.zmediakit.photos.photos.model.Album;
import com.zomato.android.zmediakit.photos.photos.model.AlbumModel;
import com.zomato.android.zmediakit.photos.photos.model.MediaLoader;
import com.zomato.android.zmediakit.photos.photos.model.MediaType;
import com.zomato.android.zmediakit.photos.photos.view.SelectAlbumActivity;
import com.zomato.ui.atomiclib.utils.viewmodel.RecyclerViewViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Observable;
import java.util.Observer;

public final class SelectAlbumViewModel extends RecyclerViewViewModel implements Observer {

    public SelectAlbumActivity.AlbumSelectionCallback listener;

    public SelectAlbumAdapter adapter;

    public MediaLoader albumManager;

    public SelectAlbumViewModel(Context context, SelectAlbumActivity.AlbumSelectionCallback listener, MediaType mediaType) {
        this.listener = listener;
        adapter = new SelectAlbumAdapter();
        adapter.albumListener = new AlbumSelectionHandler(this);
        albumManager = MediaLoader.getInstance(context, mediaType);
        // The observer is registered before loadMedia, so a notification sent during the load
        // still reaches update.
        albumManager.addObserver(this);
        albumManager.loadMedia(false);
    }

    @Override
    public final RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    public final RecyclerView.OnScrollListener createScrollListener() {
        return null;
    }

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return adapter;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        listener = null;
        // The loader comes from getInstance rather than being created here. Without this call it
        // would keep calling update on a destroyed view model.
        albumManager.deleteObserver(this);
        adapter.albumListener = null;
    }

    @Override
    public final void update(Observable observable, Object data) {
        // Only Integer payloads are read as a status. Other payloads, and statuses other than 1
        // and 2, leave the list as it is.
        if (data != null && data instanceof Integer) {
            int status = (Integer) data;
            if (status == 1 || status == 2) {
                LinkedHashMap<String, Album> albums = albumManager.getAlbums();
                // Capacity matches the album count. A null map gives an empty list, so
                // replaceItems still runs and empties the adapter instead of keeping stale rows.
                ArrayList items = new ArrayList<>(albums != null ? albums.size() : 0);
                if (albums != null) {
                    Collection<Album> values = albums.values();
                    if (values != null) {
                        // LinkedHashMap values come back in insertion order. For example, three
                        // albums become three rows in the order the loader added them, each tagged
                        // with the loader's current media type.
                        for (Album album : values) {
                            items.add(new AlbumModel(album, albumManager.mediaType));
                        }
                    }
                }
                adapter.replaceItems(items);
            }
        }
    }
}
