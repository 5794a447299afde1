/*
 * Supplies the JSlider look: the thumb, track, ticks, labels and focus are painted through
 * look-and-feel painters, using a paint context that installUI attaches to the slider. The class
 * also listens to its own slider's mouse events. A press inside the thumb arms it, and a release
 * disarms it. While armed, the nested context ORs bit 2 into the paint state, so the thumb painter
 * can draw a pressed thumb. The tick and label overrides each set a color just before the base
 * class paints and restore it right after.
 */
package oracle.bali.ewt.olaf;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.UIDefaults;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSliderUI;

import oracle.bali.ewt.graphics.ImageSet;
import oracle.bali.ewt.graphics.ImageStrip;
import oracle.bali.ewt.painter.AndOrStatePainterSwitcher;
import oracle.bali.ewt.painter.FilledRectPainter;
import oracle.bali.ewt.painter.FixedColorPainter;
import oracle.bali.ewt.painter.ImageSetPainter;
import oracle.bali.ewt.painter.JPaintContext;
import oracle.bali.ewt.painter.PaintContext;
import oracle.bali.ewt.painter.Painter;

public class OracleSliderUI
  extends BasicSliderUI implements MouseListener
{
  public OracleSliderUI(JSlider slider)
  {
    super(slider);
  }

  public static ComponentUI createUI(JComponent containingSlider)
  {
    return new OracleSliderUI((JSlider) containingSlider);
  }
  
  /**
   * Resolves the four thumb keys lazily. A painter key wraps the ImageSet stored under its
   * matching set key, and a set key builds an ImageStrip from the image under its matching strip
   * key. A painter therefore needs both of the other entries to exist in the UIDefaults. Any other
   * key yields null.
   */
  public static Object instantiate(
    UIDefaults uiDefaults,
    Object     key,
    String     assetName)
  {
    if (key.equals(OracleSliderUI.VERT_THUMB_PAINTER))
      return new ImageSetPainter(
                                (ImageSet)uiDefaults.get(OracleSliderUI.VERT_THUMB_SET));
    else if (key.equals(OracleSliderUI.VERT_THUMB_SET))
      return new ImageStrip(
                           (Image)uiDefaults.get(OracleSliderUI.VERT_THUMB_STRIP),
                           5);
    else if (key.equals(OracleSliderUI.HORZ_THUMB_PAINTER))
      return new ImageSetPainter(
                                (ImageSet)uiDefaults.get(OracleSliderUI.HORZ_THUMB_SET));
    else if (key.equals(OracleSliderUI.HORZ_THUMB_SET))
      return new ImageStrip(
                           (Image)uiDefaults.get(OracleSliderUI.HORZ_THUMB_STRIP),
                           5);
    else
      return null;
  }
  
  // Overridden to install the paint context and handle opacity
  public void installUI(JComponent comp)
  { super.installUI(comp);
    // paintThumb, paintTrack, paintFocus and the color helpers all fetch this context with
    // getPaintContext. uninstallUI removes it again.
    OracleUIUtils.putPaintContext(comp, new Ctxt(slider));
    // Marking the slider non-opaque tells Swing it does not fill its whole bounds, so whatever
    // lies behind the slider shows through.
    comp.setOpaque(false);
  }
  
  public boolean isArmed()
  { return _armed;
  }
  
  // Overridden to uninstall the paint context
  public void uninstallUI(JComponent comp)
  { super.uninstallUI(comp);
    OracleUIUtils.removePaintContext(comp);
  }
  
  /**
   * A press on the track, or any press on a disabled slider, leaves the thumb unarmed.
   */
  public void mousePressed (MouseEvent e)
  { if (slider.isEnabled() && thumbRect.contains(e.getX(), e.getY()))
      _setArmed(true);
  }
  
  /**
   * Every release disarms the thumb; _setArmed skips the repaint when it was not armed.
   */
  public void mouseReleased(MouseEvent e)
  { _setArmed(false); 
  }
  
  public void mouseClicked (MouseEvent e) {}
  
  public void mouseEntered (MouseEvent e) {}
  public void mouseExited  (MouseEvent e) {}
  
  /**
   * The long side, 17 pixels, runs along the track in both orientations: width when horizontal,
   * height when vertical.
   */
  protected Dimension getThumbSize()
  {
    if (_isHorizontal())
      return new Dimension(17, 13);
    
    return new Dimension(13, 17);
  }
  
  // Overridden to paint the focus appropriately
  public void paintFocus(Graphics g)
  {
    PaintContext context   = OracleUIUtils.getPaintContext(slider);
    Painter      fp        = OracleUIUtils.getFocusPainter();
    Color        oldColor  = g.getColor();
    
    // The color is set to controlText only for the focus painter's call and restored afterwards,
    // so later painting keeps the caller's color.
    g.setColor(context.getPaintUIDefaults().getColor("controlText"));
    
    fp.paint(context, 
             g, 
             focusRect.x, 
             focusRect.y, 
             focusRect.width, 
             focusRect.height);
    
    g.setColor(oldColor);
  }
  
  protected void paintHorizontalLabel(Graphics g, int labelIndex, Component component)
  { Color oldColor;
    // The label's foreground is swapped in just for the base class's painting and then put back,
    // so the component keeps its own foreground outside painting.
    oldColor = _setLabelColor(component);
    super.paintHorizontalLabel(g, labelIndex, component);
    component.setForeground(oldColor);
  }

  protected void paintVerticalLabel(Graphics g, int labelIndex, Component component)
  { Color oldColor;
    oldColor = _setLabelColor(component);
    super.paintVerticalLabel(g, labelIndex, component);
    component.setForeground(oldColor);
  }
  
  protected void paintMinorTickForHorizSlider(Graphics g, Rectangle tickBounds, int x)
  { Color oldColor;
    // Each tick sets the color, paints, and restores the old color, so consecutive ticks and later
    // painting do not inherit it.
    oldColor = _setTickColor(g);
    super.paintMinorTickForHorizSlider(g, tickBounds, x);
    g.setColor(oldColor);
  }

  protected void paintMajorTickForHorizSlider(Graphics g, Rectangle tickBounds, int x)
  { Color oldColor;
    oldColor = _setTickColor(g);
    super.paintMajorTickForHorizSlider(g, tickBounds, x);
    g.setColor(oldColor);
  }
  
  protected void paintMinorTickForVertSlider(Graphics g, Rectangle tickBounds, int y)
  { Color oldColor;
    oldColor = _setTickColor(g);
    super.paintMinorTickForVertSlider(g, tickBounds, y);
    g.setColor(oldColor);
  }
  
  protected void paintMajorTickForVertSlider(Graphics g, Rectangle tickBounds, int y)
  { Color oldColor;
    oldColor = _setTickColor(g);
    super.paintMajorTickForVertSlider(g, tickBounds, y);
    g.setColor(oldColor);
  }
  
  // Overridden to paint the thumb with the look and feel's thumb painter
  public void paintThumb(Graphics g)
  { Painter thumbPainter = OracleUIUtils.getPainter(
                  slider, 
                  _isHorizontal() ? HORZ_THUMB_PAINTER : VERT_THUMB_PAINTER);
    
    // The painter comes from UIDefaults by orientation. Its state comes from the Ctxt context,
    // which marks the thumb pressed while it is armed.
    thumbPainter.paint(OracleUIUtils.getPaintContext(slider),
                       g,
                       thumbRect.x,
                       thumbRect.y,
                       thumbRect.width,
                       thumbRect.height);
  }
  
  // Overridden to extend the track over the track buffer on both ends
  public void paintTrack(Graphics g)
  { Painter      trackPainter = _getTrackPainter();
    PaintContext context      = OracleUIUtils.getPaintContext(slider);
    int          x            = trackRect.x,
                 y            = trackRect.y,
                 width        = trackRect.width,
                 height       = trackRect.height;
    
    // trackRect leaves trackBuffer free at each end, and the track grows by that amount on both
    // sides. For example, x=10, width=100, trackBuffer=8 becomes x=2, width=116.
    if (_isHorizontal())
    { x     -= trackBuffer;
      width += trackBuffer*2;
    }
    else
    { y      -= trackBuffer;
      height += trackBuffer*2;
    }
    
    trackPainter.paint(context, g, x, y, width, height);
  }
  
  // Overridden to install our own focus insets
  protected void installDefaults(JSlider slider)
  {
    super.installDefaults(slider);
    
    // All sliders share one Insets instance: 4 top and bottom, 2 left and right.
    focusInsets = _getFocusInsets();
  }
  
  protected void installListeners(JSlider slider)
  { super.installListeners(slider);
    // The UI is added alongside the base class's listeners and removed in uninstallListeners, so
    // it stops receiving this slider's presses after uninstall.
    slider.addMouseListener(this);
  }
  
  protected void uninstallListeners(JSlider slider)
  { super.uninstallListeners(slider);
    slider.removeMouseListener(this);
  }
  
  private boolean _isHorizontal()
  { return (slider.getOrientation() == SwingConstants.HORIZONTAL);
  }
  
  private void _setArmed(boolean armed)
  {
    // Repaints only on an actual change, so repeated releases cause no redundant painting.
    if (armed != _armed)
    { _armed = armed;
      
      slider.repaint();
    }
  }
  
  private static Insets _getFocusInsets()
  {
    if (_sFocusInsets == null)
    { _sFocusInsets = new Insets(4, 2, 4, 2);
    }
    
    return _sFocusInsets;
  }
  
  private static Painter _getTrackPainter()
  {
    if (_sTrackPainter == null)
    {
      // Built on first use and shared by every slider. It is an inset border around a switcher
      // that chooses, by paint state, between a fill in the normal-intensity scheme color and a
      // fill in the Slider.sliderColor color.
      _sTrackPainter =
            new OracleInsetBorderPainter(
              new AndOrStatePainterSwitcher(
                new FixedColorPainter(FilledRectPainter.getPainter(),
                                      ColorScheme.NORMAL_INTENSITY),
                new FixedColorPainter(FilledRectPainter.getPainter(),
                                      "Slider.sliderColor"),
                2,
                2,
                0,
                0),
              true);
    }
    
    return _sTrackPainter;
  }
  
  private Color _setLabelColor(Component component)
  {
    PaintContext context      = OracleUIUtils.getPaintContext(slider);
    Color        color        = context.getPaintForeground();
    
    // Compared by identity: only the scheme's shared controlText instance is replaced, by the
    // current UIDefaults controlText color. Any other foreground is used as is.
    if (color == ColorScheme.__sControlText)
      color = context.getPaintUIDefaults().getColor("controlText");
    
    Color        oldForeground = component.getForeground();
    component.setForeground(color);
    return oldForeground;
  }
  
  private Color _setTickColor(Graphics g)
  {
    PaintContext context = OracleUIUtils.getPaintContext(slider);
    Color        color   = context.getPaintForeground();
    
    if (color == ColorScheme.__sControlText)
      color = context.getPaintUIDefaults().getColor("controlText");
    
    Color oldColor = g.getColor();
    g.setColor(color);
    return oldColor;
  }
  
  /**
   * True from a press inside the thumb on an enabled slider until the next release.
   */
  private boolean _armed;

  private static Painter _sTrackPainter;
  private static Insets   _sFocusInsets;
  
  // Paint context that reports the armed state while the thumb is pressed
  private class Ctxt extends JPaintContext
  { public Ctxt(JComponent c)
    { super(c);
    }
    
    /**
     * The base state is kept and bit 2 is only added. OracleSplitPanePainter reads that same bit
     * as pressed.
     */
    public int getPaintState()
    { int state = super.getPaintState();
    
      if (isArmed())
        state |= 2;
    
      return state;
    }
  }
  
  /**
   * The keys that instantiate resolves; each painter key chains to its set key, and each set key
   * chains to its strip key.
   */
  static final String VERT_THUMB_PAINTER = "Slider.vertThumbPainter",
                      VERT_THUMB_SET     = "Slider.vertThumbSet",
                      VERT_THUMB_STRIP   = "Slider.vertThumbStrip";
  static final String HORZ_THUMB_PAINTER = "Slider.horzThumbPainter",
                      HORZ_THUMB_SET     = "Slider.horzThumbSet",
                      HORZ_THUMB_STRIP   = "Slider.horzThumbStrip";
}
