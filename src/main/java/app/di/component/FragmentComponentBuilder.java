/*
 * Holds an ActivityComponent in a public field; the constructor ignores its module argument.
 */
package app.di.component;

public final class FragmentComponentBuilder {

  public ActivityComponent component;

  public FragmentComponentBuilder(FragmentModule marker) {
    this();
  }

  private FragmentComponentBuilder() {
  }
}
