/*
 * Wraps one shared Gson instance and maps keys to field names. toObjectByJson and toJsonString
 * turn Gson's parse errors into IOException, so callers handle one checked type. object2JSON lets
 * any error through unchecked.
 */
package solnelor.com.asyhttp;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

/**
 * JSON to beans and back; keys are the beans' field names.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static <T> T toObjectByJson(String json, Class<T> cls) throws IOException {
        try {
            T object = GSON.fromJson(json, cls);
            // Gson can return null instead of throwing, for example for the JSON literal null.
            // That case becomes an IOException too, so callers never receive null.
            if (object == null) {
                throw new IOException("empty json");
            }
            return object;
        } catch (JsonParseException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public static String toJsonString(Object object) throws IOException {
        try {
            return GSON.toJson(object);
        } catch (JsonParseException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    public static String object2JSON(Object object) {
        return GSON.toJson(object);
    }
}
