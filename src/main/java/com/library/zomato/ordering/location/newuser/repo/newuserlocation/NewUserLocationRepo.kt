/*
 * Declares one suspending operation that turns a GetPageDataRequest into a GetPageDataResponse, so
 * callers can depend on any implementation.
 */
package com.library.zomato.ordering.location.newuser.repo.newuserlocation

import com.library.zomato.ordering.location.newuser.repo.newuserlocation.models.GetPageDataRequest
import com.library.zomato.ordering.location.newuser.repo.newuserlocation.models.GetPageDataResponse

interface NewUserLocationRepo {
    suspend fun getPageData(request: GetPageDataRequest): GetPageDataResponse
}
