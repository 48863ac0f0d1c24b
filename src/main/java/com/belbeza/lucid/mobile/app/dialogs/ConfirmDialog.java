/*
 * Shows a two-button confirmation dialog whose texts, cancelability, request code and optional
 * Serializable payload come from the fragment arguments. The Android lifecycle calls onAttach,
 * then onCreate, then onCreateDialog: onAttach keeps the host as a listener, onCreate copies the
 * arguments into fields, and onCreateDialog builds a MaterialDialog from those fields. The
 * positive button, the negative button and a cancel all end in onDialogResult, which reports OK or
 * CANCELED, with the payload, to a target fragment or to the host listener.
 */
package com.belbeza.lucid.mobile.app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import java.io.Serializable;

public class ConfirmDialog extends DialogFragment implements DialogConstants {

    /**
     * Null unless the host context implements DialogListener; it receives results only when no
     * matching target fragment is set.
     */
    private DialogListener mDialogListener;

    private String mTitle;
    private String mMessage;
    private String mMessage2;

    private String mPositiveText;
    private String mNegativeText;

    private boolean mCancelable = true;

    /**
     * Compared with getTargetRequestCode to decide where the result goes; -1 when the argument is
     * missing.
     */
    private int mRequestCode;

    private Serializable mData;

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

            mTitle = getArguments().getString(ARG_TITLE);
            mMessage = getArguments().getString(ARG_MESSAGE);
            mMessage2 = getArguments().getString(ARG_MESSAGE_2);
            // Bundle.getString falls back to the OK or Cancel resource when the key is absent or
            // holds null; passing an empty string instead hides that button, because of the checks
            // below.
            mPositiveText = getArguments().getString(ARG_POSITIVE_TEXT, getString(R.string.button_ok));
            mNegativeText = getArguments().getString(ARG_NEGATIVE_TEXT, getString(R.string.button_cancel));
            mCancelable = getArguments().getBoolean(ARG_CANCELABLE, true);

            if (getArguments().containsKey(ARG_DATA)) {

                mData = getArguments().getSerializable(ARG_DATA);
            }

            mRequestCode = getArguments().getInt(ARG_REQUEST_CODE, -1);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                .cancelable(mCancelable);

        if (StringUtils.isNotEmpty(mTitle)) {

            builder.title(mTitle);
        }

        // A non-empty second message switches to the two-TextView custom layout with mMessage in
        // the first view; otherwise mMessage alone is shown as plain content.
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

        // Set button captions.
        if (StringUtils.isNotEmpty(mPositiveText)) {

            builder.positiveText(mPositiveText);
        }
        if (StringUtils.isNotEmpty(mNegativeText)) {

            builder.negativeText(mNegativeText);
        }

        builder
                .onPositive(new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        onDialogResult(Activity.RESULT_OK);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                        onDialogResult(Activity.RESULT_CANCELED);
                    }
                })
                .cancelListener(new DialogInterface.OnCancelListener() {

                    @Override
                    public void onCancel(DialogInterface dialog) {

                        onDialogResult(Activity.RESULT_CANCELED);
                    }
                });

        return builder.build();
    }

    /**
     * Prefers the target fragment when its request code equals mRequestCode: setTargetFragment(f,
     * 7) with request code 7 calls f.onActivityResult(7, resultCode, intent). Otherwise the host
     * listener, if present, gets the raw payload; with neither, the result is not delivered.
     */
    private void onDialogResult(final int resultCode) {

        if (getTargetRequestCode() == mRequestCode && getTargetFragment() != null) {

            // Stays null when there is no payload, so a receiver must accept a null data Intent.
            Intent intent = null;

            if (mData != null) {

                intent = new Intent();
                intent.putExtra(ARG_DATA, mData);
            }

            getTargetFragment().onActivityResult(mRequestCode, resultCode, intent);

        } else if (mDialogListener != null) {

            mDialogListener.onDialogResult(mRequestCode, resultCode, mData);
        }
    }
}
