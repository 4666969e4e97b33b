/*
 * Suspends on the fetcher's fetchSuborderCart and stores the result in the shared Ref holder; if
 * the fetch throws, the holder is left unchanged.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import com.library.zomato.ordering.dine.suborderCart.data.DineSuborderCartPageData
import kotlin.jvm.internal.Ref

suspend fun fetchPageData(pageData: Ref.ObjectRef<DineSuborderCartPageData?>, impl: DineSuborderCartViewModelImpl, requestMap: HashMap<String, String>) {
    pageData.element = impl.fetcher.fetchSuborderCart(requestMap)
}
