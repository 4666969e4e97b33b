/*
 * Opens the gallery's options popup from the overflow icon. It inflates the options layout, sizes
 * rows and icons as fractions of ZGallery.displayWidth, and makes that layout the content of the
 * pageHelper dialog. The photo's owner gets delete, confirmed by a dialog, and share. Another
 * logged-in user gets a single row relabelled as a report action, which starts FlagContentTask.
 * The arrow is lined up under the overflow icon's screen x, and the dialog is shown at the
 * bottom-left and scaled in. Nothing happens unless gallery.actionEnabled is true.
 */
package com.application.zomato.gallery;

import android.app.Dialog;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;

import com.application.zomato.R;
import com.application.zomato.app.CommonLib;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.android.zcommons.legacyViews.NoSwipeViewPager;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog;
import com.zomato.zdatakit.utils.Utils;

public final class GalleryOptionsClickListener implements View.OnClickListener {
    public final ZGallery gallery;

    public GalleryOptionsClickListener(ZGallery zGallery) {
        this.gallery = zGallery;
    }

    @Override
    public final void onClick(final View view) {
        if (this.gallery.actionEnabled) {
            View inflate = this.gallery.getLayoutInflater().inflate(R.layout.gallery_options, null);
            // All sizes scale with displayWidth using integer division. At 1080 px, rows are 135
            // tall, paddings are 27, icons are 77 wide (1080/14 truncated), and the arrow padding
            // is 27 + 5 = 32.
            inflate.findViewById(R.id.gallery_options_del).getLayoutParams().height = ZGallery.displayWidth / 8;
            inflate.findViewById(R.id.gallery_options_share).getLayoutParams().height = ZGallery.displayWidth / 8;
            inflate.findViewById(R.id.logout_text).setPadding(ZGallery.displayWidth / 40, 0, 0, 0);
            inflate.findViewById(R.id.logout_icon).getLayoutParams().width = ZGallery.displayWidth / 14;
            inflate.findViewById(R.id.logout_icon).setPadding(ZGallery.displayWidth / 40, 0, 0, 0);
            inflate.findViewById(R.id.feedback_text).setPadding(ZGallery.displayWidth / 40, 0, 0, 0);
            inflate.findViewById(R.id.feedback_icon).getLayoutParams().width = ZGallery.displayWidth / 14;
            inflate.findViewById(R.id.feedback_icon).setPadding(ZGallery.displayWidth / 40, 0, 0, 0);
            inflate.findViewById(R.id.gallery_options_arrow_down).setPadding((ZGallery.displayWidth / 40) + (ZGallery.displayWidth / 200), 0, 0, 0);
            // Someone else's photo: only offer reporting it
            if (!(this.gallery.ownerId == this.gallery.loggedInUserId || !CommonLib.isLoggedIn())) {
                ((NitroTextView) inflate.findViewById(R.id.logout_text)).setText(ResourceUtils.getString(R.string.report_inappropriate));
                // GONE also removes the space, so a viewer sees only the single report row.
                inflate.findViewById(R.id.gallery_options_share).setVisibility(View.GONE);
                inflate.findViewById(R.id.separator).setVisibility(View.GONE);
                inflate.findViewById(R.id.logout_icon).setVisibility(View.GONE);
            }
            this.gallery.pageHelper.setContentView(inflate);
            // When ownerId differs from loggedInUserId and nobody is logged in, neither branch
            // runs and the rows get no click handlers.
            if (this.gallery.ownerId == this.gallery.loggedInUserId) {
                inflate.findViewById(R.id.gallery_options_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ZGallery zGallery = GalleryOptionsClickListener.this.gallery;
                        String source = zGallery.source;
                        if (source != null) {
                            // For the "user_page" and "individual_review" sources, the owner comes
                            // from getUserIdValue. Otherwise it comes from the current photo's
                            // user, or 0 when photos, the pager, the photo or its user is null.
                            // The stored uid must be above 0, so an owner of 0 never matches.
                            int ownerUserId = (source.equals("user_page") || zGallery.source.equals("individual_review")) ? zGallery.getUserIdValue() : (zGallery.photos == null || zGallery.photoPager == null || zGallery.photos.get(zGallery.photoPager.getCurrentItem()) == null || zGallery.photos.get(zGallery.photoPager.getCurrentItem()).getUser() == null) ? 0 : zGallery.photos.get(zGallery.photoPager.getCurrentItem()).getUser().getId();
                            if (BasePreferencesManager.getInt("uid", 0) > 0 && BasePreferencesManager.getInt("uid", 0) == ownerUserId) {
                                NoSwipeViewPager noSwipeViewPager = zGallery.photoPager;
                                // The current page's view is found by the Integer tag of its
                                // position; if that view is absent, no dialog is offered.
                                if (noSwipeViewPager.findViewWithTag(Integer.valueOf(noSwipeViewPager.getCurrentItem())) != null) {
                                    ZCustomDialog.ZCustomDialogBuilder zCustomDialogBuilder = new ZCustomDialog.ZCustomDialogBuilder(zGallery);
                                    zCustomDialogBuilder.setMessage(R.string.photo_delete_ask);
                                    zCustomDialogBuilder.setPositiveText(R.string.small_delete);
                                    zCustomDialogBuilder.setNegativeText(R.string.cancel);
                                    zCustomDialogBuilder.setButtonListener(new GalleryExitDialogListener(zGallery));
                                    zCustomDialogBuilder.show().setOnDismissListener(new EmptyDismissListener());
                                }
                            }
                        }
                    }
                });
                inflate.findViewById(R.id.gallery_options_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ZGallery zGallery = GalleryOptionsClickListener.this.gallery;
                        zGallery.sharePhoto(zGallery.photoPager.getCurrentItem());
                    }
                });
            } else if (CommonLib.isLoggedIn()) {
                inflate.findViewById(R.id.gallery_options_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Flags the photo at the pager's current index by its id, then dismisses
                        // the popup without waiting for the task.
                        new FlagContentTask(GalleryOptionsClickListener.this.gallery.instance, GalleryOptionsClickListener.this.gallery.photos.get(GalleryOptionsClickListener.this.gallery.photoPager.getCurrentItem()).getId()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        GalleryOptionsClickListener.this.gallery.pageHelper.dismiss();
                    }
                });
            }
            int[] iconLocation = new int[2];
            // Only iconLocation[0], the icon's screen x, is used below.
            view.findViewById(R.id.zphoto_tab_dotdotdot_icon).getLocationOnScreen(iconLocation);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((ViewGroup.LayoutParams) inflate.findViewById(R.id.gallery_options_arrow_down).getLayoutParams());
            // Left margin is the icon x minus displayWidth/40; with the icon at 900 on a 1080
            // screen, that gives 873. The top margin is -1.
            layoutParams.setMargins(iconLocation[0] - (ZGallery.displayWidth / 40), -1, 0, 0);
            inflate.findViewById(R.id.gallery_options_arrow_down).setLayoutParams(layoutParams);
            WindowManager.LayoutParams attributes = this.gallery.pageHelper.getWindow().getAttributes();
            // Dialog width is displayWidth minus a twentieth, for example 1080 − 54 = 1026.
            attributes.width = ZGallery.displayWidth - (ZGallery.displayWidth / 20);
            this.gallery.pageHelper.getWindow().setAttributes(attributes);
            // The popup is shown only while Utils.isActivityInvalid reports the gallery usable.
            if (!Utils.isActivityInvalid(this.gallery)) {
                Dialog dialog = this.gallery.pageHelper;
                int popupX = ZGallery.displayWidth / 40;
                int popupY = ZGallery.displayWidth / 10;
                // Anchor the options popup to the bottom-left of the screen
                WindowManager.LayoutParams attributes2 = dialog.getWindow().getAttributes();
                attributes2.gravity = Gravity.BOTTOM | Gravity.LEFT;
                // Offsets from the bottom-left corner are displayWidth/40 and displayWidth/10, for
                // example 27 and 108 at 1080 px.
                attributes2.x = popupX;
                attributes2.y = popupY;
                dialog.show();
                final View findViewById = this.gallery.pageHelper.findViewById(R.id.gallery_options_conatiner);
                // Pivot x equals the arrow's left margin, so the popup grows out from the arrow,
                // for example at 873.
                float pivotX = (float) (iconLocation[0] - (ZGallery.displayWidth / 40));
                float pivotY = (float) (ZGallery.displayHeight - (ZGallery.displayWidth / 10));
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, pivotX, pivotY);
                // The container scales from zero to full size over 300 ms.
                scaleAnimation.setDuration(300);
                scaleAnimation.setAnimationListener(new EmptyAnimationListener());
                findViewById.startAnimation(scaleAnimation);
                return;
            }
        }
    }
}
