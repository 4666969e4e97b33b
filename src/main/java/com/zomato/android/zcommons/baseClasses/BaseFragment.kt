package com.zomato.android.zcommons.baseClasses

import androidx.fragment.app.Fragment

/**
 * Base for the kit's fragments: lets a fragment reach a callback that its parent fragment or its
 * activity implements.
 */
open class BaseFragment : Fragment() {

    /**
     * The nearest ancestor fragment that is an instance of clazz, else the host activity when it
     * is one, else null.
     */
    fun <T> getFromParent(clazz: Class<T>): T? {
        var parent = parentFragment
        while (parent != null) {
            if (clazz.isInstance(parent)) return clazz.cast(parent)
            parent = parent.parentFragment
        }
        val host = activity
        return if (clazz.isInstance(host)) clazz.cast(host) else null
    }

    /**
     * What this fragment offers as clazz; by default the nearest parent's (the parent itself, or
     * what the parent fragment offers), and subclasses answer for the callbacks they implement
     * themselves.
     */
    open fun <T> get(clazz: Class<T>): T? = getFromParent(clazz) ?: (parentFragment as? BaseFragment)?.get(clazz)
}
