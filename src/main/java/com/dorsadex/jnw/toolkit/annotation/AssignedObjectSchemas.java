package com.dorsadex.jnw.toolkit.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Container of repeated {@link AssignedObjectSchema} annotations.
 */
@Target(ElementType.METHOD)
public @interface AssignedObjectSchemas {

    AssignedObjectSchema[] value();
}
