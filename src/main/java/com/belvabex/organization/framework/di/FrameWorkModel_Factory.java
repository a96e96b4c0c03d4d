/*
 * Supplies FrameWorkModel objects through Dagger's Factory interface by wrapping a provider of
 * FrameWorkRepository.
 */
package com.belvabex.organization.framework.di;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Used to provide FrameWorkModel
 */
public final class FrameWorkModel_Factory implements Factory<FrameWorkModel> {
    private final Provider<FrameWorkRepository> frameWorkRepositoryProvider;

    public FrameWorkModel_Factory(Provider<FrameWorkRepository> frameWorkRepositoryProvider) {
        this.frameWorkRepositoryProvider = frameWorkRepositoryProvider;
    }

    @Override
    public FrameWorkModel get() {
        // Each call builds a fresh model and asks the provider for a repository at that moment, so
        // this factory itself never caches a model.
        return new FrameWorkModel(frameWorkRepositoryProvider.get());
    }

    public static Factory<FrameWorkModel> create(Provider<FrameWorkRepository> frameWorkRepositoryProvider) {
        return new FrameWorkModel_Factory(frameWorkRepositoryProvider);
    }
}
