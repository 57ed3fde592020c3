// Stand-in for the zhangteng ImagePicker, which is not served here; holds only the members this app calls.
package com.zhangteng.imagepicker.config;

/** Where the picker takes the image from: the camera or the photo album. */
public enum ImagePickerEnum {
    CAMERA, PHOTO_PICKER
}
