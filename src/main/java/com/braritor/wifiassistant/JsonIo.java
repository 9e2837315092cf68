/*
 * Reads and writes Gson JsonElement trees through Gson's built-in JSON_ELEMENT adapter. read
 * converts the stream's low-level exceptions into Gson's JsonSyntaxException or JsonIOException.
 * asWriter lets any Appendable serve as a java.io.Writer, wrapping only when it is not already
 * one.
 */
package com.braritor.wifiassistant;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.MalformedJsonException;

import java.io.EOFException;
import java.io.IOException;
import java.io.Writer;

public final class JsonIo {

    public static JsonElement read(JsonReader jsonReader) throws JsonParseException {
        // The flag separates an EOF thrown by the first peek, which means no content at all, from
        // an EOF met later in a truncated document.
        boolean isEmpty = true;
        try {
            jsonReader.peek();
            isEmpty = false;
            return TypeAdapters.JSON_ELEMENT.read(jsonReader);
        } catch (EOFException e) {
            // An empty document reads as null
            if (isEmpty) {
                return JsonNull.INSTANCE;
            }
            // End of input after content has started means truncated JSON, so it counts as a
            // syntax error.
            throw new JsonSyntaxException(e);
        } catch (MalformedJsonException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            // Other I/O failures are not syntax problems and surface as JsonIOException.
            throw new JsonIOException(e);
        } catch (NumberFormatException e) {
            // A number token that cannot be parsed is reported as a syntax error.
            throw new JsonSyntaxException(e);
        }
    }

    public static void write(JsonElement jsonElement, JsonWriter jsonWriter) throws IOException {
        TypeAdapters.JSON_ELEMENT.write(jsonWriter, jsonElement);
    }

    public static Writer asWriter(Appendable appendable) {
        // Wrapping happens only for non-Writer appendables. A Writer passes through unchanged.
        return appendable instanceof Writer ? (Writer) appendable : new AppendableWriter(appendable);
    }

    public static final class AppendableWriter extends Writer {
        public final Appendable appendable;
        public final CharSequenceBuffer buffer = new CharSequenceBuffer();

        /**
         * Exposes a char array as a CharSequence without copying it. length is the whole array, so
         * callers pass start and end bounds.
         */
        public static class CharSequenceBuffer implements CharSequence {
            public char[] chars;

            public int length() {
                return this.chars.length;
            }

            public char charAt(int index) {
                return this.chars[index];
            }

            public CharSequence subSequence(int start, int end) {
                return new String(this.chars, start, end - start);
            }
        }

        public AppendableWriter(Appendable appendable) {
            this.appendable = appendable;
        }

        public void write(char[] chars, int offset, int length) throws IOException {
            // One buffer per writer is repointed at each call's array, so the appendable must read
            // the characters during append.
            this.buffer.chars = chars;
            // Converts offset and length to an exclusive end: offset 3 and length 4 append
            // characters 3 through 6.
            this.appendable.append(this.buffer, offset, offset + length);
        }

        /**
         * Flush and close do nothing, so the wrapped Appendable is never flushed or closed here.
         */
        public void flush() {
        }

        public void close() {
        }

        public void write(int c) throws IOException {
            // The int is narrowed to a char, so only its low 16 bits are written.
            this.appendable.append((char) c);
        }
    }
}
