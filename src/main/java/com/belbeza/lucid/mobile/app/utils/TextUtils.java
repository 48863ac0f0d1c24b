package com.belbeza.lucid.mobile.app.utils;

import com.belbeza.lucid.mobile.core.utils.IOUtils;
import com.belbeza.lucid.mobile.core.utils.L;

import java.io.IOException;
import java.io.InputStream;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class TextUtils {

    private static final String LOG_TAG = "TextUtils";

    public static String getTextFromAssets(String path) {

        L.d(LOG_TAG, "getTextFromAssets, path: " + path);

        InputStream inputStream = null;

        try {

            inputStream = AssetsUtils.getAssetInputStream(path);
            // Decodes the asset as UTF-8. On an IO error the exception is logged and null is
            // returned.
            return IOUtils.toString(inputStream, "UTF-8");

        } catch (IOException e) {

            L.e(LOG_TAG, "error reading from path: " + path, e);

        } finally {
            IOUtils.closeQuietly(inputStream);
        }

        return null;

    }

    /**
     * Capitalises a String changing the first letter to title case as
     * per {@link Character#toTitleCase(char)}. No other letters are changed.
     *
     * <p>For a word based algorithm, see {@link #capitaliseWords(CharSequence)}.
     * A <code>null</code> input String returns an empty String.</p>
     *
     * <pre>
     * TextUtils.capitalise(null)  = ""
     * TextUtils.capitalise("")    = ""
     * TextUtils.capitalise("cat") = "Cat"
     * TextUtils.capitalise("cAt") = "CAt"
     * </pre>
     *
     * @param str  the String to capitalise, may be null
     * @return the capitalised String
     */
    public static String capitalise(final CharSequence str) {

        int strLen;

        if (str == null || (strLen = str.length()) == 0) {
            return "";
        }

        final StringBuilder sb = new StringBuilder(strLen);
        final char firstChar = str.charAt(0);

        sb.append(Character.toTitleCase(firstChar));

        if (strLen > 1) {
            final CharSequence tmpSeq = str.subSequence(1, strLen);
            sb.append(tmpSeq);
        }

        return sb.toString();

    }

    /**
     * <p>Capitalises all the whitespace separated words in a String.
     * Only the first letter of each word is changed.</p>
     *
     * <p>Whitespace is defined by {@link Character#isWhitespace(char)}.
     * A <code>null</code> input String returns an empty String.</p>
     *
     * <pre>
     * TextUtils.capitaliseWords(null)            = ""
     * TextUtils.capitaliseWords("")              = ""
     * TextUtils.capitaliseWords("i am fine")     = "I Am Fine"
     * </pre>
     *
     * @param str the String to capitalise, may be null
     * @return capitalised String, empty if null String input
     *
     */
    public static String capitaliseWords(final CharSequence str) {
        return capitaliseWords(str, null);
    }

    /**
     * <p>Capitalises all the delimiter separated words in a String.
     * Only the first letter of each word is changed.</p>
     *
     * <p>The delimiters represent a set of characters understood to separate words.
     * The first string character and the first non-delimiter character after a
     * delimiter will be capitalised. </p>
     *
     * <p>A <code>null</code> input String returns an empty String.
     * Capitalisation uses the Unicode title case, normally equivalent to
     * upper case.</p>
     *
     * <pre>
     * TextUtils.capitaliseWords(null, *)            = ""
     * TextUtils.capitaliseWords("", *)              = ""
     * TextUtils.capitaliseWords(*, new char[0])     = *
     * TextUtils.capitaliseWords("i am fine.", null) = "I Am Fine."
     * TextUtils.capitaliseWords("i aM.fine", {'.'}) = "I aM.Fine"
     * </pre>
     *
     * @param str the String to capitalise, may be null
     * @param delimiters  set of characters to determine capitalisation, null means whitespace
     * @return capitalised String, empty if null String input
     */
    public static String capitaliseWords(final CharSequence str, final char... delimiters) {

        final int delimLen = delimiters == null ? -1 : delimiters.length;

        if (str == null || str.length() == 0) {
            return "";
        }

        // An empty delimiter array means no character starts a word, so the text is returned
        // unchanged. A null array means whitespace is used instead.
        if (delimLen == 0) {
            return str.toString();
        }

        final char[] buffer = str.toString().toCharArray();

        boolean capitalizeNext = true;

        for (int i = 0; i < buffer.length; i++) {

            final char ch = buffer[i];

            // Consecutive delimiters keep the flag set, so only the first non-delimiter after them
            // is changed. For example, "a  b" becomes "A  B".
            if (isDelimiter(ch, delimiters)) {
                capitalizeNext = true;
            } else if (capitalizeNext) {
                buffer[i] = Character.toTitleCase(ch);
                capitalizeNext = false;
            }

        }

        return new String(buffer);

    }

    /**
     * Is the character a delimiter.
     *
     * @param ch the character to check
     * @param delimiters  the delimiters
     * @return true if it is a delimiter
     */
    private static boolean isDelimiter(final char ch, final char[] delimiters) {

        // Null delimiters mean whitespace as defined by Character.isWhitespace.
        if (delimiters == null) {
            return Character.isWhitespace(ch);
        }

        for (final char delimiter : delimiters) {
            if (ch == delimiter) {
                return true;
            }
        }

        return false;

    }

    public static boolean hasEnclosingParagraphTags(String text) {
        // Leading whitespace and the case of the tag are ignored, so " <P>text" counts.
        return text != null && text.toLowerCase().trim().startsWith("<p>");
    }

    public static boolean hasHtmlTags(String text) {

        // The most simple interpretation of an html tag is any text that starts
        // with "<" and ends with ">".
        int idxBegin = text != null ? text.indexOf("<") : -1;
        // The search for ">" starts at the first "<", so a ">" placed before every "<" does not
        // count. For example, "a>b" returns false and "<b>" returns true.
        int idxEnd = text != null ? text.indexOf(">", idxBegin) : -1;

        return idxBegin != -1 && idxEnd != -1;

    }

    /**
     * This method uses <a href="http://jsoup.org/">jSoup</a> library to strip
     * start and end {@code paragraph} tag, but preserve original text structure.
     */
    public static String removeEnclosingParagraphTags(String html) {

        if (html == null) {
            return null;
        }

        // Jsoup wraps the input in a full document, and select finds p elements anywhere in it.
        // Only the inner HTML of the first one is returned, so any text outside it is dropped;
        // text with no paragraph is returned as it is.
        Document document = Jsoup.parse(html.trim());
        Elements paragraphs = document.select("p");

        Element firstParagraph = paragraphs.first();

        return firstParagraph != null ? firstParagraph.html() : html;

    }

    /**
     * This method removes tags surrounded by "<" and ">". Internally, this method uses a {@code StringBuffer}
     * to concatenate the text/characters not enclosed by the surrounding chars.
     *
     * @param html The String object you want to remove tags from.
     * @return A String object that has had the tags removed.
     */
    public static String removeHtmlTags(String html) {

        if (html == null) {
            return null;
        }

        StringBuffer noHTMLString = new StringBuffer();
        boolean inHTML = false;

        for (int i = 0; i < html.length(); ++i) {

            char currentChar = html.charAt(i);

            // Everything from "<" up to and including the next ">" is dropped. An unclosed "<"
            // drops the rest of the string.
            if (inHTML) {
                if (currentChar == '>') {
                    inHTML = false;
                }
            } else {
                inHTML = currentChar == '<';
                if (!inHTML) {
                    noHTMLString.append(currentChar);
                }
            }

        }

        return noHTMLString.toString();

    }

}
