/*
 * Contract for reading a Keys model from a byte stream, failing with IOException.
 */
package com.belbeza.lucid.mobile.app.io;

import com.belbeza.lucid.mobile.app.model.keys.Keys;

import java.io.IOException;
import java.io.InputStream;

public interface KeysParser {

  Keys parseKeys( InputStream inputStream )
      throws IOException;
}
