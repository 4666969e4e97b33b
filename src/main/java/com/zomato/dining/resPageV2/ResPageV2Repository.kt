/*
 * Contract for posting a string map and getting the raw Retrofit response.
 */
package com.zomato.dining.resPageV2

import retrofit2.Response

interface ResPageV2Repository {

    suspend fun fetchResPageV2(map: HashMap<String,String>): Response<ResPageV2Response>

}
