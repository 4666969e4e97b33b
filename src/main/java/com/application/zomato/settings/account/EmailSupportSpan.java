/*
 * Clickable text span that, when tapped, sends a Jumbo event and opens an email to the help
 * address with a change-email subject. It draws in the primary red color without an underline.
 */
package com.application.zomato.settings.account;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.application.zomato.R;
import com.application.zomato.app.CommonLib;
import com.application.zomato.settings.account.activities.ChangeEmailActivity.ChangeEmailHandler;
import com.application.zomato.settings.interfaces.SettingsNavigator;
import com.library.zomato.jumbo2.Jumbo;
import com.zomato.commons.helpers.ResourceUtils;

public final class EmailSupportSpan extends ClickableSpan {
    public final SettingsNavigator listener;

    public EmailSupportSpan(ChangeEmailHandler changeEmailHandler) {
        super();
        this.listener = changeEmailHandler;
    }

    public final void onClick(View view) {
        if (this.listener != null) {
            // The field is typed as SettingsNavigator, but this cast relies on the
            // ChangeEmailHandler given to the constructor, whose activity supplies the context and
            // the subject.
            ChangeEmailHandler changeEmailHandler = (ChangeEmailHandler) this.listener;
            Jumbo.sendEvent("Change email", "Account settings change email", "email_click", "", "");
            CommonLib.sendEmail(changeEmailHandler.activity,
                    new String[]{ResourceUtils.getString(R.string.help_email)}, changeEmailHandler.activity.getString(R.string.change_email_subject), "");
        }
    }

    public final void updateDrawState(TextPaint textPaint) {
        // The super call applies the default link styling first, and the next two lines then
        // override its underline and color.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
        textPaint.setColor(ResourceUtils.getColor(R.color.z_color_primary_red));
    }
}
