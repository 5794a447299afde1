package oracle.bali.ewt.spinBox;

import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * A spin box that edits a whole number within a range.
 * <p>
 * Listeners added with <code>addChangeListener</code> are told whenever
 * the value changes, whether by the user or by <code>setIntValue</code>.
 */
public class NumericSpinBox extends JSpinner
{
  /**
   * Constructs a new NumericSpinBox holding the minimum value.
   *
   * @param min the smallest value
   * @param max the largest value
   */
  public NumericSpinBox(int min, int max)
  {
    super(new SpinnerNumberModel(min, min, max, 1));

    // size the field for the longest value, so it keeps its width
    ((JSpinner.DefaultEditor)getEditor()).getTextField().setColumns(
      Math.max(String.valueOf(min).length(), String.valueOf(max).length()));
  }

  /**
   * Returns the value.
   *
   * @return the value
   */
  public int getIntValue()
  {
    return ((Number)getValue()).intValue();
  }

  /**
   * Sets the value, telling the change listeners if it changes.
   *
   * @param value the new value
   */
  public void setIntValue(int value)
  {
    setValue(Integer.valueOf(value));
  }
}
