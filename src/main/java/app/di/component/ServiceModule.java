/*
 * Empty class whose only shown use is as ServiceComponentBuilder's constructor argument.
 */
package app.di.component;

public class ServiceModule {
}
