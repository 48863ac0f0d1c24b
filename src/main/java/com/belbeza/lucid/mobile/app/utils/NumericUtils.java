/*
 * Computes the overall minimum and maximum of one numeric character across the entities still
 * remaining in the player key. It reads their scores from the database and widens the range with
 * each score whose value counts. Value 1 always counts, and value 8 counts only when the key
 * allows misinterpretations.
 */
package com.belbeza.lucid.mobile.app.utils;

import com.belbeza.lucid.mobile.LucidPlayer;
import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.core.PlayerKey;
import com.belbeza.lucid.mobile.core.model.NumericRange;
import com.belbeza.lucid.mobile.core.model.NumericScore;
import com.belbeza.lucid.mobile.core.utils.L;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

public class NumericUtils {
    private static final String LOG_TAG = NumericUtils.class.getSimpleName();


    public static NumericRange calculateRange(int numericId) {
        // -1 marks "not yet set". If no score qualifies, the result is the range (-1, -1).
        double min = -1; double max = -1;

        Set<Integer> remainingEntities = getPlayerKey().getEntitiesRemainingIdSet();

        List<NumericScore> scores;
        try {
            scores = getHelper().getNumericScoreDao().getScores(numericId, remainingEntities);
            for (NumericScore score : scores) {
                if (isValidScore(score.getValue())) {
                    // Example: qualifying scores with outside ranges 2–5 and 1–4 give min 1 and
                    // max 5.
                    if ((min == -1) || (score.getOutsideMin() < min)) {
                        min = score.getOutsideMin();
                    }
                    if ((max == -1) || (score.getOutsideMax() > max)) {
                        max = score.getOutsideMax();
                    }
                }
            }

        } catch (SQLException e) {
            // A database error is logged, and any range built before the failure is still
            // returned.
            L.e(LOG_TAG, "Exception: " + e.getMessage(), e);
        }

        return new NumericRange(min, max);
    }

    private static boolean isValidScore(byte scoreValue) {
        boolean result = false;

        // Any value other than 1 or 8 is left out of the range.
        if (1 == scoreValue) {
            result = true;
        } else if (8 == scoreValue) {
            // 8: allow misinterpretations to be included in the min and max.
            if (getPlayerKey().getAllowMisints()) {
                result = true;
            }
        }

        return result;
    }

    private static PlayerKey getPlayerKey() {
        return LucidPlayer.getInstance().getPlayerKey();
    }

    private static DatabaseHelper getHelper() {
        return LucidPlayer.getInstance().getDatabaseHelper();
    }
}
