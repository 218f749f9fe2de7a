package com.netflix.msl.client.d;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * MSL endpoints and the connection factory.
 */
public interface Request {
    /** The base MSL URL. */
    URL JSONException();

    URL valueOf(String path);

    /** The URL for a path key, as text. */
    String values(String key);

    boolean values();

    /** The api path. */
    String AuthFailureError();

    /** The path of the request executor's endpoint. */
    String valueOf();

    /** Opens a connection for one exchange. */
    com.netflix.msl.client.c.AuthFailureError NetworkError(String url, Map<String, String> headers, Object tag, List<Object> annotations) throws IOException;
}
