/*
 * Singleton that empties and measures the app's cache directories. clearAllCaches uses the same
 * permission test as CacheManager2 to pick either Constant.PATH_DATA or the "ACache" and
 * picasso-cache directories. It also empties Constant.BookPath and clears OkGo's cache.
 * getCacheSize sums the same directories through getDirSize and formats the total with formatSize.
 */
package app.util;

import android.Manifest;

import com.lzy.okgo.db.CacheManager;
import com.torvadex.base.Constant;

import java.io.File;
import java.math.BigDecimal;

public class CacheManager3 {

    // 应用内所有需要执行的缓存清理.
    public void clearAllCaches() {
        try {
            boolean hasStoragePermission = PermissionUtils.hasStoragePermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            /* cache/ACache*/
            if (hasStoragePermission) {
                // false keeps the root directory itself and removes only its contents.
                deleteRecursive((new File(Constant.PATH_DATA)).getAbsolutePath(), false);

            } else {
                File info_list_cache = new File(ResourceUtils.getContext().getCacheDir(), "ACache");
                File file_image_cache = new File("data/data/com.torvadex/cache/picasso-cache/");
                deleteRecursive(info_list_cache.getAbsolutePath(), false);
                deleteRecursive(file_image_cache.getAbsolutePath(), false);
            }
            // The book directory is cleared in both branches, but getCacheSize does not count it.
            deleteRecursive(Constant.BookPath, false);//book缓存
            CacheManager.getInstance().clear();//okgo缓存
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 串行调用删除所有缓存文件.
    public final boolean deleteRecursive(String path, boolean toDeleteRoot) {
        try {
            File f = new File(path);
            if (f.isDirectory()) {
                // listFiles returns null for an unreadable directory; the loop then throws, and
                // the caught exception returns false.
                for (File c : f.listFiles()) {
                    deleteRecursive(c.getAbsolutePath(), true);
                }
            }
            if (toDeleteRoot) {
                if (f.isDirectory()) {
                    if (f.listFiles().length == 0) {
                        f.delete();
                    }
                } else {
                    f.delete();
                }

            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    public String getCacheSize() {
        try {

            boolean hasStoragePermission = PermissionUtils.hasStoragePermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            File info_list_cache;
            if (hasStoragePermission) {
                info_list_cache = new File(Constant.PATH_DATA);
                // Without the fallback directories, only PATH_DATA is measured.
                return formatSize(getDirSize(info_list_cache));
            } else {
                info_list_cache = new File(ResourceUtils.getContext().getCacheDir(), "ACache");
                File file_image_cache = new File("data/data/com.torvadex/cache/picasso-cache/");
                return formatSize(getDirSize(file_image_cache) + getDirSize(info_list_cache));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This matches what formatSize(0) produces.
        return "0.0B";

    }

    /**
     * A missing or unreadable directory makes listFiles return null; that is caught, and the size
     * summed so far, often 0, is returned.
     */
    public final long getDirSize(File dir) throws Exception {
        long size = 0;
        try {
            for (File file : dir.listFiles()) {
                size += file.isDirectory() ? getDirSize(file) : file.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Divides by 1024 per unit step until the value is under 1024, then rounds half-up to two
     * places. 512 gives "512.0B" with no rounding, 1536 gives 1.5 and then "1.50KB", and 5242880
     * gives "5.00MB".
     */
    public static String formatSize(double size) {
        String outSize;
        boolean B = false, KB = false, MB = false, GB = false, TB = false;
        if (size < 1024) {
            B = true;
        } else {
            size = size / (double) 1024;
            if (size < 1024) {
                KB = true;
            } else {
                size = size / (double) 1024;
                if (size < 1024) {
                    MB = true;
                } else {
                    size = size / (double) 1024;
                    if (size < 1024) {
                        GB = true;
                    } else {
                        size = size / (double) 1024;
                        TB = true;
                    }
                }
            }
        }

        if (B) {
            outSize = size + "B";
        } else if (KB) {
            BigDecimal b = new BigDecimal(Double.toString(size));
            b = b.setScale(2, BigDecimal.ROUND_HALF_UP);
            outSize = b.toPlainString() + "KB";
        } else if (MB) {
            BigDecimal b = new BigDecimal(Double.toString(size));
            b = b.setScale(2, BigDecimal.ROUND_HALF_UP);
            outSize = b.toPlainString() + "MB";
        } else if (GB) {
            BigDecimal b = new BigDecimal(Double.toString(size));
            b = b.setScale(2, BigDecimal.ROUND_HALF_UP);
            outSize = b.toPlainString() + "GB";
        } else if (TB) {
            // Unlike the other branches, this builds from the double's exact binary value before
            // rounding.
            BigDecimal b = new BigDecimal(size);
            b = b.setScale(2, BigDecimal.ROUND_HALF_UP);
            outSize = b.toPlainString() + "TB";
        } else {
            outSize = "计算出错";
        }
        return outSize;
    }

    public static CacheManager3 instance;

    /**
     * Created lazily; the second null check under the class lock keeps two racing callers from
     * each building one.
     */
    public static CacheManager3 getInstance() {
        if (instance == null) {
            synchronized (CacheManager3.class) {
                if (instance == null) {
                    instance = new CacheManager3();
                }
            }
        }
        return instance;
    }
}
