/*
 * Binds one restaurant-page header model onto the fragment's toolbar and header views, showing a
 * section when its data is present and hiding it otherwise. A single invoke call works top to
 * bottom: toolbar icons and the toggle button, then background media (image or network video),
 * gradient, overlay, title, info container, bottom tag, the right-hand block container, up to
 * three bottom tags, and finally the collapsed-state name. The handler keeps no state of its own;
 * everything it builds is written back into the fragment: icon views are appended to
 * fragment.items, the toggle data and button go to fragment.toggleButton and
 * fragment.actionButton, and a video header replaces fragment.mediaVideoCallback and registers it
 * on the fragment's lifecycle. A null header only hides headerView.
 */
package com.zomato.dining.resPageV2

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.application.zomato.R
import com.google.android.exoplayer2.ui.PlayerView
import com.zomato.android.zcommons.zStories.ClickDispatchListener
import com.zomato.chatsdk.chatuikit.atoms.ClickDispatcher
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.helper.SnippetHelper
import com.zomato.ui.lib.organisms.snippets.video.data.VideoAllControlsType1Data
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoPreferences
import com.zomato.ui.lib.snippets.ZImageTagView

/**
 * Implements the function type, so an instance can be passed wherever a callback taking a nullable
 * header is expected; each call rebinds the views in place from the given header.
 */
internal class HeaderUpdateHandler(private val fragment: ResPageV2Fragment) : (ResPageV2Header?) -> Unit {
    override fun invoke(header: ResPageV2Header?) {
        if (header != null) {
            // The toolbar is only ever made visible here; the null-header branch at the end does
            // not hide it again.
            fragment.binding.toolbar.visibility = View.VISIBLE
            // Inside this run block the receiver is navigationActions, so icons and
            // rightToggleButton below are its members; when navigationActions is null the whole
            // icon strip is hidden instead.
            header.navigationActions?.run {
                fragment.binding.headerIcons.run {
                    visibility = View.VISIBLE

                    val llIcons: LinearLayout? = findViewById(R.id.ll_icons)

                    // Clearing first keeps repeated binds from stacking the previous call's icons
                    // next to the new ones.
                    llIcons?.removeAllViews()
                    // The elvis after forEach fires only when icons is null, because forEach
                    // returns Unit; an empty list runs the loop zero times, leaving the container
                    // cleared but with its visibility unchanged.
                    icons?.forEach {
                        llIcons?.apply {
                            visibility = View.VISIBLE
                            context?.also { context ->
                                llIcons.addView(ZIconFontTextView(context).apply {
                                    // Each icon created at runtime gets a fresh id because there
                                    // is no id for it in the layout.
                                    id = View.generateViewId()
                                    layoutParams = ViewGroup.LayoutParams(
                                            ViewGroup.LayoutParams.WRAP_CONTENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                    )

                                    /* Set the icon */
                                    ViewUtils.setIconData(this, it)

                                    /* Set the same padding on every side */
                                    val padding =
                                            context.resources.getDimensionPixelOffset(R.dimen.size16)
                                    // The size16 dimension is applied on all four sides, so each
                                    // icon's touch area extends that far beyond its glyph in every
                                    // direction.
                                    setPadding(padding, padding, padding, padding)

                                    /* Set the gravity to center */
                                    gravity = Gravity.CENTER

                                    /* Set Icon color */
                                    setTextColor(
                                            context?.let { context1 ->
                                                ViewUtils.resolveColor(context1, it.color)
                                            } ?: -1
                                    )
                                    // Every icon gets its own listener built from that icon's
                                    // data, the fragment and the integer 0; the info container
                                    // below uses the same listener type with 1.
                                    setOnClickListener(
                                            MultiActionClickListener(
                                                    0,
                                                    it,
                                                    fragment
                                            )
                                    )

                                    // The fragment keeps a reference to every icon view built
                                    // here; nothing in this method removes entries, so each rebind
                                    // appends the newly created views.
                                    fragment.items.add(this)

                                })
                            }
                        }
                    } ?: run {
                        // Reached only when the icon list itself is null, not when it is empty.
                        llIcons?.visibility = View.GONE
                    }

                    // When rightToggleButton is null nothing is touched, so top_right_action keeps
                    // whatever state an earlier bind gave it.
                    rightToggleButton?.apply {
                        // The toggle data is stored on the fragment before the button is bound,
                        // and the same data is handed to BookmarkToggleListener together with the
                        // fragment.
                        fragment.toggleButton = this
                        fragment.binding.headerIcons.findViewById<ZButton>(R.id.top_right_action).let { btn ->
                            fragment.actionButton = btn
                            SnippetHelper.bindToggleButton(
                                    btn,
                                    this,
                                    BookmarkToggleListener(fragment, this)
                            )
                        }
                    }
                }
            } ?: run {
                // No navigation actions means no icons and no toggle, so the whole headerIcons
                // container is hidden.
                fragment.binding.headerIcons.visibility = View.GONE
            }

            val topContainerData = header.topContainer
            // Shown again on every non-null bind because a null header hides it in the else branch
            // at the end.
            fragment.headerView?.visibility = View.VISIBLE

            if (topContainerData?.bgMedia != null) {
                // Any background media hides the placeholder before the media type is inspected;
                // the placeholder stays hidden even for an unrecognised media type.
                fragment.headerView?.findViewById<View>(R.id.no_image_view)?.visibility = View.GONE
                // The when below smart-casts this local val, choosing the image branch, the video
                // branch or the fallback that hides bg_image.
                val mediaData = topContainerData.bgMedia.mediaData

                when (mediaData) {
                    is ImageData -> {
                        fragment.headerView?.findViewById<ZRoundedImageView>(R.id.bg_image)?.let {
                            ViewUtils.setImageData(it, mediaData, null)
                        }

                        // Hide the player view when the header media is an image
                        fragment.headerView?.findViewById<PlayerView>(R.id.player_view)?.visibility =
                                View.GONE
                        // Impression tracking happens only if both the global provider and its
                        // tracking provider exist; otherwise the call is skipped through the safe
                        // calls.
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackImpression(mediaData)
                    }
                    is NetworkVideoData -> {
                        val videoDataExt = mediaData
                        val headerBgImage: ZRoundedImageView? =
                                fragment.headerView?.findViewById<ZRoundedImageView>(R.id.bg_image)
                        val headerVideoPlayer: PlayerView? =
                                fragment.headerView?.findViewById<PlayerView>(R.id.player_view)
                        // Video setup needs both the cover image view and the player view; if
                        // either is missing nothing is bound, though the impression at the end of
                        // this branch is still tracked.
                        if (headerBgImage != null && headerVideoPlayer != null) {
                            VideoPreferences.setPrimaryEnabled(false)
                            // The player behind the fragment's current callback is released before
                            // a new observer may replace that callback below.
                            fragment.mediaVideoCallback?.releasePlayer()
                            headerBgImage.let {
                                // The thumbnail goes into bg_image, the same view passed to the
                                // new observer as coverImageView.
                                ViewUtils.setImageData(it, videoDataExt.thumbnail, null)
                            }
                            // Stays false unless a URL is present and bindPlayer returns normally;
                            // an exception from bindPlayer is not caught here.
                            var playerInitSuccess = false
                            if (videoDataExt.url != null) {
                                val mediaVideoObserver =
                                        MediaVideoLifecycleObserver(
                                                playerView = headerVideoPlayer,
                                                lifecycleOwner = fragment,
                                                coverImageView = headerBgImage
                                        )
                                // The new observer replaces the fragment's callback and is added
                                // to the fragment's lifecycle, so later lifecycle events reach it.
                                fragment.mediaVideoCallback = mediaVideoObserver
                                fragment.lifecycle.addObserver(mediaVideoObserver)
                                mediaVideoObserver.apply {
                                    // The network video data is copied into a
                                    // VideoAllControlsType1Data through setFrom, and the
                                    // fragment's saved playbackInfo is passed as the starting
                                    // player state.
                                    bindPlayer(
                                            playerView = headerVideoPlayer,
                                            playerData = VideoAllControlsType1Data().apply {
                                                setFrom(videoDataExt)
                                            },
                                            playerState = fragment.playbackInfo
                                    )
                                    playerInitSuccess = true
                                }
                            }
                            // With a null URL no new observer was created, so releasePlayer here
                            // runs a second time on the same callback already released above, and
                            // the player view is hidden.
                            if (!playerInitSuccess) {
                                headerVideoPlayer.visibility = View.GONE
                                fragment.mediaVideoCallback?.releasePlayer()
                            }
                        }

                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackImpression(mediaData)
                    }
                    else -> {
                        // For any other media type only bg_image is hidden; the placeholder
                        // remains hidden and player_view is left as it was.
                        fragment.headerView?.findViewById<ZRoundedImageView>(R.id.bg_image)?.visibility =
                                View.GONE
                    }
                }
            } else {
                // Without background media the image is hidden and the placeholder view is shown
                // in its place.
                fragment.headerView?.findViewById<ZRoundedImageView>(R.id.bg_image)?.visibility =
                        View.GONE
                fragment.headerView?.findViewById<View>(R.id.no_image_view)?.visibility = View.VISIBLE
            }

            val gradientView: View? = fragment.headerView?.findViewById(R.id.gradient)
            if (topContainerData?.bgGradient != null) {
                gradientView?.visibility = View.VISIBLE
                // If the fragment has no context the gradient view is still made visible but keeps
                // its previous background.
                fragment.context?.apply {
                    gradientView?.background =
                            topContainerData.bgGradient.getLinearGradientColorDrawable(this)
                }
            } else {
                gradientView?.visibility = View.GONE
            }

            fragment.headerView?.findViewById<ZRoundedImageView>(R.id.overlay_image)?.apply {
                // Called even when overlayImage is null; how a null image is shown is left to
                // ViewUtils.setImageData.
                ViewUtils.setImageData(this, topContainerData?.overlayImage, null)
            }

            fragment.headerView?.findViewById<ZTextView>(com.appsflyer.R.id.title)?.apply {
                // Title, info title and subtitle all use text type 24 with white colour.
                ViewUtils.setTextData(
                        this,
                        ZTextData.Companion.create(
                                24,
                                topContainerData?.title,
                                colorResId = R.color.sushi_white
                        )
                )
            }

            val infoContainerView: LinearLayout? =
                    fragment.headerView?.findViewById<LinearLayout>(R.id.info_container)

            // Inside this block the receiver is infoContainer, so title and icon are its fields; a
            // null infoContainer hides the view instead.
            topContainerData?.infoContainer?.run {
                infoContainerView?.visibility = View.VISIBLE
                infoContainerView?.findViewById<ZTextView>(R.id.info_container_title)?.let {
                    ViewUtils.setTextData(
                            it,
                            ZTextData.Companion.create(
                                    24,
                                    title,
                                    colorResId = R.color.sushi_white
                            )
                    )
                }
                // The click listener receives the whole top container data, not only
                // infoContainer, with the integer 1.
                infoContainerView?.setOnClickListener(
                        MultiActionClickListener(
                                1,
                                topContainerData,
                                fragment
                        )
                )
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(this)
                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackImpression(this)
                infoContainerView?.findViewById<ZIconFontTextView>(R.id.info_container_icon)?.let { iconView ->
                    ViewUtils.setIconData(iconView, icon)
                }
            } ?: kotlin.run {
                infoContainerView?.visibility = View.GONE
            }

            fragment.headerView?.findViewById<ZTextView>(R.id.subtitle)?.apply {
                ViewUtils.setTextData(
                        this,
                        ZTextData.Companion.create(
                                24,
                                topContainerData?.subtitle,
                                colorResId = R.color.sushi_white
                        )
                )
            }

            // The bottom tag is rebound or hidden on each call depending on whether bottomTag is
            // present.
            fragment.headerView?.findViewById<ZImageTagView>(R.id.bottom_tag)?.let { tagView ->
                val tag = topContainerData?.bottomTag

                // Padding uses the fragment's mini spacing on start, top and end, and its macro
                // spacing on the bottom.
                val paddingConfig =
                        LayoutConfigData(
                                paddingStart = fragment.miniSpacing,
                                paddingTop = fragment.miniSpacing,
                                paddingEnd = fragment.miniSpacing,
                                paddingBottom = fragment.macroSpacing
                        )

                tag?.let {
                    tagView.visibility = View.VISIBLE
                    tagView.bindTag(it)
                    // Must follow bindTag, which may change the image visibility it reads: size_4
                    // end margin when the tag image is visible, sushi_spacing_femto otherwise.
                    ViewUtils.setMarginsRes(
                            tagView.text,
                            end = if (tagView.image.visibility == View.VISIBLE)
                                R.dimen.size_4
                            else
                                R.dimen.sushi_spacing_femto
                    )
                    tagView.setBackgroundColorOrGradient(it)
                    // Padding is set after the background, so it is the last value applied.
                    tagView.setPadding(
                            paddingConfig.paddingStart,
                            paddingConfig.paddingTop,
                            paddingConfig.paddingEnd,
                            paddingConfig.paddingBottom
                    )
                } ?: run {
                    tagView.visibility = View.GONE
                }
            }

            // The listener is attached even when there is no bottom tag and the view was just
            // hidden; it carries the integer 8, the fragment and the top container data.
            fragment.headerView?.findViewById<ZImageTagView>(R.id.bottom_tag)?.let {
                it.setOnClickListener(
                        ClickDispatchListener(
                                8,
                                fragment,
                                topContainerData
                        )
                )
            }

            // Right Container View
            val blockContainerData = topContainerData?.blockContainerData
            // The right container is shown and made clickable only when block data exists; its
            // listener carries the integer 7 and the block data.
            blockContainerData?.also {
                fragment.headerView?.findViewById<View>(R.id.rightContainerView)?.visibility =
                        View.VISIBLE
                fragment.headerView?.findViewById<View>(R.id.rightContainerView)
                        ?.setOnClickListener(
                                ClickDispatcher(
                                        7,
                                        fragment,
                                        blockContainerData
                                )
                        )

                // Despite its name this holds the block's top background colour; white is used
                // only when the fragment has no context.
                val colorWhite = fragment.context?.let {
                    ViewUtils.resolveColor(
                            it, blockContainerData.topContainer
                            ?.bgColor
                    )
                } ?: ResourceUtils.getColor(R.color.sushi_white)

                // The top view gets this radius in the first four of the eight radii slots and
                // zero in the last four; the bottom view below uses the mirror arrangement.
                val rightCornerRadius = ResourceUtils.getDimension(R.dimen.dimen_16)

                fragment.headerView?.findViewById<View>(R.id.topView)?.apply {
                    ViewUtils.setCornerRadiiBackground(
                            view = this,
                            color = colorWhite,
                            radii = floatArrayOf(
                                    rightCornerRadius,
                                    rightCornerRadius,
                                    rightCornerRadius,
                                    rightCornerRadius,
                                    0f,
                                    0f,
                                    0f,
                                    0f
                            ),
                            strokeColor = fragment.context?.let {
                                // The stroke falls back to the top fill colour when there is no
                                // context.
                                ViewUtils.resolveColor(
                                        it,
                                        blockContainerData.topContainer?.borderColor
                                )
                            } ?: colorWhite
                            ,
                            strokeWidth = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_point_five)
                    )
                }

                fragment.headerView?.findViewById<ZTextView>(R.id.topTextView)?.apply {
                    ViewUtils.bindTextData(
                            this, ZTextData.Companion.create(
                            35,
                            blockContainerData.topContainer
                                    ?.titleData,
                            colorResId = R.color.sushi_white
                    )
                    )
                }
                // Any end drawable on the title is cleared; the title's suffix icon is shown in
                // titleIconView instead.
                fragment.headerView?.findViewById<ZTextView>(R.id.topTextView)
                        ?.setTextDrawableEnd(null)
                // Uses plain let rather than a safe call, so setIconData still runs and receives
                // null when the view is not found.
                fragment.headerView?.findViewById<ZIconFontTextView>(R.id.titleIconView)
                        .let { iconView ->
                            ViewUtils.setIconData(
                                    iconView,
                                    blockContainerData.topContainer?.titleData
                                            ?.suffixIcon
                            )
                        }

                fragment.headerView?.findViewById<View>(R.id.bottomView)?.apply {
                    setBackgroundColor(
                            fragment.context?.let {
                                ViewUtils.resolveColor(
                                        it, blockContainerData.bottomContainer
                                        ?.bgColor
                                )
                            } ?: ResourceUtils.getColor(R.color.sushi_white)
                    )
                }
                // The two lines under the top view use text types 22 and 21 with darker and
                // lighter grey respectively.
                fragment.headerView?.findViewById<ZTextView>(R.id.topSubtitleTextView1)?.apply {
                    ViewUtils.bindTextData(
                            this, ZTextData.Companion.create(
                            22,
                            blockContainerData.bottomContainer
                                    ?.titleData,
                            colorResId = R.color.sushi_grey_800
                    )
                    )
                }
                fragment.headerView?.findViewById<ZTextView>(R.id.topSubtitleTextView2)?.apply {
                    ViewUtils.bindTextData(
                            this, ZTextData.Companion.create(
                            21,
                            blockContainerData.bottomContainer
                                    ?.subtitleData,
                            colorResId = R.color.sushi_grey_600
                    )
                    )
                }
                val rightCornerRadiusBottom = ResourceUtils.getDimension(R.dimen.dimen_16)
                // The bottom view's rounded background uses a fixed white fill and grey_300 stroke
                // rather than the block's colours.
                fragment.headerView?.findViewById<View>(R.id.bottomView)?.apply {
                    ViewUtils.setCornerRadiiBackground(
                            view = this,
                            color = ResourceUtils.getColor(R.color.sushi_white),
                            radii = floatArrayOf(
                                    0.0f,
                                    0.0f,
                                    0.0f,
                                    0.0f,
                                    rightCornerRadiusBottom,
                                    rightCornerRadiusBottom,
                                    rightCornerRadiusBottom,
                                    rightCornerRadiusBottom
                            ),
                            strokeColor = ResourceUtils.getColor(R.color.sushi_grey_300),
                            strokeWidth = ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_point_five)
                    )
                }

            } ?: kotlin.run {
                // Without block data the whole right container is hidden.
                fragment.headerView?.findViewById<LinearLayout>(R.id.rightContainerView)?.visibility =
                        View.GONE
            }

            // Bottom Tags

            val headerBottomContainer = header.headerBottomContainer

            if (headerBottomContainer != null) {
                fragment.headerView?.findViewById<View>(R.id.ll_bottom_tags)?.visibility = View.VISIBLE
                fragment.headerView?.findViewById<View>(R.id.dummy_space)?.visibility = View.VISIBLE

                // Three fixed tag slots exist in the layout; any of them may be null if headerView
                // or the id is missing.
                val customTagViewsList = listOf<View?>(
                        fragment.headerView?.findViewById<View>(R.id.tag1),
                        fragment.headerView?.findViewById(R.id.tag2),
                        fragment.headerView?.findViewById(R.id.tag3)
                )

                // Only indices 0 to 2 are read, so tags beyond the third are never shown. For
                // example, with two tags slots 0 and 1 are bound, and if getItemSafely yields null
                // for index 2 that slot is hidden by the elvis branch.
                for (i in 0..2) {
                    ListUtils.getItemSafely(i, headerBottomContainer.tags?.tagsList)?.apply {

                        val headerTextColor = R.color.sushi_grey_900

                        val parentCustomTagView: View? = ListUtils.getItemSafely(i, customTagViewsList)
                        // Each slot's layout weight comes from the weights list at the same index
                        // and may be null.
                        val weight: Float? = ListUtils.getItemSafely(i, headerBottomContainer.tags?.weights)
                        parentCustomTagView?.let { ViewUtils.setLayoutWeight(it, weight) }
                        val tagTitleTextView: ZTextView? =
                                parentCustomTagView?.findViewById(com.appsflyer.R.id.title)
                        tagTitleTextView?.let {
                            ViewUtils.setTextData(
                                    it,
                                    ZTextData.Companion.create(
                                            24,
                                            title,
                                            colorResId = headerTextColor
                                    )
                            )
                        }

                        // The spacer between icon and title is shown only when both are present; a
                        // tag with just one of them loses the gap.
                        if (title == null || icon == null) {
                            parentCustomTagView?.findViewById<View>(R.id.custom_tag_dummy_space)?.visibility =
                                    View.GONE
                        } else {
                            parentCustomTagView?.findViewById<View>(R.id.custom_tag_dummy_space)?.visibility =
                                    View.VISIBLE
                        }
                        val tagLeadingIconView: ZIconFontTextView? =
                                parentCustomTagView?.findViewById(com.appsflyer.R.id.icon)
                        tagLeadingIconView?.let { ViewUtils.setIconData(it, icon) }

                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackImpression(this)

                        // Each tag's listener carries the integer 6, the fragment and that tag's
                        // data.
                        parentCustomTagView?.setOnClickListener(
                                ClickDispatcher(
                                        6,
                                        fragment,
                                        this
                                )
                        )

                        // Made visible explicitly because an earlier bind with fewer tags may have
                        // hidden this slot.
                        parentCustomTagView?.visibility = View.VISIBLE

                        parentCustomTagView?.also {
                            // Fill and border fall back to white and cider_300 only when the
                            // fragment has no context; the radius comes from size_48.
                            ViewUtils.setRoundedBackground(
                                    container = parentCustomTagView,
                                    bgColor = (fragment.context?.let { context ->
                                        ViewUtils.resolveColor(
                                                context, bgColor
                                        )
                                    }
                                            ?: ResourceUtils.getColor(R.color.sushi_white)),
                                    cornerRadius = ResourceUtils.getDimension(R.dimen.size_48),
                                    borderColor = (fragment.context?.let { context ->
                                        ViewUtils.resolveColor(
                                                context, borderColor
                                        )
                                    }
                                            ?: ResourceUtils.getColor(R.color.sushi_cider_300)),
                                    strokeWidth = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
                            )
                        }
                    } ?: kotlin.run {
                        // An absent tag hides its slot.
                        ListUtils.getItemSafely(i, customTagViewsList)?.visibility = View.GONE
                    }
                }
            } else {
                // Both the tag row and its spacer are hidden together when there is no bottom
                // container.
                fragment.headerView?.findViewById<View>(R.id.ll_bottom_tags)?.visibility = View.GONE
                fragment.headerView?.findViewById<View>(R.id.dummy_space)?.visibility = View.GONE
            }

            val headerTitleTextView =
                    fragment.binding.headerIcons.findViewById<ZTextView>(R.id.res_name)
            headerTitleTextView?.apply {
                // The collapsed name is null whenever headerConfig or its collapsed state is
                // missing.
                ViewUtils.setTextData(
                        this,
                        ZTextData.Companion.create(
                                33,
                                header.headerConfig?.takeIf { it.headerCollapsedState != null }?.headerCollapsedState?.title,
                                colorResId = R.color.sushi_grey_900
                        )
                )
            }
            // The collapsed name starts fully transparent on each bind; nothing in this method
            // raises its alpha.
            fragment.binding.headerIcons.findViewById<ZTextView>(R.id.res_name)?.alpha = 0.toFloat()
        } else {
            // Only headerView is hidden; the toolbar, headerIcons and any video callback keep
            // their earlier state.
            fragment.headerView?.visibility = View.GONE
        }
    }
}
