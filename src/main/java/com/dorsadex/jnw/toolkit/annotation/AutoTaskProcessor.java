package com.dorsadex.jnw.toolkit.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a method for which a task processor is generated; a blank attribute counts as unset.
 */
@Target(ElementType.METHOD)
public @interface AutoTaskProcessor {

    String className() default "";

    String id() default "";

    String fileName() default "";
}
