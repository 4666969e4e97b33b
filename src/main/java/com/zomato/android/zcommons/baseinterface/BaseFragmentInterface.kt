package com.zomato.android.zcommons.baseinterface

/**
 * Marks a fragment that a [FragmentHostInterface] can hand out as its current page.
 */
interface BaseFragmentInterface
