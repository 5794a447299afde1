package oracle.bali.ewt.elaf.windows;

import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.plaf.ComponentUI;

import oracle.bali.ewt.dTree.DTree;
import oracle.bali.ewt.elaf.basic.BasicEWTTreeUI;
import oracle.bali.ewt.elaf.basic.NonZeroWidthTextPainter;
import oracle.bali.ewt.painter.AndOrStatePainterSwitcher;
import oracle.bali.ewt.painter.FilledRectPainter;
import oracle.bali.ewt.painter.FixedBorderPainter;
import oracle.bali.ewt.painter.IconPainter;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.painter.PainterJoiner;
import oracle.bali.ewt.painter.PainterStacker;
import oracle.bali.ewt.plaf.TreeSelColorChange;
import oracle.bali.ewt.plaf.TreeSelTextColorChange;
import oracle.bali.ewt.util.ImmInsets;

/**
 * The Windows version of the EWTTree ui delegate.
 */
public class WindowsEWTTreeUI 
  extends BasicEWTTreeUI
{
  public static ComponentUI createUI( JComponent c )
  {
    if( _sInstance == null )
    {
      _sInstance = new WindowsEWTTreeUI();
    }

    return _sInstance;
  }

  public void installUI( JComponent component )
  {
    super.installUI(component);

    // Use the tree background from the look and feel defaults.
    component.setBackground(((DTree)component).getUIDefaults().getColor("EWTTree.background"));
  }

  protected Painter createItemPainter()
  {
      // Text painted in the selection colors, surrounded by a focus
      // rectangle.
      Painter bkRectPainter =
        new SelFocusColorChange(
          new WindowsFocusPainter(new TreeSelTextColorChange(getTextPainter())));

      // Selection background fill, switched on the paint state.
      Painter chkSwitcher =
        new AndOrStatePainterSwitcher(new TreeSelColorChange(FilledRectPainter.getPainter(),
                                                             false),
                                      null,
                                      32,
                                      32,
                                      0, 0);
                                          
      return
        new PainterJoiner(new FixedBorderPainter(new IconPainter(),
                                                 0, 0, 0, _TEXT_ICON_GAP,
                                                 false),
                          new PainterStacker(chkSwitcher,
                                             bkRectPainter),
                          SwingConstants.WEST);
  }
  
  /**
   * Returns the insets around the item and the selection; none are used
   * here.
   */
  protected ImmInsets getSelectionInsets()
  {
    return ImmInsets.getEmptyInsets();
  }

  /**
   * Returns true if the line is dotted.
   */
  protected boolean isLineDotted()
  {
    return true;
  }
 
  /**
   * Returns a new instance of the text painter to use.
   */
  protected Painter createTextPainter()
  {
    return new NonZeroWidthTextPainter(_ZERO_REPLACEMENT_WIDTH);
  }
  
  private static final int _ZERO_REPLACEMENT_WIDTH = 10;
  private static final int _TEXT_ICON_GAP = 1;

  private WindowsEWTTreeUI()
  {
  }
  
  private static WindowsEWTTreeUI _sInstance;
}
