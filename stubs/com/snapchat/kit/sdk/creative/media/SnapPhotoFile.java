// Stand-in for Snap Kit (Creative Kit, not served here): only the members this app calls.
package com.snapchat.kit.sdk.creative.media;

import java.io.File;

/** A photo file to send to Snapchat. */
public class SnapPhotoFile {
    public final File file;

    SnapPhotoFile(File file) {
        this.file = file;
    }
}
