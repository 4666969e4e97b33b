package com.zomato.crystal.data

/**
 * One cache for the map screens' data; the map fragment empties it when its map goes away.
 */
class MapDataCache private constructor() {

    private val cache = HashMap<String, Any?>()

    fun clear() {
        cache.clear()
    }

    companion object {
        private val instance = MapDataCache()

        fun getInstance(): MapDataCache = instance
    }
}
