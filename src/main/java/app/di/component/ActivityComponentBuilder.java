/*
 * Holds an ActivityComponent in a public field; the constructor ignores its module argument.
 */
package app.di.component;

public final class ActivityComponentBuilder {

  public ActivityComponent component;

  public ActivityComponentBuilder(ActivityModule marker) {
    this();
  }

  private ActivityComponentBuilder() {
  }
}
