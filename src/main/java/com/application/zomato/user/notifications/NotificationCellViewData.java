/*
 * Row model for one notification cell, built in its constructor from a ZNotification. The summary
 * is split into '|'-separated segments. Plain segments are appended unchanged, while segments that
 * contain the '#$' marker are styled and may be replaced by data from the notification's
 * associated objects. The text is stored together with the thumbnail, time, follow and unread
 * values copied from the notification into public fields.
 */
package com.application.zomato.user.notifications;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;
import com.zomato.zdatakit.common.ZNotification;
import com.zomato.zdatakit.restaurantModals.ActivityObject;

public class NotificationCellViewData extends CustomRecyclerViewData {
    public boolean isFollowAction;
    public boolean isFollowing;
    public boolean isHighlighted;
    public boolean isSelected;
    public boolean isUnread;
    public ZNotification notification;
    public CharSequence text;
    public String thumbUrl;
    public String time;

    public NotificationCellViewData(ZNotification zNotification, int i, int i2) {
        String key;
        int objectIndex;
        this.notification = zNotification;
        this.thumbUrl = zNotification.getThumb_url();
        String summary = zNotification.getSummary();
        CharSequence formattedText = "";
        if (!TextUtils.isEmpty(summary)) {
            // For example, '0#$name| liked your review' splits into '0#$name' and ' liked your
            // review'. The first becomes the name of associated object 0 in a
            // NotificationTextSpan, and the second is appended without a span.
            String[] split = summary.split("\\|");
            RatingIconSpan ratingSpan = null;
            for (int segmentIndex = 0; segmentIndex < split.length; segmentIndex++) {
                if (split[segmentIndex].indexOf("#$") > -1) {
                    String substring = split[segmentIndex].substring(0, split[segmentIndex].indexOf("#$"));
                    if (substring.length() > 0) {
                        try {
                            // The text before '#$' is an index into getAssociatedObjects; a
                            // non-numeric index is logged and treated as 0.
                            objectIndex = Integer.parseInt(substring);
                        } catch (NumberFormatException e) {
                            ExceptionLogger.logException(e);
                            objectIndex = 0;
                        }
                        // The key is everything after the two-character marker. Keys other than
                        // rating, template_text and name leave the segment text unchanged, marker
                        // included, but it is still styled below.
                        key = split[segmentIndex].substring(split[segmentIndex].indexOf("#$") + 2, split[segmentIndex].length());
                        // For a rating of 3.5, doubling gives 7 and case 7 applies. A rating of
                        // 3.7 doubles to 7.4, which truncates to 7 as well. Doubled values outside
                        // 2 to 10 use the default glyph, and the chosen glyph is padded with a
                        // space on each side.
                        if (key.equalsIgnoreCase("rating")) {
                            StringBuilder builder = new StringBuilder(" ");
                            // Rating (doubled) selects the glyph drawn by the rating icon font
                            switch ((int) (((ActivityObject) this.notification.getAssociatedObjects().get(objectIndex)).getRating() * 2.0d)) {
                                case 2:
                                    split[segmentIndex] = builder.append("╛").append(" ").toString();
                                    break;
                                case 3:
                                    split[segmentIndex] = builder.append("═").append(" ").toString();
                                    break;
                                case 4:
                                    split[segmentIndex] = builder.append("└").append(" ").toString();
                                    break;
                                case 5:
                                    split[segmentIndex] = builder.append("┴").append(" ").toString();
                                    break;
                                case 6:
                                    split[segmentIndex] = builder.append("╚").append(" ").toString();
                                    break;
                                case 7:
                                    split[segmentIndex] = builder.append("├").append(" ").toString();
                                    break;
                                case 8:
                                    split[segmentIndex] = builder.append("─").append(" ").toString();
                                    break;
                                case 9:
                                    split[segmentIndex] = builder.append("┼").append(" ").toString();
                                    break;
                                case 10:
                                    split[segmentIndex] = builder.append("╞").append(" ").toString();
                                    break;
                                default:
                                    split[segmentIndex] = builder.append("╟").append(" ").toString();
                                    break;
                            }
                            ratingSpan = new RatingIconSpan();
                        } else if (key.equalsIgnoreCase("template_text")) {
                            split[segmentIndex] = ((ActivityObject) this.notification.getAssociatedObjects().get(objectIndex)).getTemplateText();
                        } else if (key.equalsIgnoreCase("name")) {
                            split[segmentIndex] = ((ActivityObject) this.notification.getAssociatedObjects().get(objectIndex)).getName();
                        }
                    } else {
                        // A segment that starts with '#$' has no index, so only the marker is
                        // removed and the rest is styled as plain notification text.
                        split[segmentIndex] = split[segmentIndex].substring(2);
                        key = "";
                    }
                    SpannableString spannableString = new SpannableString(split[segmentIndex]);
                    NotificationTextSpan textSpan = new NotificationTextSpan();
                    // Rating segments get the RatingIconSpan made for them and all others get a
                    // new NotificationTextSpan, each spanning the whole segment.
                    if (key.equalsIgnoreCase("rating")) {
                        spannableString.setSpan(ratingSpan, 0, split[segmentIndex].length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        formattedText = TextUtils.concat(formattedText, spannableString);
                    } else {
                        spannableString.setSpan(textSpan, 0, split[segmentIndex].length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        formattedText = TextUtils.concat(formattedText, spannableString);
                    }
                } else {
                    // Segments without the marker are concatenated with no span.
                    formattedText = TextUtils.concat(formattedText, split[segmentIndex]);
                }
            }
        }
        // An empty or null summary leaves text as the empty string.
        this.text = formattedText;
        this.time = zNotification.getTime();
        this.isFollowing = zNotification.isBrowserFollowing();
        // getAction must be non-null here. isFollowAction is true for 'FOLLOW' in any letter case.
        this.isFollowAction = zNotification.getAction().equalsIgnoreCase("FOLLOW");
        this.isUnread = zNotification.isUnread();
    }
}
