package com.belvabex.common.base;

import javax.inject.Inject;

/** Marker injected into the big-title screens so their components have something to provide. */
public class SimpleInject {

    @Inject
    public SimpleInject() {
    }
}
