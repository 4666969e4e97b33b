/*
 * Declares an empty class whose companion object holds no members.
 */
package com.zomato.library.mediakit

class MediaConstants {
    companion object
}
