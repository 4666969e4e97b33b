package com.zomato.chatsdk.repositories.shared

import android.net.Uri
import com.zomato.chatsdk.chatcorekit.network.helpers.MediaUploadedData
import com.zomato.chatsdk.chatcorekit.network.request.MediaFile
import com.zomato.chatsdk.chatcorekit.network.request.MediaFileBody
import com.zomato.chatsdk.chatcorekit.network.service.ChatCoreApiService
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.ChatSdkConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.InputStream

/**
 * Uploads media files of outgoing messages in parts: the upload is opened on the chat service,
 * each part of ChatSdkConfig.fileUploadChunkSize bytes is sent through the normal client, and the
 * tags of the sent parts are collected.
 */
class ChatSessionHelper(
    private val chatCoreApiService: ChatCoreApiService,
    private val chatNormalClientService: ChatCoreApiService,
) {

    /**
     * One result per file, in order; a file that could not be uploaded gives null. Null overall
     * when the upload could not be opened. Stops early when [job] or [scope] is cancelled.
     */
    suspend fun uploadMedia(job: Job, scope: CoroutineScope, files: List<MediaFile>): List<MediaUploadedData?>? {
        if (files.isEmpty()) return emptyList()
        val initiated = chatCoreApiService.initiateUpload(MediaFileBody(files)).body()?.filesList ?: return null
        return files.map { file ->
            if (!job.isActive || !scope.isActive) return null
            val entry = initiated.firstOrNull { it.key == file.key }
            val uploadId = entry?.uploadID
            if (entry?.success != true || uploadId == null) {
                null
            } else {
                uploadParts(file, uploadId, job)
            }
        }
    }

    private suspend fun uploadParts(file: MediaFile, uploadId: String, job: Job): MediaUploadedData? {
        val stream = openStream(file.mediaUri) ?: return null
        val tags = ArrayList<String>()
        stream.use { input ->
            val chunkSize = ChatSdkConfig.fileUploadChunkSize.coerceAtLeast(1)
            var partNumber = 1
            while (true) {
                if (!job.isActive) return null
                val chunk = input.readNBytesCompat(chunkSize)
                if (chunk.isEmpty()) break
                val response = chatNormalClientService.uploadPart(
                    file.key,
                    uploadId,
                    partNumber,
                    chunk.toRequestBody(file.contentType.toMediaTypeOrNull()),
                )
                val tag = response.headers()["ETag"]
                if (!response.isSuccessful || tag == null) return null
                tags.add(tag)
                partNumber++
            }
        }
        return MediaUploadedData(file.key, file.contentType, uploadId, tags)
    }

    private fun openStream(uri: String?): InputStream? {
        uri ?: return null
        return try {
            val parsed = Uri.parse(uri)
            if (parsed.scheme == null || parsed.scheme == "file") {
                File(parsed.path ?: uri).inputStream()
            } else {
                ChatSdk.getApplicationContext().contentResolver.openInputStream(parsed)
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Reads up to [size] bytes, fewer only at the end of the stream.
     */
    private fun InputStream.readNBytesCompat(size: Int): ByteArray {
        val buffer = ByteArray(size)
        var read = 0
        while (read < size) {
            val count = read(buffer, read, size - read)
            if (count < 0) break
            read += count
        }
        return if (read == size) buffer else buffer.copyOf(read)
    }
}
