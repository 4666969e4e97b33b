/*
 * Reacts to the bookmark toggle on a story page: it restyles the button, forwards the new state,
 * copies it onto every loaded story that has the same toggle id and tracks the click. When the
 * toggle becomes selected and the fragment allows it, it also slides the content view left, and
 * StoryAnimatorListener fades the overlay in alongside the slide.
 */
package com.zomato.android.zcommons.zStories

import com.zomato.ui.atomiclib.atom.ZButton
import com.application.zomato.R
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.zStories.data.ZStoryType4Data
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2
import android.animation.ObjectAnimator

class StoryToggleListener(val fragment: ZStoryFragmentType4) : SnippetInteraction2 {
    override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {
        // A null toggle skips every update and, because isSelected is then not true, skips the
        // slide too; binding must be non-null whenever data is present.
        data?.let { toggle ->
            fragment.binding!!.let { binding ->
                SnippetHelper.updateToggleState(
                        binding.bookmarkView as? ZButton,
                        toggle.isSelected,
                        "bookmark",
                        ResourceUtils.getColor(R.color.sushi_red_600),
                        ResourceUtils.getColor(R.color.sushi_white)
                )
            }
            CommonsHolder.communicator.updateToggleButton(toggle, sourceId)
            val isChecked = toggle.isSelected
            val id = ListUtils2.nonNullString(toggle.id)
            // Keeps the other pages in sync: each story whose toggle shares this id gets the same
            // selected state, so that page shows it when revisited.
            fragment.vibesList?.vibesList?.forEach { item ->
                val data = item.storyPageData
                if (data is ZStoryType4Data) {
                    if (data.rightIconsContainer?.toggleButtonContainer?.toggleButton?.id == id) {
                        data.rightIconsContainer?.toggleButtonContainer?.toggleButton?.isSelected = isChecked
                    }
                }
            }

            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.let { tracking ->
                tracking.trackClick(fragment.storyData?.rightIconsContainer?.toggleButtonContainer?.toggleButton)
            }
        }
        if(data?.isSelected == true && fragment.shouldAnimateToggle){
            fragment.binding!!.apply {
                // A translationDistance of 120 moves contentView to translationX -120 over
                // animationDuration.
                val animator = ObjectAnimator.ofFloat(contentView, "translationX", -fragment.translationDistance)
                animator.duration = fragment.animationDuration
                animator.addListener(StoryAnimatorListener(fragment, animator))
                animator.start()
            }
        }

    }
}
