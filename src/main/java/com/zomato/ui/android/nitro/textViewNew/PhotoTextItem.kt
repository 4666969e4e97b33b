/*
 * Contract for list data that carries an integer id, an optional title and an optional image url.
 */
package com.zomato.ui.android.nitro.textViewNew

import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

interface PhotoTextItem<T : PhotoTextData> : DataHolder<T> {
    val id: Int

    val title: String?

    val imageUrl: String?
}
