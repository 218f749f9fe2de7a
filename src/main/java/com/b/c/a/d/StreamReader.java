package com.b.c.a.d;

import android.text.AndroidCharacter;
import android.view.ViewConfiguration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

final class StreamReader extends Thread {
    private static int counterA = 1;
    private static int counterB = 0;
    private static char key = '\u0001';
    private static char[] table = {'\u3590'};
    private final StringBuilder builder;
    private final BufferedReader reader;

    public StreamReader(InputStream inputStream) {
        this.reader = new BufferedReader(new InputStreamReader(inputStream));
        this.builder = new StringBuilder();
    }

    public final String getText() {
        counterB = (counterA + 67) % 128;
        String text = this.builder.toString();
        counterA = (counterB + 109) % 128;
        return text;
    }

    public final void run() {
        try {
            while (true) {
                String readLine = this.reader.readLine();
                if (readLine == null) {
                    break;
                }
                StringBuilder sb = this.builder;
                sb.append(readLine + decode((ViewConfiguration.getTouchSlop() >> 8) + 1, "", (byte) (AndroidCharacter.getMirror((char) 48) + 46)));
            }
            this.reader.close();
        } catch (IOException e) {
            return;
        }
        counterA = (counterB + 119) % 128;
    }

    // Decodes an obfuscated string: pairwise table substitution, then an XOR over every char
    private static String decode(int length, String text, byte offset) {
        char[] input = text.toCharArray();
        String result;
        synchronized (com.b.c.a.AuthFailureError.ParseError) {
            char[] lookup = table;
            char divisor = key;
            char[] out = new char[length];
            int bound;
            if (length % 2 != 0) {
                bound = length - 1;
                out[bound] = (char) (input[bound] - offset);
            } else {
                bound = length;
            }
            if (bound > 1) {
                com.b.c.a.AuthFailureError.AuthFailureError = 0;
                while (com.b.c.a.AuthFailureError.AuthFailureError < bound) {
                    com.b.c.a.AuthFailureError.values = input[com.b.c.a.AuthFailureError.AuthFailureError];
                    com.b.c.a.AuthFailureError.valueOf = input[com.b.c.a.AuthFailureError.AuthFailureError + 1];
                    if (com.b.c.a.AuthFailureError.values == com.b.c.a.AuthFailureError.valueOf) {
                        out[com.b.c.a.AuthFailureError.AuthFailureError] = (char) (com.b.c.a.AuthFailureError.values - offset);
                        out[com.b.c.a.AuthFailureError.AuthFailureError + 1] = (char) (com.b.c.a.AuthFailureError.valueOf - offset);
                    } else {
                        int firstRow = com.b.c.a.AuthFailureError.values / divisor;
                        com.b.c.a.AuthFailureError.JSONException = firstRow;
                        com.b.c.a.AuthFailureError.NoConnectionError = com.b.c.a.AuthFailureError.values % divisor;
                        int secondRow = com.b.c.a.AuthFailureError.valueOf / divisor;
                        com.b.c.a.AuthFailureError.NetworkError = secondRow;
                        com.b.c.a.AuthFailureError.ServerError = com.b.c.a.AuthFailureError.valueOf % divisor;
                        if (com.b.c.a.AuthFailureError.NoConnectionError == com.b.c.a.AuthFailureError.ServerError) {
                            com.b.c.a.AuthFailureError.JSONException = ((com.b.c.a.AuthFailureError.JSONException + divisor) - 1) % divisor;
                            com.b.c.a.AuthFailureError.NetworkError = ((secondRow + divisor) - 1) % divisor;
                            int row = com.b.c.a.AuthFailureError.JSONException;
                            out[com.b.c.a.AuthFailureError.AuthFailureError] = lookup[(row * divisor) + com.b.c.a.AuthFailureError.NoConnectionError];
                            out[com.b.c.a.AuthFailureError.AuthFailureError + 1] = lookup[(com.b.c.a.AuthFailureError.NetworkError * divisor) + com.b.c.a.AuthFailureError.ServerError];
                        } else {
                            if (firstRow == com.b.c.a.AuthFailureError.NetworkError) {
                                com.b.c.a.AuthFailureError.NoConnectionError = ((com.b.c.a.AuthFailureError.NoConnectionError + divisor) - 1) % divisor;
                                com.b.c.a.AuthFailureError.ServerError = ((com.b.c.a.AuthFailureError.ServerError + divisor) - 1) % divisor;
                                out[com.b.c.a.AuthFailureError.AuthFailureError] = lookup[(com.b.c.a.AuthFailureError.JSONException * divisor) + com.b.c.a.AuthFailureError.NoConnectionError];
                                out[com.b.c.a.AuthFailureError.AuthFailureError + 1] = lookup[(com.b.c.a.AuthFailureError.NetworkError * divisor) + com.b.c.a.AuthFailureError.ServerError];
                            } else {
                                out[com.b.c.a.AuthFailureError.AuthFailureError] = lookup[(com.b.c.a.AuthFailureError.JSONException * divisor) + com.b.c.a.AuthFailureError.ServerError];
                                out[com.b.c.a.AuthFailureError.AuthFailureError + 1] = lookup[(com.b.c.a.AuthFailureError.NetworkError * divisor) + com.b.c.a.AuthFailureError.NoConnectionError];
                            }
                        }
                    }
                    com.b.c.a.AuthFailureError.AuthFailureError += 2;
                }
            }
            for (int index = 0; index < length; index++) {
                out[index] = (char) (out[index] ^ 13722);
            }
            result = new String(out);
        }
        return result;
    }
}
