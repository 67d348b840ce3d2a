package com.dorsadex.jnw.toolkit.annotation.processing;

import com.dorsadex.jnw.toolkit.annotation.AssignedObjectSchema;
import com.dorsadex.jnw.toolkit.annotation.AssignedObjectSchemas;
import com.dorsadex.jnw.toolkit.annotation.TaskProcessorOutput;
import com.dorsadex.wdt.common.codetooling.annotation.processing.AnnotationsAccess;
import com.dorsadex.wdt.common.codetooling.annotation.processing.util.ToolkitAstUtils;
import com.dorsadex.wdt.common.codetooling.annotation.processing.util.ToolkitCollections;
import com.dorsadex.wdt.common.codetooling.annotation.processing.visitor.StreamExtractingAnnotationValueVisitor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.ExecutableElement;

/**
 * Utilities related to JNW specific annotations.
 */
public final class JnwToolkitAnnotations {

    private JnwToolkitAnnotations() {
    }

    /**
     * Return output column name defined by {@link TaskProcessorOutput#columnName()}.
     *
     * @param method          the task processor annotated method
     * @param toolkitAstUtils toolkit annotation utilities
     * @return output column name, {@code "output"} if not defined
     */
    public static String getTaskProcessorOutputColumnName(ExecutableElement method,
                                                          ToolkitAstUtils toolkitAstUtils) {
        // The column name falls back to "output" when no value or default is found for columnName.
        return toolkitAstUtils.getAnnotationValueOrDefault(method,
                TaskProcessorOutput.class, "columnName").orElse("output");
    }

    /**
     * Return deconstruct flag defined by {@link TaskProcessorOutput#deconstruct()}.
     *
     * @param method          the task processor annotated method
     * @param toolkitAstUtils toolkit annotation utilities
     * @return {@code true} if Record should be deconstructed for this task
     */
    public static boolean getTaskProcessorOutputDeconstruct(ExecutableElement method,
                                                            ToolkitAstUtils toolkitAstUtils) {
        // The value is parsed with Boolean.valueOf, so any string other than "true" (ignoring
        // case) gives false. A missing value gives true.
        return toolkitAstUtils.getAnnotationValueOrDefault(method,
                TaskProcessorOutput.class, "deconstruct").map(Boolean::valueOf).orElse(true);
    }

    /**
     * Return assigned object schemata defined by {@link AssignedObjectSchema} and {@link AssignedObjectSchemas}
     * associated with specified method.
     *
     * @param method the task processor annotated method
     * @return mapping from assigned object type name to its schema
     */
    public static Map<String, String> getAssignedObjectSchemas(ExecutableElement method) {
        // The list must be mutable because the standalone annotation is appended next. Elements of
        // the container's array members are flattened into the individual schema mirrors.
        List<AnnotationMirror> schemas = AnnotationsAccess.getAnnotationMirror(method, AssignedObjectSchemas.class)
                .map(assignedObjectSchemas -> assignedObjectSchemas.getElementValues().values().stream())
                .orElseGet(Stream::empty)
                .flatMap(StreamExtractingAnnotationValueVisitor.EXTRACT_ARRAY_INSTANCE::visit)
                .flatMap(StreamExtractingAnnotationValueVisitor.EXTRACT_ANNOTATION_MIRROR_INSTANCE::visit)
                .collect(Collectors.toCollection(ArrayList::new));

        // The single annotation is added after the container's entries. If both declare the same
        // type, the container's schema wins under the keep-first merge below.
        AnnotationsAccess.getAnnotationMirror(method, AssignedObjectSchema.class)
                .ifPresent(schemas::add);

        // getElementValues holds only the members written in the source. A schema that does not
        // set both "type" and "schema" is dropped, and for a duplicate type the first entry is
        // kept.
        return schemas.stream()
                .map(schema -> ToolkitCollections.transformMap(schema.getElementValues(),
                        key -> key.getSimpleName().toString(),
                        value -> String.valueOf(value.getValue())))
                .filter(schema -> schema.containsKey("type") && schema.containsKey("schema"))
                .collect(Collectors.toMap(schema -> schema.get("type"), schema -> schema.get("schema"), (s1, s2) -> s1));
    }
}
