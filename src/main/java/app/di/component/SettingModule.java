/*
 * Empty class whose only shown use is as SettingComponentBuilder's constructor argument.
 */
package app.di.component;

public class SettingModule {
}
