package com.torvadex.mvp.ui.activity;

import com.torvadex.base.BaseActivity_MembersInjector;

import app.book.presenter.WisDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies the presenter through the base activity's injector. The activity declares no injected
 * fields of its own.
 */
public final class WisDetailActivity_MembersInjector implements MembersInjector<WisDetailActivity> {
    private final Provider<WisDetailPresenter> mPresenterProvider;

    public WisDetailActivity_MembersInjector(Provider<WisDetailPresenter> provider) {
        this.mPresenterProvider = provider;
    }

    public static MembersInjector<WisDetailActivity> create(Provider<WisDetailPresenter> provider) {
        return new WisDetailActivity_MembersInjector(provider);
    }

    @Override // dagger.MembersInjector
    public void injectMembers(WisDetailActivity wisDetailActivity) {
        // A fresh presenter is taken from the provider on each injection.
        BaseActivity_MembersInjector.injectMPresenter(wisDetailActivity, this.mPresenterProvider.get());
    }
}
