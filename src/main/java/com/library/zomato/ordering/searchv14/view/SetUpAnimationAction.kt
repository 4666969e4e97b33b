/*
 * Resumes the host activity's postponed enter transition when the fragment is attached.
 */
package com.library.zomato.ordering.searchv14.view

internal class SetUpAnimationAction(val fragment: AutoSuggestionTabsFragment) : () -> Unit {
    override fun invoke() {
        fragment.activity?.let { androidx.core.app.ActivityCompat.startPostponedEnterTransition(it) }
    }
}
