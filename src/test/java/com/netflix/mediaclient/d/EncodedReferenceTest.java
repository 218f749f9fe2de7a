package com.netflix.mediaclient.d;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EncodedReferenceTest {
    @Test
    public void anEncodedClassReferenceFailsPlainly() {
        try {
            ParseError.NetworkError(1, (char) 46272, 42);
            throw new AssertionError("an encoded reference was resolved");
        } catch (UnsupportedOperationException e) {
            assertTrue(e.getMessage().contains("encoded and not decoded"));
        }
    }
}
