package com.netflix.msl.c;

/**
 * An entity authentication scheme, known by its name.
 */
public class ServerError {
    /** The scheme of EccAuthdata. */
    public static final ServerError valueOf = new ServerError("ECC");
    public static final ServerError NetworkError = new ServerError("NetworkError");
    public static final ServerError values = new ServerError("values");

    private final String name;

    protected ServerError(String name) {
        this.name = name;
    }

    /** The scheme name. */
    public final String NetworkError() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
