/*
 * Finds the widest text a date editor's text painter can draw by pointing one shared scratch
 * DateEditor at a run of dates and measuring each one. The scratch editor gets copies of the
 * caller's format and calendar, plus its font, so the caller's editor is never changed. The
 * scratch editor is set up and the date loop runs while holding its lock, since every call shares it.
 */
package oracle.bali.ewt.elaf.basic;

import java.awt.Dimension;
import java.text.DateFormat;
import java.util.Calendar;

import oracle.bali.ewt.dateEditor.DateEditor;
import oracle.bali.ewt.elaf.EWTDateEditorUI;
import oracle.bali.ewt.painter.Painter;

/**
 * Utility methods for the DateEditor components.
 */
public class DateEditorUtils
{
  /**
   * Compute a preferred size for the given date editor. The extra 
   * parameter is an instance of the EWTDateEditorUI that has painters
   * for the DateEditor.
   */
  public static Dimension getPreferredSize (DateEditor de, 
                                            EWTDateEditorUI ui)
  {
    Painter         textPainter;
    Calendar        calendar;
    Dimension       ret;
    Dimension       itemMaxSize;

    calendar = (Calendar) de.getCalendar().clone();
    textPainter = ui.getTextPainter(de);

    // Initialize the return dimension size... this is the max of all
    // dates in all months in all weeks in a year.
    calendar.set(2222, Calendar.JANUARY, 21, 12, 22);

    synchronized(_sDateEditor)
    {
      _sDateEditor.setDateFormat((DateFormat) de.getDateFormat().clone());
      _sDateEditor.setFont(de.getFont());
      _sDateEditor.setCalendar(calendar);

      // Height comes only from this first measurement; the loop below widens ret but never changes
      // its height.
      ret = textPainter.getPreferredSize(_sDateEditor.getPaintContext());
    
      // Loop through the months.
      for (int i = 1; i < 14; i++)
      {
        // For each day of a week in this month
        for (int j = 1; j < 8; j++)
        {
          // Get the size of this items.
          _sDateEditor.setCalendar(calendar);

	  itemMaxSize = textPainter.getPreferredSize(_sDateEditor.getPaintContext());
          
          if (itemMaxSize.width > ret.width)
          {
            // This item is the new max size.
            ret.width = itemMaxSize.width;
          }

          // Rolling DATE stays inside the month, so each of the 13 month passes measures days 21
          // to 27. The set to 21 below resets the day before the month rolls.
          calendar.roll(Calendar.DATE, true);
        }

        calendar.set(Calendar.DATE, 21);
        calendar.roll(Calendar.MONTH, true);
      }
    }

    return ret;
  }
  
  // Private constructor
  private DateEditorUtils()
  {
  }
  
  // Data
  private static DateEditor _sDateEditor = new DateEditor();
}
