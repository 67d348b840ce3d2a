package com.dorsadex.jnw.toolkit.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Configures the output column of a task processor annotated method.
 */
@Target(ElementType.METHOD)
public @interface TaskProcessorOutput {

    String columnName() default "output";

    boolean deconstruct() default true;
}
