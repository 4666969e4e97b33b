package com.zomato.ui.lib.organisms.snippets.planwidget.type2

import java.io.Serializable

/**
 * Partial-update payload telling every plan row which item id is now selected.
 */
data class PlanWidgetType2BrandReferralPayLoad(val selectedItemId: String) : Serializable
