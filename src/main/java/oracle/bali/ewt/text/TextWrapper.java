package oracle.bali.ewt.text;

import java.awt.FontMetrics;

/**
 * Breaks the text of a <code>MultiLineLabel</code> into lines.  A newline
 * always ends a line.
 *
 * @see NoWrapper
 * @see WordWrapper
 */
public interface TextWrapper
{
  /**
   * Returns the end of the line that starts at an index of the text: the
   * index after its last character.  The line ends at the next newline or
   * before; it ends after <code>start</code> unless it is empty up to a
   * newline or the end of the text.
   *
   * @param metrics the metrics the text is measured with
   * @param wrapWidth the width in pixels the line should fit in
   */
  public int getLineEnd(String text, int start, FontMetrics metrics,
                        int wrapWidth);
}
