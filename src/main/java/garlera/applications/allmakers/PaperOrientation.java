/*
 * The orientation PaperSize.getOrientation reports; a square size counts as PORTRAIT.
 */
package garlera.applications.allmakers;

public enum PaperOrientation {
   PORTRAIT, LANDSCAPE
}
