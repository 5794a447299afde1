package oracle.bali.ewt.text;

/**
 * One line of a <code>LabelGeometry</code>.
 */
final class LineInfo
{
  // The text of the line
  String text;

  // The width of the text in pixels
  int pixelWidth;

  // Whether the line ends its paragraph rather than being wrapped
  boolean isNotWrapped;

  // Whether the line starts a paragraph
  boolean isNewParagraph;
}
