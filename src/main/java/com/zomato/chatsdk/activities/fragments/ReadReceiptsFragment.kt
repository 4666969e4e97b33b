/*
 * Shows one sent message together with the participants who read it. onCreate reads the serialized
 * bubble from the arguments; if it is absent, onCreate logs an exception and closes the hosting
 * activity. Otherwise it gets an activity-scoped ReadReceiptsViewModel and observes its receipts
 * live data. onViewCreated binds the header views, builds a snippet view matching the bubble's
 * type into chatHolder, then requests the read list for the message id and the conversation id
 * from the arguments. Rows reuse ParticipantInfoItemVR, the same renderer as the participants
 * screen.
 */
package com.zomato.chatsdk.activities.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.menucart.views.LifecycleObserverDispatcher
import com.zomato.android.zcommons.webview.ui.DispatchingClickListener
import com.zomato.chatsdk.baseClasses.BaseFragment
import com.zomato.chatsdk.chatcorekit.network.service.ChatApiService
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.data.AudioBubbleData
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.DocBubbleData
import com.zomato.chatsdk.chatuikit.data.ImageBubbleData
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.chatuikit.helpers.TimeFormatter
import com.zomato.chatsdk.chatuikit.rv.renderers.ParticipantInfoItemVR
import com.zomato.chatsdk.chatuikit.snippets.AudioBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.DocBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.ImageBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.TextBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.interaction.ChatSdkAudioPlayerViewModel
import com.zomato.chatsdk.curator.ReadRecieptsCurator
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.ReadReceiptsRepo
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.utils.helpers.ActionCallback
import com.zomato.chatsdk.viewmodels.ReadReceiptsViewModel
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setTextData

/**
 * Views are nullable fields rather than lateinit, so every access goes through safe calls or
 * helpers that accept a null receiver.
 */
class ReadReceiptsFragment : BaseFragment() {
    private var backArrow: ZIconFontTextView? = null
    private var chatHolder: LinearLayout? = null
    private var headerTitle: ZTextView? = null
    private var readIcon: ZIconFontTextView? = null
    var readProgressBar: ProgressBar? = null
    private var readStatusText: ZTextView? = null
    private var recyclerView: RecyclerView? = null
    private var title: ZTextView? = null
    var adapter = UniversalAdapter(
        listOf(
            ParticipantInfoItemVR()
        )
    )
    /**
     * Set in onAttach only when the host context implements ReadReceiptsListener; otherwise it
     * stays null.
     */
    var listener: ReadReceiptsListener? = null
    /**
     * Copied from the arguments in onCreate; onViewCreated reads it to choose between rendering a
     * bubble and hiding chatHolder.
     */
    private var bubbleData: BaseBubbleData? = null
    /**
     * Taken from the bubble in onCreate; it stays null when no bubble was passed, and the
     * read-list request then sends an empty string.
     */
    var internalMessageId: String? = null
    /**
     * Null when no bubble argument was passed or the activity was finishing; onViewCreated then
     * skips the read-list request.
     */
    var viewModel: ReadReceiptsViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ReadReceiptsListener) {
            this.listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because of the safe cast, a missing argument and an argument of another type both take
        // the else branch.
        val bubbleData = arguments?.getSerializable(BASE_BUBBLE_DATA_KEY) as? BaseBubbleData
        if (bubbleData != null) {
            this.bubbleData = bubbleData

            activity?.takeIf { it.isFinishing.not() && it.isDestroyed.not() }?.let {
                val repo = ReadReceiptsRepo(
                    RetrofitHelper.createService(
                        ChatApiService::class.java,
                        "CHAT"
                    )
                )
                // Scoped to the activity, so the same instance goes to any fragment of that
                // activity asking for ReadReceiptsViewModel, and it survives this fragment's
                // recreation.
                viewModel = ViewModelProvider(
                    it,
                    ReadReceiptsViewModel.ReadReceiptsViewModelFactory(
                        repo, ReadRecieptsCurator()
                    )
                ).get(
                    ReadReceiptsViewModel::class.java
                )
            }

            internalMessageId = bubbleData.internalMessageId

            // Registered once per fragment instance in onCreate, with the fragment itself as
            // owner, so the observer follows the fragment's lifecycle rather than its view's.
            viewModel?.receiptsLiveData?.observe(this, LifecycleObserverDispatcher(this, 18))
        } else {
            AnalyticsTracker.logException(
                Exception("Message id passed null, closing.."),
                true
            )
            // If the view is still created after this, bubbleData is null, so onViewCreated hides
            // chatHolder; viewModel is null too, so no request is made.
            ChatUtils.closeFragmentActivity(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_read_receipts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appBarLayout: AppBarLayout? = view.findViewById(R.id.appBarLayout)
        val toolbar: Toolbar? = view.findViewById(R.id.tool_bar)
        val titleHolder: LinearLayout? = view.findViewById(R.id.title_holder)
        backArrow = view.findViewById(R.id.back_arrow)
        chatHolder = view.findViewById(R.id.chat_holder)
        headerTitle = view.findViewById(R.id.header_title)
        readIcon = view.findViewById(R.id.read_icon)
        readProgressBar = view.findViewById(R.id.read_progress_bar)
        readStatusText = view.findViewById(R.id.read_status_text)
        recyclerView = view.findViewById(R.id.recyclerView)
        title = view.findViewById(R.id.title)

        backArrow?.setOnClickListener(DispatchingClickListener(this, 9))

        backArrow?.apply {
            setIconData(
                ZIconData.create(
                    null, ChatSdk.getApplicationContext().resources.
                    getString(R.string.icon_font_back_thick), R.color.sushi_black
                )
            )
        }

        // setTextData is called on the nullable title without a safe call, which compiles only
        // because the helper accepts a null receiver.
        title.setTextData(
            ZTextData.create(
                25,
                null,
                getString(R.string.chat_sdk_message_info_fragment_title),
                null, null, null, null, 0,
                R.color.sushi_grey_900
            )
        )

        // Copied into a local val so the when below can smart-cast it; the property itself is a
        // mutable var and cannot be smart-cast.
        val bubbleData = this.bubbleData
        if (bubbleData != null) {
            // Skipped when the fragment has no context, so no header or bubble view is set even
            // when a bubble exists.
            context?.let {
                headerTitle.setTextData(
                    ZTextData.create(
                        22,
                        null,
                        TimeFormatter.formatTime(bubbleData.timestamp),
                        null, null, null, null, 0,
                        R.color.sushi_grey_600
                    )
                )

                // Each supported bubble type gets its own snippet, fed the bubble data; any other
                // BaseBubbleData subtype yields null, and nothing is added to chatHolder. The
                // audio snippet's player view model is scoped to this fragment rather than the
                // activity, is built through a factory given false, and uses the fragment as
                // lifecycle owner.
                when (bubbleData) {
                    is TextBubbleData -> TextBubbleSnippet(it).apply { setData(bubbleData) }
                    is ImageBubbleData -> ImageBubbleSnippet(it).apply { setData(bubbleData) }
                    is AudioBubbleData -> AudioBubbleSnippet(
                        context = it,
                        viewModel = ViewModelProvider(
                            this,
                            ChatSdkAudioPlayerViewModel.ViewModelFactory(false)
                        ).get(
                            ChatSdkAudioPlayerViewModel::class.java
                        ),
                        lifecycleOwner = this
                    ).apply { setData(bubbleData) }

                    is DocBubbleData -> DocBubbleSnippet(it).apply { setData(bubbleData) }
                    else -> null
                }?.let { bubbleView ->
                    chatHolder?.addView(bubbleView)
                }
            }
        } else {
            // With no bubble, the whole message area is hidden.
            chatHolder?.visibility = View.GONE
        }

        readIcon?.apply {
            setIconData(
                ZIconData.create(
                    null, ChatSdk.getApplicationContext().resources.
                    getString(R.string.icon_font_double_tick), R.color.sushi_blue_500
                )
            )
        }

        readStatusText?.setTextData(
            ZTextData.create(
                24,
                null,
                getString(R.string.chat_sdk_read_by),
                null, null, null, null, 0,
                R.color.sushi_grey_800
            )
        )

        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter

        // Runs only when both the view model and a conversation id argument exist; a null
        // internalMessageId is sent as an empty string. The call goes straight to the view model's
        // repo instead of a view model method.
        viewModel?.let { viewModel ->
            arguments?.getString("ARG_CONVERSATION_ID")?.let { conversationId ->
                viewModel.repo.getReadListForMessage(
                    internalMessageId.orEmpty(),
                    conversationId
                )
            }
        }
    }

    /**
     * Marker interface for hosts; it adds nothing to ActionCallback and is only stored in listener
     * here.
     */
    interface ReadReceiptsListener : ActionCallback

    companion object {
        /**
         * Key under which callers place the serialized BaseBubbleData that onCreate reads; it is
         * private, so only this class can refer to it.
         */
        private const val BASE_BUBBLE_DATA_KEY = "base_bubble_data_key"
    }
}
