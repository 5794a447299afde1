/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package oracle.bali.ewt.drawer;

class DrawerClosure {}
