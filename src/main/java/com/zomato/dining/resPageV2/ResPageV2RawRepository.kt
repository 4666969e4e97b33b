package com.zomato.dining.resPageV2

interface ResPageV2RawRepository {

    /**
     * Takes untyped values and returns an untyped result, so callers must cast it themselves.
     */
    suspend fun fetchResPageV2(map: HashMap<String,Any>): Any?

}
