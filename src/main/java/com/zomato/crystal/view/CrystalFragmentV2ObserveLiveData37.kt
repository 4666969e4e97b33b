/*
 * Observer callback that opens a CrystalSupportPageFragment in the crystal fragment's child
 * fragment manager whenever page action data arrives, passing that data as the new page's
 * argument.
 */
package com.zomato.crystal.view

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zomato.crystal.data.CrystalDerivedPageActionData

internal class CrystalFragmentV2ObserveLiveData37(private val fragment: CrystalFragmentV2) : (CrystalDerivedPageActionData?) -> Unit {
    override fun invoke(data: CrystalDerivedPageActionData?) {
        CrystalFragmentV2.CrystalFragmentCompanion
        // Null data means there is nothing to show, so the callback returns before any fragment or
        // activity checks.
        if (data == null) {
            fragment.javaClass
            return
        }
        // The page opens only while the fragment is added and its activity exists and is neither
        // finishing nor destroyed, because childFragmentManager needs an attached host.
        val addedFragment: Fragment? = if (fragment.isAdded) fragment else null
        addedFragment?.let { value ->
            val activity: FragmentActivity? = value.activity
            if (activity != null) {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    CrystalSupportPageFragment.Companion
                    val fragment = CrystalSupportPageFragment()
                    val bundle = Bundle()
                    // The data goes in as a Serializable argument under the key init_model, and
                    // the tag CrystalSupportPageFragment names the shown instance in the child
                    // manager.
                    bundle.putSerializable("init_model", data)
                    fragment.arguments = bundle
                    fragment.show(value.childFragmentManager, "CrystalSupportPageFragment")
                }
            }
        }
    }
}
