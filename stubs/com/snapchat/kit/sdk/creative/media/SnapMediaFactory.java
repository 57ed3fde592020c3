// Stand-in for Snap Kit (Creative Kit, not served here): only the members this app calls.
package com.snapchat.kit.sdk.creative.media;

import java.io.File;
import java.io.FileNotFoundException;

/** Makes Creative Kit media from files. */
public class SnapMediaFactory {
    public SnapPhotoFile getSnapPhotoFromFile(File file) throws FileNotFoundException {
        if (!file.isFile()) throw new FileNotFoundException(file.getPath());
        return new SnapPhotoFile(file);
    }
}
