package com.zomato.ui.atomiclib.init.providers

import com.google.gson.Gson

interface GsonProvider {

    /**
     * Null means no Gson instance is supplied.
     */
    fun getGson(): Gson?
}
