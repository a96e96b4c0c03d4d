package com.braberel.listen;

/**
 * Told when an operation (an add-to-cart animation, a request) has finished successfully.
 */
public interface SuccessListener {
    void success();
}
