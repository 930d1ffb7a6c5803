/*
 * Stand-in for the ActivityRouter library's @Router annotation (com.github.mzule.activityrouter): the
 * routes an activity opens for, e.g. "order_detail/:isTeam/:id". Path values become String extras unless
 * named in intParams or booleanParams. Kept at run time, where Routers reads it.
 */
package com.github.mzule.activityrouter.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Router {

    String[] value();

    String[] intParams() default {};

    String[] booleanParams() default {};
}
