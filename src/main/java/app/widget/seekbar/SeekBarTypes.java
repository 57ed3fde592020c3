/*
 * Declares an empty class with no fields or methods.
 */
package app.widget.seekbar;

public class SeekBarTypes {}
