// Stand-in for the maker's com.dorsadex.wdt.common.codetooling library, which can't be had here.
package com.dorsadex.wdt.common.codetooling.annotation.processing;

import javax.lang.model.element.TypeElement;

/**
 * Names of the files that go with classes.
 */
public final class WorkerToolkitFileNames {

    private WorkerToolkitFileNames() {
    }

    /**
     * Return the file name, without extension, that goes with a class name: its simple name.
     */
    public static String associatedFileName(String className) {
        return className.substring(className.lastIndexOf('.') + 1);
    }

    /**
     * Return the file name, without extension, that goes with a type.
     */
    public static String associatedFileName(TypeElement type) {
        return associatedFileName(type.getQualifiedName().toString());
    }
}
