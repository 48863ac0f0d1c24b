/*
 * Opens the Glossary content screen when the player has that section enabled, then logs an
 * analytics visit. doExecute runs on the AbstractAction background thread and uses the selected
 * key's glossary path, or the glossary_path string resource when that path is empty. It starts
 * ContentActivity with title, path and back-navigation extras. doPostExecute then runs on the main
 * thread and reports the same path in the ACTION_GLOSSARY event.
 */
package com.belbeza.lucid.mobile.app.actions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.analytics.Analytics;
import com.belbeza.lucid.mobile.app.constants.Extras;
import com.belbeza.lucid.mobile.app.helpers.IntentHelper;
import com.belbeza.lucid.mobile.app.helpers.ResourceHelper;
import com.belbeza.lucid.mobile.app.views.content.ContentActivity;
import com.belbeza.lucid.mobile.core.utils.StringUtils;

public class GlossaryAction extends AbstractAction<Boolean> {

    /**
     * Shared between doExecute, which assigns it, and doPostExecute, which logs it; not assigned
     * when the glossary is disabled.
     */
    private String mContentPath;

    public GlossaryAction(Context context) {
        super(context);
    }

    @Override
    public Boolean doExecute() {
        if (!LucidPlayer.getInstance().isGlossaryEnabled()) {
            return false;
        }

        mContentPath = LucidPlayer.getInstance().getSelectedKey().getGlossaryPath();
        if (StringUtils.isEmpty(mContentPath)) {
            // default glossary path
            mContentPath = ResourceHelper.getString(mContext, R.string.glossary_path);
        }

        Intent intent = new Intent(mContext, ContentActivity.class);
        intent.putExtra(Extras.EXTRAS_TITLE, ResourceHelper.getString(mContext, R.string.glossary));
        intent.putExtra(Extras.EXTRAS_CONTENT_PATH, mContentPath);
        intent.putExtra(Extras.EXTRAS_BACK_NAVIGATION, true);

        IntentHelper.startIntentFromMain(mContext, intent);

        return true;
    }

    @Override
    protected void doPostExecute(Boolean aBoolean) {
        if (Analytics.enabled()) {
            // Log an event about visit to this section
            Bundle bundle = new Bundle();
            bundle.putString(Analytics.Params.CONTENT_PATH, mContentPath);

            LucidPlayer.getInstance().getAnalytics().logEvent(Analytics.Events.ACTION_GLOSSARY, bundle);
        }
    }

}
