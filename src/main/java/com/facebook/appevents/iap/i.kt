/*
 * Keeps reflective handles for a parameters class and its builder, and builds a parameters object
 * for a SKU list by chaining calls through j.d. Each step's result becomes the receiver of the
 * next, so the constructor's methods must belong to the given classes. The companion holds a
 * nullable shared instance and an atomic flag.
 */
package com.facebook.appevents.iap

import java.lang.reflect.Method
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class i(
    skuDetailsParamsClazz: Class<*>,
    builderClazz: Class<*>,
    newBuilderMethod: Method,
    setTypeMethod: Method,
    setSkusListMethod: Method,
    buildMethod: Method
) {
    @JvmField
    val a_4: Class<*> = skuDetailsParamsClazz

    @JvmField
    val b: Class<*> = builderClazz

    @JvmField
    val c: Method = newBuilderMethod

    @JvmField
    val d: Method = setTypeMethod

    @JvmField
    val e: Method = setSkusListMethod

    @JvmField
    val f: Method = buildMethod

    // Builds the params reflectively: newBuilder().setType("inapp").setSkusList(list).build()
    fun a(skuList: ArrayList<*>?): Any? {
        if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(this)) return null
        try {
            // The first call passes a null receiver, so c must be static; later steps cast their
            // receiver to b, and a null at any step ends the chain with null.
            val skuDetailsParams = j.d(a_4, null, c)
                ?: return null
            val builder1 = j.d(b, skuDetailsParams, d, "inapp")
                ?: return null
            val builder2 = j.d(b, builder1, e, skuList)
                ?: return null
            return j.d(b, builder2, f)
        } catch (e: Throwable) {
            com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, this)
            return null
        }
    }

    companion object {
        @JvmField
        var h: i? = null

        @JvmField
        val i = AtomicBoolean(false)
    }
}
