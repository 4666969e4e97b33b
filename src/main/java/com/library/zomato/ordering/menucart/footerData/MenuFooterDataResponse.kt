/*
 * Typed footer response that adds nothing to DynamicApiDataResponse.
 */
package com.library.zomato.ordering.menucart.footerData

import com.library.zomato.ordering.dynamicApiCall.DynamicApiDataResponse

class MenuFooterDataResponse : DynamicApiDataResponse()
