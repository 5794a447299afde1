/*
 * Provides the status bar look through one shared UI instance. installUI fills in colors and a
 * border from the "EWTStatusBar.*" UI defaults and then marks the component non-opaque. The
 * splitter painters and item spacing are fixed answers that ignore the component. instantiate
 * builds the border value on demand for the "EWTStatusBar.border" key by wrapping a status bar
 * painter as a Swing Border.
 */
package oracle.bali.ewt.elaf.oracle;

import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.UIDefaults;
import javax.swing.plaf.ComponentUI;

import oracle.bali.ewt.elaf.basic.BasicEWTStatusBarUI;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.plaf.BorderAdapter;

/**
 * UI for EWTStatusBar
 *
 **/
public class OracleEWTStatusBarUI extends BasicEWTStatusBarUI
{
  public Painter getCenterSplitterPainter(JComponent component)
  {
    return OracleStatusSplitPainter.getResizablePainter();
  }

  public Painter getStaticSplitterPainter(JComponent component)
  { 
    return OracleStatusSplitPainter.getStaticPainter();
  }

  public int getItemSpacing(JComponent component)
  {
    // The same spacing of 6 is returned for every status bar, whatever its size or content.
    return 6;
  }
  public static ComponentUI createUI(JComponent component)
  {
    // Every status bar shares this one instance, created when the class loads, so it is never null
    // here and must hold no per-component state.
    return _sInstance;
  }
  
  public void installUI(JComponent component)
  {
    super.installUI(component);
    LookAndFeel.installColors(component, 
                              "EWTStatusBar.background",
                              "EWTStatusBar.foreground");
    LookAndFeel.installBorder(component, "EWTStatusBar.border");
    // Runs after the defaults are installed, so even with a background color set, the bar leaves
    // its parent's background showing through.
    component.setOpaque(false);
  }

  public void uninstallUI(JComponent component)
  {
    LookAndFeel.uninstallBorder(component);
  }

    /**
     * Instantiate OracleEWTStatusBarUI-specific components.
     *
     * @param  args  String that describes the desired instantiation.
     * @return  The specific object instance, or null.
     */
    public static Object instantiate(
      UIDefaults defaults,
      Object     key,
      String     args)
    {
      // Each matching call returns a new BorderAdapter. Any other key returns null, so the caller
      // gets no value from this factory.
      if ("EWTStatusBar.border".equals(key)) 
        return new BorderAdapter(new OracleStatusBarPainter());

      return null;
    }

  private static OracleEWTStatusBarUI _sInstance = new OracleEWTStatusBarUI();
}
