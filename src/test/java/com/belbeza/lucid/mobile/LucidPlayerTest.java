package com.belbeza.lucid.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belbeza.lucid.mobile.app.model.keys.Key;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LucidPlayerTest {

    @Test
    public void startsWithTheKeysOfKeysXml() {
        LucidPlayer player = LucidPlayer.getInstance();
        assertEquals(1, player.getKeyCount());
        Key key = player.getKeyById(1);
        assertEquals("samplekey", key.getName());
        assertEquals("Sample key", key.getTitle());
        assertEquals(1, key.getVersion());
        assertTrue(key.getEnableGlossary());
        assertEquals(key, player.getSelectedKey());
    }
}
