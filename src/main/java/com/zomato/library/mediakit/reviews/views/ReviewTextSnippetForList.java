/*
 * Renders one review as a list row. It inflates a fixed layout into itself and looks up its child
 * views once, and each bind fills the time, rating, photo collage, formatted text, blog link and
 * tags from the review held by the ReviewItemView base class. Callers set the review and then call
 * bindReview; populateReview does both and hides the featured photo, and refreshReview rebinds
 * with the last interaction listener. Listener fields set through the setters are read later, at
 * click time. Tag events go through a ReviewTextSnippetListener that reads tagInteraction, and
 * translation requests use the bound review's id.
 */
package com.zomato.library.mediakit.reviews.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.application.zomato.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zomato.android.zcommons.utils.TextViewUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.library.mediakit.reviews.display.common.ReviewCommonUtils;
import com.zomato.library.mediakit.reviews.display.listener.ReviewActionListener;
import com.zomato.ui.android.snippets.ImageCollageView;
import com.zomato.ui.android.snippets.ReviewTranslationView;
import com.zomato.ui.android.snippets.TranslationInfoCallback;
import com.zomato.ui.android.snippets.TranslationResultCallback;
import com.zomato.ui.android.utils.CommonLib;
import com.zomato.ui.atomiclib.atom.IconFont;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZTag;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;
import com.zomato.ui.atomiclib.molecules.FlowLayout;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem;
import com.zomato.zdatakit.interfaces.ListActionListener;
import com.zomato.zdatakit.interfaces.ThumbnailBinder;
import com.zomato.zdatakit.restaurantModals.BaseReview;
import com.zomato.zdatakit.restaurantModals.Review;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.List;


import org.jetbrains.annotations.NotNull;

public class ReviewTextSnippetForList extends ReviewItemView {

    public static final int defaultStyle;
    /**
     * Read from the styleable attribute at index 1 by the attribute constructors; when true the
     * review text is cut and given a read-more link.
     */
    public boolean readMoreEnabled = false;
    public ZTextView reviewTextView;
    public View reviewTextLayout;
    public LinearLayout blogUrlContainer;
    public ZButton blogUrlButton;
    public FrameLayout featuredPhotoContainer;
    public RoundedImageView featuredPhotoView;
    public IconFont featuredPhotoLikeIcon;
    public ZTextView reviewTimeView;
    public FlowLayout reviewTagsContainer;
    public ImageCollageView imageCollageView;
    /** The "read more" link under a cut review text. */
    public android.widget.TextView readMoreText;
    /** The row of like/comment/share actions under the review. */
    public View reviewActionsContainer;
    /** The stats row (e.g. an expert's review and follower counts) and its text. */
    public View statsContainer;
    public ZTextView statsText;
    /** The footer under the review's actions. */
    public View footerContainer;
    /**
     * Receives the tag clicks and review actions forwarded by ReviewTextSnippetListener; while
     * null they are dropped.
     */
    public ReviewActionListener tagInteraction;
    public ClickActionHandler reviewTextClickListener;
    /**
     * Read when an image is tapped, so replacing it later changes where clicks go without
     * rebinding.
     */
    public ThumbnailBinder reviewImageClickListener;
    /**
     * The listener from the last bindReview call, reused by refreshReview.
     */
    public ListActionListener reviewInteraction;

    static {
        defaultStyle = 0;
    }

    /**
     * The code-only constructor reads no attributes, so readMoreEnabled stays false.
     */
    public ReviewTextSnippetForList(Context context) {
        super(context, null, 0);
        initViews();
    }

    public ReviewTextSnippetForList(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Attributes are read before initViews, and the TypedArray is recycled as soon as the flag
        // is read.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ReviewTextSnippetForList);
        readMoreEnabled = a.getBoolean(1, false);
        a.recycle();
        initViews();
    }

    public ReviewTextSnippetForList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ReviewTextSnippetForList);
        readMoreEnabled = a.getBoolean(1, false);
        a.recycle();
        initViews();
    }

    /**
     * Returns early in the layout editor, leaving every view field null, so nothing that touches
     * them may run there.
     */
    public final void initViews() {

        if (isInEditMode())
            return;

        // The inflated layout is attached to this view, so the findViewById calls below search it.
        LayoutInflater.from(getContext()).inflate(R.layout.snippets_review_text_for_list, this, true);

        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBackgroundResource(R.color.color_white);

        reviewTextView = (ZTextView) findViewById(R.id.review_snippet_review_text);
        reviewTextLayout = findViewById(R.id.review_text_layout);
        blogUrlContainer = (LinearLayout) findViewById(R.id.blog_url_container);
        blogUrlButton = (ZButton) findViewById(R.id.blog_url);

        // The rating container, rating bar, tag and translation view go to the base class instead
        // of fields here.
        setContainer(findViewById(R.id.rating_container));
        setRatingSnippetItem((RatingSnippetItem) findViewById(R.id.ratingBar));
        setTagView((ZTag) findViewById(R.id.urban_spoon_rating));
        reviewTimeView = (ZTextView) findViewById(R.id.review_snippet_review_time);
        featuredPhotoView = (RoundedImageView) findViewById(R.id.featured_photo_view);
        featuredPhotoView.setCornerRadius(getResources().getDimensionPixelOffset(R.dimen.corner_radius_small));
        featuredPhotoContainer = (FrameLayout) findViewById(R.id.featured_photo_container);
        featuredPhotoLikeIcon = (IconFont) findViewById(R.id.featured_photo_like_icon);
        // LinkMovementMethod makes the clickable spans in the formatted text respond to taps.
        reviewTextView.setMovementMethod(LinkMovementMethod.getInstance());
        reviewTagsContainer = (FlowLayout) findViewById(R.id.review_tags_container);
        imageCollageView = (ImageCollageView) findViewById(R.id.imageCollageView);
        readMoreText = (android.widget.TextView) findViewById(R.id.read_more_text);
        reviewActionsContainer = findViewById(R.id.review_actions_container);
        statsContainer = findViewById(R.id.stats_container);
        statsText = (ZTextView) findViewById(R.id.stats_text);
        footerContainer = findViewById(R.id.footer_container);

        setTranslationView((ReviewTranslationView) findViewById(R.id.translation_handler_view));
        // The translation view may be missing from the layout; when present, this snippet is
        // registered as its interaction.
        if (getTranslationView() != null) {
            getTranslationView().setInteraction(this);
        }
    }

    /**
     * Null or empty photos hide the collage and leave the stored listener unchanged. Otherwise the
     * listener is stored, and a tapped photo is mapped to its position in the list, e.g. the third
     * photo gives 2, while the more-images tile always passes 4.
     */
    public final void bindPhotos(final List<ZPhotoDetails> photos, ThumbnailBinder listener) {
        if (photos == null || photos.isEmpty()) {
            imageCollageView.setVisibility(GONE);
            return;
        }
        imageCollageView.setVisibility(VISIBLE);
        reviewImageClickListener = listener;
        imageCollageView.setListener(new ImageCollageView.ImageClickListener() {
            @Override
            public void onImageClick(ZPhotoDetails item) {
                if (reviewImageClickListener != null && item != null) {
                    // indexOf returns the first equal photo's position, so duplicates all map to
                    // the first one and a photo not in the list gives -1.
                    reviewImageClickListener.bindImage(photos.indexOf(item), null);
                }
            }

            @Override
            public void onMoreImagesClick() {
                if (reviewImageClickListener != null) {
                    reviewImageClickListener.bindImage(4, null);
                }
            }
        });
        imageCollageView.setImages(photos);
    }

    public void setOnFullPostClick(final ClickActionHandler clickActionHandler) {
        blogUrlButton.setOnClickListener(new com.zomato.android.zmediakit.photos.photos.view.CollapseRowClickListener(clickActionHandler, 10));
    }

    public void setReviewTextClickListener(ClickActionHandler clickActionHandler) {
        // The review text view is reset before the new handler is stored and a click listener
        // bound to this snippet is installed.
        TextViewUtils.Companion.resetTextView(reviewTextView);
        reviewTextClickListener = clickActionHandler;
        reviewTextView.setOnClickListener(new com.zomato.chatsdk.chatuikit.rv.viewholders.ClickDispatcher(this, 8));
    }

    /**
     * Fills the parts in a fixed order: time, rating, photos, text, blog link and tags. With a
     * null review the time view is still shown but keeps its old text, the text area is left as it
     * was, and the collage and blog link are hidden.
     */
    public final void bindReview(ListActionListener reviewInteraction) {
        this.reviewInteraction = reviewInteraction;
        BaseReview review = getReview();

        reviewTimeView.setVisibility(VISIBLE);
        if (review != null) {
            // The last-updated time is preferred; the original posted time is used only when it is
            // empty.
            if (!TextUtils.isEmpty(review.getReviewLastUpdatedTimeFriendly()))
                reviewTimeView.setText(review.getReviewLastUpdatedTimeFriendly());
            else
                reviewTimeView.setText(review.getReviewTimeFriendly());
        }

        updateRatingDisplay(getReview());

        BaseReview baseReview = getReview();
        // The photos are passed with the listener already stored, so one set through
        // setOnReviewImageClickListeners survives the bind.
        if (baseReview == null || baseReview.getPhotos() == null || baseReview.getPhotos().size() == 0) {
            imageCollageView.setVisibility(GONE);
        } else {
            imageCollageView.setVisibility(VISIBLE);
            bindPhotos(baseReview.getPhotos(), reviewImageClickListener);
        }

        BaseReview review1 = getReview();
        if (review1 != null) {
            try {
                SpannableStringBuilder reviewText = new SpannableStringBuilder();
                // A positive rating asks the formatter to show the actual posted time. All three
                // branches below pass the same arguments, so the urbanspoon status does not change
                // the text.
                boolean showActualPostedTime = review1.getRating() > 0;
                // A null review text throws here and is caught below, which hides the text area.
                String text = review1.getReviewText().trim();
                if (review1.getRating() > 0) {
                    reviewText.append(CommonLib.formatReviewText(text, review1.getReviewTagMap(), showActualPostedTime, reviewInteraction));
                } else if (review1.getUrbanspoonStatus() > 0) {
                    reviewText.append(CommonLib.formatReviewText(text, review1.getReviewTagMap(), showActualPostedTime, reviewInteraction));
                } else {
                    reviewText.append(CommonLib.formatReviewText(text, review1.getReviewTagMap(), showActualPostedTime, reviewInteraction));
                }

                if (TextUtils.isEmpty(reviewText)) {
                    reviewTextLayout.setVisibility(GONE);
                } else {
                    // With read-more on, the text is cut and a link labelled from
                    // read_more_all_small is added, whose clicks go to a listener bound to this
                    // snippet.
                    if (readMoreEnabled) {
                        TextViewUtils.Companion.setReadMoreText(reviewTextView, reviewText,
                                ResourceUtils.getString(R.string.read_more_all_small),
                                new com.zomato.android.zcommons.webview.ui.DispatchingClickListener(this, 14));
                    }
                    else
                        reviewTextView.setText(reviewText);
                    reviewTextLayout.setVisibility(VISIBLE);
                }
            }
            catch (Exception e)
            {
                // Any failure while formatting hides the text area and is logged, so the rest of
                // the bind still runs.
                reviewTextLayout.setVisibility(GONE);
                ExceptionLogger.logException(e);
            }
        }

        BaseReview review2 = getReview();
        // A blank or whitespace-only URL, e.g. "  ", hides the blog link row just as a null one
        // does.
        if (review2 != null && review2.getExternalUrl() != null && review2.getExternalUrl().trim().length() > 0) {
            blogUrlContainer.setVisibility(VISIBLE);
        } else {
            blogUrlContainer.setVisibility(GONE);
        }

        // Each bind builds a fresh tag listener, which reads tagInteraction only when a tag is
        // clicked.
        ReviewCommonUtils.setupReviewTags(this, getReview(),  new ReviewTextSnippetListener(this));
    }

    public void setTagInteraction(ReviewActionListener actionListener) {
        this.tagInteraction = actionListener;
    }

    public void setOnReviewImageClickListeners(ThumbnailBinder listener) {
        reviewImageClickListener = listener;
    }

    @Override
    public final void refreshReview() {
        bindReview(reviewInteraction);
    }

    @Override
    public final void fetchTranslationInfo(@NotNull TranslationInfoCallback translations) {
        // A review must be set first, since its id is read without a null check.
        String reviewId = getReview().getId();
        ReviewCommonUtils.Companion.fetchTranslationInfo(reviewId, translations);
    }

    @Override
    public final void fetchTranslation(int adapterPosition, String reviewId, String translatedText, String supportedLanguage, @NotNull TranslationResultCallback callback) {
        // The bound review's id is passed alongside the reviewId argument; the helper receives
        // both.
        String reviewId1 = getReview().getId();
        ReviewCommonUtils.Companion.fetchTranslation(reviewId1, adapterPosition, reviewId, translatedText, supportedLanguage, callback);
    }

    /**
     * Hides the featured photo if it is shown, stores the review on the base class, then binds it.
     */
    public static void populateReview(ReviewTextSnippetForList reviewTextSnippetForList, Review review, ListActionListener reviewInteraction) {
        if (reviewTextSnippetForList.featuredPhotoContainer.getVisibility() != GONE)
            reviewTextSnippetForList.featuredPhotoContainer.setVisibility(GONE);
        reviewTextSnippetForList.setReview(review);
        reviewTextSnippetForList.bindReview(reviewInteraction);
    }
}
