/*
 * Declares the contract that turns one cart page payload into the flat list of rows a recycler
 * view shows.
 */
package com.application.zomato.feedingindia.cartPage.domain

import com.application.zomato.feedingindia.cartPage.data.model.FeedingIndiaCartPageData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.util.ArrayList

interface FeedingIndiaCartItemsMapper {
    fun mapCartItems(pageData: FeedingIndiaCartPageData): ArrayList<UniversalRvData>
}
