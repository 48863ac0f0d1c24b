/*
 * Asks for a line of text in an AlertDialog. On the positive button, it passes the text and the
 * "type" argument to the host activity's InputListener, which is taken in onAttach only if the
 * activity implements that interface. The title and button labels come from the arguments, and the
 * buttons default to Save and Cancel.
 */
package com.belbeza.lucid.mobile.app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.core.utils.L;

public class HistoryInputDialog extends DialogFragment {

	public interface InputListener {
		void onTextInput(int eventType, String textInput);
	}

	private final String LOG_TAG = HistoryInputDialog.class.getSimpleName();

	private InputListener mListener;
	private String mTitle;
	private String mPosButton;
	private String mNegButton;
	private int mType;
	/**
	 * Assigned in onCreateDialog and read only when the positive button is pressed.
	 */
	private EditText mEditText;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		if (activity instanceof InputListener) {
			mListener = (InputListener) activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			mTitle = getArguments().getString("title");
			mPosButton = getArguments().getString("posButton",
				getString(R.string.button_save));
			mNegButton = getArguments().getString("negButton",
				getString(R.string.button_cancel));
			mType = getArguments().getInt("type", -1);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.history_input_dialog, null);

		mEditText = (EditText) view.findViewById(R.id.edit_text);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(mTitle);
		builder.setView(view);
		builder.setPositiveButton(mPosButton, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// The text is passed on as typed, including an empty string; no trimming or
				// validation happens here.
				String textInput = mEditText.getText().toString();
				L.d(LOG_TAG, "onPositiveClick, textInput: " + textInput);
				if (mListener != null) {
					mListener.onTextInput(mType, textInput);
				}
			}
		});
		// Cancel dismisses the dialog with no callback, and touches outside the dialog are
		// ignored.
		builder.setNegativeButton(mNegButton, null);

		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
}
