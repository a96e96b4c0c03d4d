package com.braberel.activity.business.product.sku.event;

/**
 * Events exchanged between the product detail fragments.
 */
public class ProductEvent {

    /**
     * Posted by the video page when its controller bar shows or hides, so the page toggle can
     * move out of its way.
     */
    public static class SetToggleLayoutParamsEvent {

        private boolean controllerViewVisible;

        public SetToggleLayoutParamsEvent(boolean controllerViewVisible) {
            this.controllerViewVisible = controllerViewVisible;
        }

        public boolean isControllerViewVisible() {
            return controllerViewVisible;
        }
    }
}
