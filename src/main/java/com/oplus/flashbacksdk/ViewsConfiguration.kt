/*
 * Holds three service identifiers as strings, each decoded from Base64 as UTF-8 on first access
 * and then cached.
 */
package com.oplus.flashbacksdk

import android.util.Base64
import java.nio.charset.StandardCharsets

internal object ViewsConfiguration {
    /**
     * By default, lazy synchronizes the first decode, so concurrent first reads decode only once.
     */
    val SERVICE_PKG: String by lazy {
        String(Base64.decode("Y29tLmFuZHJvaWQuc3lzdGVtdWk=", Base64.DEFAULT), StandardCharsets.UTF_8)
    }
    val SERVICE_ACTION: String by lazy {
        String(Base64.decode("b3BsdXMuaW50ZW50LmFjdGlvbi5GTEFTSF9WSUVXU19TRVJWSUNF", Base64.DEFAULT), StandardCharsets.UTF_8)
    }
    val SERVICE_COMPONENT_NAME: String by lazy {
        String(Base64.decode("Y29tLm9wbHVzLmZsYXNoYmFjay5zZXJ2aWNlLkZsYXNoVmlld3NTZXJ2aWNl", Base64.DEFAULT), StandardCharsets.UTF_8)
    }
}
