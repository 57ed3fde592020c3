/*
 * Empty class whose only shown use is as FragmentComponentBuilder's constructor argument.
 */
package app.di.component;

public class FragmentModule {
}
