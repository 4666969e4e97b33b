package com.library.zomato.commonskit.initializers

import android.content.Context
import androidx.startup.Initializer
import com.facebook.FacebookSdk
import java.util.ArrayList

class FacebookInitializer : Initializer<Unit> {
    /**
     * @param context The context to initialize the provider with.
     * @return A non-null instance of [T].
     */
    override fun create(context: Context) {
        FacebookSdk.sdkInitialize(context)
    }

    /**
     * @return A list of dependencies which must be initialized before [T]. */
    override fun dependencies(): List<Class<out Initializer<*>?>> {
        return ArrayList()
    }

}
