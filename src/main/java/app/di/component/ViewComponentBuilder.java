/*
 * Holds an ActivityComponent in a public field; the constructor ignores its module argument.
 */
package app.di.component;

public final class ViewComponentBuilder {

  public ActivityComponent component;

  public ViewComponentBuilder(ViewModule marker) {
    this();
  }

  private ViewComponentBuilder() {
  }
}
