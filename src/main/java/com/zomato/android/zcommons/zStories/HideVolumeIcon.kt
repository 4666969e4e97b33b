/*
 * Sets the story fragment's volume icon to GONE, doing nothing when the icon is null.
 */
package com.zomato.android.zcommons.zStories

import android.view.View

fun hideVolumeIcon(storyFragment: ZStoryFragmentType3) {
    storyFragment.volumeIcon?.visibility = View.GONE
}
