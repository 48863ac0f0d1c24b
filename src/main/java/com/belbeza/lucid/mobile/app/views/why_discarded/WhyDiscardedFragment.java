package com.belbeza.lucid.mobile.app.views.why_discarded;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.R;
import com.belbeza.lucid.mobile.app.constants.Constants;
import com.belbeza.lucid.mobile.app.constants.Extras;
import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.app.listener.ViewClickListener;
import com.belbeza.lucid.mobile.app.utils.AssetsUtils;
import com.belbeza.lucid.mobile.app.utils.NameUtils;
import com.belbeza.lucid.mobile.core.PlayerKey.MatchingType;
import com.belbeza.lucid.mobile.core.model.Entity;
import com.belbeza.lucid.mobile.core.model.Feature;
import com.belbeza.lucid.mobile.core.model.NormalScore;
import com.belbeza.lucid.mobile.core.model.NumericInputHolder;
import com.belbeza.lucid.mobile.core.model.NumericScore;
import com.belbeza.lucid.mobile.core.utils.CollectionUtils;
import com.belbeza.lucid.mobile.core.utils.StringUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Bottom sheet that explains which selected features discarded an entity, rendered as HTML in a
 * WebView.
 */
public class WhyDiscardedFragment extends BottomSheetDialogFragment implements WhyDiscardedContract.View, ViewClickListener {

	@BindView(R.id.close_button)
	ImageButton closeButton;

	@BindView(R.id.title)
	TextView title;

	@BindView(R.id.progress)
	ProgressBar progressBar;

	@BindView(R.id.web_view)
	WebView webView;

	private WhyDiscardedContract.Presenter mPresenter;
	private String mTitle;
	private BottomSheetBehavior mBehavior;
	private int mEntityId;

	//region Fragment life cycle methods

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mTitle = getArguments().getString(Extras.EXTRAS_TITLE);
		if (StringUtils.isEmpty(mTitle)) {
			mTitle = getString(R.string.title_why_discarded);
		}
		// -1 is used when no item id argument was passed.
		mEntityId = getArguments().getInt(Extras.EXTRAS_ITEM_ID, -1);
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
		View contentView = View.inflate(getContext(), R.layout.fragment_why_discarded_dialog, null);
		ButterKnife.bind(this, contentView);
		dialog.setContentView(contentView);
		// The behaviour is attached to the content view's parent, the sheet container created by
		// the dialog.
		mBehavior = BottomSheetBehavior.from((View) contentView.getParent());
		mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
			@Override
			public void onStateChanged(@NonNull View bottomSheet, int newState) {
				Timber.d("onStateChanged: %d", newState);
				// Swiping the sheet fully away dismisses the fragment, so it does not linger as an
				// invisible dialog.
				if (newState == BottomSheetBehavior.STATE_HIDDEN) {
					dismiss();
				}
			}

			@Override
			public void onSlide(@NonNull View bottomSheet, float slideOffset) {

			}
		});
		return dialog;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// the presenter registers itself through setPresenter
		new WhyDiscardedPresenter(this);
		title.setText(mTitle);
		mPresenter.calculate(mEntityId);
	}

	//endregion

	//region WhyDiscardedContract.View methods

	@Override
	public void setPresenter(@NonNull WhyDiscardedContract.Presenter presenter) {
		mPresenter = presenter;
	}

	//endregion

	//region ViewClickListener methods

	@Override
	@OnClick({R.id.close_button})
	public void onViewClicked(View v) {
		Timber.d("onViewClicked...");
		switch (v.getId()) {
			case R.id.close_button:
				dismiss();
				break;

			default:
				break;
		}
	}

	//endregion

	@Override
	public void onError(final Throwable error) {
		Timber.e("onError...");
		// Error results reuse the same stylesheet links as normal results so both render alike.
		String entityName = getEntityDisplayName(mEntityId);
		StringBuffer sb = new StringBuffer();
		sb.append("<html><head xmlns:local=\"urn:local\">");
		sb.append("<link href=\"assets/css/bootstrap.min.css\" rel=\"stylesheet\">");
		sb.append("<link href=\"assets/css/template.css\" rel=\"stylesheet\">");
		sb.append("</head>");
		sb.append("<body><div class=\"container-fluid\">");
		sb.append("<p class=\"mt-3\">");
		sb.append(getString(R.string.why_discarded_error_calculating, entityName));
		sb.append("</p>");
		sb.append("</div></body>");
		sb.append("</html>");

		updateResults(sb.toString());
	}

	/**
	 * Show the why discarded results
	 *
	 * @param discardingIds a list of feature ids that discard the specified taxon
	 * @param otherIds      a list of features (invert of above + those not selected) that could discard the specified
	 *                      taxon
	 */
	@Override
	public void onResults(final List<Integer> discardingIds, final List<Integer> otherIds) {
		// Only the discarding features are rendered; otherIds is accepted but not shown. An empty
		// discarding list gives a page with no text.
		String entityName = "<strong>".concat(getEntityDisplayName(mEntityId)).concat("</strong>");
		StringBuffer sb = new StringBuffer();
		sb.append("<html><head xmlns:local=\"urn:local\">");
		sb.append("<link href=\"assets/css/bootstrap.min.css\" rel=\"stylesheet\">");
		sb.append("<link href=\"assets/css/template.css\" rel=\"stylesheet\">");
		sb.append("</head>");
		sb.append("<body><div class=\"container-fluid\">");

		if (CollectionUtils.isNotEmpty(discardingIds)) {
			sb.append("<p class=\"mt-3\">");
			sb.append(getString(R.string.why_discarded_because, entityName));
			sb.append("</p>");

			for (int featureId : discardingIds) {
				sb.append("<p>");
				final String s = formatDiscardingFeatureText(featureId);
				sb.append(s);
				sb.append("</p>");
			}
		}

		sb.append("</div></body>");
		sb.append("</html>");

		updateResults(sb.toString());
	}

	//region private helper methods

	/**
	 * Formats text for a feature that discards a given entity
	 *
	 * @param featureId unique feature id
	 * @return formatted reason for discarding taxon
	 */
	private String formatDiscardingFeatureText(final int featureId) {
		// Any SQLException while building the text makes this feature contribute an empty string
		// instead of failing the whole page.
		String featureName = "", charStateDiscarded = "", charStateOfInterest = "";
		try {
			Feature feature = getHelper().getFeatureDao().getFeature(featureId);
			StringBuilder sb = new StringBuilder();

			featureName = "<strong>".concat(getFeatureDisplayName(feature)).concat("</strong>");
			sb.append("<span>").append(featureName).append("&#58;</span>").append("<br/>");

			// the user selection (feature type 1 = multistate, 2 = numeric)
			sb.append("<span style='padding-left:1em;'>").append(getString(R.string.why_discarded_you_chose)).append(
					"&#58;&nbsp;");
			// Feature types other than 1 or 2 leave both the choice and the score lines blank
			// after their labels.
			if (1 == feature.getFeatureType()) {
				charStateOfInterest = formatMultistateSelectionString(featureId);
				sb.append(charStateOfInterest);
			} else if (2 == feature.getFeatureType()) {
				charStateOfInterest = formatNumericInputString(feature);
				sb.append(charStateOfInterest);
			}
			sb.append("</span><br/>");

			// the feature score for the key
			sb.append("<span style='padding-left:1em;'>").append(getString(R.string.why_discarded_key_says)).append
					("&#58;&nbsp;");
			if (1 == feature.getFeatureType()) {
				charStateDiscarded = formatMultistateScoreString(featureId);
				sb.append(charStateDiscarded);
			} else if (2 == feature.getFeatureType()) {
				charStateDiscarded = formatNumericScoreString(feature);
				sb.append(charStateDiscarded);
			}
			sb.append("</span><br/>");

			return sb.toString();

		} catch (SQLException e) {
			// ignore
		}

		return "";
	}

	/**
	 * Format multistate selection string.
	 * <p/>
	 * Create a string like A, B or C
	 * <ul>
	 * <li>A, B, C are the selected state names</li>
	 * <li>"and" is used instead of "or" if match type is match all</li>
	 * </ul>
	 *
	 * @param featureId the feature id
	 * @return formatted string
	 */
	private String formatMultistateSelectionString(final int featureId) {
		String result;
		List<String> stateNames = new ArrayList<>();
		// States are joined as "A, B or C"; ALL_STATES matching uses "and" before the last name
		// instead.
		int matchType = LucidPlayer.getInstance().getPlayerKey().getMatchingType();
		try {
			// states selected by the user
			for (Integer stateId : getHelper().getStateDao().getStateIdsForFeature(featureId)) {
				if (LucidPlayer.getInstance().getPlayerKey().isStateSelected(stateId)) {
					stateNames.add(getStateName(stateId));
				}
			}
		} catch (SQLException e) {
			// ignore
		}

		// A feature with no selected states shows "Not selected".
		if (CollectionUtils.isEmpty(stateNames)) {
			result = "Not selected";
		} else {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < stateNames.size(); i++) {
				String state = stateNames.get(i);
				if (sb.length() > 0) {
					// The separator before the last name differs from the one between earlier
					// names; a single name gets no separator.
					if ((i + 1) == stateNames.size()) {
						// matching type 1 = match all
						if (MatchingType.ALL_STATES == matchType) {
							sb.append(" and ");
						} else {
							sb.append(" or ");
						}
					} else {
						sb.append(", ");
					}
				}
				sb.append(state);
			}
			result = sb.toString();
		}

		return result;
	}

	/**
	 * Format the string for the user input range
	 * @param feature the numeric feature
	 * @return result
	 */
	private String formatNumericInputString(final Feature feature) {
		String result;
		// A null input means the user entered nothing for this numeric feature.
		NumericInputHolder input = LucidPlayer.getInstance().getPlayerKey().getFeatureInput(feature.getId());

		if (input != null) {
			result = input.toString();
			if (StringUtils.isNotEmpty(feature.getUnits())) {
				result = result.concat(" " + feature.getUnits());
			}
		} else {
			result = "Not selected";
		}

		return result;
	}

	/**
	 * Format the score for a multistate feature.
	 * <p/>
	 * Create a string like A (rarely), B or C
	 * <ul>
	 * <li>A, B, C are state names, </li>
	 * <li>each name is additionally formatted with its score type, if any</li>
	 * <li>"and" is used instead of "or" if match type is match all</li>
	 * </ul>
	 *
	 * @param featureId the feature id
	 * @return formatted string
	 */
	private String formatMultistateScoreString(final int featureId) {
		String result;
		List<String> stateNames = new ArrayList<>();

		int matchType = LucidPlayer.getInstance().getPlayerKey().getMatchingType();
		try {
			for (Integer stateId : getHelper().getStateDao().getStateIdsForFeature(featureId)) {
				// skip states that are absent (0) or not scored (32)
				NormalScore discardedState = getHelper().getNormalScoreDao().getByStateId(stateId, mEntityId);
				if (discardedState != null) {
					if (discardedState.getValue() != 0 && discardedState.getValue() != 32) {
						String str = getStateName(stateId);
						String score = getScoreTypeString(discardedState.getValue());
						if (StringUtils.isNotEmpty(score)) {
							str = str.concat(" " + score);
						}
						stateNames.add(str);
					}
				}
			}
		} catch (SQLException e) {
			// ignore
		}

		// If no state is scored for the entity, "Not scored" is shown.
		if (CollectionUtils.isEmpty(stateNames)) {
			result = "Not scored";
		} else {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < stateNames.size(); i++) {
				String state = stateNames.get(i);
				if (sb.length() > 0) {
					if ((i + 1) == stateNames.size()) {
						// matching type 1 = match all
						if (MatchingType.ALL_STATES == matchType) {
							sb.append(" and ");
						} else {
							sb.append(" or ");
						}
					} else {
						sb.append(", ");
					}
				}
				sb.append(state);
			}
			result = sb.toString();
		}

		return result;
	}

	/**
	 * Format the score for a numeric feature.
	 * <p/>
	 * Create a string like 20-30, 30-35 or 45-50 unit
	 * <ul>
	 * <li>20-30, 30-35 and 45-50 are score range values</li>
	 * <li>unit is the units of the feature</li>
	 * <li>"or" precedes the last item, otherwise "," separates items</li>
	 * </ul>
	 *
	 * @param feature the feature
	 * @return formatted score
	 */
	private String formatNumericScoreString(final Feature feature) {
		String result;

		List<String> scores = new ArrayList<>();
		try {
			// Score values 1, 8 and 4 are listed; any other value is left out. Value 4 shows only
			// "(?)" with no range.
			for (NumericScore numericScore : getHelper().getNumericScoreDao().getScores(feature.getId(), mEntityId)) {
				byte value = numericScore.getValue();
				switch (value) {
					// misinterpreted
					case 8:
						String str = getNumericScoreString(numericScore);
						scores.add(str.concat(" (by misinterpretation)"));
						break;

					// normal
					case 1:
						scores.add(getNumericScoreString(numericScore));
						break;

					// unknown
					case 4:
						scores.add("(?)");
						break;

					default:
						break;
				}
			}
		} catch (SQLException e) {
			// ignore error
		}

		if (CollectionUtils.isEmpty(scores)) {
			result = "Not scored";
		} else {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < scores.size(); i++) {
				String str = scores.get(i);
				if (sb.length() > 0) {
					if ((i + 1) == scores.size()) {
						sb.append(" or ");
					} else {
						sb.append(", ");
					}
				}
				sb.append(str);
			}

			// Units are appended once after the whole list, not after each range, e.g. "20-30 or
			// 45-50 mm".
			if (StringUtils.isNotBlank(feature.getUnits())) {
				sb.append(" " + feature.getUnits());
			}

			result = sb.toString();
		}

		return result;
	}

	private String getEntityDisplayName(int itemId) {
		try {
			Entity entity = getHelper().getEntityDao().getEntity(itemId);
			return LucidPlayerConfig.italiciseOtherNames() ? NameUtils.getEntityDisplayNameItalicised(entity) : NameUtils
							.getEntityDisplayName(entity);
		} catch (SQLException e) {
			Timber.e(e, "exception: %s", e.getMessage());
		}
		// Falls back to "entity:<id>" when the entity cannot be loaded.
		return "entity:" + itemId;
	}

	private String getFeatureDisplayName(Feature feature) {
		try {
			if (feature.hasListName()) {
				return feature.getListName();
			} else if (feature.getGroupId() > 0) {
				StringBuilder sb = new StringBuilder();
				sb.append(feature.getName());
				// prepend the names of the parent groups
				while (feature.getGroupId() != -1) {
					// feature is reassigned here, so the fallback name below uses the id of the
					// last group read if a lookup fails.
					feature = getHelper().getFeatureDao().getFeature(feature.getGroupId());
					if (feature.hasListName()) {
						sb.insert(0, (feature.getListName() + " > "));
					} else {
						sb.insert(0, (feature.getName() + " > "));
					}
				}
				return sb.toString();
			} else {
				return feature.getName();
			}
		} catch (SQLException e) {
			Timber.e(e, "exception: %s", e.getMessage());
		}
		return "feature:" + feature.getId();
	}

	/**
	 * Get score range text for the {@link NumericScore}
	 *
	 * @param score the numeric score
	 * @return score range text
	 */
	private String getNumericScoreString(final NumericScore score) {
		StringBuffer sb = new StringBuffer();
		// min value
		if (Double.compare(score.getOutsideMin(), score.getNormalMin()) != 0) {
			sb.append("(" + score.getOutsideMin() + "-)");
		}

		sb.append(score.getNormalMin());
		sb.append("-");
		sb.append(score.getNormalMax());

		// max value
		if (Double.compare(score.getNormalMax(), score.getOutsideMax()) != 0) {
			sb.append("(-" + score.getOutsideMax() + ")");
		}

		return sb.toString();
	}

	/**
	 * Get the normal score state type as a string
	 *
	 * @param scoreValue the score value
	 * @return string or null if the value has no score type text
	 */
	private String getScoreTypeString(final byte scoreValue) {
		// Values without a label, including 1 (normal), return null so no suffix is added.
		String result = null;

		switch (scoreValue) {
			// rarely
			case 2:
				result = "(rarely)";
				break;

			// unknown
			case 4:
				result = "(?)";
				break;

			// misinterpreted
			case 8:
			case 16:
				result = "(by misinterpretation)";
				break;

			default:
		}
		return result;
	}

	private String getStateName(final int stateId) {
		try {
			return getHelper().getStateDao().getStateName(stateId);
		} catch (SQLException e) {
			// ignore
		}
		// Falls back to "state:<id>" when the name lookup fails.
		return "state:" + stateId;
	}

	private void updateResults(final String html) {
		// Results may arrive off the main thread, so the WebView is updated on the UI thread.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				progressBar.setVisibility(View.GONE);

				// get base url leading to the css required for the popups
				String base = AssetsUtils.getAssetUrl("resources/");
				webView.loadDataWithBaseURL(base, html, Constants.MIME_TEXT_HTML, Constants.CHARSET_UTF8, null);
			}
		});
	}

	private static DatabaseHelper getHelper() {
		return LucidPlayer.getInstance().getDatabaseHelper();
	}

	//endregion
}
