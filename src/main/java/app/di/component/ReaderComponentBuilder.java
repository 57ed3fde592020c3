/*
 * Holds an ActivityComponent in a public field; the constructor ignores its module argument.
 */
package app.di.component;

public final class ReaderComponentBuilder {

  public ActivityComponent component;

  public ReaderComponentBuilder(ReaderModule marker) {
    this();
  }

  private ReaderComponentBuilder() {
  }
}
