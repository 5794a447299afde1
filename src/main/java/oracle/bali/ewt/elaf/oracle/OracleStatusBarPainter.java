/*
 * Paints the rounded frame around a status bar: two curved ends drawn by
 * OracleButtonPainter.drawSideCurve, straight top and bottom lines between them, and a small notch
 * at each splitter position the UI passes in as paint data. getOwnInsets reserves room for this
 * frame so content sits inside the curves. Colors come from the context's UIDefaults, and the dark
 * shadow replaces the status bar shadow when the state marks the component disabled.
 */
package oracle.bali.ewt.elaf.oracle;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.UIDefaults;

import oracle.bali.ewt.elaf.EWTStatusBarUI;
import oracle.bali.ewt.olaf.ColorScheme;
import oracle.bali.ewt.olaf.OracleButtonPainter;
import oracle.bali.ewt.painter.AbstractBorderPainter;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;
import oracle.bali.ewt.util.ImmInsets;

/**
 * This class paints borders for EWTStatusBar
 */
class OracleStatusBarPainter extends AbstractBorderPainter
{
  /**
   * Constructor for OracleStatusBarPainter.
   */
  public OracleStatusBarPainter()
  {
  }
  
  /**
   * Wraps the given content painter, which the border surrounds.
   */
  public OracleStatusBarPainter(Painter content)
  {
    super(content);
  }

  /**
   * Returns the border insets.
   */
  @Override
  protected ImmInsets getOwnInsets(PaintContext context)
  {
    // The one shared insets object puts _NORMAL_BORDER (2) in the first and third positions and
    // _EXTRA_BORDER (7, curve plus square border) in the second and fourth, matching how far
    // paintBorder indents its lines.
    return _sInsets;
  }
  
  /**
   * Actually paints the border.
   */
  @Override
  protected void paintBorder(PaintContext context,
              Graphics g,
              int x, int y,
              int width, int height)
  {
    int state = context.getPaintState();
    UIDefaults defaults = context.getPaintUIDefaults();

    Color oldColor = g.getColor();
    // maxX and maxY are the last pixels inside the area, so lines reach the far edge without
    // running past it.
    int maxY = y + height - 1;
    int maxX = x + width - 1;
    // State bit 4 marks the disabled state
    boolean disabled = ((state & 4) != 0);

    Color bg       = context.getPaintBackground();
    Color shadDark = defaults.getColor(ColorScheme.CONTROL_SHADOW_DARK);
    Color shad     = disabled? 
                     shadDark :
                     defaults.getColor("EWTStatusBar.shadow");
    
    // Draw curves on each side of the shadow
    OracleButtonPainter.drawSideCurve(g, shadDark, shadDark, shadDark, 
                        shad, shad, bg, 
                        x + _EXTRA_CURVE_WIDTH, y, maxY, 
                        1);
                          
    // The right end is placed _EXTRA_CURVE_WIDTH in from maxX and passes -1 where the left end
    // passes 1.
    OracleButtonPainter.drawSideCurve(g, shadDark, shad, shad, shad, shad, bg,
                        maxX - _EXTRA_CURVE_WIDTH, y, maxY, 
                        -1);
    
    // We've now drawn the sides; adjust indentation accordingly
    x += _EXTRA_CURVE_WIDTH + _NORMAL_BORDER;
    // Both ends move in by 7, so with x = 0 and width 100 (maxX 99) the straight lines run from 7
    // to 92 and join the curves.
    maxX -= _EXTRA_CURVE_WIDTH + _NORMAL_BORDER;
    
    // Draw the mid-side top and bottom
    g.setColor(shadDark);
    g.drawLine(x, y, maxX, y);
    
    g.setColor(shad);
    g.drawLine(x, maxY, maxX, maxY);
    
    // Antialias the top and bottom
    g.setColor(bg);
    g.drawLine(x, y + 1, maxX, y + 1);
    g.drawLine(x, maxY - 1, maxX, maxY - 1);

    // Get the split positions
    int[] splitterPositions = 
            (int[])context.getPaintData(EWTStatusBarUI.RESIZABLE_SPLITTERS_KEY);    
    
    // Splitter positions are used as x coordinates as given, without adding x; when the data is
    // absent no notches are drawn.
    if (splitterPositions != null)
    {
      for (int i = 0; i < splitterPositions.length; i++)
      {
        int splitX = splitterPositions[i];
        
        if (disabled)
        {
          // A disabled notch marks only the middle pixel, splitX + 1, on the two rows next to the
          // outline.
          g.setColor(shadDark);
          g.drawLine(splitX + 1, y + 1, splitX + 1, y + 1);
          g.drawLine(splitX + 1, maxY - 1, splitX + 1, maxY - 1);
        }
        else
        {
          g.setColor(bg);
          // An enabled notch covers splitX to splitX + 2: the background erases the outline there,
          // and the inner rows get a shadow pixel on the left and a dark shadow pixel on the
          // right.
          g.drawLine(splitX, y, splitX + 2, y);
          g.drawLine(splitX, maxY, splitX + 2, maxY);
  
          g.setColor(shad);
          g.drawLine(splitX, y + 1, splitX, y + 1);
          g.drawLine(splitX, maxY - 1, splitX, maxY - 1);
          
          g.setColor(shadDark);
          g.drawLine(splitX + 2, y + 1, splitX + 2, y + 1);
          g.drawLine(splitX + 2, maxY - 1, splitX + 2, maxY - 1);
        }
      }
    }

    // Restores the caller's color so the Graphics is left as it was received.
    g.setColor(oldColor);
  }

  @Override
  protected boolean isBorderTransparent(PaintContext context)
  {
    return true;
  }
  
  @Override
  public int getRepaintFlags(PaintContext context)
  {
    return super.getRepaintFlags(context) | 
           4 | 
           0x400 |
           0x80;
  }
  
  /**
   * The size of an extra curved section
   */
  private static final int  _EXTRA_CURVE_WIDTH = 5;
  
  /**
   * The size of a normal (square) border
   */
  private static final int  _NORMAL_BORDER = 2;
  
  /**
   * The size of a "fat" curved border
   */
  private static final int  _EXTRA_BORDER = 
            _EXTRA_CURVE_WIDTH + _NORMAL_BORDER;
  
  // Create standard inset
  private static ImmInsets _sInsets = new ImmInsets(_NORMAL_BORDER,
                                                    _EXTRA_BORDER,
                                                    _NORMAL_BORDER,
                                                    _EXTRA_BORDER);
}
