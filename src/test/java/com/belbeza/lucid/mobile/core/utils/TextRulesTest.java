/*
 * Checks that FilenameUtils.getPath gives a path's folder without a trailing slash, or an empty
 * string for a bare name, and that removeEnclosingParagraphTags strips surrounding p tags and
 * returns untagged text as it is.
 */
package com.belbeza.lucid.mobile.core.utils;

import static org.junit.Assert.assertEquals;

import com.belbeza.lucid.mobile.app.utils.TextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A file name's folder, and a caption's paragraph tags.
 */
@RunWith(RobolectricTestRunner.class)
public class TextRulesTest {

    @Test
    public void textWithoutTheMarkerLooseningItComesBackWhole() {
        assertEquals("a/b", FilenameUtils.getPath("a/b/c.txt"));
        assertEquals("", FilenameUtils.getPath("c.txt"));
        assertEquals("Red leaf", TextUtils.removeEnclosingParagraphTags("<p>Red leaf</p>"));
        assertEquals("Red leaf", TextUtils.removeEnclosingParagraphTags("Red leaf"));
    }
}
