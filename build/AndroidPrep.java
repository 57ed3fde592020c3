/*
 * Turns the AARs Maven downloaded into inputs that javac, aapt and Robolectric can use, keeping
 * all state in files so a repeated run redoes only what changed. main parses its arguments into
 * the shared map a, which every later step reads. explodeAll must run before runAapt, because
 * runAapt takes the main library directories it returns. Test AARs are unpacked and their classes
 * merged, but they are never passed to aapt. writeTestConfig runs last and only records paths, so
 * it does not read anything aapt wrote.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by exec-maven-plugin (java single-file source launch, JDK 11+).
 *
 *  1. explodes every .aar that maven-dependency-plugin copied to aarDir (main) / testAarDir (test)
 *  2. copies classes.jar + libs/*.jar contents of main AARs into target/classes,
 *     of test AARs into target/test-classes (so javac, surefire and Robolectric see them)
 *  3. rewrites AAR resources so Debian's aapt v1 accepts them
 *  4. runs aapt package (app R.java + resources.ap_), then writes an R.java for every AAR package
 *     that has an R.txt, holding the symbols that R.txt names with the app's final values
 *  5. writes com/android/tools/test_config.properties for Robolectric
 *
 * Args are key=value pairs, see main().
 */
public class AndroidPrep {
  /**
   * Argument map, key to value, filled once by main. Keys used: work, aarDir, classes, genDir,
   * apk, manifest, framework, res and package, plus the optional testAarDir (with testClasses),
   * aapt, assets, classesOnly, verbose and testConfigDir.
   */
  static Map<String, String> a = new HashMap<>();

  public static void main(String[] args) throws Exception {
    // Splits each argument at its first '=', so a value may contain '=' itself: res=a=b gives key
    // res and value a=b. A repeated key keeps the later value.
    for (String s : args) { int i = s.indexOf('='); a.put(s.substring(0, i), s.substring(i + 1)); }
    Path work = Paths.get(a.get("work"));
    // Main and test AARs are unpacked under separate roots, work/main and work/test. Each call
    // prunes directories missing from its own AAR set, so the two sets never delete each other's
    // directories.
    List<Path> mainLibs = explodeAll(Paths.get(a.get("aarDir")), work.resolve("main"), Paths.get(a.get("classes")));
    if (a.containsKey("testAarDir")) {
      explodeAll(Paths.get(a.get("testAarDir")), work.resolve("test"), Paths.get(a.get("testClasses")));
    }
    runAapt(mainLibs);
    writeTestConfig();
  }

  /** Explode each AAR (once per AAR file version), merge its jars into classesDir. */
  static List<Path> explodeAll(Path aarDir, Path outRoot, Path classesDir) throws IOException {
    List<Path> libs = new ArrayList<>();
    // A missing AAR directory means no libraries rather than an error. The class directory is then
    // not created, and stale unpacked AARs are not pruned.
    if (!Files.isDirectory(aarDir)) return libs;
    List<Path> aars;
    try (Stream<Path> s = Files.list(aarDir)) {
      // Sorting by path fixes the library order. That order decides the order of the -S
      // directories and which library wins a shared package in runAapt.
      aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
    Files.createDirectories(classesDir);
    // drop exploded AARs that are no longer dependencies (version changed without mvn clean)
    Set<String> names = aars.stream().map(p -> p.getFileName().toString().replaceAll("\\.aar$", ""))
        .collect(Collectors.toSet());
    if (Files.isDirectory(outRoot)) try (Stream<Path> s = Files.list(outRoot)) {
      for (Path old : s.collect(Collectors.toList())) {
        if (!names.contains(old.getFileName().toString())) deleteTree(old);
      }
    }
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path out = outRoot.resolve(name);
      Path stamp = out.resolve(".exploded");
      // The stamp pairs the base name with the byte size, e.g. "core-1.3.0 512340". A file
      // replaced by one of a different size under the same name is unpacked again; one of the same
      // size is not.
      String key = name + " " + Files.size(aar);  // file name carries G:A:V
      // Deleting the directory before unpacking removes files an earlier AAR had that the new one
      // lacks.
      if (!Files.exists(stamp) || !Files.readString(stamp).equals(key)) {
        deleteTree(out);
        Files.createDirectories(out);
        unzip(aar, out, true);
        // The stamp is written only after unzip returns, so an interrupted extraction leaves no
        // stamp and is redone on the next run.
        Files.writeString(stamp, key);
      }
      // always (re)merge classes: target/classes may have been cleaned separately
      List<Path> jars = new ArrayList<>();
      if (Files.exists(out.resolve("classes.jar"))) jars.add(out.resolve("classes.jar"));
      Path libsDir = out.resolve("libs");
      if (Files.isDirectory(libsDir)) try (Stream<Path> s = Files.list(libsDir)) {
        s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
      }
      for (Path j : jars) unzipClasses(j, classesDir);
      // Every AAR directory is returned, even one with no jars or resources; runAapt decides which
      // of them contribute.
      libs.add(out);
    }
    return libs;
  }

  /**
   * Matches a self-closing <id name="..."/> tag and captures the name as group 1.
   */
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
  /**
   * Two patterns cover the two attribute orders, format first or name first. Only the text up to
   * the end of the second attribute is matched, so the tag's closing survives the replacement.
   */
  static final Pattern ANDROID_ATTR_FMT1 = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"");
  static final Pattern ANDROID_ATTR_FMT2 = Pattern.compile("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"");

  /** aapt (v1) rejects a few things aapt2-built AARs contain; rewrite them. */
  static String fixResXml(String entry, String xml) {
    // Any entry under a res/values* directory (res/values/, res/values-v21/, res/values-night/)
    // gets the id and attr rewrites. Every other res XML, such as a layout or drawable, gets the
    // @id rewrite instead.
    if (entry.matches("res/values[^/]*/.*")) {
      // <id name="x"/>  ->  <item type="id" name="x"/>   ("Found tag id where item is expected")
      xml = ID_TAG.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>");
      // <attr name="android:alpha" format="float"/> in a declare-styleable ("Attribute ... has already been defined")
      xml = ANDROID_ATTR_FMT1.matcher(xml).replaceAll("<attr name=\"$1\"");
      xml = ANDROID_ATTR_FMT2.matcher(xml).replaceAll("<attr name=\"$1\"");
    } else {
      // forward references to ids declared later in the same file: "@id/x" -> "@+id/x"
      xml = xml.replace("\"@id/", "\"@+id/");
    }
    return xml;
  }

  static void unzip(Path zip, Path out, boolean fixRes) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String n = e.getName();
        Path dst = out.resolve(n).normalize();
        // An entry whose normalized path falls outside out, such as ../x, is skipped rather than
        // written.
        if (!dst.startsWith(out)) continue;
        if (e.isDirectory()) { Files.createDirectories(dst); continue; }
        // Parent directories are created for every file, because an archive need not list a
        // directory entry before the files inside it, or at all.
        Files.createDirectories(dst.getParent());
        byte[] b = in.readAllBytes();
        if (fixRes && n.startsWith("res/") && n.endsWith(".xml")) {
          b = fixResXml(n, new String(b, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
        }
        Files.write(dst, b);
      }
    }
  }

  /**
   * Copies a jar's entries into out, skipping directory entries, the manifest, module-info.class
   * and signature files such as META-INF/CERT.SF or META-INF/CERT.RSA.
   */
  static void unzipClasses(Path jar, Path out) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String n = e.getName();
        if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
            || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
        Path dst = out.resolve(n).normalize();
        if (!dst.startsWith(out)) continue;
        // A file already present with the entry's recorded size is left alone, so repeated runs
        // rewrite little. A same-named entry of another size overwrites it.
        if (Files.exists(dst) && Files.size(dst) == e.getSize()) continue;
        Files.createDirectories(dst.getParent());
        Files.write(dst, in.readAllBytes());
      }
    }
  }

  /**
   * Returns the first package="..." value found in the raw manifest text, or null when there is
   * none. Because the match is textual, a package attribute on any element counts.
   */
  static String manifestPackage(Path manifest) throws IOException {
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    return m.find() ? m.group(1) : null;
  }

  /**
   * Builds a single aapt package command covering the app and library resources and runs it. If
   * aapt fails, the JVM exits with aapt's code; otherwise a library R class is written from the
   * symbols file aapt produced.
   */
  static void runAapt(List<Path> libs) throws Exception {
    Path gen = Paths.get(a.get("genDir"));
    Path apk = Paths.get(a.get("apk"));
    // aapt writes the app's R.txt into aapt-symbols, which sits next to the apk; it is read back
    // after the run.
    Path symDir = apk.resolveSibling("aapt-symbols");
    // The generated-source directory is wiped so that R classes of libraries dropped since the
    // last run do not linger.
    deleteTree(gen);
    Files.createDirectories(gen);
    Files.createDirectories(symDir);
    Files.createDirectories(apk.getParent());
    // -f overwrites the apk, -m creates package directories under -J, and --auto-add-overlay lets
    // later -S directories add resources that earlier ones lack.
    List<String> cmd = new ArrayList<>(List.of(a.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay",
        "-M", a.get("manifest"), "-I", a.get("framework"), "-J", gen.toString(), "-F", apk.toString(),
        "--output-text-symbols", symDir.toString()));
    // The app's res directory, when present, is the first -S, ahead of every library's.
    if (Files.isDirectory(Paths.get(a.get("res")))) { cmd.add("-S"); cmd.add(a.get("res")); }
    String assets = a.get("assets");
    if (assets != null && Files.isDirectory(Paths.get(assets))) { cmd.add("-A"); cmd.add(assets); }
    Map<String, Path> libRTxt = new LinkedHashMap<>();  // library package -> its R.txt
    String appPkg = a.get("package");
    // A comma-separated list of name prefixes. Empty items are ignored below, so a missing key or
    // a trailing comma excludes nothing; e.g. classesOnly=support-,legacy skips directories
    // starting with either prefix.
    List<String> classesOnly = Arrays.asList(a.getOrDefault("classesOnly", "").split(","));
    for (Path lib : libs) {
      // an AAR needed only for its classes (the support library beside androidx) keeps its resources out
      if (classesOnly.stream().anyMatch(c -> !c.isEmpty() && lib.getFileName().toString().startsWith(c))) continue;
      Path res = lib.resolve("res");
      if (Files.isDirectory(res)) try (Stream<Path> s = Files.list(res)) {
        // An empty res directory is not passed to aapt.
        if (s.findAny().isPresent()) { cmd.add("-S"); cmd.add(res.toString()); }
      }
      Path rtxt = lib.resolve("R.txt");
      // Only an AAR that has both a non-empty R.txt and a manifest gets its own R class.
      if (Files.exists(rtxt) && Files.size(rtxt) > 0 && Files.exists(lib.resolve("AndroidManifest.xml"))) {
        String p = manifestPackage(lib.resolve("AndroidManifest.xml"));
        // The app's own package is skipped because aapt already writes that R. When two libraries
        // share a package, putIfAbsent keeps the first in sorted order.
        if (p != null && !p.equals(appPkg)) libRTxt.putIfAbsent(p, rtxt);
      }
    }
    if (a.containsKey("verbose")) System.out.println(String.join(" ", cmd));
    // stderr is merged into stdout, and the output is read to the end before waitFor, so aapt
    // cannot stall on a full pipe while this side waits.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    if (!out.isBlank()) System.out.print(out);
    // System.exit ends the whole step here, so after a failed aapt run no library R classes or
    // test config are written.
    if (rc != 0) { System.err.println("aapt failed with exit code " + rc); System.exit(rc); }

    // Library R classes: the symbols each AAR's R.txt names, with the app's final values
    // (what aapt's --extra-packages would do, but without copying every symbol into every package).
    Map<String, String> appSyms = readSymbols(symDir.resolve("R.txt"));
    // Each library R takes its symbol names from its own R.txt and their values from the app's, so
    // it refers to the same ids the app's R does.
    for (Map.Entry<String, Path> e : libRTxt.entrySet()) {
      writeLibraryR(gen, e.getKey(), readSymbols(e.getValue()).keySet(), appSyms);
    }
  }

  /**
   * An R.txt line holds the Java type (int or int[]), the resource type, the name, and then the
   * value; e.g. "int string app_name 0x7f0b0001" becomes key "string app_name" and value "int
   * 0x7f0b0001".
   */
  static final Pattern SYM = Pattern.compile("^(int(?:\\[\\])?) (\\w+) (\\w+) (.*)$");

  /** "type name" -> "javaType value", in file order. */
  static Map<String, String> readSymbols(Path rtxt) throws IOException {
    Map<String, String> m = new LinkedHashMap<>();
    for (String line : Files.readAllLines(rtxt)) {
      Matcher x = SYM.matcher(line.trim());
      // Lines of any other shape are skipped. A repeated type and name keeps its first position in
      // the map but takes the later value.
      if (x.matches()) m.put(x.group(2) + " " + x.group(3), x.group(1) + " " + x.group(4));
    }
    return m;
  }

  /**
   * Writes gen/<pkg path>/R.java with one nested class per resource type, holding each wanted
   * symbol that appSyms contains. Wanted symbols the app lacks are counted and reported, not
   * written.
   */
  static void writeLibraryR(Path gen, String pkg, Set<String> wanted, Map<String, String> appSyms) throws IOException {
    // TreeMap sorts the nested classes by type name (attr before id before string). Within a type,
    // fields follow the order of wanted, which is R.txt file order.
    Map<String, StringBuilder> byType = new TreeMap<>();
    int missing = 0;
    for (String key : wanted) {
      String v = appSyms.get(key);
      if (v == null) { missing++; continue; }
      // Key "styleable Foo_android_alpha" splits at its first space into type styleable and name
      // Foo_android_alpha; value "int 3" splits into Java type int and value 3.
      String type = key.substring(0, key.indexOf(' ')), name = key.substring(key.indexOf(' ') + 1);
      String jt = v.substring(0, v.indexOf(' ')), val = v.substring(v.indexOf(' ') + 1);
      byType.computeIfAbsent(type, t -> new StringBuilder())
          .append("    public static final ").append(jt).append(' ').append(name).append(" = ").append(val).append(";\n");
    }
    if (missing > 0) System.out.println("warning: " + pkg + ": " + missing + " symbols of its R.txt are not in the app's resources");
    // The file is written even when no symbol matched, and then holds only the private
    // constructor.
    StringBuilder sb = new StringBuilder("/* generated by build/AndroidPrep.java from R.txt */\npackage ")
        .append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
    for (Map.Entry<String, StringBuilder> t : byType.entrySet()) {
      sb.append("  public static final class ").append(t.getKey()).append(" {\n    private ").append(t.getKey())
          .append("() {}\n").append(t.getValue()).append("  }\n");
    }
    sb.append("}\n");
    // For example, package androidx.core gives gen/androidx/core/R.java.
    Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(f.getParent());
    Files.writeString(f, sb.toString());
  }

  /**
   * Does nothing unless testConfigDir is given. Paths are made absolute so the test JVM's working
   * directory does not matter.
   */
  static void writeTestConfig() throws IOException {
    if (!a.containsKey("testConfigDir")) return;
    Path dir = Paths.get(a.get("testConfigDir")).resolve("com/android/tools");
    Files.createDirectories(dir);
    Properties p = new Properties();
    p.setProperty("android_merged_manifest", Paths.get(a.get("manifest")).toAbsolutePath().toString());
    p.setProperty("android_resource_apk", Paths.get(a.get("apk")).toAbsolutePath().toString());
    p.setProperty("android_custom_package", a.get("package"));
    String assets = a.get("assets");
    // Assets are recorded under the same condition runAapt uses to pass -A.
    if (assets != null && Files.isDirectory(Paths.get(assets))) {
      p.setProperty("android_merged_assets", Paths.get(assets).toAbsolutePath().toString());
    }
    try (Writer w = Files.newBufferedWriter(dir.resolve("test_config.properties"))) {
      p.store(w, "generated by build/AndroidPrep.java");
    }
  }

  /**
   * Deletes p and everything under it; a missing path is a no-op. Walking in reverse path order
   * visits children before their parent, so each directory is empty when it is deleted.
   */
  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
