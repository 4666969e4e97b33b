/*
 * Loads order history through OrderHistoryApiService and turns each response into list rows plus a
 * next-page Pagination. The first page comes from a fixed fetchOrderHistory call, and later pages
 * follow pagination.nextUrl. toPaginatedData casts the raw response to OrderHistoryResponse and
 * builds the next URL itself when more orders exist. It then wraps the snippet list in a
 * CuratedDataHolder. An empty first page is replaced by one widget-212 empty-state row.
 */
package com.daldelia.quickdelivery.ui.screens.orderhistory

import com.calvizo.calvizoCommonsKit.base.api.BaseApiRepository
import com.calvizo.calvizoCommonsKit.base.api.interfaces.PaginatedData
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.models.Pagination
import com.daldelia.quickdelivery.service.api.OrderHistoryApiService
import com.daldelia.quickdelivery.ui.SnippetListBuilder
import com.daldelia.quickdelivery.ui.widgets.CuratedDataHolder
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.daldelia.quickdelivery.ui.widgets.orderhistory.BType212Data
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class OrderHistoryRepository : BaseApiRepository<Any, OrderHistoryApiService>(
    OrderHistoryApiService::class.java
){
    /**
     * params is ignored, so every first load requests the same window.
     */
    override suspend fun fetchWithParams(params: ApiParams?): Any? =
        apiService.fetchOrderHistory(0, 5, 9)

    /**
     * A null nextUrl still makes a request, with an empty string.
     */
    override suspend fun fetchNextPage(pagination: Pagination): Any? =
        apiService.fetchNextPage(pagination.nextUrl ?: "")
    override fun toPaginatedData(data: Any): PaginatedData {
        val orderHistoryResponse = data as OrderHistoryResponse
        // Only true counts: null or false keeps whatever pagination the response already had.
        // start!! throws if start is null here. Example: start 10 gives
        // "v3/history/orders?start=15&next=5&template_version=9".
        if(orderHistoryResponse.hasMoreOrders == true) {
            orderHistoryResponse.pagination=Pagination(
                "v3/history/orders?start=" +
                        (orderHistoryResponse.start!! + 5) +
                        "&next=" + 5 +
                    "&template_version=9"
            )
        }
        // The empty state shows only when widgets are null or empty and start is exactly 0. An
        // empty later page, or a null start, yields an empty list.
        val finalList = if ((orderHistoryResponse.widgets.isNullOrEmpty()) && orderHistoryResponse.start == 0){
            val widget: WidgetModel<BaseWidgetData> = WidgetModel(
                widgetId = 212,
                widgetData = BType212Data("Oops, you haven't placed an order yet" , "Place an order from one of the many\n restaurants around you" , "http://cdn.storefront.example/assets/ui/no_order_found.png" , "Place Your First Order")
            )
            SnippetListBuilder.buildSnippetList(listOf(widget))
        }
        else
            SnippetListBuilder.buildSnippetList(orderHistoryResponse.widgets ?: emptyList())
        val paginLimit: Pagination? = orderHistoryResponse.pagination
        // paginLimit is null when hasMoreOrders isn't true and the response had no pagination of
        // its own.
        return CuratedDataHolder(finalList as List<UniversalRvData>, paginLimit)
    }
}
