/*
 * Static Gson helpers that share one Gson instance held in a nested holder class.
 */
package d.q.m.cache;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import com.google.gson.Gson;
import com.google.gson.internal.Primitives;

import java.lang.reflect.Type;

public class JsonUtils {
    public JsonUtils() {
    }

    public static <T> T fromJson(String jsonValue, Class<T> clazz) throws JsonIOException, JsonSyntaxException {
        // Primitives.wrap turns a primitive class such as int.class into its wrapper class, so the
        // cast succeeds on the boxed value that Gson returns.
        return Primitives.wrap(clazz).cast(GsonHolder.gson.fromJson(jsonValue, (Type) clazz));
    }

    public static String toJson(Object object) {
        return GsonHolder.gson.toJson(object);
    }

    public static class GsonHolder {
        public static Gson gson = new Gson();

        private GsonHolder() {
        }
    }
}
