/*
 * Binds one promo voucher into a RecyclerView row and handles its clicks. bindVoucher reads
 * PromoVHData.voucher and fills either the full card, for valid data, or a dimmed, stripped-down
 * card for invalid data. It logs the impression once per data item through the isTracked flag and
 * attaches click dispatchers that carry this holder and the data. handleApplyClick and
 * handleDefaultClick cast actionListener to PromoRenderListener to reach the activity's view
 * model, or shake the visible bottom-container texts as a nudge. Rows are recycled, so each branch
 * sets the visibility of every view it touches.
 */
package com.library.zomato.ordering.newpromos.view.viewrender

import android.animation.ObjectAnimator
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.bookmarks.views.snippets.viewholders.MultiTypeClickListener
import com.application.zomato.gold.newgold.cart.views.DispatchClickListener
import com.application.zomato.newRestaurant.view.ClickDispatchListener
import com.application.zomato.red.planpage.view.ClickDispatcher
import com.appsflyer.R
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.menucart.rv.viewholders.ViewClickDispatcher
import com.library.zomato.ordering.menucart.views.PromoDetailsFragment
import com.library.zomato.ordering.newpromos.view.PromoActivity
import com.library.zomato.ordering.newpromos.view.PromoRenderListener
import com.library.zomato.ordering.newpromos.view.adapter.PromoPhotosRecyclerViewAdapter
import com.library.zomato.ordering.newpromos.view.model.PromoVHData
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.legacyViews.ZTextButton
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.recyclerview.SpacingItemDecoration
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.ShimmerView
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.FontSpan
import com.zomato.ui.atomiclib.utils.FontWrapper
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.Voucher
import com.zomato.ui.lib.snippets.ZIconWithTextView
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.zdatakit.utils.Utils
import java.util.Locale

/**
 * Looks up every child view once, in the constructor. The click handlers cast listener to
 * PromoRenderListener, so it must be one by the time a click arrives.
 */
class PromoViewRenderer(view: View, listener: PromoActionListener) : RecyclerView.ViewHolder(view) {

    @JvmField
    var titleView: ZTextView = view.findViewById(R.id.title)

    @JvmField
    var subtitleView: ZTextView = view.findViewById(com.application.zomato.R.id.subtitle)

    @JvmField
    var imageView: ZRoundedImageView = view.findViewById(R.id.image)

    @JvmField
    var applyButton: ZButton = view.findViewById(com.application.zomato.R.id.apply_button)

    @JvmField
    var viewDetailsButton: ZTextButton = view.findViewById(com.application.zomato.R.id.view_details)

    @JvmField
    var voucherCodeView: ZTextView = view.findViewById(com.application.zomato.R.id.voucher_code)

    @JvmField
    var tagView: ZTag = view.findViewById(com.application.zomato.R.id.tag)

    @JvmField
    var photoRecyclerView: RecyclerView = view.findViewById(com.application.zomato.R.id.photo_recycler_view)

    @JvmField
    var subtitle2View: ZTextView = view.findViewById(com.application.zomato.R.id.subtitle2)

    @JvmField
    var subtitle3View: ZTextView = view.findViewById(com.application.zomato.R.id.subtitle3)

    @JvmField
    var separatorView: View = view.findViewById(com.application.zomato.R.id.separator)

    @JvmField
    var progressView: ZProgressView = view.findViewById(com.application.zomato.R.id.progress)

    @JvmField
    var promoBottomContainer: LinearLayout = view.findViewById(com.application.zomato.R.id.promo_bottom_container)

    @JvmField
    var bottomContainerTitle: ZTextView = view.findViewById(com.application.zomato.R.id.bottom_container_title)

    @JvmField
    var bottomContainerSubtitle: ZTextView = view.findViewById(com.application.zomato.R.id.bottom_container_subtitle)

    @JvmField
    var promoWallVerticalSubtitles: LinearLayout = view.findViewById(com.application.zomato.R.id.promo_wall_vertical_subtitles)

    /**
     * Shown in place of the bottom container while a voucher that needs additional info has not
     * fetched it yet.
     */
    @JvmField
    var bottomContainerShimmer: ShimmerView = view.findViewById(com.application.zomato.R.id.promo_bottom_container_shimmer)

    @JvmField
    var voucherCodeContainer: RelativeLayout = view.findViewById(com.application.zomato.R.id.voucher_code_container)

    /**
     * Takes the place of voucherCodeContainer during the same loading state as
     * bottomContainerShimmer.
     */
    @JvmField
    var voucherCodeContainerShimmer: ShimmerView = view.findViewById(com.application.zomato.R.id.voucher_code_container_shimmer)

    /**
     * Every use in this class casts it with as to PromoRenderListener, so a listener of any other
     * type throws ClassCastException on click.
     */
    @JvmField
    var actionListener: PromoActionListener = listener

    /**
     * Has no members; the renderer only reaches the activity through the PromoRenderListener cast.
     */
    interface PromoActionListener

    companion object {

        @JvmField
        val DEFAULT_INDEX = 0

        @JvmStatic
        fun shakeView(view: ZTextView) {
            // Moves the view sideways through damped pixel offsets (25, 15, 6) and back to 0 over
            // 300 ms. translationX does not change layout, so neighbouring views stay put.
            ObjectAnimator.ofFloat(view, "translationX", 0.0f, 25.0f, -25.0f, 25.0f, -25.0f, 15.0f, -15.0f, 6.0f, -6.0f, 0.0f).setDuration(300L).start()
        }

        @JvmStatic
        fun applyTextData(view: ZTextView, textData: TextData?, textColor: Int, textType: Int) {
            // Wraps textData in a ZTextData of the given type and color resource, then binds it to
            // the view through ViewUtils2.
            ViewUtils2.bindTextData(view, ZTextData.Companion.create(textType, textData, null, colorResId = textColor), 8, null)
        }

        @JvmStatic
        fun trackVoucherEvent(promoVHData: PromoVHData, trackingType: String) {
            val voucher = promoVHData.voucher
            // A null voucher, or one that is not ClickTrackable, fails this check and sends
            // nothing.
            if (voucher is ClickTrackable) {
                UIKitTrackingDispatcher.dispatchAllTrackingData(voucher, trackingType, null, null, null)
            }
        }
    }

    fun handleApplyClick(promoVHData: PromoVHData) {
        // Each missing link in the chain voucher, applyButton, clickAction, actionType ends the
        // method quietly, so a button without an action type does nothing on tap.
        val voucher = promoVHData.voucher ?: return
        val applyButton = voucher.applyButton ?: return
        val clickAction = applyButton.clickAction ?: return
        val actionType = clickAction.actionType ?: return
        // apply_promo_code selects the voucher in the view model and logs apply_click.
        // nudge_bottom_container only animates. Any other type goes to resolveAction together with
        // the click action itself.
        when (actionType) {
            "apply_promo_code" -> {
                (actionListener as PromoRenderListener).activity.viewModel.onVoucherCodeSelected(promoVHData)
                trackVoucherEvent(promoVHData, "apply_click")
            }
            "nudge_bottom_container" -> {
                // Only visible texts are shaken; a GONE or INVISIBLE text gets no animation.
                if (bottomContainerTitle.visibility == View.VISIBLE) {
                    shakeView(bottomContainerTitle)
                }
                if (bottomContainerSubtitle.visibility == View.VISIBLE) {
                    shakeView(bottomContainerSubtitle)
                }
            }
            else -> (actionListener as PromoRenderListener).activity.viewModel.resolveAction(promoVHData, clickAction, null)
        }
    }

    /**
     * Shows promoBottomContainer when the title or the subtitle has non-empty text, and hides each
     * text that has none. The container itself is hidden only when the voucher or its
     * bottomContainer is null. With both texts empty it therefore keeps its previous visibility,
     * for example the VISIBLE set by the loading branch of bindVoucher.
     */
    fun bindBottomContainer(promoVHData: PromoVHData) {
        val voucher = promoVHData.voucher
        if (voucher != null && voucher.bottomContainer != null) {
            val bottomContainer: Voucher.BottomContainer = voucher.bottomContainer
            if (bottomContainer.title != null && !TextUtils.isEmpty(bottomContainer.title.text)) {
                promoBottomContainer.setVisibility(View.VISIBLE)
                applyTextData(bottomContainerTitle, bottomContainer.title, com.application.zomato.R.color.sushi_blue_600, 21)
            } else {
                bottomContainerTitle.setVisibility(View.GONE)
            }
            if (bottomContainer.subtitle != null && !TextUtils.isEmpty(bottomContainer.subtitle.text)) {
                promoBottomContainer.setVisibility(View.VISIBLE)
                applyTextData(bottomContainerSubtitle, bottomContainer.subtitle, com.application.zomato.R.color.sushi_grey_800, 11)
            } else {
                bottomContainerSubtitle.setVisibility(View.GONE)
            }
        } else {
            promoBottomContainer.setVisibility(View.GONE)
        }
    }

    /**
     * Styles voucherCodeView as a bordered tag. Left padding is femto spacing without a border
     * color and macro spacing with one; top, right and bottom padding stay as they are. A missing
     * color falls back to white. For example, a tag with only tagColorData gets femto padding, its
     * tag color as background and a white border of the twodp width.
     */
    fun applyTagStyle(tagData: TagData) {
        val borderColor: Int? = ViewUtils2.getColorFromData(voucherCodeView.context, tagData.borderColor)
        val tagColor: Int? = ViewUtils2.getColorFromData(voucherCodeView.context, tagData.tagColorData)
        if (borderColor == null) {
            voucherCodeView.setPadding(ResourceUtils.getDimensionPixelOffset(com.application.zomato.R.dimen.sushi_spacing_femto), voucherCodeView.paddingTop, voucherCodeView.paddingRight, voucherCodeView.paddingBottom)
        } else {
            voucherCodeView.setPadding(ResourceUtils.getDimensionPixelOffset(com.application.zomato.R.dimen.sushi_spacing_macro), voucherCodeView.paddingTop, voucherCodeView.paddingRight, voucherCodeView.paddingBottom)
        }
        val backgroundColor: Int = tagColor ?: ResourceUtils.getColor(com.application.zomato.R.color.sushi_white)
        val strokeColor: Int = borderColor ?: ResourceUtils.getColor(com.application.zomato.R.color.sushi_white)
        ViewUtils.setBackgroundWithBorder(ResourceUtils.getDimensionPixelOffset(com.application.zomato.R.dimen.twodp), backgroundColor, strokeColor, voucherCodeView)
    }

    /**
     * The voucher must be non-null, or the !! throws before anything is bound. Invalid data takes
     * the else branch, which shows only the title and the subtitles in the secondary color.
     */
    fun bindVoucher(promoData: PromoVHData) {
        val voucher = promoData.voucher!!
        // isTracked lives on the data item, so rebinding a recycled row on scroll does not log the
        // impression again. position must also be non-null here, or the !! throws.
        if (!promoData.isTracked) {
            trackVoucherEvent(promoData, "impression")
            AnalyticsTracker.trackEvent("PromoPagePromoImpression", promoData.resID.toString(), voucher.voucherCode, voucher.offerId.toString(), promoData.paymentMethodType, promoData.position!!.toInt().toString(), promoData.mode, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", promoData.isPickupFlow)
            promoData.isTracked = true
        }
        if (promoData.isValid) {
            titleView.setText(voucher.title)
            // Cleared when absent, so a recycled row does not read out the previous voucher's
            // description.
            if (voucher.contentDescription != null) {
                itemView.setContentDescription(voucher.contentDescription.accessibilityTextToRead)
            } else {
                itemView.setContentDescription(null)
            }
            // The subtitle is hidden only when subTitle and terms are both empty. With terms but
            // no subTitle, it still shows, carrying the clickable suffix.
            if (TextUtils.isEmpty(voucher.subTitle) && ListUtils.isCollectionEmpty(voucher.terms)) {
                subtitleView.setVisibility(View.GONE)
            } else {
                subtitleView.setVisibility(View.VISIBLE)
                // The suffix needs both knowMoreText and terms. Its wording comes from the
                // view_details_promo string resource, not from knowMoreText.
                if (TextUtils.isEmpty(voucher.knowMoreText) || ListUtils.isCollectionEmpty(voucher.terms)) {
                    subtitleView.setText(voucher.subTitle)
                } else {
                    val s = ResourceUtils.getString(com.application.zomato.R.string.view_details_promo)
                    val clickableSpan = object : ClickableSpan() {
                        // Reads the voucher and position again at tap time. Res id, payment type
                        // and service type come from the activity rather than from the data item.
                        override fun onClick(widget: View) {
                            trackVoucherEvent(promoData, "tap")
                            val voucher = promoData.voucher!!
                            val position: Int = promoData.position!!
                            val renderListener = actionListener as PromoRenderListener
                            val activity = renderListener.activity
                            AnalyticsTracker.trackEvent("PromoPagePromoDetailsClicked", activity.resId.toString(), voucher.voucherCode, voucher.offerId.toString(), activity.paymentMethodType, position.toString(), activity.serviceType, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", activity.isPickupService())
                            // Skips showing the details dialog when Utils.isActivityInvalid
                            // reports the activity invalid; the tracking call above has already
                            // run by then.
                            if (!Utils.isActivityInvalid(activity)) {
                                val model = PromoDetailsFragment.InitModel(PromoActivity.buildPromoDetailsData(voucher), null, null, ResourceUtils.getString(com.application.zomato.R.string.coupon_details))
                                PromoDetailsFragment.Companion.newInstance(model).show(activity.supportFragmentManager, "PromoDetailsFragment")
                            }
                        }

                        override fun updateDrawState(textPaint: TextPaint) {
                            super.updateDrawState(textPaint)
                            // Keeps the link color that ClickableSpan applies but drops its
                            // default underline.
                            textPaint.isUnderlineText = false
                        }
                    }
                    // A null subTitle becomes empty, so the text starts with the joining space and
                    // both spans start at index 0.
                    val subTitle = voucher.subTitle ?: ""
                    // Draws the suffix semibold in sushi_grey_700, sized by the nitro_side_padding
                    // dimension.
                    val fontSpan = FontSpan(FontWrapper.getTypeface(FontWrapper.Fonts.Semibold), ResourceUtils.getColor(com.application.zomato.R.color.sushi_grey_700), ResourceUtils.getDimensionPixelSize(com.application.zomato.R.dimen.nitro_side_padding).toFloat())
                    val spannableString = SpannableString("$subTitle $s")
                    // The span starts at the joining space and runs to the end. For example,
                    // subTitle "Flat 50" (7 chars) plus "View details" (12) gives 20 chars, and
                    // the span covers 7..20. Text typed at either edge is not included.
                    spannableString.setSpan(clickableSpan, subTitle.length, subTitle.length + s.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(fontSpan, subTitle.length, subTitle.length + s.length + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Without LinkMovementMethod, the ClickableSpan would draw but never receive
                    // taps.
                    subtitleView.setMovementMethod(LinkMovementMethod.getInstance())
                    subtitleView.setText(spannableString, TextView.BufferType.SPANNABLE)
                }
            }
            imageView.setVisibility(View.VISIBLE)
            UiViewUtils.loadImageWithAspect(null, imageView, com.application.zomato.R.dimen.size24, voucher.image)
            val applyButton: ButtonData? = voucher.applyButton
            // There are three apply modes: ButtonData from the voucher, the applyText path with a
            // fixed upper-case label, or no apply control. When showLoader is true, the progress
            // view replaces the button. The button is made INVISIBLE rather than GONE, so it keeps
            // its space and the row does not reflow.
            if (applyButton != null) {
                if (promoData.showLoader == true) {
                    progressView.setVisibility(View.VISIBLE)
                    this.applyButton.setVisibility(View.INVISIBLE)
                } else {
                    this.applyButton.setDataAndVisibility(applyButton, com.application.zomato.R.dimen.dimen_0)
                    progressView.setVisibility(View.GONE)
                }
                // The button and the code container both get code 23, this holder and promoData.
                this.applyButton.setOnClickListener(ClickDispatcher(23, this, promoData))
                voucherCodeContainer.setOnClickListener(ClickDispatchListener(23, this, promoData))
                separatorView.setVisibility(View.VISIBLE)
            } else if (!TextUtils.isEmpty(voucher.applyText)) {
                if (promoData.showLoader == true) {
                    progressView.setVisibility(View.VISIBLE)
                    this.applyButton.setVisibility(View.INVISIBLE)
                } else {
                    this.applyButton.setVisibility(View.VISIBLE)
                    progressView.setVisibility(View.GONE)
                }
                // The label is the apply string upper-cased in the default locale, whatever
                // applyText holds. Disabled vouchers get grey text but keep their click listeners,
                // and handleDefaultClick turns their taps into a nudge.
                this.applyButton.setText(ResourceUtils.getString(com.application.zomato.R.string.apply).uppercase(Locale.getDefault()))
                if (voucher.isEnabled) {
                    this.applyButton.setTextColor(ResourceUtils.getThemeColor(android.R.attr.colorAccent))
                } else {
                    this.applyButton.setTextColor(ResourceUtils.getColor(com.application.zomato.R.color.sushi_grey_400))
                }
                // This path uses code 18, against 23 for ButtonData vouchers.
                this.applyButton.setOnClickListener(MultiTypeClickListener(18, this, promoData))
                voucherCodeContainer.setOnClickListener(DispatchClickListener(18, this, promoData))
                separatorView.setVisibility(View.VISIBLE)
            } else {
                separatorView.setVisibility(View.GONE)
                this.applyButton.setVisibility(View.GONE)
            }
            // viewDetailsButton is hidden in both branches; details open through the subtitle span
            // instead.
            viewDetailsButton.setVisibility(View.GONE)
            titleView.setTextColor(ResourceUtils.getThemeColor(android.R.attr.textColorPrimary))
            subtitleView.setTextColor(ResourceUtils.getThemeColor(android.R.attr.textColorSecondary))
            // The code text uses text type 34 in sushi_grey_700 plus the tag's padding and colors.
            // Without displayCodeTextData, the code view is hidden.
            if (voucher.displayCodeTextData != null) {
                applyTextData(voucherCodeView, voucher.displayCodeTextData.tagText, com.application.zomato.R.color.sushi_grey_700, 34)
                applyTagStyle(voucher.displayCodeTextData)
            } else {
                voucherCodeView.setVisibility(View.GONE)
            }
            // A new adapter and a horizontal LinearLayoutManager are set on every bind. The
            // spacing decoration is added only while none exists, because decorations pile up on a
            // recycled RecyclerView and would multiply the gaps.
            if (ListUtils.isCollectionEmpty(voucher.photos)) {
                photoRecyclerView.setVisibility(View.GONE)
            } else {
                photoRecyclerView.setVisibility(View.VISIBLE)
                val photos: List<ImageData> = voucher.photos
                val list = ArrayList<CustomRecyclerViewData>()
                for (photo in photos) {
                    list.add(PromoPhotosRecyclerViewAdapter.PromoPhotoData(photo))
                }
                photoRecyclerView.setLayoutManager(LinearLayoutManager(itemView.context, 0, false))
                if (photoRecyclerView.itemDecorationCount == 0) {
                    photoRecyclerView.addItemDecoration(SpacingItemDecoration(ResourceUtils.getDimensionPixelOffset(com.application.zomato.R.dimen.sushi_spacing_page_side), Int.MIN_VALUE))
                }
                photoRecyclerView.setAdapter(PromoPhotosRecyclerViewAdapter(list))
            }
            val tag: TagData? = voucher.tag
            if (tag != null) {
                tagView.setVisibility(View.VISIBLE)
                tagView.setTagData(tag)
            } else {
                tagView.setVisibility(View.GONE)
            }
            // Runs before the applicability block, which may then hide subtitle3View or overwrite
            // its text and color.
            ViewUtils2.bindTextView(subtitle2View, ZTextData.create(data = voucher.subTitle2), Int.MIN_VALUE, com.application.zomato.R.color.sushi_grey_700)
            ViewUtils2.bindTextView(subtitle3View, ZTextData.create(data = voucher.subTitle3), Int.MIN_VALUE, com.application.zomato.R.color.sushi_grey_700)
            // Applicable promos hide subtitle3, get a blue ripple and become tappable through
            // ViewClickDispatcher with code 10. Non-applicable ones lose the tap and show a
            // non-empty errorMessage in red in subtitle3. With no applicability, the code is not
            // tappable but still gets the ripple. Each path reapplies the tag style when tagText
            // exists.
            if (voucher.applicability != null) {
                if (voucher.applicability.isIsApplicablePromo) {
                    subtitle3View.setVisibility(View.GONE)
                    UiViewUtils.setRippleForeground(voucherCodeView, com.application.zomato.R.color.sushi_blue_050, null)
                    voucherCodeView.setOnClickListener(ViewClickDispatcher(promoData, 10))
                    if (voucher.displayCodeTextData != null && voucher.displayCodeTextData.tagText != null) {
                        applyTagStyle(voucher.displayCodeTextData)
                    }
                } else {
                    voucherCodeView.setOnClickListener(null)
                    // setOnClickListener, even with null, marks the view clickable, so clickable
                    // has to be reset afterwards.
                    voucherCodeView.isClickable = false
                    if (TextUtils.isEmpty(voucher.applicability.errorMessage)) {
                        subtitle3View.setVisibility(View.GONE)
                    } else {
                        subtitle3View.setVisibility(View.VISIBLE)
                        subtitle3View.setText(voucher.applicability.errorMessage)
                        subtitle3View.setTextColor(ResourceUtils.getColor(com.application.zomato.R.color.sushi_red_700))
                    }
                    if (voucher.displayCodeTextData != null && voucher.displayCodeTextData.tagText != null) {
                        applyTagStyle(voucher.displayCodeTextData)
                    }
                }
            } else {
                subtitle3View.setVisibility(View.GONE)
                voucherCodeView.setOnClickListener(null)
                voucherCodeView.isClickable = false
                UiViewUtils.setRippleForeground(voucherCodeView, com.application.zomato.R.color.sushi_blue_050, null)
                if (voucher.displayCodeTextData != null && voucher.displayCodeTextData.tagText != null) {
                    applyTagStyle(voucher.displayCodeTextData)
                }
            }
            // A voucher that needs extra info shows shimmers until isAdditionalInfoFetched becomes
            // true. The fetched case and the no-fetch case both reveal the code container and then
            // bind the bottom container.
            if (voucher != null && voucher.shouldFetchAdditionalInfo()) {
                if (voucher.isAdditionalInfoFetched) {
                    bottomContainerShimmer.setVisibility(View.GONE)
                    voucherCodeContainer.setVisibility(View.VISIBLE)
                    voucherCodeContainerShimmer.setVisibility(View.GONE)
                    bindBottomContainer(promoData)
                } else {
                    // Additional info still loading: shimmers stand in for the code and the bottom container
                    promoBottomContainer.setVisibility(View.VISIBLE)
                    bottomContainerShimmer.setVisibility(View.VISIBLE)
                    bottomContainerSubtitle.setVisibility(View.GONE)
                    bottomContainerTitle.setVisibility(View.GONE)
                    voucherCodeView.setVisibility(View.GONE)
                    // Must run after the apply block above: it hides the button even when that
                    // block made it visible.
                    this.applyButton.setVisibility(View.GONE)
                    voucherCodeContainerShimmer.setVisibility(View.VISIBLE)
                }
            } else {
                bottomContainerShimmer.setVisibility(View.GONE)
                voucherCodeContainer.setVisibility(View.VISIBLE)
                voucherCodeContainerShimmer.setVisibility(View.GONE)
                bindBottomContainer(promoData)
            }
            // Populated on every valid bind, including while the shimmers are showing.
            ZIconWithTextView.Companion.populateContainer(promoWallVerticalSubtitles, voucher.verticalSubTitles, null)
        } else {
            // Invalid vouchers get no click wiring, image, tag, photos or code. Only the title,
            // the plain subtitle and subtitles 2 and 3 stay.
            titleView.setText(voucher.title)
            if (!TextUtils.isEmpty(voucher.subTitle)) {
                subtitleView.setVisibility(View.VISIBLE)
                subtitleView.setText(voucher.subTitle)
            } else {
                subtitleView.setVisibility(View.GONE)
            }
            ViewUtils2.bindTextView(subtitle2View, ZTextData.create(data = voucher.subTitle2), Int.MIN_VALUE, com.application.zomato.R.color.sushi_grey_700)
            ViewUtils2.bindTextView(subtitle3View, ZTextData.create(data = voucher.subTitle3), Int.MIN_VALUE, com.application.zomato.R.color.sushi_grey_700)
            imageView.setVisibility(View.GONE)
            this.applyButton.setVisibility(View.GONE)
            viewDetailsButton.setVisibility(View.GONE)
            // The title takes the secondary color here, against the primary color in the valid
            // branch, which dims the whole card.
            titleView.setTextColor(ResourceUtils.getThemeColor(android.R.attr.textColorSecondary))
            subtitleView.setTextColor(ResourceUtils.getThemeColor(android.R.attr.textColorSecondary))
            voucherCodeView.setVisibility(View.GONE)
            tagView.setVisibility(View.GONE)
            photoRecyclerView.setVisibility(View.GONE)
            separatorView.setVisibility(View.GONE)
            promoBottomContainer.setVisibility(View.GONE)
            voucherCodeContainer.setVisibility(View.GONE)
        }
    }

    /**
     * Enabled vouchers are selected and logged exactly as the apply_promo_code action does.
     * Disabled ones get the same shake nudge on visible bottom texts. The voucher must be
     * non-null, or the !! throws.
     */
    fun handleDefaultClick(promoVHData: PromoVHData) {
        if (promoVHData.voucher!!.isEnabled) {
            (actionListener as PromoRenderListener).activity.viewModel.onVoucherCodeSelected(promoVHData)
            trackVoucherEvent(promoVHData, "apply_click")
        } else {
            if (bottomContainerTitle.visibility == View.VISIBLE) {
                shakeView(bottomContainerTitle)
            }
            if (bottomContainerSubtitle.visibility == View.VISIBLE) {
                shakeView(bottomContainerSubtitle)
            }
        }
    }
}
