/*
 * Wraps the string key-value map that makeOnlineOrder receives when placing an order.
 */
package com.library.zomato.ordering.menucart.datafetcher

class MakeOrderRequestBody(val map: Map<String, String>)
