/*
 * Builds a package's provider URI, with authority "<package>.UniqueHashCheckerContentProvider" and
 * the path "fetchUniqueHash".
 */
package com.zomato.karma.uniqueHash

import android.net.Uri

class UniqueHashUri {
    companion object {
        fun fetchUri(packageName: String): Uri {
            val authority = "$packageName.UniqueHashCheckerContentProvider"
            val contentUri = Uri.parse("content://$authority")
            return Uri.parse("$contentUri/fetchUniqueHash")
        }
    }
}
