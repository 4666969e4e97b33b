/*
 * Bundles what the menu checkout button shows: price strings, item count, tax texts, a message,
 * and show, enabled and positive flags. It also carries optional right text, a snackbar model and
 * data, a bottom title, the MRP price and a saved-cart id. Only message, show, enabled and
 * positiveMessage are open, so a subclass can override just those.
 */
package com.library.zomato.ordering.menucart.models

import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.menucart.helpers.MovSnackBarMessageModel
import com.library.zomato.ordering.menucart.helpers.OfferSnackBarData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData

open class MenuCheckoutButtonData(
        val unitPrice: String,
        val discountPrice: String,
        val count: Int,
        val taxDisplayableText: String?,
        open val message: String?,
        val taxes: String?,
        open val show: Boolean,
        open val enabled: Boolean,
        open val positiveMessage: Boolean,
        val extraText: String,
        val rightCenterText: ZTextData? = null,
        val includeDot: Boolean = true,
        val movSnackBarMessage: MovSnackBarMessageModel? = null,
        val shouldAnimate: Boolean = true,
        val snackBarData: OfferSnackBarData? = null,
        val showSnackbarUpdateAnimation: Boolean = false,
        val bottomTitle: TextData? = null,
        val mrpPrice: String? = null,
        val savedCartId: SavedCartIdentifier? = null
)
