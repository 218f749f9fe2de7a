package com.netflix.msl.a;

import java.io.OutputStream;

/**
 * Output stream that an MSL message's payload is written to.
 */
public abstract class Request extends OutputStream {
}
