/*
 * Defines the NgpLogin GraphQL mutation, run through Apollo, which sends login credentials, an
 * optional recaptcha result and an avatar dimension. The class returns the fixed mutation text and
 * name, and it hands variable writing and response parsing to separate adapter objects. The nested
 * classes model the reply: Data holds a nullable ngpLogin union, which carries __typename plus an
 * optional LoginSuccess branch and an optional LoginFailure branch. The LoginSuccess branch holds
 * an account wrapping the accountFields fragment, and the LoginFailure branch holds a cause and a
 * typename. The root field name is produced by the companion's decodeText, and most outer-class
 * members also update two counters shared through the companion object.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.view.KeyEvent
import android.view.View
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.b.c.NoConnectionError as CipherState
import com.netflix.nfgsdk.internal.graphql.data.a.Request as NgpLoginSelections
import com.netflix.nfgsdk.internal.graphql.data.c.AuthFailureError as AcquisitionRecaptchaResult
import com.netflix.nfgsdk.internal.graphql.data.c.EventSender as MutationRootType
import com.netflix.nfgsdk.internal.graphql.data.c.isDebug as ProfileAvatarDimension
import com.netflix.nfgsdk.internal.graphql.data.c.logD as LoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.c.logVx as LoginCredentials
import com.netflix.nfgsdk.internal.graphql.data.e.TimeoutError as NgpLoginResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.e.RequestAdapter as NgpLoginVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.values as AccountFields

/**
 * Only recaptchaResult is nullable, matching the optional $recaptchaResult variable in the
 * document. The other two arguments correspond to required (!) variables.
 */
class Request(
    credentials: LoginCredentials,
    recaptchaResult: AcquisitionRecaptchaResult?,
    avatarDimension: ProfileAvatarDimension
) : Mutation<Request.AuthFailureError> {
    /**
     * These three functions read through the property getters; a constructor parameter is not in
     * scope inside a function body.
     */
    fun valueOf() = credentials
    fun values() = recaptchaResult
    fun NetworkError() = avatarDimension
    private val credentialsValue: LoginCredentials = credentials
    private val recaptchaResultValue: AcquisitionRecaptchaResult? = recaptchaResult
    private val avatarDimensionValue: ProfileAvatarDimension = avatarDimension

    /**
     * Both branches read the same backing field, so the value returned does not depend on the
     * counter.
     */
    val credentials: LoginCredentials
        get() {
            val i = stateB + 35
            stateA = i % 128
            val vx: LoginCredentials
            if (i % 2 == 0) {
                vx = credentialsValue
            } else {
                vx = credentialsValue
                val i2 = 73 / 0
            }
            val i1 = stateB + 117
            stateA = i1 % 128
            if (i1 % 2 != 0) {
                val b: Array<Any>? = null
                b!!.size
            }
            return vx
        }

    /**
     * Returns the stored recaptcha result, which may be null.
     */
    val recaptchaResult: AcquisitionRecaptchaResult?
        get() {
            val i = stateA + 115
            stateB = i % 128
            val i1 = i % 2
            val values3 = recaptchaResultValue
            val i2 = stateA + 61
            stateB = i2 % 128
            val i3 = i2 % 2
            return values3
        }

    /**
     * Returns the stored avatar dimension.
     */
    val avatarDimension: ProfileAvatarDimension
        get() {
            val i = stateA + 97
            stateB = i % 128
            val i1 = i % 2
            val valueOf1: ProfileAvatarDimension = avatarDimensionValue
            val i2 = stateA + 81
            stateB = i2 % 128
            if (i2 % 2 == 0) {
                val i3 = 93 / 0
            }
            return valueOf1
        }

    override fun id(): String {
        val i = stateA + 115
        stateB = i % 128
        val i1 = i % 2
        val i2 = stateA + 87
        stateB = i2 % 128
        val i3 = i2 % 2
        return ""
    }

    /**
     * $avatarDimension is not passed to ngpLogin itself; it is used only inside the profileFields
     * fragment by avatar(dimension:). ngpLogin returns a union that the reply splits, by
     * __typename, into a LoginSuccess branch and a LoginFailure branch. Changing the fragments
     * requires matching changes to the response adapter and the nested classes.
     */
    override fun document(): String {
        val i = stateB + 55
        stateA = i % 128
        if (i % 2 != 0) {
            val b: Array<Any>? = null
            b!!.size
        }
        val i1 = stateB + 35
        stateA = i1 % 128
        val i2 = i1 % 2
        return "mutation NgpLogin(\$credentials: LoginCredentials!, \$recaptchaResult: AcquisitionRecaptchaResult, \$avatarDimension: ProfileAvatarDimension!) { ngpLogin(credentials: \$credentials, recaptchaResult: \$recaptchaResult) { __typename ... on LoginSuccess { account { __typename ...accountFields } } ... on LoginFailure { cause __typename } } }  fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage avatar(dimension: \$avatarDimension) { url } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } }  fragment accountFields on Account { ownerGuid profiles { __typename ...profileFields } }"
    }

    /**
     * This must match the name after the mutation keyword in document(). toString uses a longer
     * readable label.
     */
    override fun name(): String {
        val i = stateA + 113
        stateB = i % 128
        val i1 = i % 2
        val i2 = stateA + 35
        stateB = i2 % 128
        if (i2 % 2 == 0) {
            val b: Array<Any>? = null
            b!!.size
        }
        return "NgpLogin"
    }

    /**
     * Both branches make the same toJson call with this. The adapter reads the three variables
     * from the accessor functions or properties.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        val i = stateA + 3
        stateB = i % 128
        if (i % 2 != 0) {
            NgpLoginVariablesAdapter.toJson(writer, customScalarAdapters, this)
        } else {
            NgpLoginVariablesAdapter.toJson(writer, customScalarAdapters, this)
            val i3 = 24 / 0
        }
        val i1 = stateA + 109
        stateB = i1 % 128
        val i2 = i1 % 2
    }

    /**
     * Both branches use the same response adapter. In Apollo, obj(true) buffers the whole JSON
     * object before reading, so fields can be read in any order, while obj() reads the stream
     * directly. The parsed result is the same either way.
     */
    override fun adapter(): Adapter<AuthFailureError> {
        val i = stateA + 1
        stateB = i % 128
        val obj: Adapter<AuthFailureError> =
            if (i % 2 != 0) {
                NgpLoginResponseAdapter.DataAdapter.obj()
            } else {
                NgpLoginResponseAdapter.DataAdapter.obj(true)
            }
        return obj
    }

    /**
     * The name comes from decodeText, whose char and int arguments are computed from platform
     * calls each time it runs. The type comes from the mutation root type object, and the
     * selections come from the generated selections object.
     */
    override fun rootField(): CompiledField {
        val builder =
            CompiledField.Builder(
                decodeText(
                    (46762 - (KeyEvent.getMaxKeyCode() shr 16)).toChar(),
                    View.getDefaultSize(0, 0),
                    "",
                    "",
                    ""
                ).intern(),
                MutationRootType.AuthFailureError.NetworkError() as CompiledType
            )
        val field =
            builder
                .selections(
                    NgpLoginSelections.AuthFailureError()
                ).build()
        val i = stateB + 59
        stateA = i % 128
        if (i % 2 != 0) {
            val b: Array<Any>? = null
            b!!.size
        }
        return field
    }

    /**
     * The identity check comes first, then the three fields are compared in order. credentials and
     * recaptchaResult use ==, while avatarDimension uses reference comparison (!==), so only the
     * identical instance counts as equal.
     */
    override fun equals(other: Any?): Boolean {
        val i = stateA + 99
        stateB = i % 128
        if (i % 2 == 0) {
            val b: Array<Any>? = null
            b!!.size
            if (this === other) {
                return true
            }
        } else if (this === other) {
            return true
        }
        if (other is Request) {
            val request = other
            if (credentialsValue != request.credentialsValue) {
                return false
            }
            if (recaptchaResultValue != request.recaptchaResultValue) {
                val i1 = stateB + 93
                stateA = i1 % 128
                val i2 = i1 % 2
                return false
            }
            if (avatarDimensionValue !== request.avatarDimensionValue) {
                val i1 = stateB + 13
                stateA = i1 % 128
                val i2 = i1 % 2
                return false
            }
            return true
        }
        val i1 = stateB + 43
        stateA = i1 % 128
        val i2 = i1 % 2
        return false
    }

    /**
     * Computes ((credentials hash * 31) + recaptcha hash) * 31 + avatar hash, with a null
     * recaptcha counting as 0. For example, a null recaptcha gives credentials hash * 961 + avatar
     * hash.
     */
    override fun hashCode(): Int {
        val i = stateA + 29
        stateB = i % 128
        val i1 = i % 2
        val i2 = credentialsValue.hashCode() * 31
        val i3: Int
        if (recaptchaResultValue == null) {
            val i4 = stateB + 117
            stateA = i4 % 128
            val i5 = i4 % 2
            val i6 = stateA + 9
            stateB = i6 % 128
            val i7 = i6 % 2
            i3 = 0
        } else {
            i3 = recaptchaResultValue.hashCode()
        }
        val i13 = (i2 + i3) * 31 + avatarDimensionValue.hashCode()
        val i14 = stateB + 75
        stateA = i14 % 128
        if (i14 % 2 != 0) {
            val i15 = 37 / 0
        }
        return i13
    }

    override fun toString(): String {
        val s =
            "NgpLoginMutation(credentials=" +
                    credentialsValue +
                    ", recaptchaResult=" +
                    recaptchaResultValue +
                    ", avatarDimension=" +
                    avatarDimensionValue +
                    ')'
        val i = stateA + 115
        stateB = i % 128
        if (i % 2 == 0) {
            val i1 = 58 / 0
        }
        return s
    }

    /**
     * Root Data object. ngpLogin is null when the response carries no login result.
     */
    class AuthFailureError(val ngpLogin: JSONException?) : Mutation.Data {
        fun valueOf() = ngpLogin
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AuthFailureError) {
                return false
            }
            return ngpLogin == other.ngpLogin
        }

        override fun hashCode(): Int {
            return ngpLogin?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(ngpLogin=" + ngpLogin + ')'
        }
    }

    /**
     * ngpLogin union. Both branches are nullable because each corresponds to an inline fragment on
     * a different concrete type, and __typename names the type the server returned.
     */
    class JSONException(val __typename: String, val onLoginSuccess: NoConnectionError?, val onLoginFailure: values?) {
        fun JSONException() = __typename
        fun NetworkError() = onLoginSuccess
        fun AuthFailureError() = onLoginFailure
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is JSONException) {
                return false
            }
            if (__typename != other.__typename) {
                return false
            }
            if (onLoginSuccess != other.onLoginSuccess) {
                return false
            }
            if (onLoginFailure != other.onLoginFailure) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Same 31-multiplier scheme as the outer class, with a null branch counting as 0. For
            // example, typename hash 2 with both branches null gives (2 * 31 + 0) * 31 + 0 = 1922.
            var result = __typename.hashCode()
            result = result * 31 + (onLoginSuccess?.hashCode() ?: 0)
            return result * 31 + (onLoginFailure?.hashCode() ?: 0)
        }

        override fun toString(): String {
            return "NgpLogin(__typename=" + __typename +
                    ", onLoginSuccess=" +
                    onLoginSuccess +
                    ", onLoginFailure=" +
                    onLoginFailure +
                    ')'
        }
    }

    /**
     * LoginSuccess branch. account is non-null, so the hash is just the account hash.
     */
    class NoConnectionError(val account: NetworkError) {
        fun NetworkError() = account
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NoConnectionError) {
                return false
            }
            val onLoginSuccess = other
            return account == onLoginSuccess.account
        }

        override fun hashCode(): Int = account.hashCode()

        override fun toString(): String {
            return "OnLoginSuccess(account=" + account + ')'
        }
    }

    /**
     * Account object. The profile and owner data sit in the accountFields fragment object, to
     * which equality and hashing delegate.
     */
    class NetworkError(val __typename: String, val accountFields: AccountFields) {
        fun JSONException() = __typename
        fun AuthFailureError() = accountFields
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is NetworkError) {
                return false
            }
            val account = other
            if (__typename != account.__typename) {
                return false
            }
            return accountFields == account.accountFields
        }

        override fun hashCode(): Int {
            val result = __typename.hashCode()
            return result * 31 + accountFields.hashCode()
        }

        override fun toString(): String {
            return "Account(__typename=" + __typename + ", accountFields=" + accountFields + ')'
        }
    }

    /**
     * LoginFailure branch. cause is compared by reference (!==) in equals, while the typename
     * string is compared by value.
     */
    class values(val cause: LoginFailureCause, val __typename: String) {
        fun AuthFailureError() = cause
        fun JSONException() = __typename
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is values) {
                return false
            }
            val failure = other
            if (cause !== failure.cause) {
                return false
            }
            return __typename == failure.__typename
        }

        override fun hashCode(): Int {
            return cause.hashCode() * 31 + __typename.hashCode()
        }

        override fun toString(): String {
            return "OnLoginFailure(cause=" + cause + ", __typename=" + __typename + ')'
        }
    }

    /**
     * mask, xorKey and xorChar are XORed into every output char of decodeText. initDecoder sets
     * them to their starting values.
     */
    companion object {
        private var mask: Long = 0
        private var xorKey = 0
        private var xorChar: Char = '\u2f64'

        // Branch counters driving the opaque predicates in the members above.
        private var stateA = 0
        private var stateB = 1

        /**
         * Runs once when the class loads. It resets stateB to 1 and sets the decoder values before
         * any member can use decodeText.
         */
        init {
            stateB = 1
            initDecoder()
            val i1 = stateA + 89
            stateB = i1 % 128
            if (i1 % 2 == 0) {
                val length: Array<Any>? = null
                length!!.size
            }
        }

        private fun initDecoder() {
            xorKey = 0
            xorChar = '\u2f64'
            mask = 0
        }

        // Decodes an obfuscated string literal.
        private fun decodeText(c: Char, i: Int, s: String?, s1: String?, s2: String?): String {
            // s2 is the text being transformed, and its length sets the output length. s and s1
            // seed the two four-slot state arrays that the loop updates.
            val cs = s2?.toCharArray()
            val cs1 = s1?.toCharArray()
            val cs2 = s?.toCharArray()
            // The loop index and a temporary value are kept in shared CipherState fields, so the
            // lock stops concurrent calls from overwriting each other.
            return synchronized(CipherState.AuthFailureError) {
                // The loop writes into cs3 and cs4 in place, so it works on copies. Both copies
                // need at least four chars, since slots 0 to 3 are indexed; shorter input throws
                // ArrayIndexOutOfBoundsException.
                val cs3 = cs2!!.clone()
                val cs4 = cs1!!.clone()
                // Mixes the caller's char into slot 0 of the first state array and adds the int to
                // slot 2 of the second before the loop starts.
                cs3[0] = (c.code xor cs3[0].code).toChar()
                cs4[2] = (cs4[2].code + i).toChar()
                val length = cs!!.size
                val cs5 = CharArray(length)
                CipherState.NetworkError = 0
                while (CipherState.NetworkError < length) {
                    // For output position n, slot i1 is (n+2)%4 and slot i2 is (n+3)%4. For
                    // example, n=0 reads cs3[0] and cs4[2], then writes cs4[3] and cs3[3].
                    val i1 = (CipherState.NetworkError + 2) % 4
                    val i2 = (CipherState.NetworkError + 3) % 4
                    // The new state value is (cs3[n%4] * 32718 + cs4[i1]) mod 65535. It is held in
                    // the shared temporary until slot i2 has been used below.
                    CipherState.valueOf =
                        ((cs3[CipherState.NetworkError % 4].code * 32718 + cs4[i1].code) % 65535).toChar()
                    // The carry is computed from the old cs3[i2] value, which is why it must run
                    // before the next line overwrites that slot.
                    cs4[i2] = ((cs3[i2].code * 32718 + cs4[i1].code) / 65535).toChar()
                    cs3[i2] = CipherState.valueOf
                    val i3 = CipherState.NetworkError
                    val c1 = cs[CipherState.NetworkError]
                    // The output char is the new state value XORed with the input char and with
                    // the three companion values, then cut to 16 bits by toInt().toChar().
                    cs5[i3] = (cs3[i2].code.toLong() xor c1.code.toLong() xor mask xor
                            xorKey.toLong() xor xorChar.code.toLong()).toInt().toChar()
                    CipherState.NetworkError++
                }
                String(cs5)
            }
        }
    }
}
