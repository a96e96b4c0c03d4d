/*
 * Supplies a QRCodePresenter to QRCodeActivity, built from a token obtained through AppComponent.
 * The builder requires an AppComponent and falls back to a fresh QRCodeModule when none is given.
 * initialize chains TokenProvider into the presenter factory and wraps the result in DoubleCheck.
 * Because of that wrapping, every activity injected by one component instance receives the same
 * presenter.
 */
package com.belvabex.xflc.main.scan.di;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.di.AppComponent;
import com.belvabex.xflc.main.scan.QRCodeActivity;
import com.belvabex.xflc.main.scan.QRCodePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerQRCodeComponent implements QRCodeComponent {
  /**
   * Calls appComponent.getToken() on every get(); any caching comes only from the DoubleCheck
   * wrapper set in initialize.
   */
  private Provider<String> getTokenProvider;

  private Provider<QRCodePresenter> provideQRCodePresenterProvider;

  private DaggerQRCodeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Adapts AppComponent to a Provider; a null token fails at once with a NullPointerException
   * carrying the message below, rather than reaching the presenter.
   */
  private static class TokenProvider implements Provider<String> {
    private final AppComponent appComponent;

    TokenProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNull(
          appComponent.getToken(), "Cannot return null from a non-@Nullable component method");
    }
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getTokenProvider = new TokenProvider(builder.appComponent);
    // DoubleCheck keeps the first presenter it creates, so the token is read only once, on the
    // first inject, and later injects reuse that presenter.
    this.provideQRCodePresenterProvider =
        DoubleCheck.provider(
            QRCodeModule_ProvideQRCodePresenterFactory.create(
                builder.qRCodeModule, getTokenProvider));
  }

  @Override
  public void inject(QRCodeActivity qRCodeActivity) {
    injectQRCodeActivity(qRCodeActivity);
  }

  private QRCodeActivity injectQRCodeActivity(QRCodeActivity instance) {
    // Writes the scoped presenter into the activity's presenter field through the base activity's
    // injector.
    MBaseActivity_MembersInjector.injectMPresenter(instance, provideQRCodePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private QRCodeModule qRCodeModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * A missing module gets a default, but a missing AppComponent cannot, so build() throws
     * IllegalStateException unless appComponent(...) was called first.
     */
    public QRCodeComponent build() {
      if (qRCodeModule == null) {
        this.qRCodeModule = new QRCodeModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerQRCodeComponent(this);
    }

    public Builder qRCodeModule(QRCodeModule qRCodeModule) {
      // Passing null throws immediately here, not later in build().
      this.qRCodeModule = Preconditions.checkNotNull(qRCodeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
