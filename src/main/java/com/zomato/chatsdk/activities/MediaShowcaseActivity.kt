/*
 * Shows a vertical list of attachments handed over in the launching intent and lets the user
 * download, open or preview each one. onCreate sets up the header and the list, then builds a
 * DelegatingDownloadViewModel on a Retrofit ChatApiService and repository. It copies each
 * serialized ChatGenericMediaData, using its list position as its index. The renderer calls back
 * into this activity through ChatGenericMediaInteraction to look up cached paths or to request
 * downloads. Results come back through the view model's downloadResult live data, which finds the
 * matching row by that index and clears its downloading flag.
 */
package com.zomato.chatsdk.activities

import java.io.Serializable
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.android.zcommons.zStories.StoryLiveDataObserver
import com.zomato.chatsdk.activities.fragments.VideoPreviewFragment
import com.zomato.chatsdk.baseClasses.BaseChatSDKActivity
import com.zomato.chatsdk.chatcorekit.network.response.ChatHeaderData
import com.zomato.chatsdk.chatcorekit.network.service.ChatApiService
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.chatsdk.chatuikit.data.KeyPathProvider
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.helpers.MediaType
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.molecules.ChatGenericMediaView
import com.zomato.chatsdk.chatuikit.molecules.data.ChatGenericMediaData
import com.zomato.chatsdk.chatuikit.rv.renderers.ChatGenericMediaRenderer
import com.zomato.chatsdk.repositories.MediaDownloadRepository
import com.zomato.chatsdk.utils.ChatCacheDirUtils
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.chatsdk.utils.helpers.openFileUri
import com.zomato.chatsdk.viewmodels.DelegatingDownloadViewModel
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter

class MediaShowcaseActivity :
    BaseChatSDKActivity(), ChatGenericMediaView.ChatGenericMediaInteraction {
    private var recyclerView: RecyclerView? = null
    private var adapter: UniversalAdapter? = null
    /**
     * Assigned in onCreate; every callback reaches it through safe calls, so a callback arriving
     * before that does nothing and answers null.
     */
    private var viewModel: DelegatingDownloadViewModel? = null

    /**
     * Answers with the cached file path stored for the key, or null when nothing is cached or the
     * view model is not yet set.
     */
    override fun formatText(key: String): String? =
        viewModel?.downloadViewModel?.getCachedFilePath(key)

    /**
     * Hands the path, key and media type to the view model, which starts the download and later
     * reports on downloadResult.
     */
    override fun onDownloadRequested(mediaType: String?, path: String, key: String?) {
        viewModel?.let {
            it.onCallDownloadFile(path, key, mediaType)
        }
    }

    override fun cancelDownload(cachePath: String) {
        // Works only while the activity is neither finishing nor destroyed, so nothing is started
        // from a dead activity.
        val activity = if (!isFinishing and !isDestroyed) this else null
        if (activity != null) {
            val context = ChatSdk.getApplicationContext()
            // Authority of the chat file provider: "<package name>.chatFileProvider"
            val authority = ChatSdk.getApplicationContext().packageName + ".%s".format("chatFileProvider")
            val file = ChatCacheDirUtils.getCacheFile(cachePath)
            val uri: Uri = FileProvider.getUriForFile(context, authority, file)
            activity.openFileUri(uri)
        }
    }

    /**
     * A cache hit returns (cachedPath, false); otherwise, if automatic document download is on,
     * starts the download and returns (null, true), else (null, false). For example, an uncached
     * key with docAutoDownload on yields (null, true), telling the caller a download was just
     * started.
     */
    override fun resolveWithFlag(cacheData: KeyPathProvider, mediaType: String?): Pair<String?, Boolean> {
        val cachePath = viewModel?.downloadViewModel?.getCachedFilePath(cacheData.key)
        if (cachePath != null) return Pair(cachePath, false)
        if (ChatSdkConfig.docAutoDownload) {
            viewModel?.let {
                it.onCallDownloadFile(cacheData.path, cacheData.key, mediaType)
            }
            return Pair(null, true)
        }
        return Pair(null, false)
    }

    override fun onMediaTapped(
        mediaType: MediaType,
        url: String,
        transitionName: String,
        imageView: ZRoundedImageView?,
        loadingNotCompletedIndex: String?
    ) {
        // Videos open in an in-activity preview fragment; every other media type opens in
        // ExpandedImageActivity.
        if (mediaType == MediaType.VIDEO) {
            val fragment = VideoPreviewFragment.newInstance(0, url, loadingNotCompletedIndex)
            // Added over the list in fragment_holder and put on the back stack, so Back pops the
            // preview and shows the list again.
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fragment_holder, fragment)
                addToBackStack(null)
                commit()
            }
        } else {
            val activity = if (!isFinishing and !isDestroyed) this else null
            if (activity != null) {
                val intent = Intent(activity, ExpandedImageActivity::class.java).apply {
                    putExtra("image_path", url)
                    putExtra("transition_name", transitionName)
                }

                // Shared-element pairs for the scene transition; the tapped image may be null, and
                // findViewById returns null when the window has no such bar view.
                val pairs = ArrayList<androidx.core.util.Pair<View?, String?>>()
                ChatViewHelper.addValidPair(
                    pairs,
                    androidx.core.util.Pair(imageView as View?, imageView?.transitionName)
                )
                ChatViewHelper.addValidPair(
                    pairs,
                    androidx.core.util.Pair(activity.findViewById<View>(android.R.id.navigationBarBackground), Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME)
                )
                ChatViewHelper.addValidPair(
                    pairs,
                    androidx.core.util.Pair(activity.findViewById<View>(android.R.id.statusBarBackground), Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME)
                )

                // The pair list is spread into the vararg parameter; the resulting bundle is
                // passed with the intent so the transition runs on start.
                val transition = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *pairs.toTypedArray())
                activity.startActivity(intent, transition.toBundle())
            }
        }
    }

    override fun getScreenName() = "MEDIA_SHOWCASE_ACTIVITY"

    override fun onRetry() {}

    override fun isHeaderRequired() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The three views below must exist in this layout; the header setup that follows uses
        // appBarLayout and toolbar.
        setContentView(R.layout.layout_email_attachments_showcase_activity)

        recyclerView = findViewById(R.id.rv)
        appBarLayout = findViewById(R.id.appBarLayout)
        toolbar = findViewById(R.id.appbar_layout_tool_bar)

        // Setting header
        val headerText = intent?.extras?.getString("HEADER_TEXT")
        // A missing HEADER_TEXT extra becomes an empty title rather than a null one.
        val chatHeaderData = ChatHeaderData(TextData(headerText.orEmpty()), null, null, null)
        setHeaderData(chatHeaderData)

        setHeaderVisible(true)
        // RecyclerView
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(this@MediaShowcaseActivity, LinearLayoutManager.VERTICAL, false)
        }

        adapter = UniversalAdapter(
            arrayListOf(
                ChatGenericMediaRenderer(this)
            )
        )

        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(ItemSpacingDecoration())

        // ViewModel
        val service = RetrofitHelper.createThirdPartyClientService(ChatApiService::class.java)
        val repository = MediaDownloadRepository(service)
        viewModel = ViewModelProvider(
            this,
            DelegatingDownloadViewModel.Factory(repository)
        )[DelegatingDownloadViewModel::class.java]

        // Each element is cast to ChatGenericMediaData, so any other type throws, and is copied
        // with its position as index; for example, the third attachment gets index "2". A missing
        // or non-list extra leaves list null and the adapter empty.
        val list = (intent.extras?.getSerializable("ATTACHMENT_DATA") as? List<*>)
            ?.mapIndexed { index, it ->
                val data = it as ChatGenericMediaData
                ChatGenericMediaData (
                    index.toString(),
                    data.mediaType,
                    data.icon,
                    data.fileName,
                    data.isDownloading,
                    true,
                    data.path,
                    data.key
                )
            }

        list?.let {
            adapter?.replaceItems(it)
        }

        // Each result's first pair holds (item index, file path); a null path means the download
        // failed and shows the retry toast.
        viewModel?.downloadViewModel?.downloadResult?.observe(
            this,
            StoryLiveDataObserver({ pair: Pair<Pair<String?, String?>, Pair<Boolean, String?>> ->
                val (itemIndex, filePath) = pair.first
                if (filePath == null) {
                    ChatViewHelper.showToast(
                        this@MediaShowcaseActivity,
                        ChatUiKitInitHelper.getString(R.string.chat_sdk_retry_toast)
                    )
                }
                // The row whose index string equals the reported one is found; -1 or a null
                // adapter skips the update.
                val index = adapter?.items?.indexOfFirst { it is ChatGenericMediaData && it.index == itemIndex }
                if (index != null && index > -1) {
                    (ListUtils2.getOrNull(index, adapter?.items) as? ChatGenericMediaData)?.let {
                        it.isDownloading = false
                        // Writing the item back makes the adapter rebind the row with
                        // isDownloading now false.
                        adapter?.setItemAt(index, it)
                    }
                }
            }, 3)
        )
    }

    companion object {
        /**
         * onCreate casts every element of attachmentData to ChatGenericMediaData, so it should be
         * a serializable list of those.
         */
        fun createIntent(context: Context?, headerText: String?, attachmentData: Serializable?): Intent =
            Intent(context, MediaShowcaseActivity::class.java).apply {
                putExtra("HEADER_TEXT", headerText)
                putExtra("ATTACHMENT_DATA", attachmentData)
            }
    }
}
