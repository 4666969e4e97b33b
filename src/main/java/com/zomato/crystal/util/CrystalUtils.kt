package com.zomato.crystal.util

import com.google.gson.reflect.TypeToken

object CrystalUtils {
    /**
     * Keeps Map<String, String> visible to Gson at runtime, for post bodies of crystal actions.
     */
    class MapTypeToken : TypeToken<Map<String, String>>()
}
