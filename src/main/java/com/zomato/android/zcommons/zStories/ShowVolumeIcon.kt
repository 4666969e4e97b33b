/*
 * Suspending wrapper that only delegates to the fragment's volumeIconVisibility call.
 */
package com.zomato.android.zcommons.zStories

suspend fun showVolumeIcon(storyFragment: ZStoryFragmentType3) {
    storyFragment.volumeIconVisibility()
}
