/*
 * Dagger members injector for CommentListFragment: it fills the fragment's mPresenter field from
 * the supplied provider.
 */
package com.belvabex.xflc.message.comment;

import com.belvabex.common.base.MBaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentListFragment_MembersInjector implements MembersInjector<CommentListFragment> {
  private final Provider<CommentListPresenter> mPresenterProvider;

  public CommentListFragment_MembersInjector(Provider<CommentListPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CommentListFragment> create(
      Provider<CommentListPresenter> mPresenterProvider) {
    return new CommentListFragment_MembersInjector(mPresenterProvider);
  }

  /**
   * Calls get on the provider at every injection, so each fragment instance receives whatever
   * presenter the provider yields at that moment.
   */
  @Override
  public void injectMembers(CommentListFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
