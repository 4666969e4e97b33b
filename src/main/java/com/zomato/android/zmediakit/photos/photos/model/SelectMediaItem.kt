package com.zomato.android.zmediakit.photos.photos.model

import com.zomato.ui.atomiclib.utils.rv.mvvm.RecyclerViewItem

/**
 * An item that SelectMediaAdapter shows; getType() is its view type.
 */
interface SelectMediaItem : RecyclerViewItem
