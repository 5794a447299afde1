package oracle.bali.ewt.util;

import java.util.Locale;

import oracle.bali.ewt.painter.PaintContext;

/**
 * General utilities for generically manipulating strings
 */
public class StringUtils
{
  /**
   * Value returned from getMnemonicIndex() when the given String has
   * no mnemonic.
   */
  public static final int MNEMONIC_INDEX_NONE = -1;


  /**
   * Returns the index into a given String of the underlined character,
   * or -1 if there is no underlined character.  An underlined character
   * is indicated by the character "&" preceding the desired mnemonic
   * character in the String.  Double occurrences of the character indicator
   * represent standard characters.
   *
   * Occurrences of this that are not escaped by another ampersand and
   * not the final character of the string will be taken to be the
   * mnemonic character.
   */
  public static int getMnemonicIndex(String string)
  {
    if (string == null)
    {
      return MNEMONIC_INDEX_NONE;
    }

    int             last = string.length() - 1;
    int             found;
    int             index = 0;
    int             skip = 0;

    while (index < last)
    {
      found = string.indexOf(_MNEMONIC_INDICATOR, index);

      if ((found == -1) || (found >= last))
      {
        break;
      }

      // If we found a valid entry, return the index adjusted for double
      // ampersand entries
      if (string.charAt(found + 1) != _MNEMONIC_INDICATOR)
        return (found - skip);

      index = found + 2;

      skip++;
    }

    return MNEMONIC_INDEX_NONE;
  }


  /**
   * Strips out the mnemonic indicator, returning an unformatted String.
   * Two occurrences of _MNEMONIC_INDICATOR in the original string results
   * in one "&" in the resulting string.  Special format information
   * (like HTML tags or Java format strings) should preferably be taken 
   * care of before calling this method.
   * 
   * In the case of a single ampersand at the end of a string, this is
   * treated as being '&' unescaped, and the unformatted string will
   * have it at the end.
   */
  public static String stripMnemonic(String string)
  {
    if (string == null)
    {
      return null;
    }

    int               index;
    int               length;
    int               nextIndex;
    StringBuffer      buffer = null;

    // Initialize values
    length = string.length();
    index = 0;

    // First, make sure there's something to strip
    if (length <= 1)
      return string;

    while (index < length)
    {
      nextIndex = string.indexOf(_MNEMONIC_INDICATOR, index);

      // Quit if we didn't find any additional mnemonic indicators
      if ((nextIndex < 0) || (nextIndex >= (length - 1)))
      {
        if (buffer != null)
          buffer.append(string.substring(index));

        break;
      }

      if (buffer == null)
      {
        if ((nextIndex == 0) && (string.charAt(1) != _MNEMONIC_INDICATOR))
        {
          string = string.substring(1);

          length--;

          continue;
        }

        buffer = new StringBuffer(length - 1);
      }

      buffer.append(string.substring(index, nextIndex));

      // Place the next character after the ampersand in the buffer
      buffer.append(string.charAt(nextIndex + 1));

      index = nextIndex + 2;
    }

    if (buffer == null)
      return string;

    // If we ended up building a buffer, then make it into a string
    return new String(buffer);
  }


  /**
   * Returns the KeyEvent value for the mnemonic in the string, or 0 if
   * there is no mnemonic.
   */
  public static int getMnemonicKeyCode(String string)
  {
    if (string == null)
    {
      return 0;
    }

    int               index;
    int               nextIndex;
    char              keyChar;
    int               length;

    length = string.length() - 1;
    index = 0;

    while (index < length)
    {
      nextIndex = string.indexOf(_MNEMONIC_INDICATOR, index);

      if ((nextIndex == -1) || (nextIndex >= length))
        break;

      keyChar = string.charAt(nextIndex + 1);

      if (keyChar == _MNEMONIC_INDICATOR)
      {
        index = nextIndex + 2;
        continue;
      }

      return Character.toUpperCase(keyChar);
    }

    return 0;
  }


  /**
   * Returns true if the provided string contains any characters
   * in the right-to-left reading direction.  This method is used
   * to decide whether a component needs to have it's reading
   * direction changed.
   */
  public static boolean containsRightToLeft(String string)
  {
    if (string == null)
    {
      return false;
    }

    int     index = 0;
    int     len = string.length();

    while (index < len)
    {
      if (_isRightToLeft(string.charAt(index++)))
      {
        return true;
      }
    }

    return false;
  }

  /**
   * Returns the display string to show for the given text; the text
   * is returned unchanged.
   * @param text the text to display
   * @param locale the locale to use
   * @param readingDirection the component reading direction to use
   * @return a display string
   */
  public static String getDisplayString(String text, Locale locale,
                                              int readingDirection)
  {
    return text;
  }

  /**
   * Equivalent to <code>getDisplayString(text, context.getPaintLocale(),
   * context.getReadingDirection())</code>.
   *
   * @see #getDisplayString(String,Locale,int)
   */
  public static String getDisplayString(String text, PaintContext context)
  {
    return getDisplayString(text, context.getPaintLocale(),
                            context.getReadingDirection());
  }


  //
  // Private methods
  //
  
  // Returns true if the character is in the Arabic Unicode block
  private static boolean _isArabic(char c)
  {
    if (c >= 0x0600 && c <= 0x06FF)
    {
      return true;
    }

    return false;
  }

  // Returns true if the character is in the Hebrew Unicode block
  private static boolean _isHebrew(char c)
  {
    if (c >= 0x0590 && c <= 0x05FF)
    {
      return true;
    }

    return false;
  }

  // Returns true if the character is a right-to-left character
  private static boolean _isRightToLeft(char c)
  {
    if (_isArabic(c) || _isHebrew(c))
    {
      return true;
    }

    return false;
  }

  // Can't initialize.
  private StringUtils ()
  { }

  private static final char     _MNEMONIC_INDICATOR = '&';
}
