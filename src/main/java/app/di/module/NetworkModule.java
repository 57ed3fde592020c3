/*
 * Supplies the network objects: a Gson and a string converter factory, an OkHttpClient, and two
 * ApiClient providers. The OkHttpClient has logging, 15-second timeouts and cookies stored in a
 * database. Each ApiClient provider keeps its result in a static field of ApiClient. It creates a
 * client only while that field is null, so on later calls the client and converter arguments are
 * ignored.
 */
package app.di.module;

import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.torvadex.application.BaseApplication;

import app.network.api.ApiClient;
import app.network.api.StringConverterFactory;
import app.network.logging.LoggingInterceptor;
import app.util.ResourceUtils;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetworkModule {

  public NetworkModule() {
  }

  @Provides
  @Named("covert-g")
  public Converter.Factory provideGsonConverter(){
    return GsonConverterFactory.create();
  }

  @Provides
  @Named("covert-s")
  public Converter.Factory provideStringConverter() {
    return StringConverterFactory.create();
  }

  @Provides
  @Named("ok-0")
  public OkHttpClient provideOkHttpClient(){
    // A new interceptor, cookie store and client are built on every call. The cookie store reads
    // BaseApplication.instance at that moment.
    LoggingInterceptor loggingInterceptor =
        new LoggingInterceptor(new ResourceUtils.HttpLogger());
    loggingInterceptor.level = 4;

    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.addInterceptor(loggingInterceptor);

    //配置超时时间
    builder.readTimeout(15000L, TimeUnit.MILLISECONDS);
    builder.writeTimeout(15000L, TimeUnit.MILLISECONDS);
    builder.connectTimeout(15000L, TimeUnit.MILLISECONDS);

    //cookie持久化到内完成
    builder.cookieJar(new CookieJarImpl(new DBCookieStore(BaseApplication.instance)));

    return builder.build();
  }

  @Provides
  @Named("api-0")
  public ApiClient provideApi(
      @Named("ok-0") OkHttpClient client,
      @Named("covert-g") Converter.Factory converter) {
    // The first call fixes which OkHttpClient and Gson converter the shared client uses for the
    // rest of the process.
    if (ApiClient.instance == null) {
      ApiClient.instance = new ApiClient(client, converter);
    }
    return ApiClient.instance;
  }

  @Provides
  @Named("api-stringconver")
  public ApiClient provideStringConverterApi(
      @Named("ok-0") OkHttpClient client,
      @Named("covert-s") Converter.Factory converter) {
    // Same lazy pattern as provideApi, but a separate static field keeps the string-converter
    // client apart from the Gson one.
    if (ApiClient.altInstance == null) {
      ApiClient.altInstance = new ApiClient(client, converter);
    }
    return ApiClient.altInstance;
  }
}
