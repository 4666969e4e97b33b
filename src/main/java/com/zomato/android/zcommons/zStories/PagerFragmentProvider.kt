/*
 * Supplies the page count and the fragment for each position to ZStoriesPagerAdapter.
 */
package com.zomato.android.zcommons.zStories

import androidx.fragment.app.Fragment

interface PagerFragmentProvider {

    fun getPagerCount(): Int
    fun getFragmentAt(position: Int): Fragment

}
