package oracle.bali.ewt.text;

import java.awt.FontMetrics;

/**
 * A text wrapper that breaks lines at newlines only.
 */
public class NoWrapper implements TextWrapper
{
  private NoWrapper()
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
   * Returns the index of the next newline, or the length of the text.
   */
  public int getLineEnd(String text, int start, FontMetrics metrics,
                        int wrapWidth)
  {
    int end = text.indexOf('\n', start);
    return (end < 0) ? text.length() : end;
  }

  private static final NoWrapper _sInstance = new NoWrapper();
}
