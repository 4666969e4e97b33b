/*
 * Results of loading the suborder cart, which tell a first load apart from a refresh. Both carry
 * page data.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartPageData

sealed class DineSuborderCartResult {
    class PageLoaded(val pageData: DineSuborderCartPageData) : DineSuborderCartResult()
    class PageRefreshed(val pageData: DineSuborderCartPageData) : DineSuborderCartResult()
}
