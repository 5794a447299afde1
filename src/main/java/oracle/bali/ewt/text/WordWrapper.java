package oracle.bali.ewt.text;

import java.awt.FontMetrics;

/**
 * A text wrapper that breaks lines between words, words being separated by
 * white space, so that each line fits the wrap width.  A line holds at
 * least one word, even one wider than the wrap width.
 */
public class WordWrapper implements TextWrapper
{
  private WordWrapper()
  {
  }

  /**
   * Returns the shared instance.
   */
  public static TextWrapper getTextWrapper()
  {
    return _sInstance;
  }

  /**
   * Returns the end of the last word such that the text from
   * <code>start</code> to it fits the wrap width, or the end of the first
   * word if even that does not fit.
   */
  public int getLineEnd(String text, int start, FontMetrics metrics,
                        int wrapWidth)
  {
    int length = text.length();
    int end = start;
    int index = start;

    while (true)
    {
      // Skip the white space before the next word
      while ((index < length) && (text.charAt(index) != '\n') &&
             Character.isWhitespace(text.charAt(index)))
        index++;

      if ((index == length) || (text.charAt(index) == '\n'))
        return end;

      while ((index < length) && !Character.isWhitespace(text.charAt(index)))
        index++;

      if ((end > start) &&
          (metrics.stringWidth(text.substring(start, index)) > wrapWidth))
        return end;

      end = index;
    }
  }

  private static final WordWrapper _sInstance = new WordWrapper();
}
