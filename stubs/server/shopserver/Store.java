/*
 * The stub shop server's state (see ShopServer): named tables of JSON rows, seeded from
 * stubs/server/seed.json and kept in memory only.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class Store {

    static JsonObject data = new JsonObject();

    static void load(String path) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The table's rows (an empty table is made on first use). */
    public static JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /** A seeded setting: a top-level value of the seed that is not a table. */
    public static JsonElement setting(String name) {
        return data.get(name);
    }

    public static List<JsonObject> rows(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : table(table)) {
            rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    /** The rows whose field, read as text, equals the value. */
    public static List<JsonObject> where(String table, String field, Object value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            if (text(row, field).equals(String.valueOf(value))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The first row whose field equals the value, or null. */
    public static JsonObject find(String table, String field, Object value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds the row with the next free id. */
    public static JsonObject insert(String table, JsonObject row) {
        int id = 0;
        for (JsonObject other : rows(table)) {
            id = Math.max(id, other.has("id") ? other.get("id").getAsInt() : 0);
        }
        row.addProperty("id", id + 1);
        table(table).add(row);
        return row;
    }

    public static void delete(String table, JsonObject row) {
        table(table).remove(row);
    }

    /** A field as text ("" when missing or null). */
    public static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    public static int number(JsonObject row, String field) {
        String text = text(row, field);
        return text.isEmpty() ? 0 : (int) Double.parseDouble(text);
    }
}
