/*
 * Starts SettingsActivity through IntentHelper when the build configuration enables settings, and
 * returns false without opening anything otherwise. There is no post-execute hook, so nothing is
 * logged.
 */
package com.belbeza.lucid.mobile.app.actions;

import android.content.Context;
import android.content.Intent;

import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.app.helpers.IntentHelper;
import com.belbeza.lucid.mobile.app.views.settings.SettingsActivity;

public class SettingsAction extends AbstractAction<Boolean> {

    public SettingsAction(Context context) {
        super(context);
    }

    @Override
    public Boolean doExecute() {
        if (!LucidPlayerConfig.enableSettings()) {
            return false;
        }

        IntentHelper.startIntentFromMain(mContext, new Intent(mContext, SettingsActivity.class));

        return true;
    }

}
