/*
 * Supplies FrameWorkService for Dagger; having no dependencies, create always returns one shared
 * factory, though get still builds a new service per call.
 */
package com.belvabex.organization.framework.di;

import dagger.internal.Factory;

/**
 * Used to provide FrameWorkService
 */
public final class FrameWorkService_Factory implements Factory<FrameWorkService> {
    private static final FrameWorkService_Factory INSTANCE = new FrameWorkService_Factory();

    @Override
    public FrameWorkService get() {
        return new FrameWorkService();
    }

    public static Factory<FrameWorkService> create() {
        return INSTANCE;
    }
}
