package com.dorsadex.jnw.toolkit.annotation.processing;

import com.dorsadex.jnw.toolkit.annotation.AutoTaskProcessor;
import com.dorsadex.wdt.common.codetooling.annotation.processing.AnnotationsAccess;
import com.dorsadex.wdt.common.codetooling.annotation.processing.WorkerToolkitFileNames;

import java.util.Optional;

import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.TypeElement;

/**
 * Utilities related to class, id and fileName attributes of {@link AutoTaskProcessor}.
 */
public final class AutoTaskProcessorNaming {

    private AutoTaskProcessorNaming() {
    }

    /**
     * Remove ".xml" extension, if any, ignoring case.
     *
     * @param s a string
     * @return input string with ".xml" removed if it has it, otherwise the input string
     */
    public static String removeXmlExtension(String s) {
        // The match ignores case, so "Task.XML" and "Task.xml" both become "Task". The substring
        // drops exactly the four characters of ".xml".
        if (s.toLowerCase().endsWith(".xml")) {
            return s.substring(0, s.length() - 4);
        } else {
            return s;
        }
    }

    /**
     * Return class name generated from the enclosing type name and the capitalized method name.
     *
     * @param typeElement     the type enclosing the task processor
     * @param autoTaskProcess the task processor annotated method
     * @return generated base class name of auto generated task processor
     */
    public static String generatedTaskProcessorBaseName(TypeElement typeElement, ExecutableElement autoTaskProcess) {
        String methodName = autoTaskProcess.getSimpleName().toString();

        // Capitalizes only the first letter of the method name. For example, type "Invoice" and
        // method "process" give "InvoiceProcess".
        return typeElement.getSimpleName().toString() + methodName.substring(0, 1).toUpperCase() +
                methodName.substring(1);
    }

    /**
     * Return either explicitly configured class name of specified task processor or class name generated from
     * the method name.
     *
     * @param typeElement     the type enclosing the task processor
     * @param autoTaskProcess the task processor annotated method
     * @return class name of auto generated task processor
     */
    public static String generatedTaskProcessorClassName(TypeElement typeElement, ExecutableElement autoTaskProcess) {
        // A className that is empty or only whitespace counts as unset, so the generated base name
        // is used instead.
        return AnnotationsAccess.getAnnotationMirror(autoTaskProcess, AutoTaskProcessor.class)
                .flatMap(taskProcessor -> AnnotationsAccess.getAnnotationValue(taskProcessor, "className"))
                .filter(className -> !className.trim().isEmpty())
                .orElseGet(() -> generatedTaskProcessorBaseName(typeElement, autoTaskProcess));
    }

    /**
     * Return either explicitly configured id of specified task processor or id generated from
     * the method name.
     *
     * @param typeElement     the type enclosing the task processor
     * @param autoTaskProcess the task processor annotated method
     * @return id of auto generated task processor
     */
    public static String generatedTaskProcessorId(TypeElement typeElement, ExecutableElement autoTaskProcess) {
        // The fallback id is built from the resolved class name. An explicit className therefore
        // also changes the default id.
        return AnnotationsAccess.getAnnotationMirror(autoTaskProcess, AutoTaskProcessor.class)
                .flatMap(taskProcessor -> AnnotationsAccess.getAnnotationValue(taskProcessor, "id"))
                .filter(id -> !id.trim().isEmpty())
                .orElseGet(() -> WorkerToolkitFileNames.associatedFileName(
                        generatedTaskProcessorClassName(typeElement, autoTaskProcess)));
    }

    /**
     * Return explicitly configured file name with ".xml" extension removed, ignoring case.
     *
     * @param method a task processor configured method that potentially have explicit {@code fileName} attribute
     *               set
     * @return file name explicitly configured, if any
     * @see AutoTaskProcessor#fileName()
     */
    public static Optional<String> explicitTaskXmlFileName(ExecutableElement method) {
        // A blank fileName counts as absent. The extension is stripped, so "report.xml" and
        // "report" both give "report".
        return AnnotationsAccess.getAnnotationMirror(method, AutoTaskProcessor.class)
                .flatMap(taskProcessor -> AnnotationsAccess.getAnnotationValue(taskProcessor, "fileName"))
                .filter(fileName -> !fileName.trim().isEmpty())
                .map(AutoTaskProcessorNaming::removeXmlExtension);
    }

    /**
     * Return task XML file name.
     *
     * @param typeElement the type enclosing the task processor
     * @param method      the task processor annotated method, nullable for non-modular tasks
     * @return file name of task XML to be created
     */
    public static String taskXmlFileName(TypeElement typeElement, ExecutableElement method) {
        // A null method means a non-modular task, whose name comes from the type alone. An
        // explicit fileName on the method takes precedence over the name derived from the class.
        if (method != null) {
            return explicitTaskXmlFileName(method).orElseGet(() ->
                    WorkerToolkitFileNames.associatedFileName(generatedTaskProcessorClassName(typeElement, method)));
        } else {
            return removeXmlExtension(WorkerToolkitFileNames.associatedFileName(typeElement));
        }
    }
}
