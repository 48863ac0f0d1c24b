/*
 * Shows a fixed, non-cancelable warning dialog with a preset title, layout and OK button,
 * configured only by a request code. newInstance stores that code in the arguments, onCreate reads
 * it back, and onAttach keeps the host if it implements DialogListener. Pressing OK reports
 * RESULT_OK with no data to a matching target fragment or otherwise to that listener.
 */
package com.belbeza.lucid.mobile.app.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.listener.DialogListener;

public class WarningDialog extends DialogFragment {

    private DialogListener mDialogListener;

    private int mRequestCode = -1;

    /**
     * Puts the request code in the arguments Bundle, which the framework restores when it
     * re-creates the fragment.
     */
    public static WarningDialog newInstance(final int requestCode) {

        final Bundle args = new Bundle();
        args.putInt(DialogConstants.ARG_REQUEST_CODE, requestCode);

        final WarningDialog f = new WarningDialog();
        f.setArguments(args);

        return f;
    }

    @Override
    public void onAttach(final Context context) {

        super.onAttach(context);

        if (context instanceof DialogListener) {

            mDialogListener = (DialogListener)context;
        }
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        if (getArguments() != null) {

            mRequestCode = getArguments().getInt(DialogConstants.ARG_REQUEST_CODE, -1);
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        final MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        // Not cancelable, so pressing OK is the only way to close it and the only path to a
        // result.
        builder.cancelable(false);
        builder.title(R.string.dialog_warning);
        builder.customView(R.layout.dialog_warning, true);
        builder.positiveText(R.string.button_ok);
        builder.onPositive(new MaterialDialog.SingleButtonCallback() {

            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                onDialogResult(Activity.RESULT_OK);
            }
        });

        return builder.build();
    }

    private void onDialogResult(final int resultCode) {

        // The target fragment is chosen only when its request code equals mRequestCode; for
        // example, newInstance(3) plus setTargetFragment(f, 3) calls f.onActivityResult(3,
        // RESULT_OK, null).
        if (getTargetRequestCode() == mRequestCode && getTargetFragment() != null) {

            getTargetFragment().onActivityResult(mRequestCode, resultCode, null);

        } else if (mDialogListener != null) {

            mDialogListener.onDialogResult(mRequestCode, resultCode, null);
        }
    }
}
