package oracle.bali.ewt.layout;

/**
 * Lays out the visible children of a container in one row, left to right,
 * all of the same size: the largest preferred width and height of the
 * children.  The row is centered in the container.  The layout keeps no
 * state, so one instance may serve any number of containers.
 *
 * @see EqualColumnLayout
 */
public class EqualRowLayout extends EqualColumnLayout
{
  /**
   * Creates the layout.
   *
   * @param gap the space between two children
   */
  public EqualRowLayout(int gap)
  {
    super(gap, true);
  }
}
