/*
 * Suspend function object that runs the DAO's clearAll, which deletes only the oldest
 * recent-location row; the scope argument is unused.
 */
package com.application.zomato.db

import kotlinx.coroutines.CoroutineScope

internal class ClearZlocationDbLambda(private val dao: ZLocationDAO): suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        dao.clearAll()
    }
}
