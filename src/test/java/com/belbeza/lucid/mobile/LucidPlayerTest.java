/*
 * Checks the keys the player starts with and the SAX keys parser, under Robolectric.
 */
package com.belbeza.lucid.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belbeza.lucid.mobile.app.io.SaxKeysParser;
import com.belbeza.lucid.mobile.app.model.keys.Key;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class LucidPlayerTest {

    @Test
    public void startsWithTheKeysOfKeysXml() {
        // Relies on the player starting with exactly one key, id 1, and having it selected.
        LucidPlayer player = LucidPlayer.getInstance();
        assertEquals(1, player.getKeyCount());
        Key key = player.getKeyById(1);
        assertEquals("samplekey", key.getName());
        assertEquals("Sample key", key.getTitle());
        assertEquals(1, key.getVersion());
        assertTrue(key.getEnableGlossary());
        assertEquals(key, player.getSelectedKey());
    }

    @Test
    public void keyTextIsReadWholeAndAnEmptyElementAsEmpty() throws Exception {
        // The spaces around the title and the escaped ampersand check that text is trimmed and
        // unescaped. The empty mediaPath element checks that it reads as an empty string, not
        // null.
        String xml = "<keys><key id=\"2\" name=\"shrubs\" version=\"1\">\n"
                + "  <title> Trees &amp; shrubs </title><mediaPath/>\n</key></keys>";
        Key key = new SaxKeysParser().parseKeys(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))
                .getKey(2);
        assertEquals("Trees & shrubs", key.getTitle());
        // Compared with "" and not null, so a parser that leaves empty elements unset fails here.
        assertEquals("", key.getMediaPath());
    }
}
