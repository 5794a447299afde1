package oracle.bali.ewt.text;

import java.awt.Adjustable;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.LookAndFeel;
import javax.swing.UIDefaults;

import oracle.bali.ewt.graphics.FontUtils;
import oracle.bali.ewt.scrolling.ScrollableComponent;
import oracle.bali.ewt.util.ImmInsets;
import oracle.bali.ewt.util.LocaleUtils;

/**
 *  A multi-line text label.
 */
public class MultiLineLabel extends ScrollableComponent
                            implements Accessible
{
  public MultiLineLabel()
  {
    this("");
  }


  public MultiLineLabel(
    String text
    )
  {
    this(
      NoWrapper.getTextWrapper(),
      text);
  }


  public MultiLineLabel(
    TextWrapper wrapper, 
    String      text)
  {
    if (text == null)
      text = "";
    if (wrapper == null)
      wrapper = NoWrapper.getTextWrapper();

    _geometry = new LabelGeometry(this, wrapper, text);
    _preferredAspectRatio = 4.0f;
    setOpaque(false);
    updateUI();
  }


  public void setText(
    String text
    )
  {
    if (text == null)
      text = "";
 
    String oldACText = null;
    if (accessibleContext != null)
      oldACText = accessibleContext.getAccessibleName();

    String oldText = getText();
    if (text != oldText)
    {
      _originalPreferredSize = null;
    }
 
    _geometry._setText(text);
    firePropertyChange(PROPERTY_TEXT, oldText, text);
     
    if (accessibleContext != null)
    {
      String newACText = accessibleContext.getAccessibleName();
      if (newACText != oldACText)
      {
        accessibleContext.firePropertyChange("AccessibleVisibleData", 
                                             oldACText, 
                                             newACText);
      }
    }
  }


  public String getText()
  {
    return(_geometry._getText());
  }


  public void setTextWrapper(
    TextWrapper wrapper
    )
  {
    if (wrapper == null)
      wrapper = NoWrapper.getTextWrapper();
    if (wrapper != getTextWrapper())
      _originalPreferredSize = null;

    _geometry._setTextWrapper(wrapper);
    // ensure that the label is repainted with the new wrapper
    repaint();
  }


  public TextWrapper getTextWrapper()
  {
    return(_geometry._getTextWrapper());
  }


  public int getMaximumColumns()
  {
    return(_maximumColumns);
  }


  public void setMaximumColumns(
    int columns
    )
  {
    if (columns != _maximumColumns)
    {
      _maximumColumns = columns;
      invalidateCanvas();
    }
  }


  public int getMaximumRows()
  {
    return(_maximumRows);
  }


  public void setMaximumRows(
    int rows
    )
  {
    if (rows != _maximumRows)
    {
      _maximumRows = rows;
      invalidateCanvas();
    }
  }


  public Dimension getMaximumSize()
  {
    return(_computeSize(super.getMaximumSize(),
                        _maximumRows, _maximumColumns));
  }

  
  public void setMaximumSize(
    Dimension maximumSize
    )
  {
    if (maximumSize != null)
    {
      _maximumRows = NOT_SET;
      _maximumColumns = NOT_SET;
    }

    super.setMaximumSize(maximumSize);
  }


  public int getMinimumColumns()
  {
    return(_minimumColumns);
  }


  public void setMinimumColumns(
    int columns
    )
  {
    if (columns != _minimumColumns)
    {
      _minimumColumns = columns;
      invalidateCanvas();
    }
  }


  public void setMinimumSize(
    Dimension minimumSize
    )
  {
    if (minimumSize != null)
    {
      _minimumRows = NOT_SET;
      _minimumColumns = NOT_SET;
    }

    super.setMinimumSize(minimumSize);
  }


  public int getMinimumRows()
  {
    return(_minimumRows);
  }


  public void setMinimumRows(
    int rows
    )
  {
    if (rows != _minimumRows)
    {
      _minimumRows = rows;
      invalidateCanvas();
    }
  }


  public void setPreferredColumns(
    int columns
    )
  {
    if (columns == _preferredColumns)
      return;

    _preferredColumns = columns;
    _originalPreferredSize = null;
    invalidateMultiLineLabelCanvas();
  }


  public int getPreferredColumns()
  {
    return(_preferredColumns);
  }


  public void setPreferredRows(
    int rows)
  {
    if (rows == _preferredRows)
      return;

    _preferredRows = rows;
    _originalPreferredSize = null;
    invalidateMultiLineLabelCanvas();
  }


  public int getPreferredRows()
  {
    return(_preferredRows);
  }


  public void setFullJustification(
    boolean fullJustification
    )
  {
    if (_useFullJustification != fullJustification)
    {
      _useFullJustification = fullJustification;
      // ensure that the label is repainted with the style of justification
      repaint();
    }
  }


  public boolean isFullyJustified()
  {
    return(_useFullJustification);
  }


  public void setPreferredAspectRatio(
    float preferredAspectRatio
    )
  {
    if (_preferredAspectRatio != preferredAspectRatio)
    {
      _preferredAspectRatio = preferredAspectRatio;
      _originalPreferredSize = null;
      invalidateMultiLineLabelCanvas();
    }
  }


  public float getPreferredAspectRatio()
  {
    return(_preferredAspectRatio);
  }


  public void setVerticalShrinking(
    boolean isVerticalShrinking
    )
  {
    if (_isVerticalShrinking != isVerticalShrinking)
    {
      _isVerticalShrinking = isVerticalShrinking;
      invalidateMultiLineLabelCanvas();
    }
  }


  public boolean isVerticalShrinking()
  {
    return(_isVerticalShrinking);
  }


  public void setForceWrapping(
    boolean forceWrapping
    )
  {
    if (forceWrapping != _forceFit)
    {
      _forceFit = forceWrapping;
      _originalPreferredSize = null;
      invalidateMultiLineLabelCanvas();
    }
  }


  public boolean isForceWrapping()
  {
    return(_forceFit);
  }
  

  public Color getForeground()
  {
    if(_foregroundDefaulted)
    {
      UIDefaults defaults = getPaintContext().getPaintUIDefaults();
      return(defaults.getColor("Label.foreground"));
    }
    
    return(super.getForeground());
  }

  public void setForeground(
    Color color
    )
  {
    super.setForeground(color);
    _foregroundDefaulted = false;
  }

  
  public void setFont(
    Font font
    )
  {
    super.setFont(font);

    _originalPreferredSize = null;
    // re-compute the geometry for this label with the new font metrics
    _geometry._setFontMetrics(getFontMetrics(getFont()));
  }


  public void setLocale(
    Locale locale
    )
  {
    if(locale != LocaleUtils.getDefaultableLocale(this))
    {
      super.setLocale(locale);
      invalidate();
    }
  }
  
  
  public JToolTip createToolTip()
  {
    return(new MultiLineToolTip());
  }
  

  public void updateUI()
  {
    super.updateUI();

    boolean defaulted = _foregroundDefaulted;
    LookAndFeel.installColorsAndFont(this,
                                     "Label.background",
                                     "Label.foreground",
                                     "Label.font");

    _foregroundDefaulted = defaulted;
  }
  

  public void doLayout()
  {
    _geometry._validate();
    super.doLayout();
  }


// ---- Methods required by ScrollableComponent ----------------------

  public boolean isHScrollable()
  {
    return(true);
  }


  public boolean isVScrollable()
  {
    return(true);
  }


  protected int getVMaximum()
  {
    return(_geometry.getLineCount());
  }


  protected int getVOffsetOfValue(
    int value
    )
  {
    return (-(_geometry.getFontMetrics().getHeight()) * value);
  }


  protected int getVValueOfOffset(
    int offset
    )
  {
    return (-offset / _geometry.getFontMetrics().getHeight());
  } 


  protected Dimension layoutCanvas()  
  {
    if (getViewport() != null)
    {
      // The value returned here has the width needed to use the geometry of
      // this component as currently wrapped, which decides the height as well.
      FontMetrics fontMetrics = _geometry.getFontMetrics();
      int height = 0;
      /*
      ** If this is being called before it is added, everything could be null
      */
      if(fontMetrics != null)
        height = _geometry.getLineCount()*fontMetrics.getHeight();

      return(new Dimension(
        Math.max(getInnerWidth(), _geometry.getMaxPixelWidth()), height));
    }
    else
    {
      // The value returned here has the dimensions needed to allocate
      // this component in a vbox or hbox in a viewport.  Since the width is
      // different than above, it could cause inconsistencies if made current.
      return(new Dimension(_getPreferredInnerSize()));
    }
  }


  public void addNotify() 
  {
    super.addNotify();

    _originalPreferredSize = null;
    // This seems like a good time to set a font metric on the geometry since
    // we finally should have an ancestor's (Graphics instance) graphics.
    _geometry._setFontMetrics(getFontMetrics(getFont()));
  }


  protected void paintCanvasInterior(
    Graphics graphics)
  {
    _setWrapWidthOnGeometry();

    if(!isEnabled())
    {
      UIDefaults defaults = getUIDefaults();

      graphics.setColor(defaults.getColor("controlLtHighlight"));      
      graphics.translate(1, 1);
      _paintCanvasInterior(graphics);
      graphics.setColor(defaults.getColor("controlInactiveText"));
      graphics.translate(-1, -1);
    }
    
    _paintCanvasInterior(graphics);
  }
  

  public Dimension getPreferredScrollableViewportSize()
  {
    Dimension dimension = _getPreferredInnerSize();

    return(convertInnerToOuterSize(dimension.width, dimension.height));
  }


  public boolean getScrollableTracksViewportWidth()
  {
    TextWrapper wrapper = getTextWrapper();

    if (!(wrapper instanceof NoWrapper))
      return(true);

    return(super.getScrollableTracksViewportWidth());
  }


  public Dimension getMinimumSize()
  {
    if(!isMinimumSizeSet() && (_minimumRows == NOT_SET) && (_minimumColumns == NOT_SET))
    {
      return(getPreferredSize());
    }
    return(_computeSize(super.getMinimumSize(), _minimumRows, _minimumColumns));
  }

// ---- Accessibility support methods --------------------------------
  public AccessibleContext getAccessibleContext()
  {
    if (accessibleContext == null)
    {
      accessibleContext = new AccessibleMultiLineLabel(this);
    }
    return accessibleContext;
  }


// ---- Package private methods --------------------------------------
  void invalidateMultiLineLabelCanvas()
  {
    _currentPreferredSize = null;
    invalidateCanvas();
  }


// ---- Private methods ----------------------------------------------

  private Dimension _computeSize(
    Dimension size,
    int minimumRows,
    int minimumColumns
    )
  {
    if ((minimumRows != NOT_SET) || (minimumColumns != NOT_SET))
    {
      size = new Dimension(size);
      ImmInsets insets = getBorderInsets();
      FontMetrics fontMetrics = _geometry.getFontMetrics();
      if (fontMetrics != null)
      {
        if (minimumRows != NOT_SET)
        {
          size.height = 
            ((fontMetrics.getHeight() * minimumRows) + 
             (insets.top + insets.bottom));
        }
        
        if (minimumColumns != NOT_SET)
        {
          size.width = 
            ((FontUtils.getAverageWidth(getFont()) * minimumColumns) + 
             (insets.left + insets.right));
        }
      }
    }
    return size;
  }


  private void _paintCanvasInterior(
    Graphics g)
  {
    LabelGeometry geometry = _geometry;
    FontMetrics fontMetrics = geometry.getFontMetrics();
    int lineHeight = fontMetrics.getHeight();
    Rectangle clip = g.getClipBounds();
    if ((clip.width == 0) || (clip.height == 0))
      return;
      
    int startLine = clip.y / lineHeight;
    if (startLine < 0)
      startLine = 0;

    int startLineOffset = 
      (startLine * lineHeight) + fontMetrics.getAscent() +
      fontMetrics.getLeading();

    int lineCount = geometry.getLineCount();
    int wrapWidth = geometry.getWrapWidth();
    int endPaintY = clip.y + clip.height;
    int align = getActualAlignment();
    LineInfo lineInfo = new LineInfo();
    int descent = fontMetrics.getDescent();
    ImmInsets insets = getBorderInsets();
    int maxHeight = Math.max(0, getHeight() - 
                             (insets.top + insets.bottom));
    int maxWidth = Math.max(0, getWidth() - 
                             (insets.left + insets.right));

    for (int line = startLine, y = startLineOffset; 
         line < lineCount && ((y + descent <= maxHeight) || line == 0);
         line++, y += lineHeight)
    {
      lineInfo = geometry.getLineInfo(line, lineInfo);
      if (lineInfo == null)
        break;

      String text = lineInfo.text;

      // Paint "..." at the end of a line if it is the last one that fits
      // vertically, or if it doesn't fit horizontally.
      if ((((y + descent + lineHeight) > maxHeight) && 
           (line != (lineCount - 1))) || 
          ((lineInfo.pixelWidth) > maxWidth))
      {
        if (text == null)
        {
          text = "";
        }
        int difference = lineInfo.pixelWidth + fontMetrics.stringWidth(_ELLIPSIS) - wrapWidth;
        if (difference > 0)
        {
          if (lineInfo.pixelWidth > difference)
          {
            int i = text.length() - 1;
            while ((i >= 0) && (difference > 0))
            {
              difference -= fontMetrics.charWidth(text.charAt(i));
              i--;
            }

            text = text.substring(0, i + 1) + _ELLIPSIS;
          }
          else
          {
            text = _ELLIPSIS;
          }
        }
        else
        {
          text = text + _ELLIPSIS;
        }
        lineInfo.text = text;
        lineInfo.pixelWidth = fontMetrics.stringWidth(text);
      }
      
      if(text != null)
      {
        if(_useFullJustification && !lineInfo.isNotWrapped)
        {
          _paintFullJustified(g, 0, y, lineInfo);
        }
        else
        {
          int x = 0;
          
          if(align != ALIGNMENT_LEFT)
          {
            x = wrapWidth - lineInfo.pixelWidth;
  
            if(align == ALIGNMENT_CENTER)
            {
              x >>= 1;
            }
          }
          
          g.drawString(text, x, y);
        }
      }
      
      if (y > endPaintY)
        break;
    }
  }


  private void _setWrapWidthOnGeometry()
  {
    int wrapWidth = 0;
    boolean useEntire = ((getPreferredRows() == NOT_SET) &&
                         (getPreferredColumns() == NOT_SET) &&
                         (getPreferredAspectRatio() == ASPECTRATIO_NONE)) ||
                        isVerticalShrinking();

    if (useEntire)
      wrapWidth = getInnerWidth();
    else
    {
      Dimension original = _getOriginalPreferredSize();

      wrapWidth = Math.min(getInnerWidth(), original.width);
    }
    _geometry._setWrapWidth(wrapWidth);
  }


  private Dimension _getOriginalPreferredSize()
  {
    if (_originalPreferredSize == null)
    {
      Dimension dimension = new Dimension(0, 0);

      // set up defaults state
      Font      font = getFont();
      FontMetrics fontMetrics = (font == null) ? null : getFontMetrics(font);

      if (fontMetrics != null)
      {
        // compute how many columns, rows, or width to use (-1 = undefined)

        int strPixelCount = fontMetrics.stringWidth(getText());
        int lineHeight = fontMetrics.getHeight();
        int avgCharWidth = FontUtils.getAverageWidth(fontMetrics);
        int hints = _preferredColumns;
        int wrapWidth = 0;

        // compute wrap width

        if ((_preferredColumns == NOT_SET) && (_preferredRows == NOT_SET))
        {
          float ratio = getPreferredAspectRatio();
          int   oldWidth = getInnerWidth();

          if ((ratio == ASPECTRATIO_NONE) && (oldWidth == 0))
            ratio = 4.0f;

          if (ratio != ASPECTRATIO_NONE)
          {
            double dPreferredWidth = ((float)strPixelCount) * lineHeight *
                                     ratio;

            wrapWidth = (int)Math.sqrt(dPreferredWidth) + 1;
          }
          else
          {
            wrapWidth = oldWidth;
          }
        }
        else if (_preferredRows != NOT_SET)
        {
          if (_preferredColumns != NOT_SET)
            wrapWidth = avgCharWidth * _preferredColumns;

          dimension.height = lineHeight * _preferredRows;

          // compute the initial width if preferred columns are not
          // specified.

          if (_preferredColumns == NOT_SET)
          {
            // Count the number of lines needed without any width wrapping.

            int newlineCount = 0;
            String text = getText();
            int index = 0;

            while ((index = text.indexOf('\n', index) + 1) > 0)
            {
              ++newlineCount;
            }

            if (newlineCount + 1 >= _preferredRows)
            {
              wrapWidth = Integer.MAX_VALUE;
              hints = wrapWidth;
            }
            else
            {
              // Choose a reasonable value to start with.

              wrapWidth = strPixelCount / _preferredRows;
              wrapWidth = wrapWidth * 21 / 20;
            }
          }
        }
        else
        {
          if (_preferredColumns != NOT_SET)
            wrapWidth = avgCharWidth * _preferredColumns;
        }

        // find a good width - wrapping if necessary

        LabelGeometry geometry;
        int nRows = 0;
        boolean isRowFixed = false;
        do
        { // 1st time + heights don't match

          geometry = 
            new LabelGeometry(this,
                              getTextWrapper(),
                              getText(),
                              fontMetrics,
                              wrapWidth,
                              true);
          dimension.width = geometry.getMaxPixelWidth();
          nRows = geometry.getLineCount();

          // If this is a hints based max size computation, then just
          // return what was computed.

          if ((hints != NOT_SET) || (_preferredRows == NOT_SET))
          {
            break;
          }

          if (_preferredRows < nRows)
          { // compute required heights go up...
            wrapWidth += avgCharWidth;
            isRowFixed = true;
          }
          else if ((_preferredRows > nRows) && isRowFixed)
          {
            break;
          }
          else if (_preferredRows > nRows)
          { // compute required heights go down...
            wrapWidth -= avgCharWidth;
          }
          else
          { // perfect height!
            break;
          }
        }
        while (wrapWidth > 0);
        dimension.height = Math.max(dimension.height, nRows * lineHeight);
      }
   
      _originalPreferredSize = dimension;
    }

    return(_originalPreferredSize);
  }


  private Dimension _getPreferredInnerSize()
  {
    if (_currentPreferredSize == null)
    {
      Dimension dimension = new Dimension(0, 0);

      // figure if this is the 1st time we've been computed
      boolean firstTime = (_originalPreferredSize == null);

      // compute "original" size (based on desired hints)
      Dimension original = _getOriginalPreferredSize();

      // Compute the current size (based on incoming width if there's an allocated
      // width smaller than the computed size, or the original if unallocated)
      // or if we only shrink to fit, use the original size.

      boolean useEntire = !firstTime &&
                          (((getPreferredRows() == NOT_SET) &&
                            (getPreferredColumns() == NOT_SET) &&
                            (getPreferredAspectRatio() == ASPECTRATIO_NONE)) ||
                           ((getInnerWidth() > original.width) &&
                            isVerticalShrinking()));

      int oldWidth = getInnerWidth();

      // Set up defaults state
      Font font = getFont();
      FontMetrics fontMetrics = (font == null) ? null : getFontMetrics(font);
      
      if (useEntire && (fontMetrics != null) && (oldWidth != 0))
      { 
        // wrap each line as needed to fill current-sized label 
        // the current width is what's available whether computed or not...
        LabelGeometry geometry = new LabelGeometry(this,
                                                   getTextWrapper(),
                                                   getText(),
                                                   fontMetrics,
                                                   oldWidth,
                                                   true);
        
        // now set the computed width... this may cause the label to 
        // have to be resized by its parent. Return our desired size.

        dimension.width = geometry.getMaxPixelWidth();
        dimension.height = geometry.getLineCount() * fontMetrics.getHeight();
      }
      else
      { 
        // We've been sized exactly one time.  Or this component is not using
        // the smaller of the allocated or computed width.  Or the component
        // has no font metrics or no width.
        
        // Don't go back to the computed value, regardless of what the parent 
        // allocates in the case of firstTime...
        
        dimension.width = original.width;
        dimension.height = original.height;
      }

      _currentPreferredSize = dimension;
    }

    return(_currentPreferredSize);
  }


  // Return the number of pixels of space characters in a word.
  // No trailing -nor leading- whitespace should be included in the start-end
  // range.
  private static int _getWhiteSpacePixels(
    FontMetrics fm,
    char[]      possibleWhiteSpaceChars,
    int         start,
    int         end)
  {
    int pixelCount = 0;

    for (int i = start;  i <= end;  i++)
    {
      char possibleWhiteSpaceChar = possibleWhiteSpaceChars[i];
      if (Character.isWhitespace(possibleWhiteSpaceChar))
        pixelCount += fm.charWidth(possibleWhiteSpaceChar);
    }
    return(pixelCount);
  }


  private static int _getFirstNonWhiteSpaceIndex(
    char[] chars
    )
  {
    int i = 0;
    int nNumberOfChars = chars.length;

    while ((i < nNumberOfChars) && Character.isWhitespace(chars[i]))
      i++;

    return(i);
  }


  private int _getLastNonWhiteSpaceIndex(
    char[] chars
    )
  {
    int i = chars.length - 1;

    while ((i >= 0) && Character.isWhitespace(chars[i]))
      i--;

    return(i);
  }


  private void _paintFullJustified(
    Graphics g,
    int origX,
    int origY,
    LineInfo lineInfo)
  {
    LabelGeometry geometry = _geometry;
    String text = lineInfo.text;

    // Basically, we need first check the easy cases
    //  1) the line consists of whitespace only
    //  2) there is no extra available horizontal width and no leading
    //     or trailing whitespace

    char[] chars = text.toCharArray();
    int nNumberOfChars = chars.length;
    int firstNonSpaceIndex = _getFirstNonWhiteSpaceIndex(chars);

    // 1) the line consists of whitespace only; nothing to paint
    if (firstNonSpaceIndex == nNumberOfChars)
       return;

    FontMetrics fm = geometry.getFontMetrics();
    int index = firstNonSpaceIndex;
    int lastNonSpaceIndex = _getLastNonWhiteSpaceIndex(chars);

    int totalExtraPixels = geometry.getWrapWidth() - lineInfo.pixelWidth;

    // 2) there is no extra available horizontal width
    if ((totalExtraPixels != 0) ||
        (firstNonSpaceIndex != 0) ||
        (lastNonSpaceIndex != nNumberOfChars - 1))
    {
      // There are spaces (leading spaces, trailing spaces or in the middle),
      // and we have spare room to fill! Go for it...

      // First, check the leading and trailing spaces
      if(firstNonSpaceIndex != 0)
      {
        int frontSpacePixels =
          fm.charsWidth(chars, 0, firstNonSpaceIndex);

        if (lineInfo.isNewParagraph)
          origX += frontSpacePixels;
        else
          totalExtraPixels += frontSpacePixels;
      }

      if(lastNonSpaceIndex != nNumberOfChars - 1)
      {
        int trailingSpaceWidth =
          fm.charsWidth(chars,
                        lastNonSpaceIndex + 1,
                        nNumberOfChars - (lastNonSpaceIndex + 1));
        totalExtraPixels += trailingSpaceWidth;
      }

      // Now, check the middle
      int totalSpacePixels = _getWhiteSpacePixels(fm, chars,
                                                  firstNonSpaceIndex,
                                                  lastNonSpaceIndex);

      float stretchFactor =
        (((float)totalExtraPixels) / totalSpacePixels) + 1.0f;

      if (stretchFactor < 0.0)
        stretchFactor = 0.0f;

      int currX = origX;
      boolean shouldExtend = false;
      int lastPrintBoundry = firstNonSpaceIndex;
      int lastExtendBoundry = firstNonSpaceIndex;
      float extraFraction = 0.0f;
      int leftToExtend = totalSpacePixels + totalExtraPixels;
      while (lastExtendBoundry <= lastNonSpaceIndex)
      {
        if (shouldExtend)
        { // looking for spaces
          while (Character.isWhitespace(chars[index]))
          {
            index++;
            if (index > lastNonSpaceIndex)
            {
              // Draw the rest of the string and we're done
              g.drawChars(chars,
                          lastPrintBoundry,
                          index - lastPrintBoundry,
                          currX + leftToExtend,
                          origY);
              return;
            }
          }

          // This section will actually extend the spaces...
          //
          int oldPrintWidth =
            fm.charsWidth(chars,
                          lastExtendBoundry,
                          index - lastExtendBoundry);
          float newPrintWidth = oldPrintWidth * stretchFactor + extraFraction;

          int roundedNewPrintWidth = (int)newPrintWidth;
          extraFraction = newPrintWidth - roundedNewPrintWidth;

          // This relies on charsWidth() of the FontMetrics being accurate.
          if (oldPrintWidth != roundedNewPrintWidth)
          { // same as - if (fractionleft)
            if (lastPrintBoundry != lastExtendBoundry)
            {
              g.drawChars(chars,
                          lastPrintBoundry,
                          lastExtendBoundry - lastPrintBoundry,
                          currX,
                          origY);
              currX += fm.charsWidth(chars,
                                     lastPrintBoundry,
                                     lastExtendBoundry - lastPrintBoundry);
            }

            currX += roundedNewPrintWidth;
            lastExtendBoundry = index;
            lastPrintBoundry = index;
          }
          leftToExtend -= roundedNewPrintWidth;
        }
        else
        { // looking for words
          while (!Character.isWhitespace(chars[index]))
          {
            index++;
            if (index > lastNonSpaceIndex)
            {
              // Draw the rest of the string and we're done
              g.drawChars(chars,
                          lastPrintBoundry,
                          index - lastPrintBoundry,
                          currX + leftToExtend,
                          origY);
              return;
            }
          }

          lastExtendBoundry = index;
        }

        shouldExtend = !shouldExtend;
      }
    }
    else
    { // if no extra pixels and no leading or trailing spaces, just print the string.
      g.drawString(text, origX, origY);
    }
  }

  //---- Data members -------------------------------------------------
  public static final int       NOT_SET = -1;

  public static final int       ALIGNMENT_DEFAULT = 0;
  public static final int       ALIGNMENT_LEFT = 1;
  public static final int       ALIGNMENT_RIGHT = 2;
  public static final int       ALIGNMENT_CENTER = 3;
  
  public static final String    PROPERTY_TEXT = "text";
  
  public static final float     ASPECTRATIO_NONE = 0.0f;

  private static final String   _ELLIPSIS = "...";

  private LabelGeometry         _geometry;
  private boolean               _foregroundDefaulted = true;

  private Adjustable            _hAdjustable;
  private Adjustable            _vAdjustable;

  private int                   _maximumRows = NOT_SET;
  private int                   _maximumColumns = NOT_SET;
  private int                   _minimumRows = NOT_SET;
  private int                   _minimumColumns = NOT_SET;
  private int                   _preferredRows = NOT_SET;
  private int                   _preferredColumns = NOT_SET;

  ///  The full width original preferred size of this label. This size is
  ///  computed initially from the current aspect ratio, the
  ///  current preferred width, and the current preferred height.  Then it
  ///  is essentially "fixed" until something happens to invalidate it.
  //

  private Dimension             _originalPreferredSize;
  private float                 _preferredAspectRatio;

  /// The current preferred size of this label.  It is derived from
  /// _originalPreferredSize and, if _isVerticalShrinking == true, may
  /// reflect using the entire allocated width.

  private Dimension             _currentPreferredSize;
  private boolean               _isVerticalShrinking = true;

  /// whether or not to force wrapping of lines
  
  private boolean               _forceFit;

  private boolean               _useFullJustification;
  
// ---- Accessibility code ---------------------------------------------
  private static class AccessibleMultiLineLabel
   extends JComponent.AccessibleJComponent
  {
    private AccessibleMultiLineLabel (MultiLineLabel mld)
    {
      mld.super();
      this.multiLineLabel = mld;
    }

    public String getAccessibleName()
    {
      if (accessibleName != null)
        return accessibleName;
      else if (multiLineLabel.getText() == null) 
        return super.getAccessibleName();
      else
        return multiLineLabel.getText();
    }

    public AccessibleRole getAccessibleRole()
    {
      return AccessibleRole.LABEL;
    }
    final private MultiLineLabel multiLineLabel;
  }
}
