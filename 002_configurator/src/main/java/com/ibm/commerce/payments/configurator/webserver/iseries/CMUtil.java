package com.ibm.commerce.payments.configurator.webserver.iseries;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

/**
 * File utilities of the configurator.
 */
public class CMUtil {

    /**
     * Copies the files of one folder, with its sub-folders, into another, replacing files of the
     * same names. A source folder that does not exist has nothing to copy.
     */
    public static void copyFiles(String source, String target) throws IOException {
        Path from = new File(source).toPath();
        if (!Files.isDirectory(from)) {
            return;
        }
        Path to = new File(target).toPath();
        // walk visits a folder before its contents, so each folder exists before files are copied
        // into it.
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                // Resolving the relative path as text lets source and target lie on different file
                // systems.
                Path dest = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(dest);
                } else {
                    // Files already in the target that are not in the source stay there.
                    Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
