package com.zomato.android.zcommons.utils

/**
 * Marks an activity that hosts fragments which call back into it (the home screen gathers its host
 * callbacks under HomeFragmentCallbacks, which extends this). No caller reads a member of
 * its own through this type, so it declares none.
 */
interface ActivityHostCallback
