/*
 * Three issue states whose lowercase names match lowercase strings exactly.
 */
package com.zomato.chatsdk.chatcorekit.network.response

enum class CreateIssueStatusType {
    chat, bot, resolved
}
