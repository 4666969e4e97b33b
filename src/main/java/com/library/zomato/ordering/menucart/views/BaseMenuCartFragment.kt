/*
 * Shared cart fragment base that adds no members to LazyStubFragment.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.android.zcommons.fragment.LazyStubFragment

abstract class BaseMenuCartFragment : LazyStubFragment()
