// Stand-in for the maker's com.dorsadex.wdt.common.codetooling library, which can't be had here.
package com.dorsadex.wdt.common.codetooling.annotation.processing.visitor;

import java.util.List;
import java.util.stream.Stream;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.util.SimpleAnnotationValueVisitor8;

/**
 * Annotation value visitor that extracts a stream of values, empty for any value it does not handle.
 *
 * @param <T> type of the extracted values
 */
public class StreamExtractingAnnotationValueVisitor<T> extends SimpleAnnotationValueVisitor8<Stream<T>, Void> {

    /**
     * Extracts the elements of an array value.
     */
    public static final StreamExtractingAnnotationValueVisitor<AnnotationValue> EXTRACT_ARRAY_INSTANCE =
            new StreamExtractingAnnotationValueVisitor<>() {
                @Override
                public Stream<AnnotationValue> visitArray(List<? extends AnnotationValue> values, Void unused) {
                    return values.stream().map(value -> value);
                }
            };

    /**
     * Extracts the mirror of an annotation value.
     */
    public static final StreamExtractingAnnotationValueVisitor<AnnotationMirror> EXTRACT_ANNOTATION_MIRROR_INSTANCE =
            new StreamExtractingAnnotationValueVisitor<>() {
                @Override
                public Stream<AnnotationMirror> visitAnnotation(AnnotationMirror annotation, Void unused) {
                    return Stream.of(annotation);
                }
            };

    @Override
    protected Stream<T> defaultAction(Object value, Void unused) {
        return Stream.empty();
    }
}
