/*
 * Function value that pauses the fragment's billboard video, always passing isPractical as true.
 */
package com.zomato.dining.search.view

// () -> Unit
private class PauseBillboardVideoAction(val fragment: DiningSearchV14Fragment) : () -> Unit {
    override operator fun invoke() {
        fragment.pauseBillboardVideoIfRequired(isPractical = true)
    }
}
