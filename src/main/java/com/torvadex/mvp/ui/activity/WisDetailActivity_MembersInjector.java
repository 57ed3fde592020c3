/*
 * Supplies a WisDetailActivity's presenter: injectMembers takes an instance from the provider and
 * hands it to the base activity's injector, which stores it as mPresenter. The create factory
 * wraps the provider.
 */
package com.torvadex.mvp.ui.activity;

import com.torvadex.base.BaseActivity_MembersInjector;

import app.book.presenter.DetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WisDetailActivity_MembersInjector implements MembersInjector<WisDetailActivity> {
    private final Provider<DetailPresenter> mPresenterProvider;

    public WisDetailActivity_MembersInjector(Provider<DetailPresenter> provider) {
        this.mPresenterProvider = provider;
    }

    public static MembersInjector<WisDetailActivity> create(Provider<DetailPresenter> provider) {
        return new WisDetailActivity_MembersInjector(provider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(WisDetailActivity wisDetailActivity) {
        BaseActivity_MembersInjector.injectMPresenter(wisDetailActivity, this.mPresenterProvider.get());
    }
}
