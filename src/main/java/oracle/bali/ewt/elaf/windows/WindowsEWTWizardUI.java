package oracle.bali.ewt.elaf.windows;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.plaf.BorderAdapter;
import oracle.bali.ewt.elaf.EWTWizardUI;
import oracle.bali.ewt.painter.FixedBorderPainter;
import oracle.bali.ewt.painter.SeparatorBorderPainter;
import oracle.bali.ewt.util.LocaleUtils;

/**
 * The Windows look and feel implementation of a ui delegate for a EWTWizard.
 */
public class WindowsEWTWizardUI extends EWTWizardUI
{
  /**
   * Update the ui of the content panel with the specified JComponent.
   */
  public void updateContentUI(JComponent comp)
  {
    comp.setBorder(_sButtonContentBorder);
    comp.setBackground(null);
  }

  public String getPreviousString(JComponent comp, String originalText)
  {
    boolean rightToLeft = 
      ((LWComponent)comp).getActualReadingDirection() == LocaleUtils.DIRECTION_RIGHTTOLEFT;

    if (rightToLeft)
    {
        return originalText + " >";
    }
    else
    {
        return "< " + originalText;
    }
  }

  public String getNextString(JComponent comp, String originalText)
  {
    boolean rightToLeft = 
      ((LWComponent)comp).getActualReadingDirection() == LocaleUtils.DIRECTION_RIGHTTOLEFT;

    if (rightToLeft)
    {
        return "< " + originalText;
    }
    else
    {
        return originalText + " >";
    }
  }

  /**
   * Create ui delegate for the component specified.
   *
   * @param component The component to create a ui for.
   * @return An Painted UI object specific to the component type.
   */
  public static ComponentUI createUI(JComponent component)
  {
    return _sInstance;
  }
  /**
   * Create single ui object for the look and feel which provides a painter
   * for the widget.
   */
  private WindowsEWTWizardUI()
  {
  }

  // single ui delegate to handle all components.
  private static WindowsEWTWizardUI _sInstance = new WindowsEWTWizardUI();

  // this border is for the content panel. It defines the gap between the
  // content panel and the buttons.
  private static final int _BUTTON_CONTENT_DISTANCE = 10;
  private static final Border _sButtonContentBorder = new BorderAdapter(
    new SeparatorBorderPainter(
      new FixedBorderPainter(0, 0, _BUTTON_CONTENT_DISTANCE, 0),
      SeparatorBorderPainter.BOTTOM, true, 1));
}
