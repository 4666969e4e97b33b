package com.library.zomato.ordering.menucart.datafetcher

import com.library.zomato.ordering.menucart.repo.NetworkResource

/**
 * A network call of the cart: one request body in, the response or the error wrapped in a
 * [NetworkResource] out.
 */
abstract class BaseDataFetcher<Req, Res> {
    abstract suspend fun getData(body: Req): NetworkResource<Res>
}
