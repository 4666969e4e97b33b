/*
 * Binds one AeroBarData to an inflated aerobar layout. The constructor looks up the child views
 * once, and bindData sets content, visibility, margins and click handlers from the data. Each
 * tappable part gets its own listener object that holds the data and the shared
 * AeroBarClickListener. The glow button's listener also reads and resets the glow timing fields
 * kept here. bindData sets each visibility it controls in both branches of its checks, so a reused
 * page reflects only the latest data.
 */
package com.zomato.android.zcommons.aerobar;

import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.application.zomato.R;
import com.application.zomato.faq.views.SwitchClickListener;
import com.zomato.android.zcommons.legacyViews.ZTextButton;
import com.zomato.android.zcommons.legacyViews.utils.ViewUtils;
import com.zomato.android.zcommons.utils.NitroClickFeedback;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZCircularImageView;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.data.text.ZTextData;
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData;
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBar;
import com.zomato.ui.atomiclib.snippets.FeedbackRatingBarData;
import com.zomato.ui.atomiclib.utils.AccessibilityUtils;
import com.zomato.ui.atomiclib.utils.ViewUtils2;
import com.zomato.ui.lib.utils.ViewModelBindings;
import com.zomato.zimageloader.ZImageLoader;

import java.util.Locale;

public final class AeroBarView implements AeroBarDataListener {
  public ProgressBar progressBar;
  public TextView titleView;
  public TextView subtitleView;
  public View actionContainer;
  public ZCircularImageView imageView;
  public IconFont leftIconAction;
  public IconFont rightIconAction;
  public ZTextButton leftTextAction;
  public ZButton leftSolidAction;
  public View leftActionContainer;
  public ZTextButton rightTextAction;
  public View itemView;
  public FeedbackRatingBar ratingBar;
  public LinearLayout compoundActionContainer;
  public ZTextView compoundActionTitleView;
  public ZTextView compoundActionSubtitleView;
  public View aeroShine;
  public ZIconFontTextView titleSuffixIcon;
  public ZLottieAnimationView animatedImage;
  public FrameLayout imageRadiusContainer;

  // Nitro Click Feedback
  public ObjectAnimator glowAnimator = null;
  /**
   * Time in milliseconds when bindData last started a glow, or 0 when no glow is pending.
   * GlowClickListener reads it to decide whether to send the glow-tap event, then sets it back to
   * 0.
   */
  public long lastGlowTapTime = 0;

  /**
   * Resolves every child view of the inflated item once, so bindData only reads fields.
   */
  public AeroBarView(View view, boolean canShowMenu) {
    itemView = view;
    progressBar = view.findViewById(R.id.pb_aerobar);
    titleView = view.findViewById(R.id.tv_title_aerobar);
    subtitleView = view.findViewById(R.id.tv_subtext_aerobar);
    actionContainer = view.findViewById(R.id.container_action_aerobar);
    imageView = view.findViewById(R.id.iv_aerobar);
    leftIconAction = view.findViewById(R.id.icon_left_action_aerobar);
    rightIconAction = view.findViewById(R.id.icon_right_action_aerobar);
    leftTextAction = view.findViewById(R.id.tv_left_action_aerobar);
    leftSolidAction = view.findViewById(R.id.tv_left_action_aerobar_solid);
    leftActionContainer = view.findViewById(R.id.tv_left_action_aerobar_container);
    rightTextAction = view.findViewById(R.id.tv_right_action_aerobar);
    view.findViewById(R.id.container_tv_aerobar);
    animatedImage = view.findViewById(R.id.animatedImage);
    ratingBar = view.findViewById(R.id.ratingBar);
    compoundActionContainer = view.findViewById(R.id.compound_action_container);
    compoundActionTitleView = view.findViewById(R.id.compound_action_title);
    compoundActionSubtitleView = view.findViewById(R.id.compound_action_subtitle);
    aeroShine = view.findViewById(R.id.aeroShine);
    titleSuffixIcon = view.findViewById(R.id.title_suffix_icon);
    imageRadiusContainer = view.findViewById(R.id.imageRadiusContainer);
    // The corner radius is half the configured dimension; for example, a 40 px resource gives 20
    // px corners.
    ViewModelBindings.setRoundedCorners(imageRadiusContainer, ResourceUtils.getDimensionPixelOffset(
        R.dimen.aerobar_imageview_radius_dimentation) / 2);
    // The rating bar starts at 0 with fixed size, spacing and grey colour resources. bindData
    // resets the rating to 0 again each time the bar is shown.
    ratingBar.setData(new FeedbackRatingBarData(
        0,
        R.dimen.size_21,
        R.dimen.sushi_spacing_base,
        R.color.sushi_grey_600));
  }

  /**
   * Swaps legacy icon-font glyph strings for newer ones by comparing against string resources:
   * cross becomes the new cross, back becomes trash, plus becomes tick, and youtube fill becomes
   * the new cross. Any other text is returned unchanged. The text must be non-null, because equals
   * is called on it.
   */
  public static String translateIconFont(String text) {
    if (text.equals(ResourceUtils.getString(R.string.icon_font_cross))) {
      text = ResourceUtils.getString(R.string.iconfont_new_cross);
    } else if (text.equals(ResourceUtils.getString(R.string.icon_font_back))) {
      text = ResourceUtils.getString(R.string.iconfont_new_trash);
    } else if (text.equals(ResourceUtils.getString(R.string.icon_font_plus))) {
      text = ResourceUtils.getString(R.string.iconfont_new_tick);
    } else if (text.equals(ResourceUtils.getString(R.string.icon_font_youtube_fill))) {
      text = ResourceUtils.getString(R.string.iconfont_new_cross);
    }
    return text;
  }

  /**
   * Shared by the title, subtitle, compound and right-action text, so all of them go through the
   * same markdown binding. The caller picks the text view type for each slot.
   */
  public static void applyTextData(ZTextView zTextView, TextData textData, Integer textViewType) {
    // Markdown version 1 is the default the helper uses when the data has none.
    com.zomato.ui.atomiclib.utils.ViewUtils.bindMarkdownTextWithDefaults(zTextView, ZTextData.Companion.textData(textViewType, textData, null, Integer.MIN_VALUE), 8, false);
  }

  /**
   * Order matters here. Image and lottie are resolved before the image container's visibility is
   * set, and all action visibilities are set before the final check that picks the compound
   * container's margins from them.
   */
  @Override
  public void bindData(AeroBarData data) {


  // Without a description, the item's previous description is cleared so a rebound page does not
  // announce old content.
  AccessibilityVoiceOverData contentDescription = data.contentDescription;
  if (contentDescription != null) {
    itemView.setContentDescription(contentDescription.getAccessibilityTextToRead());
  } else {
    // If no content description is provided, set it to null explicitly
    itemView.setContentDescription(null);
  }
  
  // The flag lives on the data object. The impression is therefore tracked once per AeroBarData,
  // even though the pager builds a new AeroBarView each time it re-instantiates a page.
  if (!data.isEventCaptured) {
    data.isEventCaptured = true;
    AeroBarTrackingHelper.trackImpression(data, null, null, null);
  }
  final AeroBarClickListener clickListener = data.getAeroBarClickListener();

    // When the bar is shown, the rating is reset to 0 and a new change listener bound to this data
    // replaces any earlier one.
    if (data.isRatingSnippetVisible()) {
      ratingBar.setVisibility(View.VISIBLE);
      ratingBar.updateRatingData(0);
      ratingBar.setOnRatingChangeListener(new AeroBarRatingChangeListener(clickListener, data));
    } else {
      ratingBar.setVisibility(View.GONE);
    }

    // bind compound button
    if (data.getCompoundBtnActionTitleData() != null && !TextUtils.isEmpty(data.getCompoundBtnActionTitleData().getText())) {
      // The compound button appears only when its title text is non-empty; a subtitle alone does
      // not show it.
      compoundActionContainer.setVisibility(View.VISIBLE);

      // Both colours default to the theme's 500 shade. The container keeps its default minimum
      // width only while neither custom colour resolves.
      int bgColor = ResourceUtils.getColorFromAttr(R.attr.themeColor500);
      int borderColor = ResourceUtils.getColorFromAttr(R.attr.themeColor500);
      int defaultMinWidth = itemView.getResources().getDimensionPixelOffset(R.dimen.aerobar_compound_button_min_width);
      int minWidth = defaultMinWidth;
      // Example: a background ColorData that resolves to a colour replaces the default and drops
      // the minimum width to 0, so the button can shrink to its content. A ColorData that resolves
      // to null changes nothing.
      if (data.getCompoundBtnActionBgColor() != null) {
        Integer color = ViewUtils2.getColorFromData(itemView.getContext(), data.getCompoundBtnActionBgColor());
        if (color != null) {
          bgColor = color;
          minWidth = 0;
        }
      }

      if (data.getCompoundBtnActionBorderColor() != null) {
        Integer color = ViewUtils2.getColorFromData(itemView.getContext(), data.getCompoundBtnActionBorderColor());
        if (color != null) {
          borderColor = color;
          minWidth = 0;
        }
      }

      compoundActionContainer.setMinimumWidth(minWidth);
      // The corner radius is the mini spacing dimension, applied to the container background with
      // the chosen fill and border.
      ViewUtils.setRoundedBorder(itemView.getResources().getDimensionPixelOffset(R.dimen.sushi_spacing_mini), bgColor, borderColor,
          compoundActionContainer);
      applyTextData(compoundActionTitleView, data.getCompoundBtnActionTitleData(), 32);
      applyTextData(compoundActionSubtitleView, data.getCompoundBtnActionSubtitleData(), 11);

      // A subtitle with a suffix icon gets nano spacing as its first margin instead of femto; the
      // other three margins stay femto.
      if (data.getCompoundBtnActionSubtitleData() != null && data.getCompoundBtnActionSubtitleData().getSuffixIcon() != null) {
        ViewUtils2.setMarginsFromResources(compoundActionSubtitleView, R.dimen.sushi_spacing_nano, R.dimen.sushi_spacing_femto,
            R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto);
      } else {
        ViewUtils2.setMarginsFromResources(compoundActionSubtitleView, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto,
            R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto);
      }

      compoundActionContainer.setOnClickListener(new CompoundClickListener(clickListener, data));
    } else {
      // Clearing the click listener keeps a hidden compound button from firing for data that no
      // longer has one.
      compoundActionContainer.setVisibility(View.GONE);
      compoundActionContainer.setOnClickListener(null);
    }

    // bind image data
    if (!TextUtils.isEmpty(data.getImageUrl())) {
      // Image source precedence: a non-empty URL wins, then a non-zero resource id; with neither,
      // the image is hidden.
      imageView.setVisibility(View.VISIBLE);
      ZImageLoader.loadImageWithGradient(imageView,
          data.getImageUrl(),
          ViewUtils2.getPlaceholderDrawable((com.zomato.ui.atomiclib.data.ColorData) null, imageView), null);

      // Only type 5 sets a background here; other types leave the image view's background
      // unchanged.
      if (data.getType()==5){
        imageView.setBackground(ResourceUtils.getDrawable(R.drawable.circular_yellow_bg));
      }
    } else if (data.getImageResourceId() != 0) {
      imageView.setVisibility(View.VISIBLE);
      imageView.setImageResource(data.getImageResourceId());
    } else {
      imageView.setVisibility(View.GONE);
    }
    // A non-empty lottie URL takes over the slot, and the static image is hidden even if a URL or
    // resource id was just bound.
    if (!TextUtils.isEmpty(data.getLottieUrl())) {
      imageView.setVisibility(View.GONE);
      animatedImage.setVisibility(View.VISIBLE);
      animatedImage.setAnimationFromUrl(data.getLottieUrl());
    } else {
      animatedImage.setVisibility(View.GONE);
    }

    // Made visible here unconditionally, but the isShowProgress check near the end of bindData
    // decides the final visibility.
    progressBar.setVisibility(View.VISIBLE);

    // TextData takes precedence over the plain title string. The ZTextView checks guard the casts,
    // so a title that is a plain TextView is left untouched.
    if (data.getTitleTextData() != null && titleView instanceof ZTextView) {
      applyTextData(((ZTextView)titleView), data.getTitleTextData(), 57);
    } else {
      if (titleView instanceof ZTextView) {
        ((ZTextView) titleView).setTextViewType(33);
        titleView.setText(data.getTitle());
      }
    }
    // The subtitle is hidden only when both the plain string and the TextData text are empty;
    // either one is enough to show it.
    if (TextUtils.isEmpty(data.getSubtitle()) && (data.getSubtitleTextData() == null || TextUtils.isEmpty(data.getSubtitleTextData().getText()))) {
      subtitleView.setVisibility(View.GONE);
    } else {
      subtitleView.setVisibility(View.VISIBLE);
      if (data.getSubtitleTextData() != null && subtitleView instanceof ZTextView) {
        // The start and end drawables are cleared before bindIconText, so icons set by an earlier
        // bind are not left behind.
        applyTextData(((ZTextView)subtitleView), data.getSubtitleTextData(), 21);
        ((ZTextView) subtitleView).setTextDrawableEnd(null);
        ((ZTextView) subtitleView).setTextDrawableStart(null);
        TextStyler.Companion.bindIconText(subtitleView.getContext(), data.getSubtitleTextData(), null, (ZTextView)subtitleView);
      } else {
        // The fallback styling uses the theme's secondary text colour with the plain subtitle
        // string.
        if (subtitleView instanceof ZTextView) {
          ((ZTextView) subtitleView).setTextViewType(12);
          subtitleView.setTextColor(
              ViewUtils2.getThemeColor(android.R.attr.textColorSecondary, itemView.getContext())
          );
          subtitleView.setText(data.getSubtitle());
        }
      }

    }

    // The left action has three exclusive forms, checked in this order: an icon when
    // canShowLeftIconAction, a glow button when canShowGlowAnimation, and otherwise a text button.
    // Each branch hides the other two views.
    if (!TextUtils.isEmpty(data.getLeftActionText())) {
      if (data.canShowLeftIconAction()) {
        leftActionContainer.setVisibility(View.GONE);
        leftTextAction.setVisibility(View.GONE);
        leftIconAction.setVisibility(View.VISIBLE);
        leftIconAction.setText(data.getLeftActionText());
        leftIconAction.setOnClickListener(new LeftIconClickListener(clickListener, data, this));
      } else if (data.canShowGlowAnimation) {
        leftIconAction.setVisibility(View.GONE);
        leftTextAction.setVisibility(View.GONE);
        leftActionContainer.setVisibility(View.VISIBLE);
        // The solid button lowercases its text with Locale.ROOT, so the result does not depend on
        // the device language.
        leftSolidAction.setText(data.getLeftActionText().toLowerCase(Locale.ROOT));
        leftSolidAction.setMinWidth(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto));
        leftSolidAction.setTypeface(ResourcesCompat.getFont(ResourceUtils.context, R.font.okra));
        leftSolidAction.setTextSize(TypedValue.COMPLEX_UNIT_DIP, ResourceUtils.getDimension(R.dimen.size_5));
        leftSolidAction.setIncludeFontPadding(false);
        leftSolidAction.setCornerRadius(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini));

        // The glow starts only when the inactive delay has passed since lastGlowTapTime and the
        // feature check for this key allows it. Recording the start time lets GlowClickListener
        // later tell whether a tap followed a glow.
        if (NitroClickFeedback.isInactiveDelayPassed(lastGlowTapTime)
                && NitroClickFeedback.shouldShowGlow("aerobar_view_cart")) {
          lastGlowTapTime = System.currentTimeMillis();
          glowAnimator = NitroClickFeedback.startRepeatingSlide(aeroShine,
                  NitroClickFeedback.repeatCount,
                  NitroClickFeedback.inactiveDelaySeconds,
                  "aerobar_view_cart",
                  data.getLeftActionText());
        }

        leftSolidAction.setOnClickListener(new GlowClickListener(clickListener, data, this));
      } else {
        leftIconAction.setVisibility(View.GONE);
        leftActionContainer.setVisibility(View.GONE);
        leftTextAction.setVisibility(View.VISIBLE);
        leftTextAction.setText(data.getLeftActionText());
        leftTextAction.setOnClickListener(new LeftActionClickListener(clickListener, data, this));
      }
    } else {
      leftTextAction.setVisibility(View.GONE);
      leftActionContainer.setVisibility(View.GONE);
      leftIconAction.setVisibility(View.GONE);
    }

///titlesuffix icon
    if (data.isCanShowtitleSuffixIcon() !=null && data.isCanShowtitleSuffixIcon()){
      // Shown only when the nullable flag is true; null hides the icon just as false does.
      titleSuffixIcon.setVisibility(View.VISIBLE);
    }else{
      titleSuffixIcon.setVisibility(View.GONE);

    }
    // Size and elevation fall back to dimension resources when the data leaves them null, so
    // values from earlier data are overwritten either way.
    if (data.getRightIconSize() != null) {
      rightIconAction.setTextSize(data.getRightIconSize());
    } else {
      rightIconAction.setTextSize(ResourceUtils.getDimension(R.dimen.nitro_between_padding));
    }
    if (data.getRightIconElevation() != null) {
      rightIconAction.setElevation(data.getRightIconElevation());
    } else {
      rightIconAction.setElevation(ResourceUtils.getDimension(R.dimen.elevation_small));
    }
    // The right action is hidden when both the plain string and the TextData text are empty.
    // Otherwise canShowRightIconAction chooses between icon mode and text mode.
    if (TextUtils.isEmpty(data.getRightActionText()) && (data.getRightActionTextData() == null || TextUtils.isEmpty(data.getRightActionTextData().getText()))) {
      rightTextAction.setVisibility(View.GONE);
      rightIconAction.setVisibility(View.GONE);
    }
    else  if (data.canShowRightIconAction()) {
      rightIconAction.setVisibility(View.VISIBLE);
      AccessibilityUtils.setDescription(rightIconAction, data.getRightIconTalkBackText());
      rightTextAction.setVisibility(View.GONE);
      // The glyph passes through translateIconFont so that legacy glyph strings render as their
      // newer equivalents.
      rightIconAction.setText(translateIconFont(data.getRightActionText()));
      rightIconAction.setContentDescription(data.getRightActionTackbackText());
      rightIconAction.setOnClickListener(new RightIconClickListener(clickListener, data, this));
    }
    else {
      rightIconAction.setVisibility(View.GONE);
      rightTextAction.setVisibility(View.VISIBLE);
      rightTextAction.setContentDescription(data.getRightActionTackbackText());


      // A plain string wins and is shown in capitals. With only TextData, caps are turned off so
      // the TextData is shown as styled.
      if (!TextUtils.isEmpty(data.getRightActionText())) {
        rightTextAction.setText(translateIconFont(data.getRightActionText()));
        rightTextAction.setAllCaps(true);
      } else {
        rightTextAction.setAllCaps(false);
        applyTextData(rightTextAction.getZTextView(), data.getRightActionTextData(), 43);
      }
      rightTextAction.setOnClickListener(new RightActionClickListener(clickListener, data, this));
    }

    // The action container is hidden only when the left and right strings, the right-action
    // TextData and the compound title are all empty, and the rating bar is off.
    if (TextUtils.isEmpty(data.getRightActionText())
        && TextUtils.isEmpty(data.getLeftActionText())
        && !data.isRatingSnippetVisible()
        && (data.getRightActionTextData() == null || TextUtils.isEmpty(data.getRightActionTextData().getText()))
        && (data.getCompoundBtnActionTitleData() == null || TextUtils.isEmpty(data.getCompoundBtnActionTitleData().getText()))) {
      actionContainer.setVisibility(View.GONE);
    } else {
      actionContainer.setVisibility(View.VISIBLE);
    }

    itemView.setOnClickListener(new SwitchClickListener(21, data, clickListener));

    if (data.isShowProgress()) {
      progressBar.setVisibility(View.VISIBLE);
    } else {
      progressBar.setVisibility(View.GONE);
    }
    // The rounded image container is shown if any of its contents can be: a lottie URL, a resource
    // id, an image URL, or the progress bar.
    if (!TextUtils.isEmpty(data.getLottieUrl())
            || data.getImageResourceId() != 0
            || !TextUtils.isEmpty(data.getImageUrl())
            || data.isShowProgress()) {
      imageRadiusContainer.setVisibility(View.VISIBLE);
    } else {
      imageRadiusContainer.setVisibility(View.GONE);
    }
    // This check reads visibilities set earlier in this call, so it must stay last. When no other
    // action or the rating bar is visible, the compound button's third margin uses the larger base
    // spacing instead of micro.
    if (rightIconAction.getVisibility() == View.GONE &&
            rightTextAction.getVisibility() == View.GONE &&
            leftIconAction.getVisibility() == View.GONE &&
            leftActionContainer.getVisibility() == View.GONE &&
            leftTextAction.getVisibility() == View.GONE &&
            ratingBar.getVisibility() == View.GONE) {
      ViewUtils2.setMarginsFromResources(compoundActionContainer, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto,
          R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_femto);
    } else {
      ViewUtils2.setMarginsFromResources(compoundActionContainer, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_femto,
          R.dimen.sushi_spacing_micro, R.dimen.sushi_spacing_femto);
    }
  }
}
