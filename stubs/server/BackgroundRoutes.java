// Part of the stand-in server that replaces the app's backend, which can't be had here.
// Background jobs: the offline web bundle and the usage statistics.
// The bundle is the project's own web app (src/main/assets/web, or State.setWebBundleDir), zipped as
// it is at request time; its version starts at 7 (the app's built-in bundle counts as 6) and goes up
// by one whenever its content changes. Offlineajax/version says whether a bundle is served,
// Offlineajax/fullpack describes it (WisFullPkgBean: packurl, current_ver, file list with MD5s),
// Offlineajax/download hands out the zip and Offlineajax/versionnum its version as plain text. All
// four take the app's signed parameters. statistics.do counts the events it receives.
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static server.Reply.obj;

final class BackgroundRoutes {
    /** The keys the app signs besides the one with the empty name (its offline version). */
    private static final String[] SIGNED = {"client", "wis_channel", "wis_timezone", "wis_usercode", "wis_version"};
    /** Routes of the web app its pages link to (href="#/search"): the pages reloaded with a new bundle. */
    private static final Pattern ROUTE = Pattern.compile("href=[\"']#(/[A-Za-z0-9_/-]*)[\"']");

    private BackgroundRoutes() {
    }

    static void register(Map<String, Routes.Handler> exact) {
        exact.put("Offlineajax/version", BackgroundRoutes::offlineVersion);
        exact.put("Offlineajax/fullpack", BackgroundRoutes::fullPack);
        exact.put("Offlineajax/download", BackgroundRoutes::download);
        exact.put("Offlineajax/versionnum", BackgroundRoutes::versionNum);
        exact.put("statistics.do", BackgroundRoutes::statistics);
    }

    // ---- Offlineajax/version: WisVersionBean, status 1 while a bundle is served

    private static Reply offlineVersion(Request r) throws IOException {
        if (!signed(r)) return Reply.json(obj("status", 0, "message", "sign error"));
        Bundle b = Bundle.current();
        return Reply.json(obj("status", b == null ? 0 : 1, "message", b == null ? "no offline bundle" : ""));
    }

    // ---- Offlineajax/fullpack: WisFullPkgBean for the current bundle

    private static Reply fullPack(Request r) throws IOException {
        if (!signed(r)) return Reply.json(obj("status", 0, "message", "sign error"));
        Bundle b = Bundle.current();
        if (b == null) return Reply.json(obj("status", 0, "message", "no offline bundle"));
        List<Map<String, Object>> files = new ArrayList<>();
        for (Map.Entry<String, String> f : b.md5s.entrySet()) files.add(obj("file", f.getKey(), "crc", f.getValue()));
        return Reply.json(obj("status", 1, "message", "",
                "data", obj("packurl", r.baseUrl() + "/Offlineajax/download?ver=" + b.version,
                        "current_ver", String.valueOf(b.version),
                        "force_update", b.routes.isEmpty() ? "0" : "1",
                        "update_list", new ArrayList<>(b.routes),
                        "filelist", files,
                        "sign", md5(b.zip))));
    }

    // ---- Offlineajax/download?ver=N: the zip of bundle version N while it is the current one

    private static Reply download(Request r) throws IOException {
        Bundle b = Bundle.current();
        if (b == null || !String.valueOf(b.version).equals(r.param("ver"))) return Reply.error(404, "no such bundle version");
        return Reply.bytes("application/zip", b.zip);
    }

    // ---- Offlineajax/versionnum: the current bundle's version as plain text (6, the built-in one, when none)

    private static Reply versionNum(Request r) throws IOException {
        if (!signed(r)) return Reply.error(403, "sign error");
        Bundle b = Bundle.current();
        return new Reply(200, "text/plain; charset=utf-8", String.valueOf(b == null ? 6 : b.version).getBytes(StandardCharsets.UTF_8));
    }

    // ---- statistics.do: kind (event, landmine, uuidcount, readtime), name and the report's fields

    private static Reply statistics(Request r) {
        String kind = r.param("kind");
        if (kind.isEmpty()) return Reply.json(obj("status", 0, "message", "missing kind"));
        State.User u = HomeRoutes.user(r);
        int count = State.get().recordStat(kind, r.param("name"), u == null ? "" : u.usercode, r.uuid(), r.params());
        return Reply.json(obj("status", 1, "message", "", "count", count));
    }

    /**
     * The app's sign: md5hex(md5hex("k=v&k=v...")) over the signed keys sorted by name, the values
     * URL-encoded as the app encodes them except the empty-named one, which it sends as it is.
     */
    static boolean signed(Request r) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("", r.param(""));
        for (String key : SIGNED) params.put(key, URLEncoder.encode(r.param(key), StandardCharsets.UTF_8));
        String joined = params.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        String sign = md5(md5(joined.getBytes(StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        return sign.equals(r.param("sign"));
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The web bundle as it is now: its files' MD5s by relative path, the zip, routes and version. */
    static final class Bundle {
        final TreeMap<String, String> md5s = new TreeMap<>();
        final Set<String> routes = new TreeSet<>();
        byte[] zip;
        int version;

        /** null when the bundle directory is missing or empty. */
        static Bundle current() throws IOException {
            Path dir = State.get().webBundleDir();
            if (!Files.isDirectory(dir)) return null;
            List<Path> files;
            try (Stream<Path> walk = Files.walk(dir)) {
                files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
            }
            if (files.isEmpty()) return null;
            Bundle b = new Bundle();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            StringBuilder content = new StringBuilder();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                for (Path f : files) {
                    String name = dir.relativize(f).toString().replace('\\', '/');
                    byte[] bytes = Files.readAllBytes(f);
                    ZipEntry entry = new ZipEntry(name);
                    entry.setTime(Files.getLastModifiedTime(f).toMillis());
                    zip.putNextEntry(entry);
                    zip.write(bytes);
                    zip.closeEntry();
                    String md5 = md5(bytes);
                    b.md5s.put(name, md5);
                    content.append(name).append('=').append(md5).append('\n');
                    if (name.endsWith(".html") || name.endsWith(".js")) {
                        Matcher m = ROUTE.matcher(new String(bytes, StandardCharsets.UTF_8));
                        while (m.find()) b.routes.add(m.group(1));
                    }
                }
            }
            b.zip = out.toByteArray();
            b.version = State.get().webBundleVersion(md5(content.toString().getBytes(StandardCharsets.UTF_8)));
            return b;
        }
    }
}
