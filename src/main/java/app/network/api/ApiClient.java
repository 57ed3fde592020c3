/*
 * Builds one Retrofit on BASE_URL from the given client and converter, then creates every service
 * interface from it. As a result, all services share the client's interceptors, the String
 * pass-through and the RxJava2 call adapter.
 */
package app.network.api;

import com.torvadex.mvp.model.api.service.BookApiService;
import com.torvadex.mvp.model.api.service.ContentApiService;
import com.torvadex.mvp.model.api.service.FavorApiService;
import com.torvadex.mvp.model.api.service.GPayApiService;
import com.torvadex.mvp.model.api.service.GenResApiService;
import com.torvadex.mvp.model.api.service.ReadApiService;
import com.torvadex.mvp.model.api.service.ReviewApiService;
import com.torvadex.mvp.model.api.service.SettingApiService;
import com.torvadex.mvp.model.api.service.SignApiService;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The Retrofit services on the app's API host, built once per converter (see NetworkModule).
 */
public class ApiClient {
    /** The API host; the H5 pages are told the same address as their baseUrl. */
    public static final String BASE_URL = "http://android.app.example/";

    /**
     * Static slots for shared clients; nothing in this class assigns them.
     */
    public static ApiClient instance;
    public static ApiClient altInstance;

    public FavorApiService service;
    /**
     * The same FavorApiService object as service; the ContentApiService lives in chapterService.
     */
    public FavorApiService contentService;
    public ContentApiService chapterService;
    public BookApiService bookService;
    public ReadApiService readService;
    public ReviewApiService reviewService;
    public SignApiService signService;
    public SettingApiService settingService;
    public GenResApiService genresService;
    public GPayApiService gpayService;

    public ApiClient(OkHttpClient client, Converter.Factory converter) {
        // Retrofit tries converter factories in the order they were added, and the first one that
        // does not return null wins. That is why the String factory must come before the given
        // converter, which would otherwise take String-typed calls. Retrofit also rejects a base
        // URL that does not end in "/".
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                // a String-typed reply is read raw, as OkGo's converter does; other types go to the given converter
                .addConverterFactory(StringConverterFactory.create())
                .addConverterFactory(converter)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        service = retrofit.create(FavorApiService.class);
        contentService = service;
        chapterService = retrofit.create(ContentApiService.class);
        bookService = retrofit.create(BookApiService.class);
        readService = retrofit.create(ReadApiService.class);
        reviewService = retrofit.create(ReviewApiService.class);
        signService = retrofit.create(SignApiService.class);
        settingService = retrofit.create(SettingApiService.class);
        genresService = retrofit.create(GenResApiService.class);
        gpayService = retrofit.create(GPayApiService.class);
    }
}
