/*
 * Runs a snippet's click once an activity is available. Gallery action data is turned into a list
 * of photo records and opened through the ordering module's intent. Any other action data goes to
 * the interaction provider, together with the item, the handler data, both listeners and the
 * clicked view, all fixed at construction.
 */
package com.zomato.dining.commons.ui

import com.library.zomato.ordering.init.OrderingActions
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.lib.organisms.snippets.crystal.data.OpenGalleryActionData
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails


internal class HandleClickActionEventLambda(
    private val actionData: Any?,
    private val provider: DiningSnippetInteractionProvider,
    private val actionItemData: ActionItemData,
    private val snippetClickHandlerData: SnippetClickHandlerData,
    private val apiCallActionListener: ActionCallback,
    private val nextActionListener: ClickActionListener,
    private val clickedView: View
) : Function1<FragmentActivity, Unit> {

    override fun invoke(it: FragmentActivity) {
        actionData.let { data ->
            if (data is OpenGalleryActionData) {
                // Without an ordering instance, a gallery action does nothing at all and does not
                // fall back to the provider.
                if (OrderingActions.instance != null) {
                    val photoList = ArrayList<ZPhotoDetails>()
                    // Null images leave the list empty; otherwise each image keeps its order and
                    // URL, and every photo gets the same id.
                    data.images?.forEach { galleryImage ->
                        photoList.add(
                            ZPhotoDetails().apply {
                                url = galleryImage.url
                                setExists(true)
                                id = "open_gallery"
                            }
                        )
                    }
                    it?.let { fragmentActivity ->
                        if (fragmentActivity.isFinishing.not() and fragmentActivity.isDestroyed.not()) {
                            fragmentActivity
                        } else {
                            null
                        }.let { activity ->
                            activity?.startActivity(
                                OrderingActions.instance?.createOrderIntent(
                                    data.index ?: 0,
                                    photoList,
                                    fragmentActivity,
                                    false,
                                    data.useDotsIndicator
                                )
                            )
                        }
                    }
                }
            } else {
                // Reached for every non-gallery value, null included.
                provider.handleClickActionEvent(
                    actionItemData,
                    snippetClickHandlerData,
                    apiCallActionListener,
                    nextActionListener,
                    clickedView
                )
            }
        }
    }
}
