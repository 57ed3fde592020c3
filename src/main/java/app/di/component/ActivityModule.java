/*
 * Empty class whose only shown use is as ActivityComponentBuilder's constructor argument.
 */
package app.di.component;

public class ActivityModule {
}
