/*
 * Gives a ViewPager one fragment per SubTabProvider in tabProviders and builds tab titles and
 * icons from the same list. Fragments come from the communicator's tabbedFragmentProvider and are
 * cached by position in fragmentsMap. LazyStubFragments are tagged with their provider's hash, so
 * getItemPosition can find their new index after setTabProviders and notifyDataSetChanged.
 * Destroyed pages are removed in one transaction that finishUpdate commits.
 */
package com.application.zomato.tabbed.fragment

import android.os.Parcelable
import android.util.SparseArray
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.commons.helpers.ListUtils
import com.zomato.ui.lib.data.tab.SubTabProvider
import com.zomato.ui.lib.organisms.snippets.tabsnippet.legacy.TabData

class HomeTabLayoutFragmentPagerAdapter(private val fragmentManager: FragmentManager,
                                        private val trackId: String) : FragmentPagerAdapter(fragmentManager),
        TabData.TabDataFactory {

    private var tabProviders: List<SubTabProvider>? = null
    private var currentTransaction: androidx.fragment.app.FragmentTransaction? = null
    private val fragmentsMap: SparseArray<Fragment> by lazy { SparseArray<Fragment>() }

    /**
     * A null list or out-of-range position gives a tab with empty title and icon and no side
     * images.
     */
    override fun createTabData(position: Int): TabData {
        val provider = tabProviders?.let { ListUtils.getSafely(position, it) }
        val title = provider?.title ?: ""
        val icon = provider?.icon ?: ""
        val rightImageData = provider?.rightImageData
        val leftImageData = provider?.leftImageData
        return TabData(position, title, icon, leftImageData, rightImageData)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        // Besides the detach done by FragmentPagerAdapter, the fragment is removed; all removals
        // in one update share this transaction.
        if (currentTransaction == null) {
            currentTransaction = fragmentManager.beginTransaction()
        }
        currentTransaction?.remove(`object` as Fragment)
    }

    override fun finishUpdate(container: ViewGroup) {
        super.finishUpdate(container)
        // Committed immediately, even after state is saved; clearing the field lets the next
        // update start a new transaction.
        currentTransaction?.commitNowAllowingStateLoss()
        currentTransaction = null
    }

    override fun getCount(): Int {
        return tabProviders?.size ?: 0
    }

    override fun getItemPosition(`object`: Any): Int {
        val currentFragment: LazyStubFragment? = `object` as? LazyStubFragment
        currentFragment?.let {
            // Example: a fragment tagged with B.hashCode() matches index 0 when the list changes
            // from [A, B] to [B], and is re-cached and invalidated there.
            val updatedPosition: Int = tabProviders?.indexOfFirst { item: SubTabProvider ->
                item.hashCode().toLong() == currentFragment.stubHashCode
            } ?: -1

            if (updatedPosition > -1) {
                fragmentsMap.put(updatedPosition, currentFragment)
                currentFragment.shouldInvalidate()
                return updatedPosition
            }
        }

        // Non-stub fragments and those whose provider is gone get POSITION_NONE, so the pager
        // destroys them.
        return POSITION_NONE
    }

    override fun getItem(position: Int): Fragment {
        val provider: SubTabProvider? = tabProviders?.let { ListUtils.getSafely(position, it) }
        val communicator = CommonsHolder.communicator
        communicator.tabbedFragmentProvider?.let { fragmentProvider ->
            val fragment: Fragment? = fragmentProvider.createSubTabFragment(provider, trackId, position)
            fragment?.let {
                val fragmentStubHashCode: Long = position.let { index ->
                    getItemId(index)
                }
                (it as? LazyStubFragment)?.let { stubFragment ->
                    stubFragment.setArguments(stubFragment.updateHashCodeInBundle(stubFragment.arguments,
                            fragmentStubHashCode))
                }
                fragmentsMap.put(position, it)
                return it
            }
        }
        // Thrown when no fragment provider is registered or it returns null.
        throw IllegalArgumentException()
    }

    override fun getItemId(position: Int): Long {
        // FragmentPagerAdapter names fragments by this id, so a new provider at the same position
        // gets a fresh fragment; without a list the position is used.
        val provider = if(tabProviders != null) tabProviders?.get(position) else null
        return when {
            provider != null -> provider.hashCode().toLong()
            else -> position.toLong()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return position.let {
            this.createTabData(it).title
        }
    }

    fun setTabProviders(providers: List<SubTabProvider>?) {
        // The pager is not notified; call notifyDataSetChanged afterwards.
        tabProviders = providers
    }

    fun getCachedFragment(position: Int) : Fragment? {
        return fragmentsMap.get(position)
    }

    fun getFragmentAt(position: Int): Fragment? = getCachedFragment(position)

    override fun notifyDataSetChanged() {
        // Cleared before notifying so getCachedFragment returns only fragments kept by
        // getItemPosition or recreated by getItem afterwards.
        fragmentsMap.clear()
        super.notifyDataSetChanged()
    }

    override fun saveState(): Parcelable? = null
}
