package app.ads.core;

import android.util.Log;

import java.io.File;
import java.io.IOException;

public final class CrashMarker {
    public String markerName;

    // Holds either the FileStore or a plain String, depending on the constructor used
    public Object markerFile;

    /**
     * Constructor used when a file store is supplied.
     */
    public CrashMarker(FileStore markerFileOverride, String markerName) {
        this.markerName = markerName;
        this.markerFile = markerFileOverride;
    }

    /**
     * Constructor used when only two strings are supplied.
     * The fields are only assigned when at least one of the strings passes validation.
     */
    public CrashMarker(String markerName, String markerFile) {
        if (AdUtils.isValid(markerName) || AdUtils.isValid(markerFile)) {
            this.markerName = markerName;
            this.markerFile = markerFile;
        }
    }

    /**
     * Creates the marker file in the file store's directory.
     */
    public final void createMarker() {
        String name = markerName;
        try {
            FileStore file = (FileStore) markerFile;
            new File(file.folder, name).createNewFile();
        } catch (IOException ioe) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + name, ioe);
        }
    }
}
