package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

import oracle.bali.ewt.util.LocaleUtils;
import oracle.bali.ewt.util.StringUtils;
import oracle.bali.ewt.util.WindowUtils;

/**
 * A modal dialog that shows a content component above a row of standard
 * buttons. OK (the default button, pressed by Enter) closes the dialog
 * accepting it; Cancel, Escape and closing the window close it declining it.
 */
public class JEWTDialog extends JDialog
{
  /**
   * Creates a dialog with the requested buttons.
   *
   * @param parent a component in the window that owns the dialog, or
   *        <code>null</code>
   * @param title the dialog title
   * @param buttonMask the buttons to show: 1 for OK, 2 for Cancel and 4 for
   *        Help, or'ed together
   * @return the new dialog
   */
  public static JEWTDialog createDialog(
    Component parent,
    String    title,
    int       buttonMask)
  {
    JEWTDialog dialog = new JEWTDialog(WindowUtils.getWindow(parent), title);

    dialog._addButtons(buttonMask);
    dialog._updateText(LocaleUtils.getDefaultableLocale(parent));

    return dialog;
  }

  /**
   * Sets the component shown above the buttons.
   *
   * @param content the content
   */
  public void setContent(Component content)
  {
    _content.removeAll();
    _content.add(content, BorderLayout.CENTER);
  }

  /**
   * Sets the component that <code>runDialog</code> centers the dialog over;
   * the dialog is centered on the screen if it is <code>null</code> or not
   * showing.
   *
   * @param comp the component to center over
   */
  public void setCenterOver(Component comp)
  {
    _centerOver = comp;
  }

  /**
   * Sets the locale, updating the button texts.
   */
  public void setLocale(Locale l)
  {
    super.setLocale(l);

    // setLocale may be called while the superclass is still being
    // constructed, before the buttons exist
    if (_buttonPanel != null)
      _updateText(l);
  }

  /**
   * Shows the dialog modally and returns when it is closed.
   *
   * @return <code>true</code> if the dialog was closed with the OK button
   */
  public boolean runDialog()
  {
    _okPressed = false;

    pack();
    WindowUtils.centerWindow(this, _centerOver);
    setVisible(true);

    return _okPressed;
  }

  private JEWTDialog(Window owner, String title)
  {
    super(owner, title, ModalityType.APPLICATION_MODAL);

    setDefaultCloseOperation(HIDE_ON_CLOSE);

    _content = new JPanel(new BorderLayout());
    _content.setBorder(new EmptyBorder(10, 10, 10, 10));

    // buttons of one width, on the trailing side
    _buttonPanel = new JPanel(new GridLayout(1, 0, 5, 0));
    JPanel south = new JPanel(new FlowLayout(FlowLayout.TRAILING, 10, 10));
    south.add(_buttonPanel);

    getContentPane().add(_content, BorderLayout.CENTER);
    getContentPane().add(south, BorderLayout.SOUTH);

    getRootPane().registerKeyboardAction(new Closer(false),
      KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
      JComponent.WHEN_IN_FOCUSED_WINDOW);
  }

  private void _addButtons(int buttonMask)
  {
    if ((buttonMask & _BUTTON_OK) != 0)
    {
      _ok = new JButton();
      _ok.addActionListener(new Closer(true));
      _buttonPanel.add(_ok);
      getRootPane().setDefaultButton(_ok);
    }

    if ((buttonMask & _BUTTON_CANCEL) != 0)
    {
      _cancel = new JButton();
      _cancel.addActionListener(new Closer(false));
      _buttonPanel.add(_cancel);
    }

    if ((buttonMask & _BUTTON_HELP) != 0)
    {
      // no help is attached to the dialog, so the button stays disabled
      _help = new JButton();
      _help.setEnabled(false);
      _buttonPanel.add(_help);
    }
  }

  private void _updateText(Locale locale)
  {
    ResourceBundle bundle = ResourceBundle.getBundle(_RESOURCE, locale);

    _setText(_ok, bundle.getString(_KEY_OK));
    _setText(_cancel, bundle.getString(_KEY_CANCEL));
    _setText(_help, bundle.getString(_KEY_HELP));
  }

  private static void _setText(JButton button, String text)
  {
    if (button == null)
      return;

    button.setText(StringUtils.stripMnemonic(text));
    button.setMnemonic(StringUtils.getMnemonicKeyCode(text));
  }

  // hides the dialog, recording whether it was accepted
  private class Closer implements ActionListener
  {
    public Closer(boolean ok)
    {
      _closesOk = ok;
    }

    public void actionPerformed(ActionEvent e)
    {
      _okPressed = _closesOk;
      setVisible(false);
    }

    private final boolean _closesOk;
  }

  private JPanel _content;
  private JPanel _buttonPanel;
  private JButton _ok;
  private JButton _cancel;
  private JButton _help;
  private Component _centerOver;
  private boolean _okPressed;

  private static final int _BUTTON_OK = 1;
  private static final int _BUTTON_CANCEL = 2;
  private static final int _BUTTON_HELP = 4;

  private static final String _RESOURCE =
    "oracle.bali.ewt.resource.JEWTBundle";
  private static final String _KEY_OK = "OK";
  private static final String _KEY_CANCEL = "CANCEL";
  private static final String _KEY_HELP = "HELP";
}
