/*
 * Holds one mutable map from string keys to TextData values.
 */
package com.zomato.android.zcommons.filters.interfaces

import com.zomato.ui.atomiclib.data.text.TextData

class ModalMapProviderImpl {
    val selectedTextMap = HashMap<String, TextData>()
}
