package com.zomato.ui.atomiclib.init.providers

import com.google.gson.Gson

interface GsonProvider {

    /**
     * Null means no Gson instance is supplied. The Unit parameter keeps the JVM signature apart
     * from AtomicLibConfigProvider's gson property.
     */
    fun getGson(unused: Unit = Unit): Gson?
}
