/*
 * Forwards LiveData changes to a MenuFragment, with observerId choosing the action. Id 0 opens
 * photo upload for a logged-in user or the login flow otherwise. Id 1 swaps a changed item into
 * the adapter in place. Id 2 plays a Lottie animation from a URL, and any other id updates the
 * checkout button. Each branch casts value to the type its id expects.
 */
package com.library.zomato.ordering.menucart.views

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.zcommons.loginless.UserLoggedInAction
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class MenuFragmentObserver5(
        val fragment: MenuFragment,
        val observerId: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (observerId) {
            0 -> {
                val activityIns: FragmentActivity? = fragment.getActivity()
                // Nothing happens while the fragment has no activity, because both the picker
                // intent and the login flow need one.
                if(activityIns!= null) {
                    if (CommonLib.isUserLoggedIn()) {
                        val bundle: Bundle = Bundle()
                        // resId falls back to 0 when the view model or repository is missing.
                        bundle.putInt("res_id", fragment.viewModel?.getMenuRepository()?.resId ?: 0)
                        bundle.putString("res_name", fragment.viewModel?.getMenuRepository()?.restaurant?.name)
                        bundle.putSerializable("source", SelectMediaSource.PHOTO_UPLOAD)
                        val intent: Intent = Intent(activityIns, SelectMediaActivity::class.java)
                        intent.putExtras(bundle)
                        fragment.startActivityForResult(intent, 2331)
                    } else {
                        ZUtil.openLoginFlow(activityIns, UserLoggedInAction.CUSTOM)
                    }
                }
            }
            // Looks for the adapter item with the same id as the incoming data and replaces only
            // that row, so the rest of the list is left as it is. Data that is not Identifiable,
            // or that has no match, is ignored.
            1 -> {
                val data = value as UniversalRvData
                val toUpdateItem: Identifiable? = data as? Identifiable
                if (toUpdateItem != null) {
                    var position: Int = -1
                    val list: List<UniversalRvData>? = fragment.adapter?.items
                    if (list != null) {
                        var itemPos: Int = 0
                        for (item in list) {
                            // Items with a null or empty id never match. equals with ignoreCase
                            // false makes the comparison case-sensitive, and break keeps the first
                            // match only.
                            if ((item is Identifiable)
                                    && (!item.id.isNullOrEmpty()) && item.id.equals(toUpdateItem.id, false)) {
                                position = itemPos
                                break
                            }
                            itemPos++
                        }
                    }
                    if (position != -1) {
                        fragment.adapter?.setItemAt(position, data)
                    }
                }
            }
            2 -> {
                val animationData = value as AnimationData?
                val view = fragment.lottieAnimationView()
                // The view is shown before the URL is checked, and the else branch hides it again
                // when there is no animation data or the URL is null or empty.
                view.visibility = View.VISIBLE
                val url = animationData?.url
                if (animationData != null && url != null && url.isNotEmpty()) {
                    view.setAnimationFromUrl(animationData.url)
                    view.playAnimation()
                    // The listener is added after playback has started and is given the same view.
                    view.addAnimatorListener(HideOnAnimationEndListener(view))
                } else {
                    view.visibility = View.GONE
                }
            }
            else -> {
                val buttonData = value as MenuCheckoutButtonData?
                fragment.updateCheckoutButton(buttonData)
            }
        }
    }
}
