package com.zomato.android.zcommons.baseClasses

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base for the kit's bottom sheets.
 */
open class BaseBottomSheetProviderFragment : BottomSheetDialogFragment() {

    /**
     * What this sheet offers as clazz: the nearest ancestor fragment that is an instance of clazz,
     * else the host activity when it is one, else what a host that is ActivityCallbacks2 hands
     * out for clazz, else null.
     */
    open fun <T> get(clazz: Class<T>): T? {
        var parent = parentFragment
        while (parent != null) {
            if (clazz.isInstance(parent)) return clazz.cast(parent)
            parent = parent.parentFragment
        }
        val host = activity
        return if (clazz.isInstance(host)) clazz.cast(host) else (host as? ActivityCallbacks2)?.get(clazz)
    }
}
