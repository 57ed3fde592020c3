/*
 * Rewrites each jar or aar named on the command line using Jetifier's default mapping
 * configuration. One Processor is built before the loop and reused for every file. Each input is
 * transformed into a sibling jetified-<name> file, which is then moved over the input.
 */
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

/**
 * Build step: runs Jetifier on a library that names the old support library (ARouter 1.5.2: its
 * API and its route processor), as the Android build does for such libraries, so that they work
 * with the app's androidx classes. Each argument is a jar or aar, rewritten in place.
 */
public class Jetify {
  public static void main(String[] args) throws Exception {
    Config config = ConfigParser.INSTANCE.loadDefaultConfig();
    Processor processor = Processor.Companion.createProcessor3(config, false, false, true, false, false, null);
    for (String path : args) {
      File in = new File(path);
      File out = new File(in.getParentFile(), "jetified-" + in.getName());
      processor.transform2(Collections.singleton(new FileMapping(in, out)), true, false);
      // REPLACE_EXISTING lets the move overwrite the input, so the input path ends up holding the
      // rewritten archive.
      Files.move(out.toPath(), in.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
  }
}
