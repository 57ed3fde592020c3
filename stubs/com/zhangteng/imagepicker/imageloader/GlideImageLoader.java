// Stand-in for the zhangteng ImagePicker, which is not served here; holds only the members this app calls.
package com.zhangteng.imagepicker.imageloader;

/** The loader the picker would draw its thumbnails with; the stand-in draws none. */
public class GlideImageLoader {
}
