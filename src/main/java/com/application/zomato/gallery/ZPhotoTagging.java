/*
 * Activity for editing a photo's friend tags, caption and attached restaurant, shown as a panel
 * whose margins and sizes are fractions of the screen width. onCreate reads the tag button's x
 * position, the photo id and the photo details from the intent extras, then sizes the views. It
 * fills the friend-tag box with one bold span per tagged user, fills the caption box with a built
 * tagged caption, and shows the photo's restaurant. A restaurant picked elsewhere comes back
 * through onActivityResult. A back press or a click reaching the root view closes the panel with a
 * scale-out toward the tag button, then finishes. The two tag boxes' async flag is cleared in
 * onResume and set in onStop and onDestroy.
 */
package com.application.zomato.gallery;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.application.zomato.R;
import com.application.zomato.app.ZomatoApp;
import com.application.zomato.views.TagEditTextRegular;
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.ui.android.utils.CommonLib;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ZPhotoTagging extends BaseAppCompactActivity {

	/**
	 * Result code set on back press; 0 is the same value as the platform's RESULT_CANCELED.
	 */
	public static final int RESULT_NONE = 0;
	//restaurant attached to the photo
	public String restaurantName = "";
	/**
	 * Id of the attached restaurant; 0 until one is read from the photo or from a picker result.
	 */
	public int restaurantId;
	//Id of the photo
	public String photoId = "";
	//screen width
	public int screenWidth;
	//screen height
	public int screenHeight;
	//Text box where the caption is written
	public TagEditTextRegular captionTextBox;
	//Text box for editing the tags
	public TagEditTextRegular friendTagTextBox;
	/**
	 * onActivityResult only handles results carrying this request code together with RESULT_OK.
	 */
	public int restaurantPickRequestCode =714;
	//View of the rootView
	public View rootView;
	/**
	 * Photo details from the "photo" extra; while this is null, onCreate prefills nothing and
	 * skips the spring setup.
	 */
	public ZPhotoDetails photo;
	//x coordinate of the tag button
	public int tagButtonX;

	// scales the view out towards the given pivot and then finishes the activity
	public final void animateScaleOut(final View view, float pivotX, float pivotY) {
		// Shrinks from full size to zero on both axes around (pivotX, pivotY), which this
		// six-argument form takes as pixels from the view's left and top edges.
		Animation scaleOut = new ScaleAnimation(1, 0, 1, 0, pivotX, pivotY);
		scaleOut.setDuration(200);
		scaleOut.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// The view is hidden before finishing so it does not reappear at full size once
				// the animation's transform ends.
				view.setVisibility(View.GONE);
				finish();
			}
		});
		view.startAnimation(scaleOut);
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result with the picker's request code changes the restaurant; any
		// other result keeps the previous choice.
		if (requestCode == restaurantPickRequestCode && resultCode == RESULT_OK) {
			Bundle res = data.getExtras();
			// Missing keys fall back to id 0 and an empty name.
			restaurantId = res.getInt("res_id", 0);
			restaurantName = res.getString("res_name", "");
			TextView attachToRestaurant = (TextView) findViewById(R.id.attach_to_restaurant);
			attachToRestaurant.setText(restaurantName);
		}
	}
	
	@Override
	public final void onBackPressed() {
		// getCurrentFocus() returns null when nothing has focus, so this can throw; the exception
		// is logged and back handling continues.
		try {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e) {
			ExceptionLogger.logException(e);
		}
		// The result is set before the animation starts, because finish only runs later from the
		// animation's end callback.
		setResult(RESULT_NONE);
		try {
			View view = findViewById(R.id.gallery_tag_root_view);
			// The pivot uses the tagButtonX already adjusted in onCreate. For example, with a 1080
			// x 1920 px screen and tagButtonX of 300, the pivot is (300 + 27, 1920 - 108) = (327,
			// 1812).
			animateScaleOut(view, tagButtonX + screenWidth / 40, screenHeight - screenWidth / 10);
		} catch (Exception e) {
			ExceptionLogger.logException(e);
			// If the root view is missing or the animation cannot start, the activity finishes at
			// once without animating.
			finish();
		}
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ZomatoApp instance = ZomatoApp.instance;

		// All sizes below are fractions of the screen width: 1/40 for margins and padding, 1/10
		// for the bottom margin, 3/20 for the header and 3/10 for the caption box.
		Display display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		// 108 px on a 1080 px wide screen. It serves as the bottom margin and, minus a small
		// padding, as the last setupTagging argument for both text boxes.
		int screenTenPercent = screenWidth / 10;
		rootView = LayoutInflater.from(this).inflate(R.layout.gallery_tag, null, false);
		setContentView(rootView);
		// Each extra is optional; a missing one leaves tagButtonX at 0, photoId empty or photo
		// null.
		if (getIntent() != null && getIntent().getExtras() != null){
			Bundle extras = getIntent().getExtras();
			if (extras.containsKey("tagButtonLocationX")) {
				tagButtonX = extras.getInt("tagButtonLocationX");
			}
			if (extras.containsKey("photoId")) {
				photoId = extras.getString("photoId");
			}
			if (getIntent().getSerializableExtra("photo") != null) {
				photo = (ZPhotoDetails) getIntent().getSerializableExtra("photo");
			}
		}
		// The same root view that both scale animations later target.
		final View galleryRoot = findViewById(R.id.gallery_tag_root_view);

		galleryRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// When the window root is at most 100 px taller than this view, as when no soft
				// keyboard takes space, the horizontal scroll row and its separator are hidden.
				// Nothing in this class shows them again.
				int heightDiff = galleryRoot.getRootView().getHeight() - galleryRoot.getHeight();
				if (heightDiff <= 100 && findViewById(R.id.horiz_scroll) != null && findViewById(R.id.horiz_scroll).getVisibility() == View.VISIBLE) {
					findViewById(R.id.horiz_scroll).setVisibility(View.GONE);
					findViewById(R.id.horiz_scroll_separator).setVisibility(View.GONE);
				}
			}
		});
		FrameLayout.LayoutParams parentLayoutParams = (FrameLayout.LayoutParams) rootView.findViewById(R.id.gallery_tag_parent).getLayoutParams();
		// On a 1080 px wide screen the left, top and right margins are 27 px and the bottom margin
		// is 108 px.
		parentLayoutParams.setMargins(screenWidth / 40, screenWidth / 40, screenWidth / 40, screenTenPercent);
		// 162 px on a 1080 px wide screen.
		rootView.findViewById(R.id.page_header).getLayoutParams().height = screenWidth * 3 / 20;
		rootView.findViewById(R.id.header_button_right).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.header_button_right_next).setOnClickListener(new SaveTagsClickListener(this));
		rootView.findViewById(R.id.header_button_left).setVisibility(View.VISIBLE);
		rootView.findViewById(R.id.header_button_left).setClickable(true);
		((TextView)rootView.findViewById(R.id.header_button_left)).setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.size16));
		// Passing 0 for both specs measures the button unconstrained, taking the new text size
		// into account.
		rootView.findViewById(R.id.header_button_left).measure(0, 0);
		rootView.findViewById(R.id.header_button_left).setOnClickListener(new TaggingBackClickListener2(this));
		// A click that reaches the root view runs the same back handling as the back key.
		rootView.setOnClickListener(new TaggingBackClickListener(this));
		captionTextBox = (TagEditTextRegular) rootView.findViewById(R.id.caption_textbox_friend_tag);
		captionTextBox.getLayoutParams().height = screenWidth *3 / 10;
		captionTextBox.setPadding(screenWidth / 40, screenWidth / 40, screenWidth / 40, screenWidth / 40);
		// The second argument is 1 here and 0 for the friend box; the friend-tag prefill below
		// only runs while that box's mode is 0.
		captionTextBox.setupTagging(rootView.findViewById(R.id.scroll_view_parent), 1,screenTenPercent	- ResourceUtils.getDimensionPixelSize(R.dimen.padding_small));
		// Unlimited lines and no horizontal scrolling make a long caption wrap instead of
		// scrolling sideways.
		captionTextBox.setMaxLines(Integer.MAX_VALUE);
		captionTextBox.setHorizontallyScrolling(false);
		friendTagTextBox = (TagEditTextRegular) rootView.findViewById(R.id.textbox_friend_tag);
		friendTagTextBox.setupTagging(rootView.findViewById(R.id.scroll_view_parent), 0,
							screenTenPercent
							-ResourceUtils.getDimensionPixelSize(R.dimen.padding_small));
		int padding = screenWidth / 40;
		// shift by the side padding and by half the pointer width
		tagButtonX -= padding;	
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decoding bounds only fills outWidth without allocating the bitmap.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(getResources(), R.drawable.pointer, options);
		int width = options.outWidth;
		// With padding 27 px and a 40 px wide pointer, a tag button at x 400 gives 400 - 27 - 20 =
		// 353 as the arrow's left margin.
		tagButtonX -= width / 2;
		View view = rootView.findViewById(R.id.gallery_options_arrow_down);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
		// tagButtonX keeps this adjusted value, which the pivot math here and in onBackPressed
		// builds on.
		params.setMargins(tagButtonX, -1, 0, 0);

		// Focus goes to a dummy field first so no real text box starts focused; the friend box
		// takes focus only if it gets prefilled.
		rootView.findViewById(R.id.dummy_edit_text_for_focus).requestFocus();
		// Prefilling needs both the photo details and a non-blank photo id.
		if (photo != null && photoId != null && photoId.trim().length() > 0) {
			if (photo.getTagWithMap() != null && !photo.getTagWithMap().isEmpty()) {
				SpannableStringBuilder stringBuilder = new SpannableStringBuilder("");
				HashMap<StyleSpan, Integer> tagMap = new HashMap<StyleSpan, Integer>();
				Map<Integer, String> tagMapIn = photo.getTagWithMap();
				SpannableString string = null;
				Set<Integer> tagKeys = tagMapIn.keySet();
				// Each tagged user adds a bold "name," span followed by a space, so two users give
				// "A, B, " with two spans. Each span object maps back to its user id, in the map's
				// key iteration order.
				for (int uid : tagKeys) {
					string = new SpannableString(tagMapIn.get(uid) + ",");
					StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
					// SPAN_POINT_MARK is exclusive at both ends, so text typed right before or
					// after a tag is not bolded into it.
					string.setSpan(styleSpan, 0, string.length(), Spanned.SPAN_POINT_MARK);
					stringBuilder.append(string);
					stringBuilder.append(" ");
					tagMap.put(styleSpan, uid);
				}
				// The built text and its span-to-id map are handed to the friend box only in mode
				// 0; in any other mode the existing tags are not shown.
				if (friendTagTextBox.mode == 0) {
					friendTagTextBox.withUserSpannable = stringBuilder;
					friendTagTextBox.tagMapping = tagMap;
					friendTagTextBox.setText(stringBuilder, TextView.BufferType.SPANNABLE);
					friendTagTextBox.requestFocus();
				}
			}
			if (photo.getCaption() != null && photo.getCaption().trim().length() > 0) {
				// setTagMap gets a new, empty map here, unlike the friend box, whose map was
				// filled above.
				HashMap<StyleSpan, Integer> tagMap = new HashMap<StyleSpan, Integer>();
				CharSequence longString = CommonLib.buildTaggedCaption(photo.getCaption(), photo.getTagCaptionMap(), false, null);
				captionTextBox.setText(longString);
				captionTextBox.setTagMap(tagMap);
			}
			// A restaurant id above 0 means one is attached; its name then fills the attach field,
			// the same way a pick does in onActivityResult.
			if (photo.getRestaurant()!=null && photo.getRestaurant().getId() > 0) {
				restaurantId = photo.getRestaurant().getId();
				restaurantName = photo.getRestaurant().getName();
				TextView attachToRestaurant = (TextView) findViewById(R.id.attach_to_restaurant);
				attachToRestaurant.setText(restaurantName);
			}
			try {
				View view2 = findViewById(R.id.gallery_tag_root_view);
				// Same pivot formula as the scale-out in onBackPressed.
				float pivotX = tagButtonX + screenWidth / 40;
				float pivotY = screenHeight - screenWidth / 10;
				com.facebook.rebound.Spring springAlpha = com.facebook.rebound.SpringSystem.create().createSpring();
				springAlpha.setEndValue(12d);
				springAlpha.setSpringConfig(com.facebook.rebound.SpringConfig.fromBouncinessAndSpeed(8d,6));
				springAlpha.addListener(new PivotScaleSpringListener(view2, pivotX, pivotY));

				springAlpha.removeAllListeners();
			} catch (Exception e) {
				ExceptionLogger.logException(e);
			}
		}
	}
	
	@Override
	public final void onDestroy() {
		// The boxes are still null if onCreate stopped before finding them.
		if (friendTagTextBox != null) {
			friendTagTextBox.setAsyncFlag(true);
			friendTagTextBox.setOnFocusChangeListener(null);
			// Listeners are removed only on destroy, not in onStop, because a stopped activity can
			// still resume and need them.
			friendTagTextBox.setOnClickListener(null);
		}
		if (captionTextBox != null) {
			captionTextBox.setAsyncFlag(true);
			captionTextBox.setOnFocusChangeListener(null);
			captionTextBox.setOnClickListener(null);
		}

		super.onDestroy();
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		// From here the async flag stays false until onStop or onDestroy sets it true again.
		if(friendTagTextBox != null) {
			friendTagTextBox.setAsyncFlag(false);
		}
		if(captionTextBox != null) {
			captionTextBox.setAsyncFlag(false);
		}
	}

	@Override
	public final void onStop() {
		// Both boxes get the flag set before super.onStop runs.
		if (friendTagTextBox != null) {
			friendTagTextBox.setAsyncFlag(true);
		}
		if (captionTextBox != null) {
			captionTextBox.setAsyncFlag(true);
		}
		super.onStop();
	}
}
