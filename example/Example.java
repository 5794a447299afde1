/*
 * Builds a demo window on the Swing event thread. It holds a tool bar with a drawer, a shuttle
 * that moves colour names between two list pickers, a colour choice over a six-colour palette, a
 * multi-line label and a wizard button. main only schedules _show, which assembles the frame and
 * displays it.
 */
package example;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import oracle.bali.ewt.chooser.color.ColorChoice;
import oracle.bali.ewt.drawer.Drawer;
import oracle.bali.ewt.model.ArrayTwoDModel;
import oracle.bali.ewt.shuttle.ListPicker;
import oracle.bali.ewt.shuttle.Shuttle;
import oracle.bali.ewt.text.MultiLineLabel;
import oracle.bali.ewt.text.WordWrapper;
import oracle.bali.ewt.wizard.TitledWizardPage;
import oracle.bali.ewt.wizard.Wizard;
import oracle.bali.ewt.wizard.WizardDialog;

/**
 * Opens a frame with a shuttle, a colour choice, a drawer in a tool bar, a
 * multi-line label and a button that runs a wizard in a dialog.
 */
public class Example
{
  public static void main(String[] args)
  {
    // Components are built on the event dispatch thread, as Swing requires, and main returns at
    // once.
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        _show();
      }
    });
  }

  private static void _show()
  {
    // Declared final so the anonymous listener below can pass it as the wizard dialog's owner.
    final JFrame frame = new JFrame("EWT components");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

    JToolBar toolBar = new JToolBar();
    Drawer drawer = new Drawer(new JLabel(" Drawer content "));
    drawer.setText("Drawer");
    toolBar.add(drawer);

    Shuttle shuttle = new Shuttle();
    shuttle.setFromPicker(
      new ListPicker(new Object[] { "Red", "Green", "Blue", "Yellow" }));
    shuttle.setToPicker(new ListPicker());

    Color[] colors = { Color.red, Color.green, Color.blue,
                       Color.yellow, Color.black, Color.white };
    ArrayTwoDModel palette = new ArrayTwoDModel(3, 2);
    // Fills the palette row by row across three columns: index i goes to column i % 3, row i / 3,
    // so black (i = 4) lands at column 1, row 1.
    for (int i = 0; i < colors.length; i++)
      palette.setData(i % 3, i / 3, colors[i]);
    ColorChoice colorChoice = new ColorChoice("Colour", palette, Color.red);

    JButton wizardButton = new JButton("Run wizard...");
    wizardButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        // A fresh wizard and dialog are built on each click, and the dialog is disposed once
        // runDialog returns.
        Wizard wizard = new Wizard();
        wizard.addPage(new TitledWizardPage(new JTextField("Your name"),
                                            null, "Name", "Name"));
        wizard.addPage(new TitledWizardPage(new JLabel("All set."),
                                            null, "Done", "Done"));
        WizardDialog dialog = new WizardDialog(wizard, frame);
        dialog.setWizardTitle("Example wizard");
        dialog.runDialog();
        dialog.dispose();
      }
    });

    MultiLineLabel label = new MultiLineLabel(
      WordWrapper.getTextWrapper(),
      "A multi-line label wraps its text at word boundaries to the " +
      "width it is given.\nA new line starts a new paragraph.");

    JPanel south = new JPanel(new FlowLayout(FlowLayout.LEFT));
    south.add(colorChoice);
    south.add(wizardButton);

    JPanel content = new JPanel(new BorderLayout(5, 5));
    content.add(shuttle, BorderLayout.CENTER);
    content.add(label, BorderLayout.EAST);
    content.add(south, BorderLayout.SOUTH);

    frame.getContentPane().add(toolBar, BorderLayout.NORTH);
    frame.getContentPane().add(content, BorderLayout.CENTER);
    // pack must come first so the frame has its preferred size before setLocationRelativeTo(null)
    // centres it on the screen.
    frame.pack();
    frame.setLocationRelativeTo(null);
    frame.setVisible(true);
  }
}
