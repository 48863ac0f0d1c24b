/*
 * Reads an XML stream into a Keys model through a SAX handler. parseKeys makes a fresh parser and
 * KeysHandler for each call, streams the input through it, and turns any failure into an
 * IOException, including bad integer text in attributes. The handler gathers the text between tags
 * in one shared buffer. On each end tag it applies that trimmed text to whichever author or key is
 * open, as marked by inAuthor and inKey. A key joins Keys only when its own end tag arrives.
 */
package com.belbeza.lucid.mobile.app.io;

import com.belbeza.lucid.mobile.app.model.keys.Author;
import com.belbeza.lucid.mobile.app.model.keys.Key;
import com.belbeza.lucid.mobile.app.model.keys.Keys;
import com.belbeza.lucid.mobile.core.PlayerKey.MatchingType;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SaxKeysParser
    implements KeysParser {

  /**
   * Shared empty text: the body of every resolved entity, the test for an absent localName, and
   * the fallback for buffered text.
   */
  private static final String EMPTY_STRING = "";

  @Override
  public Keys parseKeys(InputStream inputStream)
      throws IOException {

    SAXParserFactory factory = SAXParserFactory.newInstance();

    try {
      KeysHandler handler = new KeysHandler();
      // The factory keeps its defaults, so the parser does not process namespaces and localName
      // may arrive empty; the handler falls back to qName for that case.
      SAXParser parser = factory.newSAXParser();

      // Blocks until the whole stream is read, with every handler callback made during this call.
      parser.parse( inputStream, handler );

      // Reached only when parsing finished without an exception; holds the Keys built since
      // startDocument.
      return handler.getKeys();
    } catch( Exception e ) {
      // Collapse any exception into an IOException.
      throw new IOException( e.getMessage(), e );
    }
  }

  /**
   * Holds the state of one parse; parseKeys makes a new one per call, so nothing carries over
   * between streams.
   */
  private static class KeysHandler
      extends DefaultHandler {

    /**
     * Created at document start; getKeys returns null before startDocument has run.
     */
    private Keys keys;
    /**
     * Character data received since the last end tag, or null when none has arrived yet;
     * endElement consumes it and then clears it.
     */
    private StringBuilder builder;
    /**
     * inKey and inAuthor mark an open key or author element. Field end tags are applied only while
     * the matching flag is set, and the author tests are checked before the key tests.
     */
    private boolean inKey;
    private boolean inAuthor;
    private Author currentAuthor;
    private Key currentKey;

    public Keys getKeys() {
      return keys;
    }

    @Override
    public InputSource resolveEntity(String publicId, String systemId)
        throws SAXException {
      // Never load external entities.
      return new InputSource(new StringReader(EMPTY_STRING));
    }

    @Override
    public void startDocument()
        throws SAXException {
      super.startDocument();

      // A fresh model for each document, so author and keys start empty.
      keys = new Keys();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
        throws SAXException {
      super.startElement(uri, localName, qName, attributes);

      // With namespace processing off, the local name can be empty; the qualified name is then
      // matched instead, prefix included.
      if (localName.trim().equals(EMPTY_STRING)) {
        localName = qName;
      }

      // id and version must be integer text. A missing attribute, or a value such as "v2", makes
      // Integer.valueOf throw NumberFormatException, which parseKeys reports as an IOException.
      if (localName.equals( "key" )) {
        String id = attributes.getValue( "id" );
        String name = attributes.getValue( "name" );
        String version = attributes.getValue( "version" );
        currentKey = new Key();
        currentKey.setId( Integer.valueOf(id) );
        currentKey.setName( name );
        currentKey.setVersion( Integer.valueOf( version ) );
        inKey = true;
      } else if (localName.equals( "author" )) {

        currentAuthor = new Author();
        inAuthor = true;
      }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
        throws SAXException {
      super.endElement(uri, localName, qName);

      // Same qualified-name fallback as in startElement.
      if (localName.trim().equals(EMPTY_STRING)) {
        localName = qName;
      }

      // The pieces are joined as delivered and the whole text trimmed once; an element with no
      // character data reads as empty.
      builder = new StringBuilder(builder == null ? EMPTY_STRING : builder.toString().trim());

      // Trimming also drops indentation gathered before a child opens. When a key's title sits
      // indented on a new line, the buffer at the title's end tag holds the newline, the indent
      // and "Big", and the title becomes "Big".
      if (localName.equals( "author" ) && inAuthor) {
        // The author is stored only at its end tag, after its name and uri children have filled
        // it.
        keys.setAuthor( currentAuthor );
        inAuthor = false;
      } else if (localName.equals("name") && inAuthor) {
        currentAuthor.setName( builder.toString() );
      } else if (localName.equals("uri") && inAuthor) {
        currentAuthor.setUri( builder.toString() );

      } else if (localName.equals( "key" ) && inKey) {
        // The key is added only at its end tag, once every child field has been applied.
        keys.addKey( currentKey );
        inKey = false;
      } else if (localName.equals("title") && inKey) {
        currentKey.setTitle( builder.toString() );
      } else if (localName.equals("mediaPath") && inKey) {
        currentKey.setMediaPath( builder.toString() );
      } else if (localName.equals("allowMisints") && inKey) {
        // Boolean.valueOf gives true only for "true" in any letter case; "yes", "1" or empty text
        // all give false.
        currentKey.setAllowMisints( Boolean.valueOf( builder.toString() ) );
      } else if (localName.equals("retainUncerts") && inKey) {
        currentKey.setRetainUncerts( Boolean.valueOf( builder.toString() ) );
      } else if (localName.equals("matchingType") && inKey) {
        // Words are checked first: "ALL" gives ALL_STATES and "Any" gives ANY_STATE. Anything else
        // must be integer text, and empty or other text throws NumberFormatException from
        // parseIntMatchingType.
        String matchingType = builder.toString();
        if ( "all".equalsIgnoreCase(matchingType) ) {
          currentKey.setMatchingType( MatchingType.ALL_STATES );
        } else if ( "any".equalsIgnoreCase(matchingType) ) {
          currentKey.setMatchingType( MatchingType.ANY_STATE );
        } else {
          currentKey.setMatchingType(parseIntMatchingType(matchingType));
        }
      } else if (localName.equals( "enableAbout" ) && inKey) {
        currentKey.setEnableAbout( Boolean.valueOf(builder.toString()) );
      } else if (localName.equals( "enableBest" ) && inKey) {
        currentKey.setEnableBest( Boolean.valueOf(builder.toString()) );
      } else if (localName.equals( "enableDifferences" ) && inKey) {
        currentKey.setEnableDifferences( Boolean.valueOf(builder.toString()) );
      } else if (localName.equals( "enableGlossary" ) && inKey) {
        currentKey.setEnableGlossary( Boolean.valueOf(builder.toString()) );
      } else if (localName.equals( "enableHistory" ) && inKey) {
        currentKey.setEnableHistory( Boolean.valueOf(builder.toString()) );
      } else if (localName.equals( "enableHowto" ) && inKey) {
        currentKey.setEnableHowto( Boolean.valueOf(builder.toString()) );
      } else if (localName.equals( "enableReporting" ) && inKey) {
        currentKey.setEnableReporting( Boolean.valueOf(builder.toString()) );
      } else if (localName.equals( "enableTerms" ) && inKey) {
        currentKey.setEnableTerms( Boolean.valueOf(builder.toString()) );
      } else if (localName.equals( "enableTutorial" ) && inKey) {
        currentKey.setEnableTutorial( Boolean.valueOf(builder.toString()) );
      } else if (localName.equals( "aboutPath" ) && inKey) {
        currentKey.setAboutPath( builder.toString() );
      } else if (localName.equals( "glossaryPath" ) && inKey) {
        currentKey.setGlossaryPath( builder.toString() );
      } else if (localName.equals( "howToPath" ) && inKey) {
        currentKey.setHowToPath( builder.toString() );
      } else if (localName.equals( "termsPath" ) && inKey) {
        currentKey.setTermsPath( builder.toString() );
      } else if (localName.equals( "tutorialPath" ) && inKey) {
        currentKey.setTutorialPath( builder.toString() );
      }

      // Cleared so the next element's text starts from nothing; whitespace between siblings lands
      // in the next buffer and is trimmed there.
      builder = null;
    }

    @Override
    public void characters(char ch[], int start, int length) throws SAXException {
      super.characters(ch, start, length);

      // The buffer is created lazily by the first chunk that follows an end tag.
      if (builder == null) {
        builder = new StringBuilder();
      }

      String chars = String.valueOf(ch, start, length);

      // The pieces are kept whole, so a split such as "Big " and "key" becomes "Big key"; the
      // text is trimmed at the end tag.
      builder.append((chars != null) ? chars : EMPTY_STRING);
    }

    /**
     * Only 1 maps to ALL_STATES; every other integer, such as 2 or -1, maps to ANY_STATE.
     * Non-numeric text throws NumberFormatException.
     */
    private int parseIntMatchingType(String matchingType) {
      int value = MatchingType.ANY_STATE;

      // The boxed Integer is unboxed for ==, so the comparison is numeric.
      if (MatchingType.ALL_STATES == Integer.valueOf(matchingType)) {
        value = MatchingType.ALL_STATES;
      }

      return value;
    }
  }
}
