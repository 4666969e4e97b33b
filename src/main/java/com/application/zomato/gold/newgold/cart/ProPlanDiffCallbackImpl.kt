package com.application.zomato.gold.newgold.cart

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.helper.UniversalIdentificationDiffCallback

/**
 * Diffs the plan cart's list through each item's identification data, so a refreshed cart only
 * rebinds the rows whose identity or id changed.
 */
class ProPlanDiffCallbackImpl : UniversalIdentificationDiffCallback<UniversalRvData>()
