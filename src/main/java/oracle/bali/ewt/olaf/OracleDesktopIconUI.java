/*
 * Draws an iconified internal frame as a TitleBar for that frame, which fills the icon. An
 * OracleWindowBorder wraps that title bar. Minimum and maximum sizes come straight from the title
 * bar. The preferred height is the title bar's height plus the border's top and bottom insets. The
 * paint context is added on install and removed on uninstall.
 */
package oracle.bali.ewt.olaf;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.border.Border;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicDesktopIconUI;

import oracle.bali.ewt.plaf.BorderAdapter;

/**
 * Ui class for DesktopIcon for the OLAF Look and Feel.
 * Is responsible for drawing the icon border and delegating
 * the icon drawing to a TitleBar.
 */
public class OracleDesktopIconUI extends BasicDesktopIconUI 
{
  public static ComponentUI createUI(JComponent icon) 
  {
    return new OracleDesktopIconUI();
  }

  public void installUI(JComponent component) 
  {
    super.installUI(component);

    // _iconPane is already set here because the base installUI builds the components through
    // installComponents.
    component.setBorder(new BorderAdapter(new OracleWindowBorder(_iconPane)));
    component.setOpaque(false);
    LookAndFeel.installColors(component,
                "DesktopIcon.background",
                "DesktopIcon.background");

    // Paired with removePaintContext in uninstallUI.
    OracleUIUtils.putPaintContext(component);
  }

  public void uninstallUI(JComponent component) 
  {
    super.uninstallUI(component);
    OracleUIUtils.removePaintContext(component);
  }

  protected void installComponents() 
  {
    frame = desktopIcon.getInternalFrame();
    _iconPane = new TitleBar(frame);
    desktopIcon.setLayout(new BorderLayout());
    desktopIcon.add(_iconPane, BorderLayout.CENTER);
  }

  protected void uninstallComponents() 
  {
    // Clears the layout and removes the title bar added by installComponents.
    desktopIcon.setLayout(null);
    desktopIcon.remove(_iconPane);
  }

  /**
   * Overrides getMinimumSize to delegate
   * the titlebar's size.
   */
  public Dimension getMinimumSize(JComponent c) 
  {
    return _iconPane.getMinimumSize();
  }

  /**
   * Overrides getPreferredSize to delegate
   * the titlebar's size.
   */
  public Dimension getPreferredSize(JComponent c) 
  {
    // Width comes from the base UI; height is the title bar's, e.g. 20 plus border insets 2 and 2
    // gives 24.
    Dimension basicPreferredSize = super.getPreferredSize(c);
    int height = _iconPane.getPreferredSize().height;
    Border border = desktopIcon.getBorder();
    if (border != null) 
    {
      Insets insets = border.getBorderInsets(desktopIcon);
      height += insets.top + insets.bottom;
    }
    return new Dimension(basicPreferredSize.width, height);
  }
  
  /**
   * Overrides getMaximumSize to delegate
   * the titlebar's size.
   */
  public Dimension getMaximumSize(JComponent c) 
  {
    return _iconPane.getMaximumSize();
  }
    
  private OracleDesktopIconUI( )
  {
  }
  
  private JComponent _iconPane;
}
