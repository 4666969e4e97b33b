package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * One entry of the UI shared by the menu and the cart (MenuLiveDataObserver branch 1 gets a map of
 * them keyed by position, with the id of the selected one). A guess: each entry has an id and a title.
 */
data class ZMenuCartSharedUiData(
    val id: String? = null,
    val title: TextData? = null,
) : Serializable
