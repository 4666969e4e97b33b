package com.application.zomato.user.notifications;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;
import com.zomato.zdatakit.common.ZNotification;
import com.zomato.zdatakit.restaurantModals.ActivityObject;

/**
 * Display state for one notification row, built from its pipe-separated summary.
 */
public class NotificationCellViewData extends CustomRecyclerViewData {
    public boolean isFollowAction;
    public boolean isFollowing;
    public boolean isHighlighted;
    public boolean isSelected;
    public boolean isUnread;
    public ZNotification notification;
    public String text;
    public String thumbUrl;
    public String time;

    public NotificationCellViewData(ZNotification zNotification, int i, int i2) {
        String key;
        int i3;
        this.notification = zNotification;
        this.thumbUrl = zNotification.getThumb_url();
        String summary = zNotification.getSummary();
        String formattedText = "";
        // An empty summary leaves the text as "".
        if (!TextUtils.isEmpty(summary)) {
            String[] split = summary.split("\\|");
            RatingIconSpan ratingSpan = null;
            for (int i4 = 0; i4 < split.length; i4++) {
                // Segments with "#$" are placeholders. The part before it is an index into the
                // associated objects and the part after it is a key. For example, "0#$name"
                // becomes the name of object 0.
                if (split[i4].indexOf("#$") > -1) {
                    String substring = split[i4].substring(0, split[i4].indexOf("#$"));
                    if (substring.length() > 0) {
                        try {
                            i3 = Integer.parseInt(substring);
                        } catch (NumberFormatException e) {
                            ExceptionLogger.logException(e);
                            // An index that cannot be parsed falls back to object 0.
                            i3 = 0;
                        }
                        key = split[i4].substring(split[i4].indexOf("#$") + 2, split[i4].length());
                        if (key.equalsIgnoreCase("rating")) {
                            // Example: a rating of 4.5 gives 9 and 3.7 gives 7, because the
                            // fraction is truncated. Values outside 2–10, such as 0.5, take the
                            // default glyph.
                            StringBuilder builder = new StringBuilder(" ");
                            // Rating (doubled) selects the glyph drawn by the rating icon font
                            switch ((int) (((ActivityObject) this.notification.getAssociatedObjects().get(i3)).getRating() * 2.0d)) {
                                case 2:
                                    split[i4] = builder.append("╛").append(" ").toString();
                                    break;
                                case 3:
                                    split[i4] = builder.append("═").append(" ").toString();
                                    break;
                                case 4:
                                    split[i4] = builder.append("└").append(" ").toString();
                                    break;
                                case 5:
                                    split[i4] = builder.append("┴").append(" ").toString();
                                    break;
                                case 6:
                                    split[i4] = builder.append("╚").append(" ").toString();
                                    break;
                                case 7:
                                    split[i4] = builder.append("├").append(" ").toString();
                                    break;
                                case 8:
                                    split[i4] = builder.append("─").append(" ").toString();
                                    break;
                                case 9:
                                    split[i4] = builder.append("┼").append(" ").toString();
                                    break;
                                case 10:
                                    split[i4] = builder.append("╞").append(" ").toString();
                                    break;
                                default:
                                    split[i4] = builder.append("╟").append(" ").toString();
                                    break;
                            }
                            ratingSpan = new RatingIconSpan();
                        } else if (key.equalsIgnoreCase("template_text")) {
                            split[i4] = ((ActivityObject) this.notification.getAssociatedObjects().get(i3)).getTemplateText();
                        } else if (key.equalsIgnoreCase("name")) {
                            split[i4] = ((ActivityObject) this.notification.getAssociatedObjects().get(i3)).getName();
                        }
                    } else {
                        // An empty prefix means "#$" starts the segment, so "#$abc" becomes "abc".
                        split[i4] = split[i4].substring(2);
                        key = "";
                    }
                    SpannableString spannableString = new SpannableString(split[i4]);
                    NotificationTextSpan textSpan = new NotificationTextSpan();
                    if (key.equalsIgnoreCase("rating")) {
                        spannableString.setSpan(ratingSpan, 0, split[i4].length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        formattedText = formattedText + spannableString;
                    } else {
                        spannableString.setSpan(textSpan, 0, split[i4].length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        formattedText = formattedText + spannableString;
                    }
                } else {
                    // Segments without "#$" are appended unchanged.
                    formattedText = new StringBuilder(formattedText).append(split[i4]).toString();
                }
            }
        }
        this.text = formattedText;
        this.time = zNotification.getTime();
        this.isFollowing = zNotification.isBrowserFollowing();
        // Matching is case-insensitive, so "follow" also counts as a follow action.
        this.isFollowAction = zNotification.getAction().equalsIgnoreCase("FOLLOW");
        this.isUnread = zNotification.isUnread();
    }
}
