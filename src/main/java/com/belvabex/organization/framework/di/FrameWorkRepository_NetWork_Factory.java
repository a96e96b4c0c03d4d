/*
 * Supplies the nested FrameWorkRepository.NetWork type through Dagger's Factory interface, built
 * from a FrameWorkService provider.
 */
package com.belvabex.organization.framework.di;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Used to provide FrameWorkRepository NetWork
 */
public final class FrameWorkRepository_NetWork_Factory implements Factory<FrameWorkRepository.NetWork> {
    private final Provider<FrameWorkService> frameWorkServiceProvider;

    public FrameWorkRepository_NetWork_Factory(Provider<FrameWorkService> frameWorkServiceProvider) {
        this.frameWorkServiceProvider = frameWorkServiceProvider;
    }

    @Override
    public FrameWorkRepository.NetWork get() {
        // A new NetWork object is constructed on every get, using whatever FrameWorkService the
        // provider returns for that call; this factory keeps no instance of its own.
        return new FrameWorkRepository.NetWork(frameWorkServiceProvider.get());
    }

    public static Factory<FrameWorkRepository.NetWork> create(Provider<FrameWorkService> frameWorkServiceProvider) {
        return new FrameWorkRepository_NetWork_Factory(frameWorkServiceProvider);
    }
}
