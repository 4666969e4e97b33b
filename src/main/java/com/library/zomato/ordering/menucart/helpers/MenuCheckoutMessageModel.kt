/*
 * Carries everything needed to show one checkout message on the menu: its type, the snackbar
 * content, and optional tag, offer, MOV message, progress and post-state data. Only messageType
 * and snackbarSnippetData must be given. The rest default to null, except isPositiveMessage and
 * showSnackbarUpdateAnimation, which default to false.
 */
package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.PostStateConfig
import com.library.zomato.ordering.menucart.tracking.MessageType
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.lib.organisms.snippets.snackbar.BaseSnackbarData

data class MenuCheckoutMessageModel constructor(
    val messageType: MessageType,
    val snackbarSnippetData: BaseSnackbarData?,
    val tagData: TagData? = null,
    val isPositiveMessage: Boolean? = false,
    val movSnackBarMessage: MovSnackBarMessageModel? = null,
    val offerCategory: String? = null,
    val offer: BaseOfferData? = null,
    val showSnackbarUpdateAnimation : Boolean = false,
    val progressModel: SnackbarProgressModel? = null,
    val postStateConfig : PostStateConfig? = null
)
