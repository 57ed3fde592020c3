/*
 * Holds an ActivityComponent in a public field; the constructor ignores its module argument.
 */
package app.di.component;

public final class SettingComponentBuilder {

  public ActivityComponent component;

  public SettingComponentBuilder(SettingModule marker) {
    this();
  }

  private SettingComponentBuilder() {
  }
}
