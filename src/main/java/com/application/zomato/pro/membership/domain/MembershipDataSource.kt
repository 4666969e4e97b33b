/*
 * Declares the suspending backend calls for membership: loading page data from query parameters,
 * fetching an activation response from an action URL, and creating a purchase order from
 * activation data.
 */
package com.application.zomato.pro.membership.domain

import com.application.zomato.pro.planPage.v1.data.ProHomePageData
import com.application.zomato.red.data.GoldActivationData
import com.application.zomato.red.data.GoldActivationResponse
import com.application.zomato.red.data.PurchaseOrder

interface MembershipDataSource {
    suspend fun getPageData(queryParams: Map<String, String>): ProHomePageData

    suspend fun fetchActivationResponse(
        actionUrl: String
    ): GoldActivationResponse

    suspend fun createPurchaseOrder(
        order: GoldActivationData
    ): PurchaseOrder
}
