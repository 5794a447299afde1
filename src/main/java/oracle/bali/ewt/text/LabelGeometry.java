package oracle.bali.ewt.text;

import java.awt.FontMetrics;

/**
 * The lines of the text of a <code>MultiLineLabel</code>: the text broken
 * by a text wrapper into lines that fit the wrap width, measured with font
 * metrics.  Each newline starts a paragraph; white space where a paragraph
 * is wrapped belongs to no line.  The lines are computed when first asked
 * for and again after a change.
 */
class LabelGeometry
{
  /**
   * Creates the geometry of a label, which is told when the lines change.
   */
  LabelGeometry(
    MultiLineLabel label,
    TextWrapper    wrapper,
    String         text)
  {
    this(label, wrapper, text, null, 0, false);
  }

  /**
   * Creates a geometry.
   *
   * @param validate whether the lines are computed right away
   */
  LabelGeometry(
    MultiLineLabel label,
    TextWrapper    wrapper,
    String         text,
    FontMetrics    metrics,
    int            wrapWidth,
    boolean        validate)
  {
    _label     = label;
    _wrapper   = wrapper;
    _text      = text;
    _metrics   = metrics;
    _wrapWidth = wrapWidth;

    if (validate)
      _validate();
  }

  public FontMetrics getFontMetrics()
  {
    return _metrics;
  }

  public int getWrapWidth()
  {
    return _wrapWidth;
  }

  /**
   * Returns the number of lines; none without font metrics.
   */
  public int getLineCount()
  {
    _validate();
    return _lineCount;
  }

  /**
   * Returns the width in pixels of the widest line.
   */
  public int getMaxPixelWidth()
  {
    _validate();
    return _maxPixelWidth;
  }

  /**
   * Returns the information on a line, in <code>info</code> if not
   * <code>null</code>, or <code>null</code> if there is no such line.
   */
  public LineInfo getLineInfo(int line, LineInfo info)
  {
    _validate();
    if ((line < 0) || (line >= _lineCount))
      return null;

    if (info == null)
      info = new LineInfo();

    info.text           = _text.substring(_starts[line], _ends[line]);
    info.pixelWidth     = _widths[line];
    info.isNotWrapped   = _notWrapped[line];
    info.isNewParagraph = (line == 0) || _notWrapped[line - 1];
    return info;
  }

  String _getText()
  {
    return _text;
  }

  void _setText(String text)
  {
    if (!text.equals(_text))
    {
      _text = text;
      _invalidate();
    }
  }

  TextWrapper _getTextWrapper()
  {
    return _wrapper;
  }

  void _setTextWrapper(TextWrapper wrapper)
  {
    if (wrapper != _wrapper)
    {
      _wrapper = wrapper;
      _invalidate();
    }
  }

  void _setFontMetrics(FontMetrics metrics)
  {
    if (metrics != _metrics)
    {
      _metrics = metrics;
      _invalidate();
    }
  }

  void _setWrapWidth(int wrapWidth)
  {
    if (wrapWidth != _wrapWidth)
    {
      _wrapWidth = wrapWidth;
      _invalidate();
    }
  }

  /**
   * Computes the lines if they are not up to date.
   */
  void _validate()
  {
    if (_valid)
      return;

    _valid = true;
    _lineCount = 0;
    _maxPixelWidth = 0;
    if (_metrics == null)
      return;

    String text = _text;
    int length = text.length();
    int start = 0;
    while (true)
    {
      int end = _wrapper.getLineEnd(text, start, _metrics, _wrapWidth);

      // Skip the white space where the paragraph is wrapped
      int next = end;
      while ((next < length) && (text.charAt(next) != '\n') &&
             Character.isWhitespace(text.charAt(next)))
        next++;

      boolean notWrapped = (next == length) || (text.charAt(next) == '\n');
      _addLine(start, end, notWrapped);

      if (next == length)
        break;

      start = notWrapped ? next + 1 : next;
    }
  }

  private void _addLine(int start, int end, boolean notWrapped)
  {
    int line = _lineCount;
    if (line == _starts.length)
    {
      int capacity = 2 * line;
      _starts     = _copy(_starts, capacity);
      _ends       = _copy(_ends, capacity);
      _widths     = _copy(_widths, capacity);
      boolean[] flags = new boolean[capacity];
      System.arraycopy(_notWrapped, 0, flags, 0, line);
      _notWrapped = flags;
    }

    int width = _metrics.stringWidth(_text.substring(start, end));
    _starts[line]     = start;
    _ends[line]       = end;
    _widths[line]     = width;
    _notWrapped[line] = notWrapped;
    _maxPixelWidth    = Math.max(_maxPixelWidth, width);
    _lineCount++;
  }

  private static int[] _copy(int[] array, int capacity)
  {
    int[] copy = new int[capacity];
    System.arraycopy(array, 0, copy, 0, array.length);
    return copy;
  }

  // Forgets the lines and tells the label, which lays out and paints again
  private void _invalidate()
  {
    _valid = false;
    _label.invalidateMultiLineLabelCanvas();
  }

  private MultiLineLabel _label;
  private TextWrapper    _wrapper;
  private String         _text;
  private FontMetrics    _metrics;
  private int            _wrapWidth;

  private boolean        _valid;
  private int            _lineCount;
  private int            _maxPixelWidth;
  private int[]          _starts = new int[4];
  private int[]          _ends = new int[4];
  private int[]          _widths = new int[4];
  private boolean[]      _notWrapped = new boolean[4];
}
