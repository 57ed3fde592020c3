/*
 * Converts an OkHttp response into the type given at construction, for use as an OkGo converter.
 * String, JSONObject and JSONArray targets are built directly from the body text. Any other class
 * is parsed through JsonUtils with its shared Gson instance.
 */
package d.q.m.cache;

import com.lzy.okgo.convert.Converter;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class GsonConverter<T> implements Converter<T> {
    public Class<T> clazz;

    public GsonConverter(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        response.code();
        response.code();
        // A null target class returns null at once. A response without a body leaves data as null,
        // so that also yields null.
        if (clazz != null) {
            T data = null;
            ResponseBody body = response.body();
            if (body != null) {
                if (clazz == String.class) {
                    data = (T) body.string();
                } else if (clazz == JSONObject.class) {
                    data = (T) new JSONObject(body.string());
                } else if (clazz == JSONArray.class) {
                    data = (T) new JSONArray(body.string());
                } else {
                    String json = body.string();
                    data = JsonUtils.fromJson(json, clazz);
                    response.close();
                }
            }
            return data;
        }
        return null;
    }
}
