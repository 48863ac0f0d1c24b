/*
 * Shows a one-button error dialog, not cancelable by default, configured from fragment arguments
 * that onCreate copies into fields. onCreateDialog starts from a stock error title and OK caption
 * and replaces each with the argument value when that value is non-empty. Pressing the button
 * reports RESULT_OK with no data, either to a target fragment whose request code matches or to a
 * host that implements DialogListener, kept by onAttach.
 */
package com.belbeza.lucid.mobile.app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.listener.DialogListener;
import com.belbeza.lucid.mobile.core.utils.StringUtils;

public class ErrorDialog extends DialogFragment {

    private DialogListener mDialogListener;

    private String mTitle;
    private String mMessage;
    private String mMessage2;

    private String mPositiveText;

    /**
     * When set to true through the arguments, a cancel closes the dialog without any result
     * callback, since only onPositive is wired.
     */
    private boolean mCancelable = false;

    private int mRequestCode = -1;

    @Override
    public void onAttach(final Context context) {

        super.onAttach(context);

        if (context instanceof DialogListener) {

            mDialogListener = (DialogListener) context;
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            mTitle = getArguments().getString(DialogConstants.ARG_TITLE);
            mMessage = getArguments().getString(DialogConstants.ARG_MESSAGE);
            mMessage2 = getArguments().getString(DialogConstants.ARG_MESSAGE_2);
            // An absent or null key falls back to the OK resource; an empty string keeps the stock
            // caption set in onCreateDialog, so the button is always shown.
            mPositiveText = getArguments().getString(DialogConstants.ARG_POSITIVE_TEXT, getString(R.string.button_ok));
            mCancelable = getArguments().getBoolean(DialogConstants.ARG_CANCELABLE, false);
            mRequestCode = getArguments().getInt(DialogConstants.ARG_REQUEST_CODE, -1);
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                .cancelable(mCancelable)
                .title(R.string.dialog_error)
                .positiveText(R.string.button_ok);

        if (StringUtils.isNotEmpty(mTitle)) {

            builder.title(mTitle);
        }

        if (StringUtils.isNotEmpty(mPositiveText)) {

            builder.positiveText(mPositiveText);
        }

        // A non-empty second message selects the two-TextView custom layout with mMessage in the
        // first view; otherwise mMessage is plain content.
        if (StringUtils.isNotEmpty(mMessage2)) {

            View customView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_custom_view, null);

            final TextView tv1 = customView.findViewById(R.id.text_view_1);
            tv1.setText(mMessage);

            final TextView tv2 = customView.findViewById(R.id.text_view_2);
            tv2.setText(mMessage2);

            builder.customView(customView, true);

        } else {

            builder.content(mMessage);
        }

        builder.onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                onDialogResult(Activity.RESULT_OK);
            }
        });

        return builder.build();
    }

    /**
     * Sends RESULT_OK to the target fragment if its request code equals mRequestCode, else to the
     * host listener; with neither present the press is not reported.
     */
    private void onDialogResult(final int resultCode) {

        if (getTargetRequestCode() == mRequestCode && getTargetFragment() != null) {

            getTargetFragment().onActivityResult(mRequestCode, resultCode, null);

        } else if (mDialogListener != null) {

            mDialogListener.onDialogResult(mRequestCode, resultCode, null);
        }
    }
}
