/*
 * On a long press, records that the story was paused by touch and asks the story listener to hold.
 */
package com.zomato.android.zcommons.zStories

import android.view.View

class StoryLongClickListener2(private val storyFragment: ZStoryFragmentType6) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        storyFragment.pausedByTouch = true
        storyFragment.storyListener?.onStoryHold()
        // Returning true consumes the event, so no click fires on release.
        return true
    }

}
