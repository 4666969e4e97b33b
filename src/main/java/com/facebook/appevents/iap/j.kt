/*
 * Wraps reflective class lookup, method lookup and invocation so that failures come back as null
 * instead of exceptions. Each function returns null at once if CrashShieldHandler marks this
 * object as crashing, and any unexpected Throwable is reported to that handler and also becomes
 * null. The lookups supply the Method handles that d later invokes.
 */
package com.facebook.appevents.iap

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object j {
    @JvmField
    val a_4 = 0

    @JvmStatic
    fun a(className: String): Class<*>? {
        if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(j::class.java)) return null
        try {
            try {
                // Class.forName initializes the class when found; a ClassNotFoundException is
                // dropped without being reported, ending at the final return null.
                return Class.forName(className)
            } catch (ex: ClassNotFoundException) {
            }
        } catch (e: Throwable) {
            com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, j::class.java)
            return null
        }
        return null
    }

    @JvmStatic
    fun b(
        clazz: Class<*>,
        methodName: String,
        vararg args: Class<*>
    ): Method? {
        if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(j::class.java)) return null
        try {
            try {
                // getDeclaredMethod finds methods of any visibility declared on clazz itself but
                // not inherited ones, while c below uses getMethod, which sees only public
                // members, inherited ones included.
                return clazz.getDeclaredMethod(methodName, *args)
            } catch (ex: NoSuchMethodException) {
            }
        } catch (e: Throwable) {
            com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, j::class.java)
            return null
        }
        return null
    }

    @JvmStatic
    fun c(
        clazz: Class<*>,
        methodName: String,
        vararg args: Class<*>
    ): Method? {
        if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(j::class.java)) return null
        try {
            try {
                return clazz.getMethod(methodName, *args)
            } catch (ex: NoSuchMethodException) {
            }
        } catch (e: Throwable) {
            com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, j::class.java)
            return null
        }
        return null
    }

    // Invokes the method on obj cast to clazz; reflection failures yield null
    @JvmStatic
    fun d(
        clazz: Class<*>,
        obj: Any?,
        method: Method,
        vararg args: Any?
    ): Any? {
        if (com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(j::class.java)) return null
        try {
            // A null obj passes straight through so static methods can be invoked; an obj of the
            // wrong type makes cast throw ClassCastException, which reaches the handler instead of
            // being silently dropped like the two reflection exceptions.
            val castObj = if (obj == null) null else clazz.cast(obj)
            try {
                return method.invoke(castObj, *args)
            } catch (ex: IllegalAccessException) {
            } catch (ex: InvocationTargetException) {
            }
        } catch (e: Throwable) {
            com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, j::class.java)
            return null
        }
        return null
    }
}
