/*
 * Declares a class with no members, so creating one has no effect.
 */
package com.library.zomato.ordering.gifting

class GiftFSECuratorImpl {

}
