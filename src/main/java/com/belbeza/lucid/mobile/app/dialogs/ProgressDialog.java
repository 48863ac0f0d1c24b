/*
 * Shows a progress dialog configured from fragment arguments: title, message, cancelability and an
 * optional step count. onCreate reads them, onCreateDialog picks a determinate or indeterminate
 * bar, and the two update methods change the dialog while it is showing.
 */
package com.belbeza.lucid.mobile.app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;

public class ProgressDialog extends DialogFragment {

    private String  mTitle;
    private String  mMessage;

    private boolean mCancelable = false;
    /**
     * -1 when absent; zero or any negative value gives an indeterminate indicator instead of a
     * step bar.
     */
    private int     mTotalSteps = -1;

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            mTitle = getArguments().getString(DialogConstants.ARG_TITLE);
            mMessage = getArguments().getString(DialogConstants.ARG_MESSAGE);
            mCancelable = getArguments().getBoolean(DialogConstants.ARG_CANCELABLE, false);
            mTotalSteps = getArguments().getInt(DialogConstants.ARG_TOTAL_STEPS, -1);
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                .cancelable(mCancelable)
                .content(mMessage);

        // Only null skips the title; an empty string is still passed to the builder.
        if (mTitle != null) {

            builder.title(mTitle);
        }

        // With 5 total steps the bar has a maximum of 5; with -1 or 0 the else branch makes it
        // indeterminate.
        if (mTotalSteps > 0) {

            builder.progress(false, mTotalSteps, true);

        } else {

            builder.progress(true, 0);
        }

        return builder.build();
    }

    public void updateMessage(final String message) {

        // getDialog is null before creation or after dismissal; instanceof is then false and the
        // call does nothing.
        Dialog dialog = getDialog();

        if (dialog instanceof MaterialDialog) {

            MaterialDialog materialDialog = (MaterialDialog) dialog;
            materialDialog.setContent(message);
        }
    }

    public void updateProgress(final int progress) {

        Dialog dialog = getDialog();

        if (dialog instanceof MaterialDialog) {

            MaterialDialog materialDialog = (MaterialDialog) dialog;
            // Advances the bar by exactly one step on each call, so five calls fill a five-step
            // bar.
            materialDialog.incrementProgress(1);
        }
    }
}
