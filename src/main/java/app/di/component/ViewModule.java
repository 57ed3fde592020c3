/*
 * Empty class whose only shown use is as ViewComponentBuilder's constructor argument.
 */
package app.di.component;

public class ViewModule {
}
