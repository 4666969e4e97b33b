/*
 * Clears the repository's chat DAO, and does nothing when that DAO is null.
 */
package com.zomato.chatsdk.repositories

suspend fun ChatSDKMainActivityRepo.deleteAllFailedMessage() {
    chatDao?.clearAll()
}
