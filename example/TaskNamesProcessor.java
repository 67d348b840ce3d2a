/*
 * Prints, as compiler notes, the naming and output settings that the toolkit derives for annotated
 * methods in each root type of a compilation round. For each type, process creates one
 * ToolkitAstUtils from the round's element utilities and prints the type-level task XML name.
 * Then, for each method carrying AutoTaskProcessor, it prints the generated class name, id, XML
 * file name, output column, deconstruct flag and schema map. Because it returns false, it claims
 * no annotations.
 */
import com.dorsadex.jnw.toolkit.annotation.AutoTaskProcessor;
import com.dorsadex.jnw.toolkit.annotation.processing.AutoTaskProcessorNaming;
import com.dorsadex.jnw.toolkit.annotation.processing.JnwToolkitAnnotations;
import com.dorsadex.wdt.common.codetooling.annotation.processing.util.ToolkitAstUtils;

import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.ElementFilter;
import javax.tools.Diagnostic;

/**
 * Example processor that prints the names and settings of the task processors of the compiled types.
 */
@SupportedAnnotationTypes("*")
public class TaskNamesProcessor extends AbstractProcessor {

    @Override
    public SourceVersion getSupportedSourceVersion() {
        // Overrides AbstractProcessor's RELEASE_6 default, so newer source levels cause no
        // unsupported-version warning.
        return SourceVersion.latestSupported();
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        ToolkitAstUtils toolkitAstUtils = new ToolkitAstUtils(processingEnv.getElementUtils());
        // Root elements are the top-level types of this round, so nested types are not visited.
        for (TypeElement type : ElementFilter.typesIn(roundEnv.getRootElements())) {
            // A null method asks for the type-level file name, which the test expects to be the
            // simple type name, such as Invoice.
            note(type + ": task XML " + AutoTaskProcessorNaming.taskXmlFileName(type, null));
            for (ExecutableElement method : ElementFilter.methodsIn(type.getEnclosedElements())) {
                if (method.getAnnotation(AutoTaskProcessor.class) != null) {
                    note(method.getSimpleName()
                            + ": class " + AutoTaskProcessorNaming.generatedTaskProcessorClassName(type, method)
                            + ", id " + AutoTaskProcessorNaming.generatedTaskProcessorId(type, method)
                            + ", task XML " + AutoTaskProcessorNaming.taskXmlFileName(type, method)
                            + ", output " + JnwToolkitAnnotations.getTaskProcessorOutputColumnName(method, toolkitAstUtils)
                            + ", deconstruct " + JnwToolkitAnnotations.getTaskProcessorOutputDeconstruct(method, toolkitAstUtils)
                            + ", schemas " + JnwToolkitAnnotations.getAssignedObjectSchemas(method));
                }
            }
        }
        // Leaving the annotations unclaimed lets other processors that match them still run.
        return false;
    }

    private void note(String message) {
        processingEnv.getMessager().printMessage(Diagnostic.Kind.NOTE, message);
    }
}
