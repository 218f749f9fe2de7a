package com.b.c;

/**
 * Implementierung des Feistel-Block-Cipher-Algorithmus.
 * Diese Klasse enthält den rohen Verschlüsselungs-/Entschlüsselungsalgorithmus,
 * der für je zwei Integer (64 Bit Block) ausgeführt wird.
 */
public final class BlockCipher {

    /**
     * Führt die Feistel-Runden für einen 64-Bit-Block aus.
     * Beim Entschlüsseln werden die Rundenschlüssel vorübergehend umgekehrt.
     */
    public static void process(int left, int right, boolean encrypt, int rounds, int[] subKeys, int[][] sBox, int[] output) {
        if (!encrypt) {
            reverse(subKeys);
        }

        for (int i = 0; i < rounds; i++) {
            int temp = left ^ subKeys[i];
            int swap = sBox[0][temp >>> 24] + sBox[1][(temp >>> 16) & 0xff];
            swap = (swap ^ sBox[2][(temp >>> 8) & 0xff]);
            swap = swap + sBox[3][temp & 0xff];
            left = right ^ swap;
            right = temp;
        }

        left = left ^ subKeys[subKeys.length - 2];
        right = right ^ subKeys[subKeys.length - 1];

        if (!encrypt) {
            reverse(subKeys);
        }

        output[0] = right;
        output[1] = left;
    }

    private static void reverse(int[] subKeys) {
        for (int i = 0; i < subKeys.length / 2; i++) {
            int temp = subKeys[i];
            subKeys[i] = subKeys[subKeys.length - i - 1];
            subKeys[subKeys.length - i - 1] = temp;
        }
    }
}
