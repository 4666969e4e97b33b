package com.zomato.dining.resPageV2

import com.zomato.commons.network.Resource

interface ResPageV2RawRepository {

    /**
     * Sends the map as the request body; a reply without a body gives success with null data.
     */
    suspend fun fetchResPageV2(map: HashMap<String,String>): Resource<ResPageV2Response>

}
