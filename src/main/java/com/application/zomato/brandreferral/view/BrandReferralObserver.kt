/*
 * Reacts to two streams of values for the brand referral fragment, and the kind chooses which one.
 * Kind 0 receives a flag paired with a list of items. It resets the overlay, then either clears
 * and hides the content or shows it, and the flag decides whether the items go in at once or after
 * a one-second delay. Any other kind receives a brand referral response and opens a new brand
 * referral activity with it, then finishes the current one.
 */
package com.application.zomato.brandreferral.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.asynclayoutinflater.view.d
import androidx.camera.camera2.internal.z
import androidx.lifecycle.Observer
import com.application.zomato.brandreferral.repo.BrandReferralInitModel
import com.application.zomato.brandreferral.repo.BrandReferralResponse
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class BrandReferralObserver(fragment: BrandReferralFragment, val kind: Int) : Observer<Any?> {
    val fragment: BrandReferralFragment = fragment
    
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                // The first value is a flag and the second is the item list; a null pair is
                // handled the same as a null list.
                val content = t as Pair<Boolean, List<UniversalRvData>?>?
                val target = fragment
                
                val overlay = target.nitroOverlay
                if (overlay is NitroOverlay) {
                    val overlayData = NitroOverlayData()
                    overlayData.overlayType = 0
                    overlay.setItem(overlayData)
                }
                
                val adapter = target.adapter
                // A null pair or null list clears the adapter and hides the content view.
                if (content?.second == null) {
                    if (adapter != null) {
                        adapter.clearItems()
                    }
                    val contentView = target.contentView
                    if (contentView != null) {
                        contentView.visibility = View.GONE
                    }
                } else {
                    val contentView = target.contentView
                    if (contentView != null) {
                        contentView.visibility = View.VISIBLE
                    }
                    
                    // With the flag false, the items go in at once. The views are sized to the
                    // device height minus the fragment's offset, the list is replaced and state is
                    // updated, then a runnable is posted to the content view to run later on the
                    // main thread.
                    if (!content.first) {
                        // For example, a device height of 2000 and an offset of 400 give a height
                        // of 1600 for all three views.
                        val newHeight = ViewUtils.getDeviceHeight() - target.offset
                        target.topView?.layoutParams?.height = newHeight
                        target.bannerView?.layoutParams?.height = newHeight
                        target.listView?.layoutParams?.height = newHeight
                        target.listView?.requestLayout()
                        adapter?.replaceItems(content.second!!)
                        target.updateState()
                        
                        val contentView2 = target.contentView
                        if (contentView2 != null) {
                            val anim = z(target, 9)
                            contentView2.post(anim)
                        }
                    } else {
                        // With the flag true, nothing is sized or replaced here; the items are
                        // handed to a runnable that runs on the fragment's handler after 1000
                        // milliseconds.
                        val items = content.second!!
                        val handler = target.handler
                        val anim = d(8, target, items)
                        handler.postDelayed(anim, 1000L)
                    }
                }
            }
            else -> {
                val responseData = t as BrandReferralResponse
                val target = fragment
                
                val context = target.getContext()
                // The new screen opens with a "collect" init model and the received response as
                // its page content, passed under the "init_model" and "page_content" keys.
                val initModel = BrandReferralInitModel("collect")
                
                val intent = Intent(context, BrandReferralActivity::class.java)
                val bundle = Bundle()
                bundle.putSerializable("init_model", initModel)
                bundle.putSerializable("page_content", responseData)
                
                intent.putExtras(bundle)
                target.startActivity(intent)
                // The current activity is finished after startActivity, so the new screen replaces
                // this one.
                target.getActivity()?.let { ListUtils2.finishSafely(it) }
            }
        }
    }
}
