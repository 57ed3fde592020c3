package d.q.m.cache;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import d.e.e.j_2;
import d.e.e.z.s;

public class JsonUtils {
    public JsonUtils() {
    }

    /**
     * Parses jsonValue with the shared gson instance and casts the result to T before returning
     * it.
     */
    public static <T> T fromJson(String jsonValue, Class<T> clazz) throws JsonIOException, JsonSyntaxException {
        return s.a(clazz).cast(GsonHolder.gson.g(jsonValue, clazz));
    }

    public static String toJson(Object object) {
        return GsonHolder.gson.l(object);
    }

    public static class GsonHolder {
        public static j_2 gson = new j_2();

        private GsonHolder() {
        }
    }
}
