/*
 * Holds the folder given at construction and nothing else.
 */
package app.ads.core;

import java.io.File;

public final class FileStore {
    public final File folder;

    public FileStore(File folder) {
        this.folder = folder;
    }
}
