// Stand-in for the zhangteng ImagePicker, which is not served here; holds only the members this app calls.
package com.zhangteng.imagepicker.config;

import android.app.Activity;
import android.content.Intent;

import com.zhangteng.imagepicker.activity.ImagePickerActivity;

import java.util.List;

/**
 * Opens the picker for a result under the caller's request code: its screen hands back the
 * picked image's file path under "PICKER_PATH".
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

    public ImagePickerConfig getImagePickerConfig() {
        return config;
    }

    public void open(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), requestCode);
    }
}
