package com.library.zomato.ordering.menucart.rv.viewholders

/**
 * Callbacks of the additional-info row: the expand/collapse toggle and its impression, each with
 * the row's position tag ("top" when absent) and whether the call to action was used.
 */
class AdditionalInfoVH {
    interface Interaction {
        fun onToggleClicked(position: String?, ctaClicked: Boolean)
        fun onImpression(position: String?, ctaClicked: Boolean)
    }
}
