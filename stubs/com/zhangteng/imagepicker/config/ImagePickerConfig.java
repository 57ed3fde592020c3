// Stand-in for the zhangteng ImagePicker, which is not served here; holds only the members this app calls.
package com.zhangteng.imagepicker.config;

import com.zhangteng.imagepicker.imageloader.GlideImageLoader;

import java.util.List;

/** What to pick and how; built with Builder. */
public class ImagePickerConfig {
    public final String provider;
    public final boolean multiSelect;
    public final boolean showCamera;
    public final boolean imagePicker;
    public final boolean videoPicker;
    public final ImagePickerEnum type;
    public final int maxImageSize;
    public final boolean crop;
    public final String filePath;
    public final List<String> pathList;

    private ImagePickerConfig(Builder b) {
        provider = b.provider;
        multiSelect = b.multiSelect;
        showCamera = b.showCamera;
        imagePicker = b.imagePicker;
        videoPicker = b.videoPicker;
        type = b.type;
        maxImageSize = b.maxImageSize;
        crop = b.crop;
        filePath = b.filePath;
        pathList = b.pathList;
    }

    public static class Builder {
        private String provider;
        private boolean multiSelect;
        private boolean showCamera;
        private boolean imagePicker = true;
        private boolean videoPicker;
        private ImagePickerEnum type = ImagePickerEnum.PHOTO_PICKER;
        private int maxImageSize = 9;
        private boolean crop;
        private String filePath;
        private List<String> pathList;

        public Builder provider(String provider) {
            this.provider = provider;
            return this;
        }

        public Builder imageLoader(GlideImageLoader imageLoader) {
            // The loader is ignored in this stub, while the picker library's builder keeps it to
            // draw the picker's images.
            return this;
        }

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder isShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        public Builder isImagePicker(boolean imagePicker) {
            this.imagePicker = imagePicker;
            return this;
        }

        public Builder isVideoPicker(boolean videoPicker) {
            this.videoPicker = videoPicker;
            return this;
        }

        public Builder imagePickerType(ImagePickerEnum type) {
            this.type = type;
            return this;
        }

        public Builder maxImageSize(int maxImageSize) {
            this.maxImageSize = maxImageSize;
            return this;
        }

        public Builder isCrop(boolean crop) {
            this.crop = crop;
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder pathList(List<String> pathList) {
            this.pathList = pathList;
            return this;
        }

        public ImagePickerConfig build() {
            return new ImagePickerConfig(this);
        }
    }
}
