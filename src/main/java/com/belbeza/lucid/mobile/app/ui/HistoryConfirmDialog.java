/*
 * Builds a confirmation dialog from its arguments Bundle. When the positive button is pressed, it
 * returns the "type" and "position" values it was given to the host activity's ConfirmListener. If
 * a "session" argument is present, its name and saved time are shown above the message; otherwise
 * those two labels are hidden. The second message is hidden when "message_2" is absent. The
 * listener is taken from the activity in onAttach, so a host that does not implement
 * ConfirmListener gets no callback.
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
import android.widget.TextView;

import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.core.history.History;
import com.belbeza.lucid.mobile.core.utils.StringUtils;

import java.text.DateFormat;
import java.util.Date;

public class HistoryConfirmDialog extends DialogFragment {

	public interface ConfirmListener {
		void onConfirm(int eventType, int position);
	}

	private ConfirmListener mListener;
	private String mTitle;
	private String mMessage;
	private String mMessage2;
	private String mPosButton;
	private String mNegButton;
	private int mType;
	private int mPosition;
	private History mSession;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		if (activity instanceof ConfirmListener) {
			mListener = (ConfirmListener) activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			mTitle = getArguments().getString("title");
			mMessage = getArguments().getString("message");
			mMessage2 = getArguments().getString("message_2");
			mSession = (History) getArguments().getSerializable("session");
			// Button labels fall back to OK and Cancel when the caller leaves them out, and type
			// and position fall back to -1.
			mPosButton = getArguments().getString("posButton",
				getString(R.string.button_ok));
			mNegButton = getArguments().getString("negButton",
				getString(R.string.button_cancel));
			mType = getArguments().getInt("type", -1);
			mPosition = getArguments().getInt("position", -1);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View view = inflater.inflate(R.layout.history_confirm_dialog, null);

		// An empty or missing name is shown as untitled, matching the list rows.
		if (mSession != null) {
			String name = mSession.getName();
			if (StringUtils.isEmpty(name)) {
				name = getString(R.string.history_session_untitled);
			}
			getTextView(view, R.id.name_text_view).setText(name);

			String timeStr = getDateFormat().format(new Date(mSession.getTime()));
			getTextView(view, R.id.time_text_view).setText(timeStr);

		} else {
			getTextView(view, R.id.name_text_view).setVisibility(View.GONE);
			getTextView(view, R.id.time_text_view).setVisibility(View.GONE);
		}

		getTextView(view, R.id.text_view).setText(mMessage);

		if (mMessage2 != null) {
			getTextView(view, R.id.text_view2).setText(mMessage2);
		} else {
			getTextView(view, R.id.text_view2).setVisibility(View.GONE);
		}

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle(mTitle);
		builder.setView(view);
		// Only the two integers are carried back, and the caller resolves the position against its
		// own list.
		builder.setPositiveButton(mPosButton, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				if (mListener != null) {
					mListener.onConfirm(mType, mPosition);
				}
			}
		});
		// A null listener makes Cancel simply dismiss the dialog without any callback.
		builder.setNegativeButton(mNegButton, null);

		Dialog dialog = builder.create();
		// Touches outside the dialog do not dismiss it, though Back still can.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	private TextView getTextView(View view, int resId) {
		return (TextView) view.findViewById(resId);
	}

	private DateFormat getDateFormat() {
		return DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT);
	}
}
