package com.library.zomato.ordering.menucart.repo

/**
 * The restaurant page's side of a menu opened inside it: the menu asks it to reload the master
 * data (force skips any cached copy). It is the page's master-API repo too, so the menu launches its
 * coroutines and reports a changed restaurant id through it.
 */
interface ResMenuSharedModel : MasterApiRepo {
    fun refreshMasterData(force: Boolean)
}
