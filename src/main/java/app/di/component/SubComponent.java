/*
 * Declares a member-less Dagger component that depends on ActivityComponent, implemented by
 * DaggerSubComponent.
 */
package app.di.component;

import dagger.Component;

@Component(dependencies = ActivityComponent.class)
public interface SubComponent {

}
