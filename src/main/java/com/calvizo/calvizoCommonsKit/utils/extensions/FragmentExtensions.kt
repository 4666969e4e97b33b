package com.calvizo.calvizoCommonsKit.utils.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Puts the fragment into the container, added or replacing what is there, and commits.
 */
fun replaceFragment(
    supportFragmentManager: FragmentManager,
    fragment: Fragment,
    containerId: Int,
    fragmentStackMethod: FragmentStackMethod = FragmentStackMethod.REPLACE,
    addToBackStack: Boolean = false
) {
    supportFragmentManager.beginTransaction().apply {
        when (fragmentStackMethod) {
            FragmentStackMethod.ADD -> add(containerId, fragment)
            FragmentStackMethod.REPLACE -> replace(containerId, fragment)
        }
        if (addToBackStack) addToBackStack(null)
        commit()
    }
}

/**
 * Shows the fragment in the container, replacing what is there, without a back stack entry.
 */
fun FragmentManager.loadFragment(fragment: Fragment, containerId: Int) =
    replaceFragment(this, fragment, containerId)
