/*
 * Receives Lottie load results for two kinds of owner view, and the type passed at construction
 * decides how the result is read. For type 0 the owner is a bottom bar tab view and the result is
 * an error. Otherwise the owner is an InteractiveSnippetType1 and the result is a loaded
 * composition.
 */
package com.zomato.android.zcommons.tabbed.bottomnavigationbar

import android.view.View
import android.view.ViewGroup

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import com.zomato.ui.atomiclib.init.providers.AtomicLibConfigProvider
import com.zomato.ui.lib.organisms.snippets.imagetext.interactiveType1.InteractiveSnippetType1

class LoadResultListener(
    val owner: ViewGroup,
    val type: Int,
) : LottieListener<Any?> {
    // Type 0 handles a failed tab animation load, any other type receives a loaded snippet composition.
    override fun onResult(result: Any?) {
        when (type) {
            0 -> {
                // Both casts here are unchecked, so an owner that is not a TabView or a result
                // that is not a Throwable throws ClassCastException.
                val view = (owner as BottomNavigationBar.TabView)
                val error = result as Throwable
                val provider: AtomicLibConfigProvider? = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                // Logging is skipped when no global provider has been set.
                provider?.logException(error)
                // The failed animation view is hidden before updateIcon is called on the tab.
                view.lottieView.visibility = View.GONE
                view.updateIcon()
            }
            else -> {
                val view = owner as InteractiveSnippetType1
                val animationComposition = result as LottieComposition
                // The composition is stored on the snippet view, which takes over playing it.
                view.headComposition = animationComposition
            }
        }
    }
}
