package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;

/**
 * JSON (Gson) for what the app stores as text: focus results, player reports, score state,
 * arrangements and content files. Text that does not parse reads as null.
 */
public class FocusResultsSerializer {

    private static final Gson GSON = new Gson();

    public static String serialize(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * A missing or unreadable file reads as null.
     */
    public static Object readFile(File file, Type type) {
        if (!file.exists()) {
            return null;
        }
        Reader reader = null;
        try {
            reader = new InputStreamReader(new FileInputStream(file), "UTF-8");
            return GSON.fromJson(reader, type);
        } catch (IOException | JsonParseException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
