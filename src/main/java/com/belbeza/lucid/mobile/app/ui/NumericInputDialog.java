/*
 * Dialog fragment for entering a numeric feature's value. It builds an AlertDialog around
 * numeric_input_dialog, prefills the field with the player key's current input for the feature,
 * and fills the hint from the range NumericUtils calculates. OK passes the raw, unparsed text to
 * the listener set through setNumericInputListener.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.constants.Extras;
import com.belbeza.lucid.mobile.app.listener.NumericInputListener;
import com.belbeza.lucid.mobile.app.utils.NameUtils;
import com.belbeza.lucid.mobile.app.utils.NumericUtils;
import com.belbeza.lucid.mobile.core.model.NumericInputHolder;
import com.belbeza.lucid.mobile.core.model.NumericRange;

/**
 * Asks for the value of a numeric feature and hands the typed text to the listener; blank text
 * clears the feature. The range of the remaining entities is shown as a hint.
 */
public class NumericInputDialog extends DialogFragment {

    /**
     * Not kept in the arguments, so a recreated dialog has no listener until the host sets it
     * again, and OK is then ignored.
     */
    private NumericInputListener mListener;

    /**
     * The feature id goes into the arguments so that it survives recreation of the dialog.
     */
    public static NumericInputDialog newInstance(int featureId) {
        Bundle args = new Bundle();
        args.putInt(Extras.EXTRAS_ITEM_ID, featureId);
        NumericInputDialog dialog = new NumericInputDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setNumericInputListener(NumericInputListener listener) {
        mListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final int featureId = getArguments().getInt(Extras.EXTRAS_ITEM_ID);
        View view = View.inflate(getActivity(), R.layout.numeric_input_dialog, null);
        final EditText editText = (EditText) view.findViewById(R.id.edit_text);
        // Null when the feature has no value yet, which leaves the field empty.
        NumericInputHolder input = LucidPlayer.getInstance().getPlayerKey().getFeatureInput(featureId);
        if (input != null) {
            editText.setText(input.toString());
        }
        NumericRange range = NumericUtils.calculateRange(featureId);
        // When the range max is -1, the hint text is left as the layout has it.
        if (range.getMax() != -1) {
            ((TextView) view.findViewById(R.id.text_view)).setText(
                    getString(R.string.numeric_input_value_range, range.getMin(), range.getMax()));
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(NameUtils.getFeatureName(featureId))
                .setView(view)
                .setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            // The text is read at click time, so it is what the user typed last;
                            // featureId is captured as final for this callback.
                            mListener.onNumericInput(featureId, editText.getText().toString());
                        }
                    }
                })
                .setNegativeButton(R.string.button_cancel, null)
                .create();
    }
}
