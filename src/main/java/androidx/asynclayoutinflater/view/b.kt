package androidx.asynclayoutinflater.view

import android.graphics.Rect
import android.graphics.Typeface
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.camera.camera2.internal.SynchronizedCaptureSession
import androidx.camera.camera2.internal.compat.h
import androidx.camera.camera2.internal.compat.w
import androidx.camera.camera2.internal.h2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.NavigationActionSheet
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.pro.common.snippets.assistedBuying.AssistedBuyingViewHolder
import com.application.zomato.qrScanner.view.QrCaptureActivity
import com.application.zomato.routers.DeepLinkRouter
import com.application.zomato.tabbed.fragment.TabsFragment
import com.application.zomato.tabbed.home.HideOnAnimationEndListener
import com.application.zomato.tabbed.home.HomeActivity
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.source.rtsp.RtspHeaders
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource
import com.google.android.exoplayer2.source.rtsp.j
import com.google.android.exoplayer2.source.rtsp.l
import com.google.android.exoplayer2.source.rtsp.m
import com.google.android.exoplayer2.source.rtsp.n
import com.google.android.exoplayer2.source.rtsp.o
import com.google.android.exoplayer2.source.rtsp.p
import com.google.android.exoplayer2.source.rtsp.q
import com.google.android.exoplayer2.source.rtsp.r
import com.google.android.exoplayer2.source.rtsp.s
import com.google.android.exoplayer2.source.rtsp.t
import com.google.android.exoplayer2.util.x
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.common.base.Joiner
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.google.firebase.perf.util.Timer
import com.daldelia.quickdelivery.common.ProgressAnimation
import com.daldelia.quickdelivery.databinding.ButtonProgressBinding
import com.daldelia.quickdelivery.ui.screens.cart.views.OrderCancelBottomSheetFragment
import com.library.zomato.ordering.home.delightflow.DelightFlowActivity
import com.library.zomato.ordering.home.delightflow.DelightFlowFragment
import com.library.zomato.ordering.home.delightflow.DelightFlowInitModel
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.searchv14.AutoSuggestionV14Fragment
import com.library.zomato.ordering.searchv14.data.SearchBlankStateAPIResponse
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.data.CrystalOffersData
import com.zomato.crystal.data.HeaderData
import com.zomato.crystal.view.CrystalFragmentV2
import com.zomato.crystal.view.CrystalTopFragmentV2
import com.zomato.crystal.view.CrystalTopRefreshRunnable
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.RestaurantFragment
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.AnimatorUtil
import com.zomato.ui.lib.data.action.OpenDelightFlowActionData
import com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet.CrystalOfferSnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type79.V2ImageTextSnippetType79Data
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.FadeAnimation
import io.grpc.ManagedChannel

/**
 * Runs one of several small deferred tasks, selected by [kind], on [target] with [argument].
 */
class b(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {

    /**
     * Each branch casts target and argument to the types it expects, so a mismatched pair fails
     * with ClassCastException; the nullable casts accept null only where a '?' type is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val callback = target as c.a
                c.a(argument as c.c_2?, callback.`this$0`.c_3)
            }
            1 -> {
                val session = target as h2
                val closedSession = argument as SynchronizedCaptureSession?
                val repository = session.b
                // Both collections are updated under repository.b, so another holder of that lock
                // never sees the session in one but not the other; the callbacks then run outside
                // the lock.
                synchronized(repository.b) {
                    repository.c.remove(session)
                    repository.d.remove(session)
                }
                session.q(closedSession)
                session.f_2.m(closedSession)
            }
            2 -> {
                val holder = target as h.c
                val captureSession = argument as CameraCaptureSession?
                holder.a.onActive(captureSession)
            }
            3 -> {
                val holder = target as w.b
                val cameraDevice = argument as CameraDevice?
                holder.a.onDisconnected(cameraDevice)
            }
            4 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(argument as Typeface)
            5 -> {
                val rootView = target as View
                val sheet = argument as NavigationActionSheet
                val rootContainer: LinearLayout? = rootView.findViewById(R.id.root_container)
                if (rootContainer != null) {
                    rootContainer.elevation = ResourceUtils.getDimension(R.dimen.sushi_spacing_pico)
                }
                // Before layout the height is 0, so the peek falls back to a quarter of the
                // screen; a 2000 px screen gives 500 px.
                var peekHeight = (ViewUtils.getScreenHeight() * 0.25).toInt()
                if (rootView.height != 0) {
                    peekHeight = rootView.height
                }
                // The sheet behaviour belongs to the parent view, so rootView must already be
                // attached to it.
                val behavior = BottomSheetBehavior.from(rootView.parent as View)
                behavior.setPeekHeight(peekHeight)
                ViewUtils.setViewHeight(peekHeight, rootView)
            }
            6 -> {
                val activity = target as ResMenuCartActivity
                val items = argument as ArrayList<UniversalRvData>?
                val fragment: RestaurantFragment? = activity.restaurantFragment
                fragment?.populateAdapter(items)
            }
            7 -> {
                val container = target as LinearLayout
                val holder = argument as AssistedBuyingViewHolder
                // The start padding leaves room for the pill plus its offset; the end padding is
                // the pill margin, and top and bottom share one value.
                val start = holder.pillSize + holder.offsetSize
                val verticalPadding = holder.verticalPadding
                container.setPadding(start, verticalPadding, holder.pillMargin, verticalPadding)
            }
            8 -> {
                val router = target as DeepLinkRouter
                val uri = argument as Uri
                val query = uri.query
                router.startIntents(*arrayOf(QrCaptureActivity.createIntent(router, query, null)))
            }
            9 -> {
                val fragment = target as TabsFragment
                val actionData = argument as OpenDelightFlowActionData
                var rect: Rect? = null
                val rightPillContainer = fragment.locationSnippet?.rightPillContainer
                if (rightPillContainer != null) {
                    val location = intArrayOf(0, 0)
                    rightPillContainer.getLocationOnScreen(location)
                    // Only a position actually on screen gives a usable origin.
                    if (location[0] > 0 && location[1] > 0) {
                        val left = location[0]
                        val top = location[1]
                        val right = rightPillContainer.width + left
                        val bottom = rightPillContainer.height + top
                        rect = Rect(left, top, right, bottom)
                    }
                }
                // The flow is started only while the fragment is attached and its activity is
                // neither finishing nor destroyed.
                if (fragment.isAdded) {
                    val activity = fragment.activity
                    if (activity != null && (!activity.isFinishing and !activity.isDestroyed)) {
                        val model = DelightFlowInitModel(actionData)
                        DelightFlowActivity.launch(activity, model, rect)
                    }
                }
            }
            10 -> {
                val layout = target as ConstraintLayout
                val activity = argument as HomeActivity
                // Slides the layout down by its own height over 150 ms; the listener built with
                // the activity runs when the animation ends.
                layout.animate().setInterpolator(FastOutSlowInInterpolator()).setDuration(150L)
                    .translationY(layout.height.toFloat()).setListener(HideOnAnimationEndListener(activity))
            }
            11 -> {
                val dispatcher = target as com.google.android.exoplayer2.audio.h.a
                val counters = argument as DecoderCounters?
                dispatcher.b.s(counters)
            }
            12 -> {
                val reference = target as DefaultDrmSessionManager.d
                val format = argument as Format?
                val manager = reference.`this$0`
                // A session is acquired only when p is non-zero and the reference has not already
                // set c; t must be set at that point or the !! throws.
                if (manager.p != 0 && !reference.c) {
                    val looper = manager.t!!
                    reference.b = manager.d(looper, reference.a, format, false)
                    reference.`this$0`.n.add(reference)
                }
            }
            13 -> {
                val dispatcher = target as DrmSessionEventListener.EventDispatcher
                (argument as DrmSessionEventListener).n(dispatcher.windowIndex, dispatcher.mediaPeriodId)
            }
            14 -> {
                target as AdsMediaSource
                throw NullPointerException()
            }
            15 -> {
                val listener = target as com.google.android.exoplayer2.source.rtsp.h.b
                val lines = argument as List<String>
                if (listener.`this$0`.d) {
                    Joiner.on("\n").join(lines)
                }
                val statusPattern = l.b
                // The first line decides the direction: a line matching the status pattern is a
                // response to this client, and anything else is parsed as a request from the
                // server.
                if (statusPattern.matcher(lines[0]).matches()) {
                    // A response to one of our requests.
                    val matcher = statusPattern.matcher(lines[0])
                    x.b(matcher.matches())
                    val statusCode = Integer.parseInt(matcher.group(1)!!)
                    // Headers run from line 1 up to the first empty line, and the body is
                    // everything after it. For ["RTSP/1.0 200 OK", "CSeq: 3", "", "v=0"] the index
                    // is 2, the headers are ["CSeq: 3"] and the body is "v=0".
                    val emptyLineIndex = lines.indexOf("")
                    // A missing empty line (index -1) or one right at index 0 fails this check.
                    x.b(emptyLineIndex > 0)
                    val headerLines = lines.subList(1, emptyLineIndex)
                    val builder = RtspHeaders.Builder()
                    builder.b(headerLines)
                    val headers = builder.c()
                    val body = Joiner.on(l.h).join(lines.subList(emptyLineIndex + 1, lines.size))
                    val response = p(statusCode, headers, body)
                    // CSeq must be present and numeric; this runs outside the try, so a failure
                    // here is not turned into a playback error.
                    val cSeq = Integer.parseInt(response.b.b("CSeq")!!)
                    // Responses are paired with pending requests by CSeq. A response with no
                    // pending request is ignored, and the entry is removed first, so a repeated
                    // CSeq finds nothing.
                    val request = listener.`this$0`.f.get(cSeq)
                    if (request != null) {
                        listener.`this$0`.f.remove(cSeq)
                        val requestMethod = request.b
                        try {
                            val status = response.a
                            // Only 401, 301 and 302 get special handling; every other non-200
                            // status, and a 401 that cannot be retried, falls through to the error
                            // report below.
                            if (status != 200) {
                                if (status != 401) {
                                    if (status == 301 || status == 302) {
                                        val client = listener.`this$0`
                                        // A redirect resets the state to 0 unless it is -1.
                                        if (client.n != -1) {
                                            client.n = 0
                                        }
                                        val location = response.b.b("Location")
                                        // A redirect without a Location header is reported through
                                        // the listener, and nothing is resent.
                                        if (location == null) {
                                            (listener.`this$0`.a as j.a).b("Redirection without new location.", null)
                                            return
                                        }
                                        val uri = Uri.parse(location)
                                        // The client's URI and j are replaced before the resend,
                                        // so the request built below already targets the new
                                        // location.
                                        listener.`this$0`.h_3 = l.d(uri)
                                        listener.`this$0`.j = l.b(uri)
                                        val redirectedClient = listener.`this$0`
                                        val sender = redirectedClient.g
                                        val redirectedUri = redirectedClient.h_3
                                        val sessionId = redirectedClient.k_2
                                        // Method 2 is resent with the current session id and no
                                        // extra headers; its 200 response is parsed as a
                                        // description further down.
                                        sender.c(sender.a(2, sessionId, ImmutableMap.of(), redirectedUri))
                                        return
                                    }
                                } else {
                                    val client = listener.`this$0`
                                    // Authentication is retried only once: p is set after the
                                    // first 401, so a second 401, or one arriving while j is null,
                                    // is treated as a failure.
                                    if (client.j != null && !client.p) {
                                        // A 401 without WWW-Authenticate throws ParserException,
                                        // which the catch below reports as a playback error.
                                        val authenticateHeader = response.b.b("WWW-Authenticate")
                                            ?: throw ParserException.createForMalformedManifest(
                                                "Missing WWW-Authenticate header in a 401 response.",
                                                null
                                            )
                                        listener.`this$0`.m = l.c(authenticateHeader)
                                        listener.`this$0`.g.b()
                                        listener.`this$0`.p = true
                                        return
                                    }
                                }
                                val client = listener.`this$0`
                                val methodName = l.e(requestMethod)
                                val code = response.a
                                // The 12 extra characters cover the space and the status code; for
                                // "SETUP" the capacity is 17 and the message is "SETUP 404".
                                val capacity = methodName.length + 12
                                val message = StringBuilder(capacity).append(methodName).append(" ").append(code).toString()
                                com.google.android.exoplayer2.source.rtsp.h.b(
                                    client,
                                    RtspMediaSource.RtspPlaybackException(message)
                                )
                            } else {
                                // On 200, these methods carry nothing to parse.
                                when (requestMethod) {
                                    1, 3, 7, 8, 9, 11, 12 -> {
                                    }
                                    2 -> {
                                        val description = t.a(response.c)
                                        listener.a(com.google.android.exoplayer2.source.rtsp.i(status, description))
                                    }
                                    4 -> {
                                        val publicHeader = response.b.b("Public")
                                        val methods: ImmutableList<Int>
                                        if (publicHeader == null) {
                                            methods = ImmutableList.of()
                                        } else {
                                            val methodsBuilder = ImmutableList.Builder<Int>()
                                            // The Public header is split on a comma followed by at
                                            // most one whitespace character, so "OPTIONS,
                                            // SETUP,PLAY" gives three entries.
                                            val parts = publicHeader.split(Regex(",\\s?"))
                                            for (part in parts) {
                                                methodsBuilder.c(l.a(part))
                                            }
                                            methods = methodsBuilder.f()
                                        }
                                        listener.b(m(status, methods))
                                    }
                                    5 -> {
                                        // Method 5 is only valid in state 2, and it moves the
                                        // client to state 1.
                                        x.e(listener.`this$0`.n == 2)
                                        val client = listener.`this$0`
                                        client.n = 1
                                        val pendingSeekPosition = client.q_2
                                        // A seek is replayed only when the stored position differs
                                        // from this value, which is Long.MIN_VALUE + 1.
                                        if (pendingSeekPosition != -9223372036854775807L) {
                                            client.f(com.google.android.exoplayer2.util.w.b0(pendingSeekPosition))
                                        }
                                    }
                                    6 -> {
                                        val rangeHeader = response.b.b("Range")
                                        // Without a Range header the default q.c is used; without
                                        // RTP-Info the track timing list is empty.
                                        val timing = if (rangeHeader == null) q.c else q.a(rangeHeader)
                                        val rtpInfoHeader = response.b.b("RTP-Info")
                                        val trackTimings = if (rtpInfoHeader == null) ImmutableList.of()
                                        else s.a(listener.`this$0`.h_3, rtpInfoHeader)
                                        val code = response.a
                                        listener.c(n(code, timing, trackTimings))
                                    }
                                    10 -> {
                                        val sessionHeader = response.b.b("Session")
                                        val transportHeader = response.b.b("Transport")
                                        if (sessionHeader == null || transportHeader == null) {
                                            throw ParserException.createForMalformedManifest(
                                                "Missing mandatory session or transport header",
                                                null
                                            )
                                        }
                                        // The Session header must match as a whole: group 1 is the
                                        // session id, and the optional group 2 is a timeout in
                                        // seconds.
                                        val sessionMatcher = l.d.matcher(sessionHeader)
                                        if (!sessionMatcher.matches()) {
                                            throw ParserException.createForMalformedManifest(sessionHeader, null)
                                        }
                                        val sessionId = sessionMatcher.group(1)!!
                                        // The timeout defaults to 60000 ms when the header has
                                        // none; "30" gives 30000 ms.
                                        var timeoutMs = 60000L
                                        val timeoutSeconds = sessionMatcher.group(2)
                                        if (timeoutSeconds != null) {
                                            try {
                                                // Multiplying by 1000L keeps the product in Long, so
                                                // a large Int never overflows. A value outside the
                                                // Int range fails the parse and becomes a
                                                // ParserException.
                                                timeoutMs = Integer.parseInt(timeoutSeconds) * 1000L
                                            } catch (e: NumberFormatException) {
                                                throw ParserException.createForMalformedManifest(sessionHeader, e)
                                            }
                                        }
                                        val sessionHeaderValue = l.b(sessionId, timeoutMs)
                                        val code = response.a
                                        val setupResponse = r(code, sessionHeaderValue, transportHeader)
                                        // Setup must not arrive in state -1. The client then moves
                                        // to state 1, stores the session id and continues with
                                        // d().
                                        x.e(listener.`this$0`.n != -1)
                                        val client = listener.`this$0`
                                        client.n = 1
                                        client.k_2 = setupResponse.a.a
                                        client.d()
                                    }
                                    else -> throw IllegalStateException()
                                }
                            }
                        } catch (e: ParserException) {
                            // Only ParserException is reported as a playback error here; any other
                            // exception leaves this method.
                            com.google.android.exoplayer2.source.rtsp.h.b(
                                listener.`this$0`,
                                RtspMediaSource.RtspPlaybackException(e)
                            )
                        }
                    }
                } else {
                    // A request from the server, which is answered with 405.
                    val sender = listener.`this$0`.g
                    // Any request from the server is parsed with the same header and body layout
                    // as a response, then refused with status 405.
                    val matcher = l.a.matcher(lines[0])
                    x.b(matcher.matches())
                    val method = l.a(matcher.group(1)!!)
                    val uri = Uri.parse(matcher.group(2)!!)
                    val emptyLineIndex = lines.indexOf("")
                    x.b(emptyLineIndex > 0)
                    val headerLines = lines.subList(1, emptyLineIndex)
                    val builder = RtspHeaders.Builder()
                    builder.b(headerLines)
                    val headers = builder.c()
                    val body = Joiner.on(l.h).join(lines.subList(emptyLineIndex + 1, lines.size))
                    // The request's CSeq is echoed back in the reply, so a request without CSeq
                    // cannot be answered.
                    val cSeq = Integer.parseInt(o(uri, method, headers, body).c.b("CSeq")!!)
                    val client = sender.`this$0`
                    val userAgent = client.c_3
                    val sessionId = client.k_2
                    val responseHeaders = RtspHeaders.Builder(userAgent, sessionId, cSeq).c()
                    val response = p(405, responseHeaders)
                    x.b(response.b.b("CSeq") != null)
                    val messageBuilder = ImmutableList.Builder<String>()
                    val statusLineArgs = arrayOfNulls<Any>(3)
                    statusLineArgs[0] = "RTSP/1.0"
                    statusLineArgs[1] = response.a
                    // Only these codes have a reason phrase, and any other code throws. This path
                    // always passes 405.
                    val reason = when (response.a) {
                        200 -> "OK"
                        461 -> "Unsupported Transport"
                        500 -> "Internal Server Error"
                        505 -> "RTSP Version Not Supported"
                        301 -> "Move Permanently"
                        302 -> "Move Temporarily"
                        400 -> "Bad Request"
                        401 -> "Unauthorized"
                        404 -> "Not Found"
                        405 -> "Method Not Allowed"
                        454 -> "Session Not Found"
                        455 -> "Method Not Valid In This State"
                        456 -> "Header Field Not Valid"
                        457 -> "Invalid Range"
                        else -> throw IllegalArgumentException()
                    }
                    statusLineArgs[2] = reason
                    messageBuilder.c(com.google.android.exoplayer2.util.w.o("%s %s %s", *statusLineArgs))
                    // Each header value gets its own "name: value" line, so a header with several
                    // values appears several times.
                    val headerMap = response.b.a
                    val iterator = headerMap.keySet().iterator()
                    while (iterator.hasNext()) {
                        val name = iterator.next()
                        val values = headerMap.get(name)
                        for (index in 0 until values.size) {
                            messageBuilder.c(com.google.android.exoplayer2.util.w.o("%s: %s", name, values[index]))
                        }
                    }
                    // An empty line separates the headers from the body, as in a response.
                    messageBuilder.c("")
                    messageBuilder.c(response.c)
                    val message = messageBuilder.f()
                    if (sender.`this$0`.d) {
                        Joiner.on("\n").join(message)
                    }
                    sender.`this$0`.i.d(message)
                    // The next CSeq this client sends stays above any CSeq the server has already
                    // used.
                    sender.a = Math.max(sender.a, cSeq + 1)
                }
            }
            16 -> {
                val dispatcher = target as com.google.android.exoplayer2.video.m.a
                val decoderName = argument as String?
                dispatcher.b.a(decoderName)
            }
            17 -> {
                val task = target as Runnable
                val completer = argument as com.google.firebase.concurrent.h.b
                // Success completes with null. Any Exception completes exceptionally, while an
                // Error is not caught and propagates.
                try {
                    task.run()
                    (completer as com.google.firebase.concurrent.h.a).`this$0`.l(null)
                } catch (e: Exception) {
                    (completer as com.google.firebase.concurrent.h.a).`this$0`.o(e)
                }
            }
            18 -> {
                val stream = target as com.google.firebase.firestore.remote.m
                val channel = argument as ManagedChannel
                // l() is called on the channel before the next task is scheduled on the executor
                // from util.c.c.
                channel.l()
                stream.a = com.google.android.gms.tasks.h.c(
                    com.google.firebase.firestore.util.c.c,
                    com.google.firebase.firestore.remote.l(stream)
                )
            }
            19 -> {
                val collector = target as com.google.firebase.perf.session.gauges.c
                val timer = argument as Timer?
                val metric = collector.b(timer)
                // A null metric from the timer is skipped rather than added.
                if (metric != null) {
                    collector.b_4.add(metric)
                }
            }
            20 -> {
                val transport = target as com.google.firebase.perf.transport.d
                val pending = argument as com.google.firebase.perf.transport.b
                transport.d(pending.a, pending.b)
            }
            21 -> {
                val fragment = target as OrderCancelBottomSheetFragment
                val animation = argument as ProgressAnimation
                fragment.binding.dialogProgressView.startAnimation(animation)
            }
            22 -> {
                val fragment = target as DelightFlowFragment
                val actionData = argument as OpenDelightFlowActionData
                if (fragment.isAdded) {
                    val activity = fragment.activity
                    if (activity != null) {
                        val notFinishing = !activity.isFinishing
                        if (!activity.isDestroyed and notFinishing) {
                            val viewModel = fragment.viewModel
                            viewModel?.handleClickAction(actionData.successAction)
                        }
                    }
                }
            }
            23 -> {
                val progressBar = target as ProgressBar
                val animation = argument as FadeAnimation
                progressBar.startAnimation(animation)
            }
            24 -> {
                val fragment = target as LocationMapFragment
                val clickedView = argument as View?
                val markerInfo = fragment.poiMarkers.firstOrNull { it.view.tag == clickedView?.tag }
                if (markerInfo != null) {
                    // Moves the camera to the marker over 300 ms, with no completion callback.
                    fragment.map.animateCamera(CameraUpdateFactory.newLatLng(markerInfo.marker.position), 300, null)
                }
            }
            25 -> {
                val fragment = target as AutoSuggestionV14Fragment
                val response = argument as SearchBlankStateAPIResponse?
                fragment.loadBlankState(response)
            }
            26 -> {
                val fragment = target as CrystalFragmentV2
                val headerData = argument as HeaderData?
                fragment.updateHeader(headerData)
            }
            27 -> {
                val fragment = target as CrystalTopFragmentV2
                val offersData = argument as CrystalOffersData
                if (fragment.isAdded) {
                    val activity = fragment.activity
                    // The map and offers are touched only while the fragment is attached and its
                    // activity is alive.
                    if (activity != null && (!activity.isFinishing and !activity.isDestroyed)) {
                        fragment.mapView?.setDirectionButtonVisibility(true)
                        val mapView = fragment.mapView
                        if (mapView != null) {
                            val orderStatusTimelineData = offersData.timelineDataV2?.orderStatusTimelineData
                            val timelineSnippet: SnippetResponseData? = if (orderStatusTimelineData != null)
                                ListUtils2.getItemOrNull(0, orderStatusTimelineData) else null
                            // The direction button id comes from the first item of the first
                            // timeline snippet; any missing or differently typed level yields a
                            // null id.
                            val itemListResponse = timelineSnippet?.snippetData as? SnippetItemListResponse
                            val itemList = itemListResponse?.itemList
                            val firstItem: UniversalRvData? = if (itemList != null)
                                ListUtils2.getItemOrNull(0, itemList) else null
                            val imageTextData = firstItem as? V2ImageTextSnippetType79Data
                            mapView.setupDirectionButton(
                                imageTextData?.id,
                                CrystalTopRefreshRunnable(fragment),
                                offersData.offerPillButton
                            )
                        }
                        // The container starts fully transparent before it becomes visible, so the
                        // 150 ms fade-in starts from zero instead of flashing.
                        fragment.offersOverlay?.alpha = 0.0f
                        fragment.offersOverlay?.visibility = View.VISIBLE
                        AnimatorUtil.fadeIn(fragment.offersOverlay!!, 150L).start()
                        val snippetViews = fragment.offerViews
                        // Offer snippets are created only when none exist yet; otherwise the
                        // existing views are shown again.
                        if (snippetViews == null || snippetViews.isEmpty()) {
                            val markerData = offersData.markerData
                            if (markerData != null) {
                                val point = fragment.mapView?.getScreenPoint(markerData)
                                if (point != null) {
                                    val firstOffer = ListUtils2.getItemOrNull(0, offersData.offers)
                                        ?.snippetData as? CrystalOfferSnippetData
                                    val firstMaxCount = offersData.config?.shimmerMaxCount
                                    // The three snippets are offset from the marker point by 5%,
                                    // -25% and -45% of the screen width. On a 1080 px screen that
                                    // is 54, -270 and -486 px.
                                    val firstX = ViewUtils2.getScreenWidth(activity) * 0.05f
                                    val firstOffset = fragment.viewModel?.getOffsetLiveData()?.value
                                    // Vertical offsets are the live offset times -0.3, -0.4 and
                                    // -0.14, so an offset of 100 gives -30, -40 and -14. Without a
                                    // value they are 0.
                                    val firstY = if (firstOffset != null) (firstOffset * -0.3).toFloat() else 0.0f
                                    CrystalTopFragmentV2.showOfferSnippet(fragment, firstOffer, firstMaxCount, point, firstX, firstY)

                                    // Fewer than three offers pass null data for the missing
                                    // positions.
                                    val secondOffer = ListUtils2.getItemOrNull(1, offersData.offers)
                                        ?.snippetData as? CrystalOfferSnippetData
                                    val secondMaxCount = offersData.config?.shimmerMaxCount
                                    val secondX = ViewUtils2.getScreenWidth(activity) * -0.25f
                                    val secondOffset = fragment.viewModel?.getOffsetLiveData()?.value
                                    val secondY = if (secondOffset != null) secondOffset * -0.4f else 0.0f
                                    CrystalTopFragmentV2.showOfferSnippet(fragment, secondOffer, secondMaxCount, point, secondX, secondY)

                                    val thirdOffer = ListUtils2.getItemOrNull(2, offersData.offers)
                                        ?.snippetData as? CrystalOfferSnippetData
                                    val thirdMaxCount = offersData.config?.shimmerMaxCount
                                    val thirdX = ViewUtils2.getScreenWidth(activity) * -0.45f
                                    val thirdOffset = fragment.viewModel?.getOffsetLiveData()?.value
                                    val thirdY = if (thirdOffset != null) thirdOffset * -0.14f else 0.0f
                                    CrystalTopFragmentV2.showOfferSnippet(fragment, thirdOffer, thirdMaxCount, point, thirdX, thirdY)

                                    fragment.viewModel?.onOffersShown()
                                    CrystalTopFragmentV2.animateMarker(fragment, point)
                                }
                            }
                        } else {
                            val views = fragment.offerViews
                            if (views != null) {
                                for (view in views) {
                                    // Scale is reset to 1 before the 50 ms fade-in of each view.
                                    view.scaleX = 1.0f
                                    view.scaleY = 1.0f
                                    view.visibility = View.VISIBLE
                                    AnimatorUtil.fadeIn(view, 50L).start()
                                }
                            }
                        }
                    }
                }
            }
            28 -> {
                val parent = target as ViewGroup
                val overlayContainer = argument as ViewGroup
                parent.removeView(overlayContainer)
            }
            else -> {
                // Every kind outside 0 to 28, including negative values, ends up here.
                val searchBar = target as VSearchBar
                val text = argument as String
                searchBar.textChangeListener?.onTextChanged(text)
            }
        }
    }
}
