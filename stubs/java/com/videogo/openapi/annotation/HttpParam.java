// Stand-in for the EZVIZ Open SDK (not served by any registry): marks a request-bean field as a request parameter.
package com.videogo.openapi.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface HttpParam {
    /** Parameter name sent to the server. */
    String name();
}
