/*
 * Shows and removes the no-CVV payment fragment inside a cart screen. A single fragment tag keys
 * it, so showNoCvvFragment adds at most one instance. Both methods stop early when the host
 * fragment is detached or its activity is finishing or destroyed. Each method also sets the
 * container's visibility alongside its transaction.
 */
package com.zomato.cartkit

import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import payments.zomato.paymentkit.models.NoCvvDetailsData
import payments.zomato.paymentkit.nocvvflow.NoCvvFragment

private const val TAG = "NoCvvFragment"

object CartUtils {

    fun removeNoCvvFragment(
        fragmentActivity: Fragment,
        fragmentManager: FragmentManager,
        containerId: Int
    ) {
        if (!fragmentActivity.isAdded) return

        val activity = fragmentActivity.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        val existingFragment = fragmentManager.findFragmentByTag(TAG) ?: return // Nothing to remove
        // The container is hidden before removal. Removal uses commitNow, so the fragment is
        // already gone when this method returns.
        activity.findViewById<FrameLayout>(containerId)?.visibility = View.GONE

        fragmentManager.beginTransaction()
            .remove(existingFragment)
            .commitNow()
    }

    fun showNoCvvFragment(
        fragmentActivity: Fragment,
        fragmentManager: FragmentManager,
        layout: FrameLayout?,
        data: NoCvvDetailsData
    ) {
        if (!fragmentActivity.isAdded) {
            return
        }

        val activity = fragmentActivity.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }

        // A fragment already found under the tag means one is showing, so a second add is skipped.
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            return
        }

        layout?.let {
            it.visibility = View.VISIBLE
            val noCvvFragment = NoCvvFragment.newInstance(data)
            // A failed commit is logged instead of thrown, and the layout stays visible in that
            // case.
            try {
                fragmentManager.beginTransaction()
                        .add(it.id, noCvvFragment, TAG)
                        .commit()
            } catch (e: Exception) {
                AtomicLibGlobals.logThrowable(e)
            }
        }
    }
}
