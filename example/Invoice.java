/*
 * Declares two empty task methods as processor input: process leaves every attribute at its
 * default, while archive sets each one and adds a schema container, a schema-less note entry and a
 * second customer entry.
 */
import com.dorsadex.jnw.toolkit.annotation.AssignedObjectSchema;
import com.dorsadex.jnw.toolkit.annotation.AssignedObjectSchemas;
import com.dorsadex.jnw.toolkit.annotation.AutoTaskProcessor;
import com.dorsadex.jnw.toolkit.annotation.TaskProcessorOutput;

/**
 * Example task methods, read by {@code example/run}.
 */
public class Invoice {

    @AutoTaskProcessor
    @TaskProcessorOutput
    @AssignedObjectSchema(type = "invoice", schema = "invoice.xsd")
    public void process() {
    }

    /**
     * In the test's duplicate case the container entry written first is kept, so customer keeps
     * customer.xsd here.
     */
    @AutoTaskProcessor(className = "com.acme.Archiver", id = "invoice-archive", fileName = "archive.XML")
    @TaskProcessorOutput(columnName = "archived", deconstruct = false)
    @AssignedObjectSchemas({@AssignedObjectSchema(type = "customer", schema = "customer.xsd"),
            @AssignedObjectSchema(type = "note")})
    @AssignedObjectSchema(type = "customer", schema = "ignored.xsd")
    public void archive() {
    }
}
