/*
 * Holds an ActivityComponent in a public field; the constructor ignores its module argument.
 */
package app.di.component;

public final class ConfigComponentBuilder {

  public ActivityComponent component;

  public ConfigComponentBuilder(ConfigModule marker) {
    this();
  }

  private ConfigComponentBuilder() {
  }
}
