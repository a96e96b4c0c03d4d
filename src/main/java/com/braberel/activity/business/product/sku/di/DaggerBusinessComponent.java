/*
 * Wires presenters into the product comment screens and the SKU detail screen. A Builder supplies
 * a BusinessApiModule, creating a default one when none was set, and the component keeps that
 * module for its lifetime. Each inject call constructs a new presenter around a fresh provideApi()
 * result and stores it in the target through the base-class members injector, so no two screens
 * share a presenter instance.
 */
package com.braberel.activity.business.product.sku.di;

import com.braberel.activity.business.product.comment.ProductCommentActivity;
import com.braberel.activity.business.product.comment.ProductCommentListFragment;
import com.braberel.activity.business.product.comment.ProductCommentListPresenter;
import com.braberel.activity.business.product.comment.ProductCommentPresenter;
import com.braberel.activity.business.product.sku.SkuProductDetailActivity;
import com.braberel.activity.business.product.sku.SkuProductShoppingFragment;
import com.braberel.activity.business.product.sku.contract.SkuProductDetailPresenter;
import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.MBaseFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerBusinessComponent implements BusinessComponent {
  private BusinessApiModule businessApiModule;

  private DaggerBusinessComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build(), which falls back to a default BusinessApiModule.
   */
  public static BusinessComponent create() {
    return new Builder().build();
  }

  /**
   * Copies the module chosen by the Builder; build() guarantees it is non-null by this point.
   */
  private void initialize(final Builder builder) {
    this.businessApiModule = builder.businessApiModule;
  }

  @Override
  public void inject(ProductCommentActivity productCommentActivity) {
    injectProductCommentActivity(productCommentActivity);
  }

  @Override
  public void inject(ProductCommentListFragment productCommentListFragment) {
    injectProductCommentListFragment(productCommentListFragment);
  }

  @Override
  public void inject(SkuProductDetailActivity skuProductDetailActivity) {
    injectSkuProductDetailActivity(skuProductDetailActivity);
  }

  @Override
  public void inject(SkuProductShoppingFragment skuProductShoppingFragment) {
  }

  private ProductCommentActivity injectProductCommentActivity(ProductCommentActivity instance) {
    // checkNotNull throws a NullPointerException with this message if provideApi() returns null,
    // so a null service fails at injection time instead of later inside the presenter.
    MBaseActivity_MembersInjector.injectMPresenter(instance, new ProductCommentPresenter(Preconditions.checkNotNull(businessApiModule.provideApi(), "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  private ProductCommentListFragment injectProductCommentListFragment(ProductCommentListFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(instance, new ProductCommentListPresenter(Preconditions.checkNotNull(businessApiModule.provideApi(), "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  private SkuProductDetailActivity injectSkuProductDetailActivity(SkuProductDetailActivity instance) {
    // Same pattern as the comment screens: the detail activity's presenter receives the module's
    // API service directly through its constructor.
    MBaseActivity_MembersInjector.injectMPresenter(instance, new SkuProductDetailPresenter(Preconditions.checkNotNull(businessApiModule.provideApi(), "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  public static final class Builder {
    private BusinessApiModule businessApiModule;

    private Builder() {
    }

    public BusinessComponent build() {
      // An explicitly supplied module wins; otherwise a default is created, so build() never fails
      // for lack of one.
      if (businessApiModule == null) {
        this.businessApiModule = new BusinessApiModule();
      }
      return new DaggerBusinessComponent(this);
    }

    public Builder businessApiModule(BusinessApiModule businessApiModule) {
      // Rejects a null module immediately, so the default branch in build() is reached only when
      // this setter was never called.
      this.businessApiModule = Preconditions.checkNotNull(businessApiModule);
      return this;
    }
  }
}
