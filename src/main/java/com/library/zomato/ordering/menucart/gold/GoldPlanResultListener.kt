/*
 * Callback that receives a GoldPlanResult through onPlanResult.
 */
package com.library.zomato.ordering.menucart.gold

import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult

interface GoldPlanResultListener {
    fun onPlanResult(result: GoldPlanResult)
}
