/*
 * Reports whether every listed permission is granted. Below API 23 it returns true, and on API 29
 * and above it always returns false, whatever has been granted. In between, each permission is
 * checked, and an empty list yields true. A false result sends callers to the app's own cache
 * directory.
 */
package app.util;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.torvadex.application.BaseApplication;

/**
 * 权限适配
 */
public class PermissionUtils {
    public static boolean hasStoragePermission(String... permissions) {
        //这里以获取SD卡写权限为例
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return false;
        } else {
            for (String permission : permissions) {
                int permissionStatus = ContextCompat.checkSelfPermission(BaseApplication.instance, permission);
                if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
    }
}
