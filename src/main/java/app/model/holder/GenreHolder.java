/*
 * Empty class with no fields or methods, usable only as a type.
 */
package app.model.holder;

public class GenreHolder {
}
