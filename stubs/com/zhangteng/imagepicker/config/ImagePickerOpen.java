// Stand-in for the zhangteng ImagePicker, which is not served here; holds only the members this app calls.
package com.zhangteng.imagepicker.config;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

import java.util.List;

/**
 * Opens the picker for a result under the caller's request code. The stand-in has no picker
 * screen of its own: it asks the system's camera or image picker.
 */
public class ImagePickerOpen {
    private static final ImagePickerOpen INSTANCE = new ImagePickerOpen();

    private ImagePickerConfig config;

    public static ImagePickerOpen getInstance() {
        return INSTANCE;
    }

    public ImagePickerOpen setImagePickerConfig(ImagePickerConfig config) {
        this.config = config;
        return this;
    }

    public ImagePickerOpen pathList(List<String> pathList) {
        return this;
    }

    public void open(Activity activity, int requestCode) {
        Intent intent;
        if (config != null && config.type == ImagePickerEnum.CAMERA) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
