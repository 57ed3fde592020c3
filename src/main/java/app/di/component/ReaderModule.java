/*
 * Empty class whose only shown use is as ReaderComponentBuilder's constructor argument.
 */
package app.di.component;

public class ReaderModule {
}
