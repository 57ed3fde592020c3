/*
 * Holds an ActivityComponent in a public field; the constructor ignores its module argument.
 */
package app.di.component;

public final class ServiceComponentBuilder {

  public ActivityComponent component;

  public ServiceComponentBuilder(ServiceModule marker) {
    this();
  }

  private ServiceComponentBuilder() {
  }
}
