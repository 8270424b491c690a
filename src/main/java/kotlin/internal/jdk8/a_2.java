/*
 * Static helpers around java.nio.file. They build relative paths rooted at the parent or current
 * directory, create file-system exceptions from a message, and walk a file tree one level deep
 * while letting checked exceptions escape unwrapped.
 */
package kotlin.internal.jdk8;

import java.nio.file.FileSystemException;
import java.nio.file.FileSystemLoopException;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;

public abstract class a_2 {
    public static Path B(String[] names) {
        // Paths.get joins the names after "..", so {"a","b"} gives ../a/b.
        return Paths.get("..", names);
    }

    public static void C() {
        return;
    }

    public static FileSystemException g(String message) {
        return new FileSystemException(message);
    }

    public static FileSystemLoopException i(String message) {
        return new FileSystemLoopException(message);
    }

    public static Path s(String[] names) {
        // The empty first element keeps the path relative to the current directory, so {"a","b"}
        // gives a/b.
        return Paths.get("", names);
    }

    public static void v() {
        return;
    }

    public static void w(Path path, Set options, FileVisitor visitor) {
        try {
            // A maxDepth of 1 visits the start path and its direct entries only. Directories at
            // that depth are reported through visitFile and are not entered.
            Files.walkFileTree(path, options, 1, visitor);
        } catch (Throwable thrown) {
            // rethrow never returns normally. The throw keyword only satisfies the compiler, so an
            // IOException from the walk reaches the caller as is.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the erased type variable is unchecked, so the original throwable is thrown
        // without being wrapped.
        throw (T) thrown;
    }
}
