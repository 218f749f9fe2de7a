/*
 * Defines the RefreshAccount GraphQL query as an Apollo Query parameterised by an avatarDimension
 * value of type isDebug. document() asks for the account's owner guid and each profile's fields,
 * and it uses avatarDimension to pick the avatar size. AvatarDimensionAdapter writes that
 * variable, and AccountAdapters.AccountAdapter parses the response into a JSONException wrapping a
 * nullable NetworkError. rootField builds the compiled root field from a name produced by the
 * companion's char-shifting decode routine, a compiled type and AccountSelections.root(). Each
 * operation method also advances the companion counters guardA and guardB, and no returned value
 * depends on them.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.view.View
import android.view.ViewConfiguration
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.b.c.ParseError
import com.netflix.nfgsdk.internal.graphql.data.c.Platform.LocalLogger
import com.netflix.nfgsdk.internal.graphql.data.c.isDebug
import com.netflix.nfgsdk.internal.graphql.data.e.AccountAdapters
import com.netflix.nfgsdk.internal.graphql.data.e.AvatarDimensionAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.values

class logIx(val avatarDimension: isDebug) : Query<logIx.JSONException> {
    /**
     * Response data whose account is nullable; a null account hashes to 0.
     */
    class JSONException(val account: NetworkError?) : Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is JSONException) return false

            if (account != other.account) return false

            return true
        }

        override fun hashCode(): Int {
            return account?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(account=$account)"
        }
    }

    companion object {
        /**
         * Subtracted from every char after the per-call shift, so the net change per char is shift
         * - 143.
         */
        private var decodeOffset = 143
        /**
         * Both counters are only ever set to (other counter + constant) % 128, so they stay within
         * 0..127.
         */
        private var guardA = 0
        private var guardB = 1

        init {
            guardB = (guardA + 35) % 128
        }

        // Decodes an obfuscated string literal: shifts each char, rotates and optionally reverses the result
        private fun decode(length: Int, rotation: Int, shift: Int, reverse: Boolean, encoded: String?): String {
            // A null encoded throws at the !! below only when length is above zero.
            val chars = encoded?.toCharArray()
            // Locked because the loop index and scratch values live in ParseError's shared static
            // fields, which concurrent callers would otherwise overwrite.
            return synchronized(ParseError.JSONException) {
                val cArr = CharArray(length)
                ParseError.NetworkError = 0
                // Reads the first length chars of encoded, so encoded must be at least that long;
                // each char is raised by shift and then lowered by decodeOffset, and both steps
                // wrap as 16-bit char codes.
                while (ParseError.NetworkError < length) {
                    ParseError.values = chars!![ParseError.NetworkError]
                    cArr[ParseError.NetworkError] = (ParseError.values + shift).toChar()
                    cArr[ParseError.NetworkError] = (cArr[ParseError.NetworkError] - decodeOffset)
                    ParseError.NetworkError += 1
                }
                // Rotates left by rotation, so for length 4 and rotation 1 the array [a,b,c,d]
                // becomes [b,c,d,a]; the cArr2 copy is needed because both arraycopy calls write
                // into cArr while reading the original order, and a rotation above length gives a
                // negative copy length and throws.
                if (rotation > 0) {
                    ParseError.valueOf = rotation
                    val cArr2 = CharArray(length)
                    System.arraycopy(cArr, 0, cArr2, 0, length)
                    System.arraycopy(cArr2,
                        0, cArr, length - ParseError.valueOf, ParseError.valueOf)
                    System.arraycopy(cArr2, ParseError.valueOf, cArr, 0, length - ParseError.valueOf)
                }
                // Reversal runs after the rotation, so the example [b,c,d,a] comes out as
                // [a,d,c,b].
                if (reverse) {
                    val cArr3 = CharArray(length)
                    ParseError.NetworkError = 0
                    while (ParseError.NetworkError < length) {
                        cArr3[ParseError.NetworkError] = cArr[(length - ParseError.NetworkError) - 1]
                        ParseError.NetworkError += 1
                    }
                    return@synchronized String(cArr3)
                }
                String(cArr)
            }
        }
    }

    override fun id(): String {
        guardA = (guardB + 1) % 128
        guardA = (guardB + 73) % 128
        return ""
    }

    /**
     * The query declares avatarDimension as a non-null ProfileAvatarDimension and passes it to
     * each profile's avatar field, and the accountFields fragment nests profileFields for every
     * profile.
     */
    override fun document(): String {
        guardB = (guardA + 69) % 128
        guardB = (guardA + 77) % 128
        return "query RefreshAccount(\$avatarDimension: ProfileAvatarDimension!) { account { __typename ...accountFields } }  fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage avatar(dimension: \$avatarDimension) { url } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } }  fragment accountFields on Account { ownerGuid profiles { __typename ...profileFields } }"
    }

    override fun name(): String {
        guardB = (guardA + 125) % 128
        return "RefreshAccount"
    }

    /**
     * Variable writing is delegated to AvatarDimensionAdapter.toJson, which receives this query
     * instance.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        guardB = (guardA + 101) % 128
        AvatarDimensionAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps the account adapter so that it reads and writes the response as a JSON object.
     */
    override fun adapter(): Adapter<JSONException> {
        guardB = (guardA + 107) % 128
        val adapter = AccountAdapters.AccountAdapter.obj()
        guardA = (guardB + 51) % 128
        return adapter
    }

    override fun rootField(): CompiledField {
        // The decode arguments come from ViewConfiguration and MeasureSpec calls combined with
        // fixed offsets, and the decoded name is interned; reverse is true here, so decode
        // reverses the chars after rotating them.
        val field = CompiledField.Builder(decode(4 - (ViewConfiguration.getWindowTouchSlop() shr 8), 1 - View.MeasureSpec.getMode(0), (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 245, true, "").intern(),
            LocalLogger.valueOf.valueOf() as CompiledType).selections(com.netflix.nfgsdk.internal.graphql.data.a.AccountSelections.root()).build()
        guardA = (guardB + 103) % 128
        return field
    }

    /**
     * Two queries are equal only when they hold the very same avatarDimension instance, and
     * hashCode uses avatarDimension.hashCode(), so identical instances always agree.
     */
    override fun equals(other: Any?): Boolean {
        guardB = (guardA + 53) % 128
        if (this === other) {
            return true
        }
        if (other !is logIx) {
            guardB = (guardA + 59) % 128
            return false
        }
        return avatarDimension === other.avatarDimension
    }

    override fun hashCode(): Int {
        guardA = (guardB + 107) % 128
        val hashCode = avatarDimension.hashCode()
        guardB = (guardA + 37) % 128
        return hashCode
    }

    override fun toString(): String {
        val string = "RefreshAccountQuery(avatarDimension=$avatarDimension)"
        guardB = (guardA + 125) % 128
        return string
    }

    /**
     * Account payload holding __typename and the parsed accountFields fragment, which hashCode
     * combines with the 31 multiplier.
     */
    class NetworkError(val __typename: String, val accountFields: values) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NetworkError) return false

            if (__typename != other.__typename) return false
            if (accountFields != other.accountFields) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + accountFields.hashCode()
            return result
        }

        override fun toString(): String {
            return "Account(__typename=$__typename, accountFields=$accountFields)"
        }
    }
}
