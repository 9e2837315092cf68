package com.braritor.wifiassistant;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;

public final class JsonIo {

    public static JsonElement read(JsonReader jsonReader) throws JsonParseFailure {
        boolean lenient = true;
        try {
            jsonReader.peek();
            lenient = false;
            return JsonTypes.JSON_ELEMENT.read(jsonReader);
        } catch (EOFException e) {
            // An empty document reads as null
            if (lenient) {
                return JsonNull.INSTANCE;
            }
            throw new JsonSyntaxWrapper(e);
        } catch (MalformedJsonFailure e2) {
            throw new JsonSyntaxWrapper(e2);
        } catch (IOException e3) {
            throw new JsonIoFailure(e3);
        } catch (NumberFormatException e4) {
            throw new JsonSyntaxWrapper(e4);
        }
    }

    public static void write(JsonElement jsonElement, JsonWriter jsonWriter) throws IOException {
        JsonTypes.JSON_ELEMENT.write(jsonWriter, jsonElement);
    }

    public static Writer asWriter(Appendable appendable) {
        Writer writer = appendable instanceof Writer ? (Writer) appendable : new AppendableWriter(appendable);
        return writer;
    }

    public static final class AppendableWriter extends Writer {
        public final Appendable appendable;
        public final CharSequenceBuffer buffer = new CharSequenceBuffer();

        public static class CharSequenceBuffer implements CharSequence {
            public char[] chars;

            public int length() {
                return this.chars.length;
            }

            public char charAt(int i) {
                return this.chars[i];
            }

            public CharSequence subSequence(int i, int i2) {
                return new String(this.chars, i, i2 - i);
            }
        }

        public AppendableWriter(Appendable appendable) {
            this.appendable = appendable;
        }

        public void write(char[] cArr, int i, int i2) throws IOException {
            this.buffer.chars = cArr;
            this.appendable.append(this.buffer, i, i + i2);
        }

        public void flush() {
        }

        public void close() {
        }

        public void write(int i) throws IOException {
            this.appendable.append((char) i);
        }
    }
}
