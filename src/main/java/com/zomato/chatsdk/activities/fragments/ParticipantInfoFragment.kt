/*
 * Shows a conversation's participants in a list and keeps each participant's last-seen status
 * current from MQTT events. onViewCreated binds the views and registers with the shared MQTT
 * client. It then gets an activity-scoped view model, observes its live data and asks it for the
 * participants of the conversation id passed in the arguments. onMessageReceived parses incoming
 * MQTT JSON and pushes last-seen events into the adapter as a status payload for the row whose
 * user topic matches the message topic. The client registration added in onViewCreated is removed
 * in onDestroy.
 */
package com.zomato.chatsdk.activities.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.views.ViewDataObserver
import com.zomato.android.zmediakit.video.helper.viewhelper.DispatchingClickListener
import com.zomato.chatsdk.baseClasses.BaseFragment
import com.zomato.chatsdk.chatcorekit.mqtt.MqttClientHolder
import com.zomato.chatsdk.chatcorekit.network.response.ConversationResponse
import com.zomato.chatsdk.chatcorekit.network.response.MqttLastSeenEvent
import com.zomato.chatsdk.chatcorekit.network.response.MqttMessageData
import com.zomato.chatsdk.chatcorekit.network.service.ChatApiService
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHelpers
import com.zomato.chatsdk.chatuikit.data.ParticipantInfoItemData
import com.zomato.chatsdk.chatuikit.rv.renderers.ParticipantInfoItemVR
import com.zomato.chatsdk.curator.lastSeenText
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.repositories.ParticipationInfoRepo
import com.zomato.chatsdk.utils.helpers.ActionCallback
import com.zomato.chatsdk.viewmodels.ParticipationInfoViewModel
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.mqtt.MqttEventListener
import com.zomato.mqtt.MqttSubscriber
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setTextData

/**
 * Implements both MqttEventListener and MqttSubscriber, but onMessageReceived is the only callback
 * here that does work; the others are empty.
 */
class ParticipantInfoFragment : BaseFragment(), MqttEventListener, MqttSubscriber {
    /**
     * Set in onAttach only when the host context implements ParticipantInfoListener; otherwise it
     * stays null.
     */
    var listener: ParticipantInfoListener? = null
    /**
     * These lateinit views are assigned in onViewCreated; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var progressBar: ProgressBar
    lateinit var numberOfParticipants: ZTextView
    lateinit var recyclerView: RecyclerView
    private lateinit var backArrow: ZIconFontTextView
    private lateinit var title: ZTextView
    private lateinit var pageTitle: ZTextView

    /**
     * Null until onViewCreated finds a live activity. If the activity is finishing or destroyed it
     * stays null, and then neither the observation nor the participant request happens.
     */
    private var viewModel: ParticipationInfoViewModel? = null
    /**
     * onMessageReceived looks up rows in adapter.items by their userTopic, so rows and live
     * updates share this one adapter.
     */
    var adapter = UniversalAdapter(
        listOf(
            ParticipantInfoItemVR()
        )
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ParticipantInfoListener) {
            listener = context
        }
    }

    companion object {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout
            .fragment_participant_info, container, false
    )

    /**
     * Pairs with the addListener call in onViewCreated; both calls are skipped when
     * MqttClientHolder has no client.
     */
    override fun onDestroy() {
        MqttClientHolder.client?.removeListener(this)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        progressBar = view.findViewById(R.id.progress_bar)
        numberOfParticipants = view.findViewById(R.id.number_of_participants)
        recyclerView = view.findViewById(R.id.recyclerView)
        backArrow = view.findViewById(R.id.back_arrow)
        title = view.findViewById(R.id.title)
        pageTitle = view.findViewById(R.id.page_title)
        // Last-seen events arrive through the shared chat MQTT client; onDestroy removes this.
        MqttClientHolder.client?.addListener(this)

        // The view model is keyed to the activity's ViewModelStore, so it outlives this fragment's
        // view and is shared with anything else in that activity that requests
        // ParticipationInfoViewModel.
        activity?.takeIf { it.isFinishing.not() && it.isDestroyed.not() }?.let {
            val repo = ParticipationInfoRepo(
                RetrofitHelper.createService(
                    ChatApiService::class.java,
                    "CHAT"
                )
            )
            viewModel = ViewModelProvider(
                it,
                ParticipationInfoViewModel.Factory(
                    repo
                )
            ).get(
                ParticipationInfoViewModel::class.java
            )
        }

        // Observed with the view lifecycle owner, so delivery stops when the view is destroyed and
        // a fresh observer is added whenever the view is recreated.
        viewModel?.liveData?.observe(
            viewLifecycleOwner,
            ViewDataObserver(this, 19)
        )

        backArrow.setOnClickListener(DispatchingClickListener(this, 5))

        backArrow.apply {
            setIconData(
                ZIconData.create(
                    null, ChatSdk.getApplicationContext().resources.
                    getString(R.string.icon_font_back_thick), R.color.sushi_black
                )
            )
        }

        // The name comes from a serialized ConversationResponse argument; if that argument is
        // missing or of another type, the safe cast yields null and the generic participants
        // string is shown.
        val title = arguments?.getSerializable("ARG_CONVERSATION") as? ConversationResponse
        this.title.setTextData(
            ZTextData.create(
                25,
                null,
                title?.conversationName ?: ChatSdk.getApplicationContext().resources.getString(R.string
                    .chat_sdk_participants),
                null, null, null, null, 0,
                R.color.sushi_grey_900
            )
        )

        pageTitle.setTextData(
            ZTextData.create(
                36,
                null,
                ChatSdk.getApplicationContext().resources.getString(R.string.chat_sdk_group_info),
                null, null, null, null, 0,
                R.color.sushi_black
            )
        )

        // Starts hidden, and nothing in this file makes it visible again.
        numberOfParticipants.visibility = View.GONE

        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // Without a conversation id argument, or without a view model, no participant request is
        // made.
        arguments?.getString("ARG_CONVERSATION_ID")?.let {
            viewModel?.getParticipantInfo(it)
        }
    }

    /**
     * Marker interface for hosts; it adds nothing to ActionCallback.
     */
    interface ParticipantInfoListener : ActionCallback

    /**
     * Left empty; of the listener callbacks only onMessageReceived acts.
     */
    override fun onTimeReceived(time: Long) {}

    override fun onTopicsSubscribed(topic: Array<String>) {}

    override fun onEvent(key: String?, value: String?) {}

    /**
     * The fragment subscribes the participants' topics as an MqttSubscriber, but reads their
     * messages whole (type and data, with the topic) through addListener, so the subscriber's
     * (type, data) delivery is not parsed a second time.
     */
    override fun handleMessage(type: String?, message: String?) {}

    /**
     * Parses the JSON into MqttMessageData and acts only on MqttLastSeenEvent data; unparsable
     * JSON or null data does nothing. The row is the first item whose userTopic equals the message
     * topic, with a null topic compared as an empty string. The StatusPayload is passed to
     * notifyItemChanged as a partial-bind payload rather than as new row data. Its flag is true
     * exactly when status is 1, and the last-seen text is built only when lastSeenTime is present
     * and the view model exists.
     */
    override fun onMessageReceived(json: String?, topic: String?) {
        ChatCoreHelpers.fromJsonString(MqttMessageData::class.java, json)?.
        data?.let { data ->
            when (data) {
                is MqttLastSeenEvent -> {
                    adapter.notifyItemChanged(
                        adapter.items.indexOfFirst { (it as? ParticipantInfoItemData)?.userTopic ==
                                (topic.orEmpty()) },
                        ParticipantInfoItemVR.Payload.StatusPayload(
                            data.status == 1,
                            data.lastSeenTime?.toLong()?.takeIf { viewModel != null }?.lastSeenText()
                        )
                    )
                }

                else -> {}
            }
        }
    }
}
