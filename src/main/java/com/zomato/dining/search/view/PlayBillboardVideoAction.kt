/*
 * Function value asking the fragment to play its billboard video if required.
 */
package com.zomato.dining.search.view

// () -> Unit
private class PlayBillboardVideoAction(val receiver: DiningSearchV14Fragment) : () -> Unit {
    override operator fun invoke() {
        receiver.playBillboardVideoIfRequired()
    }
}
