package com.zomato.chatsdk.repositories.shared

/**
 * Uploads the files picked in a dynamic form, one at a time.
 */
interface ChatDynamicFormMediaUploadHelper : ChatRepository
