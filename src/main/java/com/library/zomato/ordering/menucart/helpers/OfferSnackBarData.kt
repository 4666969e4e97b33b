/*
 * Carries the state for an offer snackbar: the message type, snippet and tag data, the offer
 * itself, post-state config, and flags for animation, unlock and checkout variant.
 */
package com.library.zomato.ordering.menucart.helpers

import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.PostStateConfig
import com.library.zomato.ordering.menucart.tracking.MessageType
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.lib.organisms.snippets.snackbar.BaseSnackbarData

data class OfferSnackBarData(
    val offerType: MessageType? = null,
    val newSnackbarState: String? = null,
    val snackbarSnippetData: BaseSnackbarData? = null,
    val offerTag: TagData? = null,
    val isPositiveMessage: Boolean? = false,
    val offerCategory: String? = null,
    val offerData: BaseOfferData? = null,
    val isOfferUnlockedAlready: Boolean = false,
    val showSnackbarUpdateAnimation: Boolean = false,
    var progressModel: SnackbarProgressModel? = null,
    val postStateConfig: PostStateConfig? = null,
    val isCheckoutV2: Boolean = false,
)
