// Part of the stand-in server that replaces the app's backend, which can't be had here.
// The read-only data set: books with chapters, genres, tags, comments, ad config and cover images,
// read from the data directory (system property stub.server.data, else stubs/server/data).
package server;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Data {
    public static final class Genre {
        public String id;
        public String title;
    }

    public static final class Tag {
        public String id;
        public String name;
    }

    public static final class Chapter {
        public String chapterid;
        public String title;
        /** "free", "ad" (free on the server, locked behind an ad in the app) or "paid". */
        public String lock;
        /** Price in gems when lock is "paid". */
        public int price;
        public String text;
    }

    public static final class Book {
        public String bid;
        public String catename;
        public String author;
        public String translator;
        public String intro;
        public String classid;
        public String sex_flag;
        public String lzinfo;
        public List<String> tags = new ArrayList<>();
        public int total_hit;
        public int total_fav;
        public String color;
        public List<Chapter> chapters = new ArrayList<>();

        public Chapter chapter(String chapterId) {
            for (Chapter c : chapters) {
                if (c.chapterid.equals(chapterId)) return c;
            }
            return null;
        }
    }

    public static final class Comment {
        public String comment_id;
        public String bid;
        public String uid;
        public String nickname;
        public String content;
        public String point;
        public long create_time;
        public int zan_counts;
        public String is_top;
        public String is_essence;
    }

    /** Ad units and unlock rules the ad-config endpoint hands out, and new-user grants. */
    public static final class Config {
        public String read_banner_google_id;
        public String shelf_banner_google_id;
        public String interstitial_google_id;
        public String rewarded_google_id;
        public String native_google_id;
        public String task_reward_google_id;
        public int free_chapter_nums;
        public int unlock_chapter_nums;
        public int A;
        public int B;
        public int chaping_count;
        public int click_nums;
        public int click_space_time;
        public int gold_coin_unlock;
        public int gold_num;
        public int new_user_gold;
        public int new_user_gems;
        public String guest_name;
    }

    private static final class BooksFile {
        List<Genre> genres = new ArrayList<>();
        List<Tag> tags = new ArrayList<>();
        List<Book> books = new ArrayList<>();
    }

    private static Data instance;

    public final Path dir;
    public final List<Genre> genres;
    public final List<Tag> tags;
    public final List<Book> books;
    public final List<Comment> comments;
    public final Config config;

    private Data(Path dir) {
        this.dir = dir;
        BooksFile file = read("books.json", BooksFile.class);
        genres = Collections.unmodifiableList(file.genres);
        tags = Collections.unmodifiableList(file.tags);
        books = Collections.unmodifiableList(file.books);
        List<Comment> list = read("comments.json", new TypeToken<List<Comment>>() { }.getType());
        comments = Collections.unmodifiableList(list);
        config = read("config.json", Config.class);
    }

    public static synchronized Data get() {
        if (instance == null) instance = new Data(dir());
        return instance;
    }

    public static Path dir() {
        String prop = System.getProperty("stub.server.data");
        return prop == null || prop.isEmpty() ? Paths.get("stubs", "server", "data") : Paths.get(prop);
    }

    private <T> T read(String name, java.lang.reflect.Type type) {
        try (Reader in = Files.newBufferedReader(dir.resolve(name), StandardCharsets.UTF_8)) {
            return Reply.GSON.fromJson(in, type);
        } catch (IOException e) {
            throw new UncheckedIOException("stub server data file " + dir.resolve(name).toAbsolutePath(), e);
        }
    }

    public Book book(String bid) {
        for (Book b : books) {
            if (b.bid.equals(bid)) return b;
        }
        return null;
    }

    /** The bytes of covers/&lt;name&gt;, or null when there is no such file. */
    public byte[] cover(String name) throws IOException {
        Path file = dir.resolve("covers").resolve(name);
        return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    /** The URL under which this server serves a book's cover. */
    public static String coverUrl(String baseUrl, Book book) {
        return baseUrl + "/covers/" + book.bid + ".png";
    }
}
