/*
 * Reads a shared-context pair from an Android intent and exposes one shared CBOR factory.
 * fromIntent returns null for a null intent, a blank "sharedUuid" extra, or a "source" extra other
 * than "samurai" in any letter case. Otherwise it keeps both strings unchanged in an immutable
 * instance.
 */
package com.netflix.msl.io;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.StreamReadFeature;
import com.fasterxml.jackson.dataformat.cbor.CBORFactory;
import com.fasterxml.jackson.dataformat.cbor.CBORGenerator;
import com.netflix.mediaclient.util.StringUtils;

/**
 * DeepLinkSharedContext encapsulates the shared context carried by a
 * deep link intent.
 */
public final class DeepLinkSharedContext {
    /**
     * The nested holder is initialized only when first touched, so the factory is built once, on
     * the first use, rather than when the outer class loads.
     */
    static class CborFactoryHolder {
        public static final CBORFactory FACTORY = CBORFactory.builder()
                .enable(StreamReadFeature.STRICT_DUPLICATE_DETECTION)
                .disable(JsonFactory.Feature.INTERN_FIELD_NAMES)
                .enable(CBORGenerator.Feature.WRITE_TYPE_HEADER)
                .build();
    }

    public static CBORFactory cborFactory() {
        return CborFactoryHolder.FACTORY;
    }

    public final String source;
    public final String uuid;

    private DeepLinkSharedContext(@NonNull String source, @NonNull String uuid) {
        this.source = source;
        this.uuid = uuid;
    }

    @NonNull
    @Override
    public final String toString() {
        return "DeepLinkSharedContext{" +
                "uuid='" + uuid + '\'' +
                ", source='" + source + '\'' +
                '}';
    }

    @Nullable
    public static DeepLinkSharedContext fromIntent(@Nullable Intent intent) {
        if (intent == null) {
            return null;
        }
        final String source = intent.getStringExtra("source");
        final String uuid = intent.getStringExtra("sharedUuid");
        // A null source makes equalsIgnoreCase return false, so a missing "source" extra is
        // rejected; "SAMURAI" passes and is stored with that casing.
        if (StringUtils.isBlank(uuid) || !"samurai".equalsIgnoreCase(source)) {
            // ignore empty shared uuid or unsupported source
            return null;
        }
        return new DeepLinkSharedContext(source, uuid);
    }

}
