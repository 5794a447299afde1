/*
 * Supplies one shared spinner UI delegate that paints its own background and picks the spin button
 * insets by the spinner's actual alignment. The insets and the delegate are created in the static
 * initializer, so they exist before createUI first returns.
 */
package oracle.bali.ewt.elaf.oracle;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.UIDefaults;
import javax.swing.plaf.ComponentUI;

import oracle.bali.ewt.LWComponent;
import oracle.bali.ewt.elaf.basic.BasicEWTSpinnerUI;
import oracle.bali.ewt.plaf.BorderAdapter;
import oracle.bali.ewt.util.ImmInsets;

/**
 * Delegate class for the spinner component.
 */
public class OracleEWTSpinnerUI extends BasicEWTSpinnerUI
{
  /**
   * Creates an instance of this UI.
   */
  public static ComponentUI createUI(
    JComponent c
    )
  {
    // The component is not used; all spinners share the single instance.
    return _sInstance;
  }

  /**
   * Installs the default visual properties of the spinner.
   *
   * @param c the ewt spinbox
   */
  public void installUI(JComponent c)
  {
    // The basic UI installs first, so the opacity set next replaces whatever it chose.
    super.installUI(c);

    // The spinner is marked non-opaque; update() fills the background itself.
    c.setOpaque(false);
  }
  
  /**
   * Returns the insets for the spin button corresponding to the spinner.
   *
   * @return insets for the spin button
   */
  public ImmInsets getSpinButtonInsets(JComponent c)
  {
    int actualAlign = ((LWComponent)c).getActualAlignment();
    // Actual alignment 2 selects the right-aligned insets; any other alignment gets the default
    // ones.
    if (actualAlign == 2)
      return _sRightAlignedSpinInsets;
    else
      return _sSpinInsets;
  }
  
  /**
   * Fills the background of the spinner and then paints it.
   */
  public void update(
    Graphics g,
    JComponent c
    )
  {
    // The background fill comes before paint so the spinner's contents are drawn on top of it.
    OracleUIUtils.fillBackground(g, (LWComponent)c);
    paint(g, c);
  }
  
  private static ImmInsets _sSpinInsets;
  private static ImmInsets _sRightAlignedSpinInsets;

  /**
   * Protected constructor.
   */
  protected OracleEWTSpinnerUI()
  {
  }
  
  // singleton instance of this UI
  private static OracleEWTSpinnerUI _sInstance;

  public static Object instantiate(
     UIDefaults defaults,
     Object     key,
     String     methodName
    )
  {
    // A new border and painter are built on every request for this key, unlike the shared borders
    // of the other delegates; other keys yield null.
    if ("EWTSpinner.border".equals(key))
      return new BorderAdapter(new SpinBoxBorderPainter());
    else
      return null;
  }

  // static initializer
  static
  {
    // The two insets mirror each other: the default adds one pixel on the left and takes one from
    // the right, and the right-aligned one does the reverse.
    _sSpinInsets = new ImmInsets(0, 1, 0, -1);
    _sRightAlignedSpinInsets = new ImmInsets(0, -1, 0, 1);
    _sInstance = new OracleEWTSpinnerUI();
  }
}
