/*
 * Compiles an in-memory Invoice source once and checks the naming and annotation readers against
 * its methods. compile runs javac with processing off and analyzes the source so elements resolve.
 * It then stores the Invoice type and a ToolkitAstUtils in static fields, which each test reads
 * through method(name). The tests check these rules: an explicit class name unless blank; an
 * explicit id, else the simple name of the class name; the XML name without its extension; output
 * defaults; and merged, filtered schema maps.
 */
package com.dorsadex.jnw.toolkit.annotation.processing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dorsadex.wdt.common.codetooling.annotation.processing.util.ToolkitAstUtils;
import com.sun.source.util.JavacTask;

import java.net.URI;
import java.util.List;
import java.util.Map;

import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.util.ElementFilter;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TaskProcessorJobsTest {

    /**
     * Each method isolates one case, and blank pairs blank className and fileName with a real id.
     */
    private static final String SOURCE = """
            import com.dorsadex.jnw.toolkit.annotation.*;
            class Invoice {
                @AutoTaskProcessor void process() {}
                @AutoTaskProcessor(className = "com.acme.Archiver", fileName = "Archive.XML") void archive() {}
                @AutoTaskProcessor(className = " ", id = "invoice-id", fileName = " ") void blank() {}
                @TaskProcessorOutput void defaults() {}
                @TaskProcessorOutput(columnName = "total", deconstruct = false) void explicit() {}
                @AssignedObjectSchemas({@AssignedObjectSchema(type = "a", schema = "A"), @AssignedObjectSchema(type = "b")})
                @AssignedObjectSchema(type = "c", schema = "C") void mixed() {}
                @AssignedObjectSchemas(@AssignedObjectSchema(type = "a", schema = "A"))
                @AssignedObjectSchema(type = "a", schema = "other") void duplicate() {}
            }
            """;

    private static TypeElement invoice;
    private static ToolkitAstUtils toolkitAstUtils;

    @BeforeAll
    static void compile() throws Exception {
        // -proc:none stops processors on the classpath from running, and the null writer, file
        // manager and listener fall back to javac defaults.
        JavacTask task = (JavacTask) ToolProvider.getSystemJavaCompiler().getTask(null, null, null, List.of("-proc:none"),
                null, List.of(new SimpleJavaFileObject(URI.create("string:///Invoice.java"), JavaFileObject.Kind.SOURCE) {
                    @Override
                    public CharSequence getCharContent(boolean ignoreEncodingErrors) {
                        return SOURCE;
                    }
                }));
        // analyze attributes the source so annotation mirrors and default values resolve, without
        // writing class files.
        task.analyze();
        // Invoice is in the unnamed package, so its qualified name is just Invoice.
        invoice = task.getElements().getTypeElement("Invoice");
        toolkitAstUtils = new ToolkitAstUtils(task.getElements());
    }

    private static ExecutableElement method(String name) {
        // orElseThrow fails the calling test if the source lacks the named method.
        return ElementFilter.methodsIn(invoice.getEnclosedElements()).stream()
                .filter(method -> method.getSimpleName().contentEquals(name)).findFirst().orElseThrow();
    }

    @Test
    void classNameIsExplicitUnlessBlankElseGenerated() {
        // With no className, the expected name is the type name followed by the capitalized method
        // name: Invoice + Process.
        assertEquals("InvoiceProcess", AutoTaskProcessorNaming.generatedTaskProcessorClassName(invoice, method("process")));
        assertEquals("com.acme.Archiver", AutoTaskProcessorNaming.generatedTaskProcessorClassName(invoice, method("archive")));
        // A blank className counts as unset, so the name falls back to Invoice + Blank.
        assertEquals("InvoiceBlank", AutoTaskProcessorNaming.generatedTaskProcessorClassName(invoice, method("blank")));
    }

    @Test
    void idIsExplicitElseFileNameOfClassName() {
        assertEquals("invoice-id", AutoTaskProcessorNaming.generatedTaskProcessorId(invoice, method("blank")));
        // Without an id, the simple name of com.acme.Archiver is expected.
        assertEquals("Archiver", AutoTaskProcessorNaming.generatedTaskProcessorId(invoice, method("archive")));
        // The id comes from the generated class name InvoiceProcess.
        assertEquals("InvoiceProcess", AutoTaskProcessorNaming.generatedTaskProcessorId(invoice, method("process")));
    }

    @Test
    void taskXmlFileNameIsExplicitWithoutExtensionElseDerived() {
        // Archive.XML loses its uppercase extension but keeps its own case.
        assertEquals("Archive", AutoTaskProcessorNaming.taskXmlFileName(invoice, method("archive")));
        // A blank fileName falls back to the generated class name.
        assertEquals("InvoiceBlank", AutoTaskProcessorNaming.taskXmlFileName(invoice, method("blank")));
        assertEquals("Invoice", AutoTaskProcessorNaming.taskXmlFileName(invoice, null));
    }

    @Test
    void outputSettingsAreWrittenElseDefault() {
        // process has no TaskProcessorOutput, and defaults writes no members, so both must yield
        // the declared defaults.
        for (String name : new String[] {"process", "defaults"}) {
            assertEquals("output", JnwToolkitAnnotations.getTaskProcessorOutputColumnName(method(name), toolkitAstUtils));
            assertEquals(true, JnwToolkitAnnotations.getTaskProcessorOutputDeconstruct(method(name), toolkitAstUtils));
        }
        assertEquals("total", JnwToolkitAnnotations.getTaskProcessorOutputColumnName(method("explicit"), toolkitAstUtils));
        assertEquals(false, JnwToolkitAnnotations.getTaskProcessorOutputDeconstruct(method("explicit"), toolkitAstUtils));
    }

    @Test
    void assignedObjectSchemasKeepCompleteFirstEntries() {
        // Entries without a schema, such as b, are dropped, and container and lone entries are
        // merged.
        assertEquals(Map.of("a", "A", "c", "C"), JnwToolkitAnnotations.getAssignedObjectSchemas(method("mixed")));
        // When a type repeats, the container entry written first wins over the lone one.
        assertEquals(Map.of("a", "A"), JnwToolkitAnnotations.getAssignedObjectSchemas(method("duplicate")));
        // A method with no schema annotations yields an empty map.
        assertEquals(Map.of(), JnwToolkitAnnotations.getAssignedObjectSchemas(method("process")));
    }
}
