package com.zomato.crystal.view

/**
 * Shows or hides the timeline delay snippet whenever its data changes.
 */
internal class CrystalFragmentV2ObserveLiveData32(private val fragment: CrystalFragmentV2) : (Any?) -> Unit {
    override fun invoke(data: Any?) = fragment.showTimelineDelaySnippet()
}
