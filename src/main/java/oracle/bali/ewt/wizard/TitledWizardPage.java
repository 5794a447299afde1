/*
 * Image wizard page whose interactive area is a panel with a title label at the top and the
 * caller's component in the center. The constructor passes the superclass a fresh panel as its
 * interactive area and keeps its own reference to the caller's component. getInteractiveArea and
 * setInteractiveArea then work on that inner component rather than on the panel. When no
 * accessible description is set, the title serves as the description.
 */
package oracle.bali.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Image;

//-----------------------------------------------------------------------------
public class TitledWizardPage extends ImageWizardPage
{
  public TitledWizardPage()
  {
    this(null, null, "", "");
  }

  public TitledWizardPage(Component interactive,
                          Image     image,
                          String    accName)
  {
    this(interactive, image, accName, "");
  }

  public TitledWizardPage(Component interactive,
                          Image     image,
                          String    accName,
                          String    title)
  {
    super(new AccessibleLWComponent(), image, accName);
    // The call uses super because the override returns _interactive, which is still null at this
    // point.
    _panel = (AccessibleLWComponent)super.getInteractiveArea();
    _title = new TitleLabel(title);
    _panel.setLayout(new BorderLayout(2, 2));
    _panel.add(BorderLayout.NORTH, _title);

    _interactive = interactive;

    if (interactive != null)
      _panel.add(BorderLayout.CENTER, interactive);
  }

  public String getTitle()
  {
    return _title.getText();
  }

  public void setTitle(String title)
  {
    _title.setText(title);
  }

  public java.awt.Component getInteractiveArea()
  {
    return _interactive;
  }

  /**
   * You can set only one interactive area on this wizard page.  If this
   * method is called again, the new interactive area overrrides the old
   * one.
   */
  public void setInteractiveArea(Component component)
  {
    // _panel is still null while the ImageWizardPage constructor runs, because that constructor
    // calls this override before these fields are assigned. That early call must reach the
    // superclass so it installs the panel.
    if (_panel == null)
      super.setInteractiveArea(component);
    else if (_interactive != component)
    {
      if (_interactive != null)
        _panel.remove(_interactive);

      _interactive = component;

      if (_interactive != null)
        _panel.add(BorderLayout.CENTER, _interactive);
    }
  }

  //----------------------------------------------------------------------------
  /**
   * If accessible description not set, returns the title as the description.
   */
  public String getAccessibleDescription()
  {
    if (__isAccessibleDescriptionSet())
    {
      return super.getAccessibleDescription();
    }
    else
    {
      return getTitle();
    }
  }

  //---------------------------------------------------------------------------
  boolean __isAccessibleDescriptionSet()
  {
    String superDescription = super.getAccessibleDescription();
 
    // A null or empty description counts as unset, so getAccessibleDescription falls back to the
    // title.
    if (superDescription == null || "".equals(superDescription))
    {
      return false;
    }
    else
    {
      return true;
    }
  }

  private AccessibleLWComponent _panel;
  private TitleLabel _title;
  private Component  _interactive;
}
