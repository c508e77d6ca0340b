/*
 * Holds helpers for finding the device's country and for converting between objects and JSON with
 * Gson. fromJson reads one value leniently, treats an empty document as null, rejects trailing
 * content and boxes primitive target classes before casting. toJson writes a value using its
 * runtime class, or the JSON null literal for null.
 */
package app.settings;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.dorvolio.multiplayer.MyApplication;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Locale;

public class JsonUtil {

    /**
     * Uses the SIM country first, then the network country on non-CDMA phones. Only two-letter
     * codes are accepted, otherwise the result is "unknown". Both are returned upper-case, the form
     * the profile's flag needs.
     */
    public static String getCountryCode() {
        TelephonyManager tm = (TelephonyManager) MyApplication.appContext.getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = tm.getSimCountryIso();

        if (countryCode != null && countryCode.length() == 2)
            return countryCode.toUpperCase(Locale.ENGLISH);

        if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) {
            countryCode = tm.getNetworkCountryIso();

            if (countryCode != null && countryCode.length() == 2)
                return countryCode.toUpperCase(Locale.ENGLISH);

        }

        return "unknown";
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        // Empty input returns null before any parsing; ChessPrefs checks emptiness itself before
        // calling.
        if (json.isEmpty()) {
            return null;
        }
        Gson gson = new Gson();
        StringReader reader = new StringReader(json);
        JsonReader jsonReader = gson.newJsonReader(reader);
        boolean oldLenient = jsonReader.isLenient();
        jsonReader.setLenient(oldLenient);
        // Leniency lets the reader accept relaxed syntax such as unquoted names or single-quoted
        // strings; the earlier setting is restored in the finally block.
        jsonReader.setLenient(true);
        // True while reading the first token, where an end of input means an empty document
        boolean emptyDocument = false;

        Object object;
        try {
            // Set around the first peek only, so end of input there yields null, while end of
            // input inside the value becomes a syntax error.
            emptyDocument = true;
            jsonReader.peek();
            emptyDocument = false;
            TypeAdapter<T> adapter = gson.getAdapter(TypeToken.get(classOfT));
            object = adapter.read(jsonReader);
        } catch (EOFException e) {
            if (emptyDocument) {
                object = null;
            } else {
                throw new JsonSyntaxException(e);
            }
        } catch (IllegalStateException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonSyntaxException(e);
        } catch (AssertionError e) {
            AssertionError error = new AssertionError("AssertionError (GSON 2.9.0): " + e.getMessage());
            error.initCause(e);
            throw error;
        } finally {
            jsonReader.setLenient(oldLenient);
        }
        // Runs after leniency is restored, so anything left after the value fails here, as
        // JsonIOException or, when the rest is malformed, JsonSyntaxException; a null result, as
        // from "null", skips the check.
        if (object != null) {
            try {
                if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonIOException("JSON document was not fully consumed.");
                }
            } catch (MalformedJsonException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
        }
        // Class.cast on a primitive class such as int.class rejects every non-null value, so the
        // wrapper is used: fromJson("5", int.class) reads Integer 5 and casts it with
        // Integer.class.
        @SuppressWarnings("unchecked")
        Class<T> wrapped = (Class<T>) (classOfT == int.class ? Integer.class
                : classOfT == float.class ? Float.class
                : classOfT == byte.class ? Byte.class
                : classOfT == double.class ? Double.class
                : classOfT == long.class ? Long.class
                : classOfT == char.class ? Character.class
                : classOfT == boolean.class ? Boolean.class
                : classOfT == short.class ? Short.class
                : classOfT == void.class ? Void.class
                : classOfT);

        return wrapped.cast(object);
    }

    public static <T> String toJson(T object) {
        Gson gson = new Gson();
        String json;
        // null is written as the JSON literal null, so toJson(null) returns "null", which fromJson
        // reads back as null.
        if (object == null) {
            JsonNull jsonNull = JsonNull.INSTANCE;
            StringWriter writer = new StringWriter();
            try {
                gson.toJson(jsonNull, gson.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            json = writer.toString();
        } else {
            // Using the runtime class means an object passed through a supertype variable is
            // serialized with its own class's fields.
            Class<?> type = object.getClass();
            StringWriter writer = new StringWriter();
            try {
                gson.toJson(object, type, gson.newJsonWriter(writer));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            json = writer.toString();
        }
        return json;
    }

}
