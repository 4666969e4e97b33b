/*
 * Holds what is needed to render and act on one aero bar entry. That covers text as plain strings
 * and as TextData, image and Lottie URLs, deeplinks for the whole bar and for its left, right and
 * compound actions, CTA flag data, timing, persistence and per-item layout state. A caller builds
 * it with a type code, then fills fields through setters or through one of two clone methods,
 * which pull a fixed subset of fields from another AeroBarData or from an AerobarItem. A
 * multi-card bar keeps its child entries in multiCardAeroBarData, with an expanded flag and a
 * removal callback. Tracking data lives in the BaseTrackingData parent, and both clone methods
 * pass it along.
 */
package com.zomato.android.zcommons.aerobar;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.helpers.Strings;
import com.zomato.ui.atomiclib.data.ColorData;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData;
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData;

import java.util.ArrayList;

/**
 * Every setter assigns the reference it receives, so TextData, ColorData, lists and listeners are
 * shared with whoever passed them in, and later changes to those objects show up here too.
 */
public class AeroBarData extends BaseTrackingData {
    /**
     * Public and starts false; no method in this class reads or writes it, so it is set and read
     * only by outside code.
     */
    public boolean isEventCaptured = false;
    /**
     * Integer type codes passed to the constructor and returned unchanged by getType; the numbers
     * do not follow declaration order, so compare against the constants rather than positions.
     */
    public static final int TYPE_REVIEW_UPLOAD = 1;
    public static final int TYPE_PHOTO_UPLOAD = 2;
    public static final int TYPE_NPS_REVIEW_UPLOAD = 6;
    public static final int TYPE_API_DATA = 4;
    public static final int TYPE_STATIC_DATA = 5;
    public static final int TYPE_ORDER_SAVED_CART = 3;
    public static final int TYPE_GROCERY_SAVED_CART = 7;
    public static final int TYPE_DINING_PACKAGES_CART = 8;
    public static final int TYPE_GROCERY_TRACK_ORDER = 7;
    public static final int TYPE_INSTANT_SAVED_CART = 9;
    /**
     * A String, unlike the int codes above, so it cannot be passed as the constructor's type; this
     * class never reads it.
     */
    public static final String TYPE_TRANSACTIONAL = "transactional";

    /**
     * Colors for the compound action button; of the two clone methods only
     * cloneFromAeroBarItemData fills them, and only when the item has a right container.
     */
    private ColorData compoundBtnActionBgColor;
    private ColorData compoundBtnActionBorderColor;
    /**
     * Public field with a setter but no getter; cloneFromAeroBarItemData sets it, while
     * cloneFromAeroBarData leaves it untouched.
     */
    public AccessibilityVoiceOverData contentDescription;
    private boolean showFailureContainer;
    private AeroBarClickListener aeroBarClickListener;
    /**
     * Exposed through getMultiCardAeroBarInteraction and setMultiCardAeroBarInteraction, whose
     * names differ from this field's name.
     */
    private AeroBarWrapperCallback multiCardAeroBarRemovalInteraction;
    /**
     * Null until set; neither clone method copies it, so a cloned entry keeps whatever child list
     * it already had.
     */
    private ArrayList<AeroBarData> multiCardAeroBarData;
    private String id;
    private String imageUrl;
    private String lottieUrl;
    private String title;
    private String subtitle;
    /**
     * The TextData fields are kept apart from the plain title and subtitle strings. Their setters
     * are independent, so title and titleTextData can hold different text unless the caller keeps
     * them in step.
     */
    private TextData titleTextData;
    private TextData subtitleTextData;
    private TextData subtitle1TextData;
    private TextData rightActionTextData;
    private TextData compoundBtnActionTitleData;
    private TextData compoundBtnActionSubtitleData;
    private String leftActionText;
    private String rightActionText;
    private boolean showLeftIconAction;
    private boolean showRightIconAction;
    private String deeplink;
    private String compoundDeeplink;
    private String leftDeeplink;
    private String rightDeeplink;
    /**
     * A String set only through setResID; it has nothing to do with the int local named resID in
     * the clone methods.
     */
    private String resID;
    /**
     * Set in the constructor and overwritten by each clone method, which chooses the string
     * resource from isPersistent.
     */
    private String rightIconTalkBackText;
    /**
     * startTime and ttl are 0 until set, and neither clone method copies them.
     */
    private long startTime;
    private long ttl;
    /**
     * Separate from rightIconTalkBackText; only its own setter and getter touch it.
     */
    private String rightActionTackbackText;
    private boolean showProgress = false;
    private boolean isRatingSnippetVisible;
    /**
     * The 0 default is always replaced by the constructor argument, and the constructor is the
     * only place that assigns type.
     */
    private int type = 0;
    /**
     * Kept apart from id and set only through setIdForTtl; neither clone method fills it.
     */
    private String idForTtl;
    /**
     * Stored as an int; isPersistent counts only the value 1 as persistent.
     */
    private int persistantState;
    private String deeplinkPostBackParams;
    private long timeStamp;
    private String aeroBarDataType;
    private boolean showIconAction = false;
    private int photosCount;
    private String sessionId;
    private Object data;
    private String action;
    private int currentAeroBarItemHeight;
    private int currentAeroBarItemWidth;
    public boolean canShowGlowAnimation = false;
    /**
     * Boxed Floats that stay null until set, so readers must handle null before unboxing.
     */
    private Float rightIconSize;
    private Float rightIconElevation;
    /**
     * CTA flag data for the body and two CTAs; both clone methods copy all three references from
     * their source.
     */
    private AeroBarApiDataV2.CTAFlagData body;
    private AeroBarApiDataV2.CTAFlagData cta2;
    private AeroBarApiDataV2.CTAFlagData cta1;
    private String redirectionTemplate;
    private int numberOfItems = 0;
    private int imageResourceId;
    private int imageBackgroundColor;
    private int itemPositionInStack;
    /**
     * A Boolean with three states: null until setMultiCardAeroBarExpanded is called, then true or
     * false.
     */
    private Boolean isMultiCardAeroBarExpanded;
    /**
     * Defaults to true, so a bar built only through the constructor is fully tappable; both clone
     * methods overwrite it from their source.
     */
    private boolean isCompleteAeroBarTappable = true;
    private boolean isRatingAnimationPlayed = false;
    /**
     * Starts false, but the setter accepts null, and the getter returns the boxed value, so
     * unboxing its result can throw after a null was set.
     */
    private Boolean canShowtitleSuffixIcon = false;
    private boolean shouldTrackMultiCartImpression;

    /**
     * type is fixed here for the object's lifetime. persistantState is still 0 at this point, so
     * the talkback text always comes from R.string.dismiss, whatever persistence is set later.
     */
    public AeroBarData(int type) {
        this.type = type;
        this.rightIconTalkBackText = ResourceUtils.m(R.string.dismiss);
    }

    /**
     * Returns the same field as getShowLeftIconAction; the two names are interchangeable.
     */
    public boolean canShowLeftIconAction() {
        return showLeftIconAction;
    }

    public boolean canShowRightIconAction() {
        return showRightIconAction;
    }

    /**
     * Copies a fixed set of fields from data by reference, with no deep copy. type,
     * persistantState, ttl, startTime, timestamps, contentDescription, the compound colors and all
     * multi-card state are not copied and keep this object's current values. data must be
     * non-null, or the first line throws NullPointerException.
     */
    public void cloneFromAeroBarData(AeroBarData data) {
        this.setId(data.getId());
        this.setTitle(data.getTitle());
        // Several values are read straight from data's fields rather than through getters; the
        // result is the same, since each getter here only returns its field.
        this.setTitleTextData(data.titleTextData);
        this.setSubtitle(data.getSubtitle());
        this.setSubtitleTextData(data.subtitleTextData);
        this.setImageUrl(data.getImageUrl());
        this.setLottieUrl(data.getLottieUrl());
        this.setDeeplink(data.getDeeplink());
        this.setCompoundDeeplink(data.getCompoundDeeplink());
        this.setShowLeftIconAction(data.showLeftIconAction);
        this.setShowRightIconAction(data.showRightIconAction);
        this.setLeftActionText(data.leftActionText);
        this.setRightActionText(data.rightActionText);
        this.setRightActionTextData(data.rightActionTextData);
        this.setLeftDeeplink(data.leftDeeplink);
        this.setRightDeeplink(data.rightDeeplink);
        this.setCompoundBtnActionTitleData(data.compoundBtnActionTitleData);
        this.setCompoundBtnActionSubtitleData(data.compoundBtnActionSubtitleData);
        // The choice uses this object's own persistence, not data's, because persistantState is
        // not copied. Example: if setPersistantState(true) ran before the clone, the talkback text
        // becomes accessibility_empty; with the default 0 it becomes dismiss.
        int resID = this.isPersistent() ? R.string.accessibility_empty : R.string.dismiss;
        this.setRightIconTalkBackText(ResourceUtils.m(resID));
        this.setCta1(data.getCta1());
        this.setCta2(data.getCta2());
        this.setBody(data.getBody());
        this.setTrackingDataList(data.getTrackingDataList());
        this.setRatingSnippetVisible(data.isRatingSnippetVisible);
        // The listener is shared, so a click on either entry reaches the same listener object.
        this.setAeroBarClickListener(data.aeroBarClickListener);
        this.setRedirectionTemplate(data.redirectionTemplate);
        this.setIsCompleteAeroBarTappable(data.isCompleteAeroBarTappable);
    }

    /**
     * Field names differ between the two types: getAerobarId goes to id, getSubtext to the plain
     * subtitle, getAerobarClickDeeplink to deeplink. titleTextData, compoundDeeplink,
     * rightActionTextData, the click listener and redirectionTemplate are not touched and keep
     * earlier values.
     */
    public void cloneFromAeroBarItemData(AerobarItem data) {
        this.setId(data.getAerobarId());
        this.setTitle(data.getTitle());
        this.setSubtitle(data.getSubtext());
        this.setImageUrl(data.getImageUrl());
        this.setLottieUrl(data.getLottieUrl());
        this.setDeeplink(data.getAerobarClickDeeplink());
        this.setShowLeftIconAction(data.isLeftIconAction());
        this.setShowRightIconAction(data.isRightIconAction());
        // Both action texts pass through Strings.e before being stored, unlike
        // cloneFromAeroBarData, which copies them as they are.
        this.setLeftActionText(Strings.e(data.getLeftIconActionText()));
        this.setRightActionText(Strings.e(data.getRightIconActionText()));
        this.setLeftDeeplink(data.getLeftIconActionDeeplink());
        this.setRightDeeplink(data.getRightIconActionDeeplink());
        // As in cloneFromAeroBarData, the talkback choice depends on this object's persistantState
        // at call time, which this method never sets.
        int resID = this.isPersistent() ? R.string.accessibility_empty : R.string.dismiss;
        this.setRightIconTalkBackText(ResourceUtils.m(resID));
        this.setCta1(data.getCta1());
        this.setCta2(data.getCta2());
        this.setBody(data.getBody());
        this.setTrackingDataList(data.getTrackingDataList());
        this.setRatingSnippetVisible(data.isRatingVisible());
        this.setContentDescription(data.getContentDescription());
        this.setIsCompleteAeroBarTappable(data.isCompleteAeroBarTappable());
        // The TextData subtitle comes from getSubtitle while the plain subtitle came from
        // getSubtext above, so the two can carry different text.
        this.setSubtitleTextData(data.getSubtitle());
        // With no right container, the four compound button fields are not cleared and keep
        // whatever values this object already held.
        if (data.getRightContainer() != null) {
            this.setCompoundBtnActionTitleData(data.getRightContainer().getTitle());
            this.setCompoundBtnActionSubtitleData(data.getRightContainer().getSubtitle());
            this.setCompoundBtnActionBgColor(data.getRightContainer().getBgColor());
            this.setCompoundBtnActionBorderColor(data.getRightContainer().getBorderColor());
        }
    }

    public AeroBarClickListener getAeroBarClickListener() {
        return aeroBarClickListener;
    }

    public String getAeroBarDataType() {
        return aeroBarDataType;
    }

    public AeroBarApiDataV2.CTAFlagData getBody() {
        return body;
    }

    public ColorData getCompoundBtnActionBgColor() {
        return compoundBtnActionBgColor;
    }

    public ColorData getCompoundBtnActionBorderColor() {
        return compoundBtnActionBorderColor;
    }

    public TextData getCompoundBtnActionSubtitleData() {
        return compoundBtnActionSubtitleData;
    }

    public TextData getCompoundBtnActionTitleData() {
        return compoundBtnActionTitleData;
    }

    public String getCompoundDeeplink() {
        return compoundDeeplink;
    }

    public AeroBarApiDataV2.CTAFlagData getCta1() {
        return cta1;
    }

    public AeroBarApiDataV2.CTAFlagData getCta2() {
        return cta2;
    }

    public int getCurrentAeroBarItemHeight() {
        return currentAeroBarItemHeight;
    }

    public int getCurrentAeroBarItemWidth() {
        return currentAeroBarItemWidth;
    }

    public Object getData() {
        return data;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getDeeplinkPostBackParams() {
        return deeplinkPostBackParams;
    }

    public String getId() {
        return id;
    }

    public String getIdForTtl() {
        return idForTtl;
    }

    public int getImageBackgroundColor() {
        return imageBackgroundColor;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean getIsCompleteAeroBarTappable() {
        return isCompleteAeroBarTappable;
    }

    public int getItemPositionInStack() {
        return itemPositionInStack;
    }

    public String getLeftActionText() {
        return leftActionText;
    }

    public String getLeftDeeplink() {
        return leftDeeplink;
    }

    public String getLottieUrl() {
        return lottieUrl;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object's children.
     */
    public ArrayList<AeroBarData> getMultiCardAeroBarData() {
        return multiCardAeroBarData;
    }

    public Boolean getMultiCardAeroBarExpanded() {
        return isMultiCardAeroBarExpanded;
    }

    public AeroBarWrapperCallback getMultiCardAeroBarInteraction() {
        return multiCardAeroBarRemovalInteraction;
    }

    public int getNumberOfItems() {
        return numberOfItems;
    }

    public int getPersistantState() {
        return persistantState;
    }

    public int getPhotosCount() {
        return photosCount;
    }

    public String getRedirectionTemplate() {
        return redirectionTemplate;
    }

    public String getResID() {
        return resID;
    }

    public String getRightActionTackbackText() {
        return rightActionTackbackText;
    }

    public String getRightActionText() {
        return rightActionText;
    }

    public TextData getRightActionTextData() {
        return rightActionTextData;
    }

    public String getRightDeeplink() {
        return rightDeeplink;
    }

    public Float getRightIconElevation() {
        return rightIconElevation;
    }

    public Float getRightIconSize() {
        return rightIconSize;
    }

    public String getRightIconTalkBackText() {
        return rightIconTalkBackText;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public TextData getSubtitle1TextData() {
        return subtitle1TextData;
    }

    public TextData getSubtitleTextData() {
        return subtitleTextData;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getTitle() {
        return title;
    }

    public TextData getTitleTextData() {
        return titleTextData;
    }

    public long getTtl() {
        return ttl;
    }

    /**
     * Always the value given to the constructor, since nothing else assigns type.
     */
    public int getType() {
        return type;
    }

    public Boolean isCanShowtitleSuffixIcon() {
        return canShowtitleSuffixIcon;
    }

    /**
     * Example: setPersistantState(1) gives true, while setPersistantState(2) or the default 0
     * gives false.
     */
    public boolean isPersistent() {
        return persistantState == 1;
    }

    public boolean isRatingAnimationPlayed() {
        return isRatingAnimationPlayed;
    }

    public boolean isRatingSnippetVisible() {
        return isRatingSnippetVisible;
    }

    public boolean isShouldTrackMultiCartImpression() {
        return shouldTrackMultiCartImpression;
    }

    public boolean isShowIconAction() {
        return showIconAction;
    }

    public boolean isShowProgress() {
        return showProgress;
    }

    public void setAeroBarClickListener(AeroBarClickListener clickListener) {
        aeroBarClickListener = clickListener;
    }

    public void setAeroBarDataType(String aeroBarDataType) {
        this.aeroBarDataType = aeroBarDataType;
    }

    public void setBody(AeroBarApiDataV2.CTAFlagData body) {
        this.body = body;
    }

    public void setCanShowtitleSuffixIcon(Boolean showtitleSuffixIcon) {
        canShowtitleSuffixIcon = showtitleSuffixIcon;
    }

    public void setCompoundBtnActionBgColor(ColorData compoundBtnActionBgColor) {
        this.compoundBtnActionBgColor = compoundBtnActionBgColor;
    }

    public void setCompoundBtnActionBorderColor(ColorData compoundBtnActionBorderColor) {
        this.compoundBtnActionBorderColor = compoundBtnActionBorderColor;
    }

    public void setCompoundBtnActionSubtitleData(TextData compoundBtnActionSubtitleData) {
        this.compoundBtnActionSubtitleData = compoundBtnActionSubtitleData;
    }

    public void setCompoundBtnActionTitleData(TextData compoundBtnActionTitleData) {
        this.compoundBtnActionTitleData = compoundBtnActionTitleData;
    }

    public void setCompoundDeeplink(String compoundDeeplink) {
        this.compoundDeeplink = compoundDeeplink;
    }

    public void setContentDescription(AccessibilityVoiceOverData contentDescription) {
        this.contentDescription = contentDescription;
    }

    public void setCta1(AeroBarApiDataV2.CTAFlagData cta1) {
        this.cta1 = cta1;
    }

    public void setCta2(AeroBarApiDataV2.CTAFlagData cta2) {
        this.cta2 = cta2;
    }

    public void setCurrentAeroBarItemHeight(int currentAeroBarItemHeight) {
        this.currentAeroBarItemHeight = currentAeroBarItemHeight;
    }

    public void setCurrentAeroBarItemWidth(int currentAeroBarItemWidth) {
        this.currentAeroBarItemWidth = currentAeroBarItemWidth;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public void setDeeplinkPostBackParams(String deeplinkPostBackParams) {
        this.deeplinkPostBackParams = deeplinkPostBackParams;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdForTtl(String idForTtl) {
        this.idForTtl = idForTtl;
    }

    public void setImageBackgroundColor(int imageBackgroundColor) {
        this.imageBackgroundColor = imageBackgroundColor;
    }

    public void setImageResourceId(int imageResourceId) {
        this.imageResourceId = imageResourceId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsCompleteAeroBarTappable(boolean completeAeroBarTappable) {
        isCompleteAeroBarTappable = completeAeroBarTappable;
    }

    public void setItemPositionInStack(int itemPositionInStack) {
        this.itemPositionInStack = itemPositionInStack;
    }

    public void setLeftActionText(String leftActionText) {
        this.leftActionText = leftActionText;
    }

    public void setLeftDeeplink(String leftDeeplink) {
        this.leftDeeplink = leftDeeplink;
    }

    public void setLottieUrl(String lottieUrl) {
        this.lottieUrl = lottieUrl;
    }

    /**
     * Keeps the caller's list reference; later changes to that list are visible through
     * getMultiCardAeroBarData.
     */
    public void setMultiCardAeroBarData(ArrayList<AeroBarData> multiCardAeroBarData) {
        this.multiCardAeroBarData = multiCardAeroBarData;
    }

    /**
     * Accepts null, which puts the expanded state back to its initial unset value.
     */
    public void setMultiCardAeroBarExpanded(Boolean multiCardAeroBarExpanded) {
        isMultiCardAeroBarExpanded = multiCardAeroBarExpanded;
    }

    public void setMultiCardAeroBarInteraction(AeroBarWrapperCallback removeAeroBar) {
        multiCardAeroBarRemovalInteraction = removeAeroBar;
    }

    public void setNumberOfItems(int numberOfItems) {
        this.numberOfItems = numberOfItems;
    }

    /**
     * Stores the raw int with no range check, so any value other than 1 reads as not persistent.
     */
    public void setPersistantState(int persistance) {
        persistantState = persistance;
    }

    /**
     * Maps true to 1 and false to 0, the only two values this overload can produce.
     */
    public void setPersistantState(boolean persistance) {
        persistantState = persistance ? 1 : 0;
    }

    public void setPhotosCount(int photosCount) {
        this.photosCount = photosCount;
    }

    /**
     * Starts false and is not copied by either clone method, so a cloned entry keeps its own
     * animation state.
     */
    public void setRatingAnimationPlayed(boolean ratingAnimationPlayed) {
        isRatingAnimationPlayed = ratingAnimationPlayed;
    }

    public void setRatingSnippetVisible(boolean ratingSnippetVisible) {
        isRatingSnippetVisible = ratingSnippetVisible;
    }

    public void setRedirectionTemplate(String redirectionTemplate) {
        this.redirectionTemplate = redirectionTemplate;
    }

    public void setResID(String resID) {
        this.resID = resID;
    }

    public void setRightActionTackbackText(String rightActionTackbackText) {
        this.rightActionTackbackText = rightActionTackbackText;
    }

    public void setRightActionText(String rightActionText) {
        this.rightActionText = rightActionText;
    }

    public void setRightActionTextData(TextData rightActionTextData) {
        this.rightActionTextData = rightActionTextData;
    }

    public void setRightDeeplink(String rightDeeplink) {
        this.rightDeeplink = rightDeeplink;
    }

    public void setRightIconElevation(Float rightIconElevation) {
        this.rightIconElevation = rightIconElevation;
    }

    public void setRightIconSize(Float rightIconSize) {
        this.rightIconSize = rightIconSize;
    }

    public void setRightIconTalkBackText(String rightIconTalkBackText) {
        this.rightIconTalkBackText = rightIconTalkBackText;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setShouldTrackMultiCartImpression(boolean shouldTrackMultiCartImpression) {
        this.shouldTrackMultiCartImpression = shouldTrackMultiCartImpression;
    }

    /**
     * The value is read back by both shouldShowFailureContainer and getShowFailureContainer.
     */
    public void setShowFailureContainer(boolean showFailureContainer) {
        this.showFailureContainer = showFailureContainer;
    }

    public void setShowIconAction(boolean showIconAction) {
        this.showIconAction = showIconAction;
    }

    public void setShowLeftIconAction(boolean showLeftIconAction) {
        this.showLeftIconAction = showLeftIconAction;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setShowRightIconAction(boolean showRightIconAction) {
        this.showRightIconAction = showRightIconAction;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSubtitle1TextData(TextData subtitle1TextData) {
        this.subtitle1TextData = subtitle1TextData;
    }

    public void setSubtitleTextData(TextData subtitleTextData) {
        this.subtitleTextData = subtitleTextData;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleTextData(TextData titleTextData) {
        this.titleTextData = titleTextData;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }

    /**
     * Same field as getShowFailureContainer; the two getters always agree.
     */
    public boolean shouldShowFailureContainer() {
        return showFailureContainer;
    }

    public boolean getShowFailureContainer() {
        return showFailureContainer;
    }

    /**
     * getShowLeftIconAction, getShowRightIconAction and getShowProgress return the same fields as
     * canShowLeftIconAction, canShowRightIconAction and isShowProgress.
     */
    public boolean getShowLeftIconAction() {
        return showLeftIconAction;
    }

    public boolean getShowRightIconAction() {
        return showRightIconAction;
    }

    public boolean getShowProgress() {
        return showProgress;
    }
}
