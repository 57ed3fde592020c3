// Stand-in for the zhangteng ImagePicker, which is not served here; holds only the members this app calls.
package com.zhangteng.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.zhangteng.imagepicker.config.ImagePickerConfig;
import com.zhangteng.imagepicker.config.ImagePickerEnum;
import com.zhangteng.imagepicker.config.ImagePickerOpen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The picker's screen. It has no gallery or camera of its own: it asks the system's camera or
 * image picker, copies the image it gets into a file, and hands the caller that file's path under
 * "PICKER_PATH", as the picker does.
 */
public class ImagePickerActivity extends Activity {
    public static final String PICKER_PATH = "PICKER_PATH";
    private static final int SYSTEM_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        ImagePickerConfig config = ImagePickerOpen.getInstance().getImagePickerConfig();
        Intent intent;
        if (config != null && config.type == ImagePickerEnum.CAMERA) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        }
        startActivityForResult(intent, SYSTEM_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != SYSTEM_PICK) return;
        File file = null;
        if (resultCode == RESULT_OK && data != null) {
            try {
                file = save(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (file == null) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(file.getAbsolutePath());
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(PICKER_PATH, paths));
        }
        finish();
    }

    /** The picked image as a file: the album's content copied, or the camera's picture as a JPEG. */
    private File save(Intent data) throws Exception {
        File dir = new File(getCacheDir(), "imagepicker");
        if (!dir.isDirectory() && !dir.mkdirs()) return null;
        Uri uri = data.getData();
        if (uri != null) {
            String type = getContentResolver().getType(uri);
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + (type != null && type.endsWith("png") ? ".png" : ".jpg"));
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                if (in == null) return null;
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            }
            return file;
        }
        Object picture = data.getExtras() == null ? null : data.getExtras().get("data");
        if (!(picture instanceof Bitmap)) return null;
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            ((Bitmap) picture).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
