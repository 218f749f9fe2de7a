/*
 * Encrypts the stored current profile id with an RSA public key. The key's modulus and exponent,
 * the key algorithm and the cipher transformation are all rebuilt at run time from a character
 * table. The object's init fills that table and the xor key before any call runs. currentProfileId
 * reads the preference and hands it to encrypt, which decodes each piece from the table by offset
 * and length.
 */
package com.netflix.nfgsdk.internal.b

import android.content.Context
import com.b.c.JSONException
import com.netflix.mediaclient.util.PreferenceUtils
import java.io.ByteArrayInputStream
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.spec.RSAPublicKeySpec
import javax.crypto.Cipher

object RsaStringEncryptor {
    // Rebuilds a string from the character table, xor-masked by position and key.
    private inline fun decode(offset: Int, length: Int, mask: Char): String {
        // The loop index is the shared field JSONException.values, so the lock keeps concurrent
        // decodes from overwriting each other's index.
        synchronized(JSONException.JSONException) {
            val cArr = CharArray(length)
            JSONException.values = 0
            while (JSONException.values < length) {
                // Character i is table[offset + i] xor (i * xorKey) xor mask, cut to 16 bits. At i
                // = 0 the key term is zero, so only the table char and the mask remain.
                cArr[JSONException.values] = (table[JSONException.values + offset].code.toLong() xor
                        (JSONException.values.toLong() * xorKey) xor mask.code.toLong()).toInt()
                        .toChar()
                JSONException.values++
            }
            return String(cArr)
        }
    }

    // Encrypts the text with the bundled RSA public key and encodes the result as a string.
    private fun encrypt(plain: String): String {
        // The ranges follow one another: 512 chars from 0, 6 from 512, 3 from 518 and 20 from 521.
        // The first two are parsed as hexadecimal.
        val modulus = BigInteger(decode(0, 512, '\u0000').intern(), 16)
        val exponent = BigInteger(decode(512, 6, '\u0000').intern(), 16)
        val publicKey = KeyFactory.getInstance(decode(518, 3, '\u0000').intern())
            .generatePublic(RSAPublicKeySpec(modulus, exponent))
        val cipher = Cipher.getInstance(decode(521, 20, '\u0000').intern())
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        val bytes = plain.toByteArray(Charsets.UTF_8)
        return com.netflix.mediaclient.util.valueOf.NetworkError(
            cipher.doFinal(ByteArrayInputStream(bytes).readBytes())
        )
    }

    // Returns the stored current profile id in encrypted form, or null when none is stored.
    @JvmStatic
    fun currentProfileId(context: Context): String? {
        val profileId: String? = PreferenceUtils.getString(context, "useragent_current_profile_id", null)
        // When no id is stored, null comes back unencrypted and encrypt is never called.
        return if (profileId != null) encrypt(profileId) else profileId
    }

    private var xorKey: Long = 0L
    private var table: CharArray = CharArray(0)

    init {
        initTable()
    }

    private fun initTable() {
        // The table holds 591 chars, and the last range read ends at index 540.
        val chars = CharArray(591)
        ByteBuffer.wrap("".toByteArray(StandardCharsets.ISO_8859_1)).asCharBuffer()
            .get(chars, 0, 591)
        table = chars
        xorKey = -648376697920434442L
    }
}
