/*
 * Rebuilds a string from an array of longs. The first long seeds a Random, and each later long is
 * XORed with the next random long and written as eight bytes, lowest first. The bytes are read as
 * UTF-8 and cut at the first zero character.
 */
package com.soldavel.android.soccerlivescores.util;

import java.io.UnsupportedEncodingException;
import java.util.Random;

public final class PackedString {

    private static final String CHARSET_NAME = new String(
            new char[]{'U', 'T', 'F', '8'}
    );

    private final String value;

    public PackedString(long[] source) {
        final int srcLen = source.length;
        // An empty array fails at this allocation with a negative size. A seed alone gives an
        // empty string.
        byte[] buffer = new byte[(srcLen - 1) * 8];

        long seed = source[0];
        Random rand = new Random(seed);
        for (int i = 1; i < srcLen; i++) {
            writeLongBytes(rand.nextLong() ^ source[i], buffer, (i - 1) * 8);
        }

        String decodedString;
        try {
            decodedString = new String(buffer, CHARSET_NAME);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 support is required on every Java platform, so this branch should not be
            // reached.
            throw new AssertionError(e);
        }
        int dstIndex = decodedString.indexOf(0);
        // Cutting at the first zero lets the last eight-byte block end with zero padding.
        value = dstIndex != -1 ? decodedString.substring(0, dstIndex) : decodedString;
    }

    private static void writeLongBytes(long value, byte[] buffer, int startIndex) {
        // The buffer length is a multiple of eight, so this bound only keeps the final block
        // within the buffer.
        final int len;
        if (buffer.length > startIndex + 8)
            len = startIndex + 8;
        else len = buffer.length;

        for (int i = startIndex; i < len; i++) {
            buffer[i] = (byte) value;
            value = value >> 8;
        }
    }

    @Override
    public String toString() {
        return value;
    }

}
