/*
 * Content of a generic popup: an optional title and bottom button, plus rows given as
 * GenericPopupItem entries or as list items.
 */
package com.library.zomato.ordering.data

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class GenericPopupData(
    val title: ZTextData? = null,
    val bottomButton: ButtonData? = null,
    val items: List<GenericPopupItem>? = null,
    val rvItems: List<UniversalRvData>? = null
) : Serializable
