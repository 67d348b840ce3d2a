package com.dorsadex.jnw.toolkit.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Target;

/**
 * Assigns a schema to an object type of a task processor annotated method; ignored unless both are set.
 */
@Target(ElementType.METHOD)
@Repeatable(AssignedObjectSchemas.class)
public @interface AssignedObjectSchema {

    String type() default "";

    String schema() default "";
}
