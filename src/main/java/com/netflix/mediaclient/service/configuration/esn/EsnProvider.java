/*
 * Creates the ESN source once, in the constructor, and hands that same instance out through
 * getEsn. The constructor obtains a provider object reflectively and converts its values() string
 * to bytes as the system id. It then builds a ProvisionedEsn from those bytes with the device type
 * and DRM data. Any failure, including a missing device id, leaves the constructor as an unchecked
 * rethrow of the original throwable.
 */
package com.netflix.mediaclient.service.configuration.esn;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.netflix.mediaclient.service.configuration.b.logD;
import com.netflix.mediaclient.util.ParseError;

public final class EsnProvider
{
  private Context context;
  private NetworkError esnImpl;
  
  public EsnProvider(Context paramContext, ParseError paramParseError, logD paramlogD)
    throws IllegalStateException
  {
    try
    {
      this.context = paramContext;
      com.netflix.msl.e.values localProvider;
      // Resolves the provider class through the encoded class reference and calls its static factory.
      try
      {
        localProvider = (com.netflix.msl.e.values)((Class)com.netflix.mediaclient.d.ParseError.NetworkError(119 - (ViewConfiguration.getJumpTapTimeout() >> 16), (char)(-1 - ExpandableListView.getPackedPositionChild(0L)), 35 - TextUtils.getCapsMode("", 0, 0))).getMethod("NetworkError", null).invoke(null, null);
      }
      catch (Throwable localThrowable)
      {
        // Reflection wraps errors thrown by the factory, so the cause is rethrown when present to
        // surface the real failure.
        Throwable localCause = localThrowable.getCause();
        if (localCause != null) {
          throw localCause;
        }
        throw localThrowable;
      }
      // String.getBytes() with no argument uses the platform default charset.
      byte[] arrayOfByte = localProvider.values().getBytes();
      this.esnImpl = new ProvisionedEsn(arrayOfByte, paramParseError, paramlogD);
    }
    catch (Throwable localThrowable)
    {
      throw sneakyThrow(localThrowable);
    }
  }
  
  public final EsnSource getEsn()
  {
    // The implementation is given the context before being returned.
    this.esnImpl.JSONException(this.context);
    this.context.getPackageName();
    this.esnImpl.getEsn();
    return this.esnImpl;
  }
  
  // Rethrows any throwable unchanged without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable paramThrowable)
    throws T
  {
    throw (T)paramThrowable;
  }
}
