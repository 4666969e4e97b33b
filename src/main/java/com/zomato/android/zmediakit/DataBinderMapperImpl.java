/*
 * Links four layouts to their generated binding classes. The static layoutIds table turns a layout
 * resource id into a local index from 1 to 4. getDataBinder uses that index to pick a binding
 * class, after checking the root view's tag against the exact string that layout expects.
 * getLayoutId works the other way, from a tag string to a layout id, through InnerLayoutIdLookup.
 * collectDependencies returns four other mappers from the libraries this module builds on.
 */
package com.zomato.android.zmediakit;

import android.support.v4.media.d;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.R;
import com.zomato.android.zmediakit.databinding.ActivitySelectAlbumBindingImpl;
import com.zomato.android.zmediakit.databinding.ActivitySelectMediaBindingImpl;
import com.zomato.android.zmediakit.databinding.ItemSelectAlbumBindingImpl;
import com.zomato.android.zmediakit.databinding.ItemSelectMediaBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
     * mean "not one of these layouts".
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(4);

    static {
        layoutIds.put(R.layout.activity_select_album, 1);
        layoutIds.put(R.layout.activity_select_media, 2);
        layoutIds.put(R.layout.item_select_album, 3);
        layoutIds.put(R.layout.item_select_media, 4);
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // A new list and new mapper instances are built on every call, in a fixed order.
        ArrayList<DataBinderMapper> result = new ArrayList<>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zomato.android.zcommons.DataBinderMapperImpl());
        result.add(new com.zomato.ui.atomiclib.DataBinderMapperImpl());
        result.add(new com.zomato.ui.lib.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For a layout id not in the table this gives 0, and the method falls through to return
        // null without reading the view's tag.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            // A known layout whose root view has no tag is an error here, not a null result.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Worked case: layoutId R.layout.item_select_album maps to 3; a tag of
            // "layout/item_select_album_0" yields ItemSelectAlbumBindingImpl, and any other tag
            // throws IllegalArgumentException with the received tag in the message.
            switch (localizedLayoutId) {
                case 1:
                    if ("layout/activity_select_album_0".equals(tag)) {
                        return new ActivitySelectAlbumBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for activity_select_album is invalid. Received: ", tag));
                case 2:
                    if ("layout/activity_select_media_0".equals(tag)) {
                        return new ActivitySelectMediaBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for activity_select_media is invalid. Received: ", tag));
                case 3:
                    if ("layout/item_select_album_0".equals(tag)) {
                        return new ItemSelectAlbumBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for item_select_album is invalid. Received: ", tag));
                case 4:
                    if ("layout/item_select_media_0".equals(tag)) {
                        return new ItemSelectMediaBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(d.i("The tag for item_select_media is invalid. Received: ", tag));
            }
        }
        // Also reached for an index outside 1 to 4, which the static table never produces.
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // This overload never builds a binding. It returns null for an empty array, an unknown
        // layout, or a first view that has a tag, and throws only when the layout is known but
        // views[0] has no tag.
        if (views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag and an unknown tag both map to 0, the "no layout" value.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    public static final class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<>(4);

        static {
            // Registers each layout tag with its layout id.
            android.support.v4.media.a.y(R.layout.activity_select_album, sKeys, "layout/activity_select_album_0",
                    R.layout.activity_select_media, "layout/activity_select_media_0", R.layout.item_select_album,
                    "layout/item_select_album_0", R.layout.item_select_media, "layout/item_select_media_0");
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is registered, so any other id returns null from SparseArray.get.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    private static class InnerBrLookup {
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }
}
