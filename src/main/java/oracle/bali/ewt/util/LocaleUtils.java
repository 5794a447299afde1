package oracle.bali.ewt.util;

import java.awt.Component;
import java.awt.IllegalComponentStateException;
import java.util.Locale;

/**
 * Locale utilities.
 */
public final class LocaleUtils
{
  /**
   * Reading direction value for left-to-right text.
   */
  public static final int DIRECTION_LEFTTORIGHT = 1;

  /**
   * Reading direction value for right-to-left text.
   */
  public static final int DIRECTION_RIGHTTOLEFT = 2;

  /**
   * Returns the alignment that follows a reading direction: left (1) for
   * left-to-right text, right (2) for right-to-left text.
   */
  public static int getAlignmentForReadingDirection(int readingDirection)
  {
    return (readingDirection == DIRECTION_RIGHTTOLEFT) ? 2 : 1;
  }

  /**
   * Returns the locale of the component, or the default locale if the
   * component is <code>null</code> or has no locale yet.
   */
  public static Locale getDefaultableLocale(Component component)
  {
    if (component != null)
    {
      try
      {
        Locale locale = component.getLocale();
        if (locale != null)
          return locale;
      }
      catch (IllegalComponentStateException e)
      {
        // no locale set and no parent to get one from
      }
    }

    return Locale.getDefault();
  }

  private LocaleUtils()
  {
  }
}
