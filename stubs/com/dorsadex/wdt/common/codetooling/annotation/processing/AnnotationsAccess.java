// Stand-in for the maker's com.dorsadex.wdt.common.codetooling library, which can't be had here.
package com.dorsadex.wdt.common.codetooling.annotation.processing;

import java.lang.annotation.Annotation;
import java.util.Optional;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.Element;
import javax.lang.model.element.TypeElement;

/**
 * Access to annotation mirrors and the values written in the source.
 */
public final class AnnotationsAccess {

    private AnnotationsAccess() {
    }

    /**
     * Return the mirror of the annotation of specified type on the element, if any.
     */
    public static Optional<AnnotationMirror> getAnnotationMirror(Element element,
                                                                 Class<? extends Annotation> annotationType) {
        return element.getAnnotationMirrors().stream()
                .filter(mirror -> ((TypeElement) mirror.getAnnotationType().asElement()).getQualifiedName()
                        .contentEquals(annotationType.getCanonicalName()))
                .<AnnotationMirror>map(mirror -> mirror)
                .findFirst();
    }

    /**
     * Return the value of the named member as written in the source, if it is written.
     */
    public static Optional<String> getAnnotationValue(AnnotationMirror annotation, String name) {
        return annotation.getElementValues().entrySet().stream()
                .filter(entry -> entry.getKey().getSimpleName().contentEquals(name))
                .map(entry -> String.valueOf(entry.getValue().getValue()))
                .findFirst();
    }
}
