// Stand-in for the maker's com.dorsadex.wdt.common.codetooling library, which can't be had here.
package com.dorsadex.wdt.common.codetooling.annotation.processing.util;

import com.dorsadex.wdt.common.codetooling.annotation.processing.AnnotationsAccess;

import java.lang.annotation.Annotation;
import java.util.Optional;

import javax.lang.model.element.Element;
import javax.lang.model.util.Elements;

/**
 * Annotation utilities that need the processing environment's {@link Elements}.
 */
public class ToolkitAstUtils {

    private final Elements elements;

    public ToolkitAstUtils(Elements elements) {
        this.elements = elements;
    }

    /**
     * Return the member's value written in the source, else its declared default, if the annotation is present.
     */
    public Optional<String> getAnnotationValueOrDefault(Element element, Class<? extends Annotation> annotationType,
                                                        String name) {
        return AnnotationsAccess.getAnnotationMirror(element, annotationType)
                .flatMap(annotation -> elements.getElementValuesWithDefaults(annotation).entrySet().stream()
                        .filter(entry -> entry.getKey().getSimpleName().contentEquals(name))
                        .map(entry -> String.valueOf(entry.getValue().getValue()))
                        .findFirst());
    }
}
