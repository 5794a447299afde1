/*
 * Supplies spin button UI delegates whose increment and decrement buttons are painter buttons
 * drawn from arrow images. A new delegate is made for each spin button, but the painters are
 * shared through a static four-slot cache. The cache is keyed by direction and by whether the spin
 * button is standalone. On a miss the painter is built in layers: an image set from a basic arrow,
 * a fixed border around it, an alignment painter, and a spin button painter that gets the
 * direction and standalone flag.
 */
package oracle.bali.ewt.elaf.oracle;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import oracle.bali.ewt.elaf.basic.BasicEWTSpinButtonUI;
import oracle.bali.ewt.elaf.basic.BasicUIUtils;
import oracle.bali.ewt.graphics.SynthesizingImageSet;
import oracle.bali.ewt.olaf.PainterButton;
import oracle.bali.ewt.painter.AlignmentPainter;
import oracle.bali.ewt.painter.FixedBorderPainter;
import oracle.bali.ewt.painter.ImageSetPainter;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.spinBox.SpinButton;

// ---------------------------------------------------------------------
// ---    OracleEWTSpinButtonUI -
// ---------------------------------------------------------------------
/**
 * UI class for spin button component.
 */
public class OracleEWTSpinButtonUI extends BasicEWTSpinButtonUI
{
  
  // ---------------------------------------------------------------------
  // ---    createUI()
  // ---------------------------------------------------------------------
  /**
   * Creates an instance of this ui.
   */
  public static ComponentUI createUI(JComponent c)
  {
    // Unlike the other delegates here, each component gets its own instance; the only shared state
    // is the static painter cache.
    return new OracleEWTSpinButtonUI();
  }

  protected AbstractButton createIncrementButton(JComponent c)
  {
    PainterButton b = new PainterButton(_getCachedPainter(c, true));
    // The button is kept out of keyboard focus traversal, and the decrement button below is
    // treated the same way.
    b.setFocusable(false);
    return b;
  }
  
  protected AbstractButton createDecrementButton(JComponent c)
  {
    PainterButton b = new PainterButton(_getCachedPainter(c, false));
    b.setFocusable(false);
    return b;
  }
  
  // ---------------------------------------------------------------------
  // ---    _getCachedPainter()
  // ---------------------------------------------------------------------
  private Painter _getCachedPainter(JComponent c, boolean increment)
  {
    boolean standAlone = ((SpinButton)c).isStandalone();
    // Increment adds 1 and standalone adds 2, giving 0 to 3; a standalone decrement button maps to
    // 2.
    int offset = (increment ? 1 : 0) + (standAlone ? 2 : 0);
    Painter painter = _spinPainters[offset];
    if (painter == null)
    {
      int arrowIndex = (increment ? 1 : 3);
      // For the very first time, let's create the painter and insert it
      // in our look up table.
      ImageSetPainter imgSetPainter = new ImageSetPainter(
        new SynthesizingImageSet(BasicUIUtils.getArrow(arrowIndex), 1));

      // The two borders swap their first and third values, so the increment and decrement arrows
      // get mirrored padding.
      FixedBorderPainter borderPainter = (increment)
                   ? new FixedBorderPainter(imgSetPainter, 2, 2, 1, 2)
                   : new FixedBorderPainter(imgSetPainter, 1, 2, 2, 2);
      AlignmentPainter alignmentPainter =
        new AlignmentPainter(borderPainter);
      painter = new SpinButtonPainter(alignmentPainter, increment, standAlone);

      // Storing the painter lets later buttons of the same kind, in any spin button, reuse it
      // instead of building the chain again.
      _spinPainters[offset] = painter;
    }
    
    return painter;
  }

  private OracleEWTSpinButtonUI()
  {
  }

  // Cache of painters, one for each combination of increment/decrement
  // button and standalone/non-standalone spin button.
  private static final Painter[] _spinPainters =
    new Painter[4];

}
