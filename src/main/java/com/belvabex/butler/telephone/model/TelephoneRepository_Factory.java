/*
 * Dagger factory that builds a TelephoneRepository from a provider each for the remote and the
 * local telephone source. Each get() asks both providers at that moment and returns a new
 * repository, so its in-memory cache starts empty.
 */
package com.belvabex.butler.telephone.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TelephoneRepository_Factory implements Factory<TelephoneRepository> {
  private final Provider<TelephoneDataSource> tasksRemoteDataSourceProvider;

  private final Provider<TelephoneDataSource> tasksLocalDataSourceProvider;

  public TelephoneRepository_Factory(Provider<TelephoneDataSource> tasksRemoteDataSourceProvider,
      Provider<TelephoneDataSource> tasksLocalDataSourceProvider) {
    this.tasksRemoteDataSourceProvider = tasksRemoteDataSourceProvider;
    this.tasksLocalDataSourceProvider = tasksLocalDataSourceProvider;
  }

  @Override
  public TelephoneRepository get() {
    // Remote first, then local, in the order of the constructor's @Remote and @Local parameters.
    return new TelephoneRepository(tasksRemoteDataSourceProvider.get(), tasksLocalDataSourceProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static Factory<TelephoneRepository> create(
      Provider<TelephoneDataSource> tasksRemoteDataSourceProvider,
      Provider<TelephoneDataSource> tasksLocalDataSourceProvider) {
    return new TelephoneRepository_Factory(tasksRemoteDataSourceProvider, tasksLocalDataSourceProvider);
  }
}
