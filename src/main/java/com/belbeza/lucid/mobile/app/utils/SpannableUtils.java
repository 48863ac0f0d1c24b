package com.belbeza.lucid.mobile.app.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;

import com.belbeza.lucid.mobile.LucidPlayerConfig;
import com.belbeza.lucid.mobile.core.utils.StringUtils;

public class SpannableUtils {

    /**
     * Read once when the class loads, so separator changes made later in the config are not picked
     * up.
     */
    private static final String [] separators = LucidPlayerConfig.italicSeparators();

    /**
     * Splits on single spaces and italicises each token except separators and tokens inside a
     * quoted section. Runs of spaces produce empty tokens, which are skipped, so the output always
     * has single spaces.
     */
    public static Spannable getItalicisedName(String name) {

        boolean quoted = false;

        int spanFlag = Typeface.ITALIC;

        SpannableStringBuilder builder = new SpannableStringBuilder();

        String tokens[] = name.split(" ");

        for (int i = 0; i < tokens.length; i++) {

            String token = tokens[i];

            if (StringUtils.isEmpty(token)) {
                continue;
            }

            // a quote at the start of a token opens a quoted section
            if (isQuote(token, 0)) {
                quoted = true;
            }

            // separate tokens with a single space
            if (builder.length() > 0) {
                builder.append(" ");
            }

            // get start position of text to add
            int start = builder.length();

            builder.append(token);

            // italicise unless it's a separator or quoted
            if (isItalicised(token) && !quoted) {
                builder.setSpan(new StyleSpan(spanFlag), start, start + token.length(), 0);
            }

            // a quote at the end of a token closes the quoted section
            if (isQuote(token, token.length() - 1)) {
                quoted = false;
            }

        }

        return builder;

    }

    /**
     * Separators match without regard to case.
     */
    private static boolean isItalicised(String token) {

        for (String separator : separators) {
            if (token.equalsIgnoreCase(separator)) {
                return false;
            }
        }

        return true;

    }

    private static boolean isQuote(String token, int index) {
        return token.charAt(index) == '\'' || token.charAt(index) == '\"';
    }

    private static class Match {

        int offset = -1;
        int len = -1;

    }

}
