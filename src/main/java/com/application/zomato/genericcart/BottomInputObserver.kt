/*
 * Shows the bottom input container when data arrives. It applies the toggle state and title, hides
 * the sticky snippet, and then queues a padding update for the fragment. Null data only hides the
 * input container and does not restore the sticky snippet.
 */
package com.application.zomato.genericcart

import android.view.View
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

internal class BottomInputObserver(private val cartFragment: GenericCartFragment) : Function1<GenericCartPageResponse.BottomInputContainerData?, Unit> {
    
    override fun invoke(data: GenericCartPageResponse.BottomInputContainerData?) {
        data?.let { inputData ->
            cartFragment.binding?.bottomStickySnippet?.visibility = View.GONE
            cartFragment.binding?.bottomInputContainer?.visibility = View.VISIBLE
            // The checked state is set only when toggle data is present; otherwise the switch
            // keeps its previous state.
            inputData.toggleButtonData?.let { toggleButtonData ->
                val isChecked = toggleButtonData.isSelected
                cartFragment.binding?.bottomInputContainerToggle?.let { zSwitch ->
                    zSwitch.setChecked(isChecked)
                }
            }
            // The control colour is applied on every emission, whether or not toggle data is
            // present.
            cartFragment.binding?.bottomInputContainerToggle?.let { zSwitch ->
                zSwitch.controlColor = ResourceUtils.getColor(R.color.sushi_green_500)
            }
            cartFragment.binding?.bottomInputContainerTitle?.let { titleView ->
                ViewUtils2.setTextData(titleView, 
                    ZTextData.create(23, inputData.titleData)
                )
            }
            // The runnable is posted so that it runs on a later main-loop pass, after these
            // visibility changes. It receives 1 here, while the sticky observer passes 0.
            cartFragment.binding?.bottomInputContainer?.post(
                GenericCartPaddingRunnable(
                    cartFragment,
                    1
                )
            )
        } ?: kotlin.run {
            cartFragment.binding?.bottomInputContainer?.visibility = View.GONE
        }
    }
}
