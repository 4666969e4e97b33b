package com.zomato.android.zmediakit.photos.photos.model

import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewItem

/**
 * A row of the selected-media list (SelectedMediaAdapter); getType() is its view type (1 media,
 * 3 bottom spacer, 4 page header).
 */
interface SelectedMediaItem : RecyclerViewItem
