/*
 * Builds presenters for three screens and writes each into its screen's mPresenter field. A
 * Builder holds an ApiModule and falls back to a new one when none was given. The component keeps
 * that module and, on every inject call, asks it for an API and wraps it in a fresh presenter.
 * Each injection therefore gets its own presenter and its own provideApi call, and nothing is
 * cached between screens.
 */
package com.belvabex.mine.di;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.MBaseFragment_MembersInjector;
import com.belvabex.mine.home.MineHomeFragment;
import com.belvabex.mine.home.MineHomePresenter;
import com.belvabex.mine.score.myscore.MyScoreListFragment;
import com.belvabex.mine.score.myscore.MyScoreListPresenter;
import com.belvabex.mine.wallet.MyWalletActivity;
import com.belvabex.mine.wallet.MyWalletPresenter;

import dagger.internal.Preconditions;

public final class DaggerMineComponent implements MineComponent {
  private ApiModule apiModule;

  private DaggerMineComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static MineComponent create() {
    return new Builder().build();
  }

  /**
   * Only the module is copied; no providers are prepared, which is why each inject method calls
   * provideApi anew.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.apiModule = builder.apiModule;
  }

  @Override
  public void inject(MineHomeFragment fragment) {
    injectMineHomeFragment(fragment);
  }

  @Override
  public void inject(MyWalletActivity activity) {
    injectMyWalletActivity(activity);
  }

  @Override
  public void inject(MyScoreListFragment fragment) {
    injectMyScoreListFragment(fragment);
  }

  private MineHomeFragment injectMineHomeFragment(MineHomeFragment instance) {
    // A null from provideApi fails here with an error rather than reaching the presenter's
    // constructor.
    MBaseFragment_MembersInjector.injectMPresenter(
        instance,
        new MineHomePresenter(
            Preconditions.checkNotNull(
                apiModule.provideApi(), "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  private MyWalletActivity injectMyWalletActivity(MyWalletActivity instance) {
    MBaseActivity_MembersInjector.injectMPresenter(
        instance,
        new MyWalletPresenter(
            Preconditions.checkNotNull(
                apiModule.provideApi(), "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  private MyScoreListFragment injectMyScoreListFragment(MyScoreListFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(
        instance,
        new MyScoreListPresenter(
            Preconditions.checkNotNull(
                apiModule.provideApi(), "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  public static final class Builder {
    private ApiModule apiModule;

    private Builder() {}

    public MineComponent build() {
      // Without an apiModule(...) call a default module is used, so create() and builder().build()
      // behave the same.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      return new DaggerMineComponent(this);
    }

    public Builder apiModule(ApiModule apiModule) {
      // Passing null fails at once instead of quietly falling back to the default module in build.
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }
  }
}
