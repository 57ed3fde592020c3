/*
 * Empty class whose only shown use is as ConfigComponentBuilder's constructor argument.
 */
package app.di.component;

public class ConfigModule {
}
