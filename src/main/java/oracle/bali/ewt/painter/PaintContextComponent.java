package oracle.bali.ewt.painter;

import javax.swing.JComponent;
import javax.swing.UIDefaults;

/**
 * A component that paints with painters, through its own paint context.
 */
public class PaintContextComponent extends JComponent
{
  /**
   * Returns the paint context of this component.
   */
  public PaintContext getPaintContext()
  {
    if (_paintContext == null)
      _paintContext = new JPaintContext(this);

    return _paintContext;
  }

  /**
   * Returns the defaults this component paints with.
   */
  public UIDefaults getUIDefaults()
  {
    return getPaintContext().getPaintUIDefaults();
  }

  private PaintContext _paintContext;
}
