/*
 * Gson type adapters and deserializers that make reading JSON lenient: nulls, mismatched tokens
 * and unparsable text become fixed defaults such as "", 0, 0f or false instead of parse errors.
 * Each instance stands alone and holds no state. The read side does the tolerant work, while most
 * write sides emit the value unchanged. integerAdapter instead writes numbers as JSON strings, and
 * the two Boolean classes turn the strings "1" or "0" into true.
 */
package com.peltemex.common.tool;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.peltemex.module.tool.log.LoggerTool;

import java.io.IOException;
import java.lang.reflect.Type;

public class GsonUtils {

    /**
     * Null becomes "". Objects and arrays are skipped whole and read as "". Numbers come back as
     * their text, because nextString accepts number tokens. Any other failure is logged and gives
     * "".
     */
    public static final TypeAdapter<String> stringAdapter = new TypeAdapter<String>() {
        public String read(JsonReader reader) {
            try {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return "";
                }
                if (reader.peek() == JsonToken.BEGIN_OBJECT || reader.peek() == JsonToken.BEGIN_ARRAY) {
                    // skipValue consumes the nested value completely, so the reader stays on the
                    // next field rather than inside the object.
                    reader.skipValue();
                    return "";
                }
                return reader.nextString();
            } catch (Exception e) {
                LoggerTool.d(e);
                return "";
            }
        }

        public void write(JsonWriter writer, String value) {
            try {
                if (value == null) {
                    writer.nullValue();
                } else {
                    writer.value(value);
                }
            } catch (Exception e) {
                LoggerTool.d(e);
            }
        }
    };
    /**
     * Null becomes 0. nextDouble accepts numbers and numeric strings, and the int cast truncates
     * toward zero, so 3.9 reads as 3 and "-2.5" as -2. Text that is not a number throws
     * NumberFormatException and gives 0.
     */
    public static final TypeAdapter<Number> numberAdapter = new TypeAdapter<Number>() {
        public Number read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return 0;
            }
            try {
                return (int) reader.nextDouble();
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        public void write(JsonWriter writer, Number value) throws IOException {
            writer.value(value);
        }
    };

    /**
     * write sends the number as a JSON string, so 5 becomes "5". read accepts both number and
     * string tokens through nextString, but parseInt rejects decimals, so "3.5" or 3.5 reads as 0.
     */
    public static final TypeAdapter<Integer> integerAdapter = new TypeAdapter<Integer>() {
        @Override
        public void write(JsonWriter out, Integer value) throws IOException {
            out.value(String.valueOf(value));
        }

        @Override
        public Integer read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return 0;
            }
            try {
                return Integer.parseInt(in.nextString());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    };

    /**
     * JSON true reads as 1, and false or null read as 0. A token that is not a boolean makes
     * nextBoolean throw, and nothing here catches that.
     */
    public static final TypeAdapter<Number> booleanNumberAdapter = new TypeAdapter<Number>() {
        @Override
        public Number read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return 0;
            }
            return reader.nextBoolean() ? 1 : 0;
        }

        @Override
        public void write(JsonWriter writer, Number value) throws IOException {
            writer.value(value);
        }
    };

    static {
        // Boolean adapter accepting 1/0; created but not kept
        new TypeAdapter<Boolean>() {

            @Override
            public Boolean read(JsonReader reader) throws IOException {
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    return false;
                }
                try {
                    return reader.nextBoolean();
                } catch (Exception e) {
                    // nextBoolean throws without consuming a non-boolean token, so nextInt reads
                    // that same token. Only the value 1 counts as true.
                    return (reader.nextInt() == 1);
                }
            }

            @Override
            public void write(JsonWriter writer, Boolean value) throws IOException {
                writer.value(value ? 1 : 0);
            }
        };
    }

    /**
     * Works on the parsed tree, not the stream. Any failure in getAsFloat, such as an array,
     * non-numeric text or a null element, is logged with the element's text and returns 0f.
     */
    public static final JsonDeserializer<Float> floatDeserializer =
            new JsonDeserializer<Float>() {
                public Float deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                    try {
                        return json.getAsFloat();
                    } catch (Exception e) {
                        LoggerTool.d("FloatJsonDeserializer-deserialize-error:" + (json != null ? json.toString() : ""));
                    }
                    return (float) 0;
                }
            };

    /**
     * Same handling as floatDeserializer, with getAsDouble and a 0.0 default.
     */
    public static final JsonDeserializer<Double> doubleDeserializer =
            new JsonDeserializer<Double>() {
                public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                    try {
                        return json.getAsDouble();
                    } catch (Exception e) {
                        LoggerTool.d("DoubleJsonDeserializer-deserialize-error:" + (json != null ? json.toString() : ""));
                    }
                    return (double) 0;
                }
            };


    /**
     * The result is true only for the exact text "0", so "0" reads as true and "1", "", null or
     * "false" read as false. A token that cannot be read as a string is skipped and gives false.
     * write emits a JSON boolean, not the string form that read expects.
     */
    public static class StringZeroToBoolean extends TypeAdapter<Boolean> {
        @Override
        public Boolean read(JsonReader in)
                throws IOException {

            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return false;
            }
            try {
                String stringValue = in.nextString();
                if (TextUtils.isEmpty(stringValue))
                    return false;
                return TextUtils.equals(stringValue, "0");
            } catch (Exception e) {
                in.skipValue();
            }
            return false;
        }

        @Override
        public void write(JsonWriter out, Boolean value)
                throws IOException {
            out.value(value);
        }
    }

    /**
     * The result is true only for the exact text "1". The number 1 also counts, because nextString
     * returns number tokens as text, but 1.0 gives "1.0" and reads false, and so does "true".
     */
    public static class StringToBoolean extends TypeAdapter<Boolean> {
        @Override
        public Boolean read(JsonReader in)
                throws IOException {

            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return false;
            }
            try {
                String stringValue = in.nextString();
                if (TextUtils.isEmpty(stringValue))
                    return false;
                return TextUtils.equals(stringValue, "1");
            } catch (Exception e) {
                in.skipValue();
            }
            return false;
        }

        @Override
        public void write(JsonWriter out, Boolean value)
                throws IOException {
            out.value(value);
        }
    }
}
