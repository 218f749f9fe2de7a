/*
 * Pull-style tokenizer for an encoded document, built on Jackson's JsonToken. Callers advance with
 * nextToken or the begin methods, read the current value or text, and skip nested content with
 * skipChildren. Because it is AutoCloseable, it can be closed with try-with-resources.
 */
package com.netflix.msl.io;

import com.fasterxml.jackson.core.JsonToken;

/**
 * An EncodingReader represents the streaming/reading operations
 * used by MSL to tokenize an encoded document.
 */
public interface EncodingReader extends AutoCloseable {
    JsonToken nextToken() throws MslEncoderParseException;
    void beginArray() throws MslEncoderParseException;
    void beginObject() throws MslEncoderParseException;
    JsonToken currentToken();
    int currentDepth() throws MslEncoderParseException;
    @Override void close() throws MslEncoderParseException;

    String nextTextValue() throws MslEncoderParseException;
    int getIntValue();
    Object readValue() throws MslEncoderParseException;
    String getText();

    void skipChildren() throws MslEncoderParseException;
}
