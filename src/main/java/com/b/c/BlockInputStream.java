/*
 * Decrypts an underlying stream of 8-byte ciphertext blocks as bytes are read from it. The
 * constructor derives four 32-bit key words from a 64-bit key and an optional nonce. fillBlock
 * then reads one block plus one lookahead byte. decryptBlock undoes the rounds in place and, in
 * mode 3, XORs the result with the previous ciphertext block, starting from the IV. read, skip and
 * available serve bytes only from the current decrypted block. When the lookahead shows end of
 * stream, that block's last byte says how many trailing bytes to drop.
 */
package com.b.c;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Ein InputStream, der verschlüsselte Daten blockweise (8 Byte) liest und entschlüsselt.
 */
public final class BlockInputStream extends FilterInputStream {
    private static final short GOLDEN = (short) (0x9e37 & 0xffff);

    /**
     * Sentinel for "nothing peeked yet"; InputStream.read returns only -1..255, so it never
     * collides with a real result.
     */
    private int peekedByte = Integer.MAX_VALUE;

    private byte[] block = new byte[8];
    private byte[] chainIv = new byte[8];
    private byte[] nextChainIv = new byte[8];
    /**
     * Starting at 8 marks the block as used up, so the first fillBlock loads a fresh block.
     */
    private int blockPos = 8;
    private int blockLen = 8;

    private int roundCount;
    private int cipherMode;

    private int keyWordA;
    private int keyWordB;
    private int keyWordC;
    private int keyWordD;

    /**
     * Konstruktor für BlockInputStream.
     *
     * @param in          Der zugrunde liegende Eingabestrom
     * @param key         Der Schlüssel für den Blockcode (zwei 32-Bit-Wörter)
     * @param nonce       Wert für den Schlüssel-Schedule
     * @param iv          Initialisierungsvektor
     * @param rounds      Anzahl der Runden (auf 5 bis 16 begrenzt)
     * @param mode        Modus; bei 3 werden die Blöcke mit dem IV verkettet
     */
    public BlockInputStream(InputStream in, int[] key, int nonce, byte[] iv, int rounds, int mode)
            throws IOException {
        super(in);

        // Clamps the round count: 3 becomes 5 and 20 becomes 16.
        this.roundCount = Math.min(Math.max(rounds, 5), 16);
        this.cipherMode = mode;

        // Only mode 3 copies the IV; other modes leave chainIv all zero and never use it.
        if (mode == 3) {
            System.arraycopy(iv, 0, chainIv, 0, 8);
        }

        // key[0] supplies the high 32 bits and key[1] the low 32 bits.
        long longKey = (key[0] & 0xFFFFFFFFL) << 32 | (key[1] & 0xFFFFFFFFL);
        if (nonce == 0) {
            this.keyWordA = (int) (longKey >> 0);
            this.keyWordB = (int) ((longKey >> 3) * GOLDEN >> 32);
            this.keyWordC = (int) (longKey >> 32);
            this.keyWordD = (int) ((longKey >> 3) + GOLDEN);
        } else {
            this.keyWordA = (int) (longKey);
            this.keyWordB = (int) (longKey * nonce);
            this.keyWordC = (int) (longKey ^ nonce);
            this.keyWordD = (int) (longKey >> 32);
        }
    }

    @Override
    public int read() throws IOException {
        fillBlock();
        if (blockPos < blockLen) {
            return block[blockPos++] & 0xff;
        } else {
            return -1;
        }
    }

    @Override
    public int read(byte[] buf, int off, int len) throws IOException {
        for (int i = off, end = off + len; i < end; ++i) {
            fillBlock();
            if (blockPos < blockLen) {
                buf[i] = block[blockPos++];
            } else {
                // Returns the count copied so far, e.g. off 0, len 10, stopping at i 6 gives 10 -
                // (10 - 6) = 6; -1 only if nothing was copied.
                return i == off ? -1 : (len - (end - i));
            }
        }
        return len;
    }

    @Override
    public long skip(long n) throws IOException {
        // Skips by decrypting byte by byte and stops early at end of data.
        long skipped = 0;
        while (skipped < n) {
            if (read() == -1) {
                return skipped;
            }
            skipped++;
        }
        return skipped;
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int available() throws IOException {
        // Counts only decrypted bytes left in the current block, not bytes still waiting in the
        // underlying stream.
        fillBlock();
        return blockLen - blockPos;
    }

    private void decryptBlock() {
        if (cipherMode == 3) {
            // Saves the ciphertext before it is overwritten in place; it becomes the chain value
            // for the next block.
            System.arraycopy(block, 0, nextChainIv, 0, block.length);
        }

        // Packs the bytes big-endian; masking stops sign extension of negative bytes.
        int left = ((block[0] << 24) & 0xff000000) + ((block[1] << 16) & 0xff0000) +
                ((block[2] << 8) & 0xff00) + (block[3] & 0xff);
        int right = ((block[4] << 24) & 0xff000000) + ((block[5] << 16) & 0xff0000) + ((block[6] << 8) & 0xff00)
                + (block[7] & 0xff);

        // Runden in umgekehrter Reihenfolge, die Rundenkonstante nimmt dabei ab
        int halfRound = roundCount;
        for (int i = 0; i < halfRound; i++) {
            // Because + binds tighter than ^, each line XORs three sums; the round multiplier runs
            // roundCount down to 1, e.g. 5,4,3,2,1.
            right -= (left << 4) + keyWordC ^ left + (roundCount - i) * GOLDEN ^ (left >>> 5) + keyWordD;
            left -= (right << 4) + keyWordA ^ right + (roundCount - i) * GOLDEN ^ (right >>> 5) + keyWordB;
        }
        block[0] = (byte) (left >> 24);
        block[1] = (byte) (left >> 16);
        block[2] = (byte) (left >> 8);
        block[3] = (byte) (left >> 0);
        block[4] = (byte) (right >> 24);
        block[5] = (byte) (right >> 16);
        block[6] = (byte) (right >> 8);
        block[7] = (byte) (right >> 0);

        if (cipherMode == 3) {
            for (int i = 0; i < 8; ++i) {
                block[i] ^= chainIv[i];
            }
            System.arraycopy(nextChainIv, 0, chainIv, 0, nextChainIv.length);
        }
    }

    private int fillBlock() throws IOException {
        if (peekedByte == Integer.MAX_VALUE) {
            // The first byte is read lazily here, not in the constructor.
            peekedByte = in.read();
        }

        if (blockPos == 8) {
            block[0] = (byte) peekedByte;

            // Rejects a peeked -1: (byte)-1 masks to 255, so an empty stream or an end at a block
            // boundary throws.
            if ((block[0] & 0xff) != peekedByte) {
                throw new IllegalStateException("unexpected block size");
            }
            int i = 1;
            do {
                int l = in.read(block, i, 8 - i);
                if (l <= 0) {
                    break;
                }
                i += l;
            } while (i < 8);

            if (i < 8) {
                throw new IllegalStateException("unexpected block size");
            }

            decryptBlock();

            // One byte of lookahead tells whether this block is the last one.
            peekedByte = in.read();

            // Im letzten Block gibt das letzte Byte die Anzahl der Füllbytes an
            blockPos = 0;
            // In the last block, the byte count is 8 minus its final byte, e.g. a final byte of 3
            // leaves 5 bytes.
            blockLen = peekedByte < 0 ? 8 - (block[7] & 0xff) : 8;
        }

        return blockLen;
    }
}
