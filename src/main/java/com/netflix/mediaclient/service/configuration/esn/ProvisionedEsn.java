/*
 * Builds a provisioned ESN from the DRM unique device id, an optional system id, the device type
 * and the DRM level and version. The constructor joins the two ids into the raw ESN bytes. It
 * assembles the ESN string from PRV-, a device-type letter, an L3 marker, a model-based part and
 * the DRM version. JSONException rebuilds a shorter string with the same prefix rules, and
 * AuthFailureError and NetworkError expose the bytes and string to the parent class.
 */
package com.netflix.mediaclient.service.configuration.esn;

import android.os.Build;

import com.netflix.mediaclient.service.configuration.b.NoConnectionError;
import com.netflix.mediaclient.service.configuration.b.logD;
import com.netflix.mediaclient.util.ParseError;
import com.netflix.mediaclient.util.StringUtils;

public final class ProvisionedEsn
  extends NetworkError
{
  private byte[] esnBytes;
  private String esnValue;
  private NoConnectionError drmLevel;
  private String drmVersion;
  private ParseError deviceType;
  private byte[] systemId;
  
  ProvisionedEsn(byte[] paramArrayOfByte, ParseError paramParseError, logD paramlogD)
  {
    this.systemId = paramArrayOfByte;
    this.drmLevel = paramlogD.valueOf;
    this.drmVersion = paramlogD.NetworkError;
    this.deviceType = paramParseError;
    byte[] deviceId = paramlogD.values_3;
    byte[] systemIdBytes = this.systemId;
    // A null device id aborts construction, and EsnProvider rethrows the IllegalStateException to
    // its caller.
    if (deviceId == null) {
      throw new IllegalStateException("MediaDrm.uniqueDeviceId is null! We can not use this ESN implementation!");
    }
    // Without a system id, the device id alone becomes the ESN bytes.
    if (systemIdBytes != null)
    {
      Integer.valueOf(deviceId.length);
      com.netflix.mediaclient.util.NetworkError.JSONException(deviceId);
      Integer.valueOf(systemIdBytes.length);
      com.netflix.mediaclient.util.NetworkError.JSONException(systemIdBytes);
      // Device id followed by system id
      byte[] arrayOfByte = new byte[deviceId.length + systemIdBytes.length];
      System.arraycopy(deviceId, 0, arrayOfByte, 0, deviceId.length);
      // With a 16-byte device id and a 4-byte system id, the result has 20 bytes, with the system
      // id starting at offset 16.
      System.arraycopy(systemIdBytes, 0, arrayOfByte, deviceId.length, systemIdBytes.length);
      deviceId = arrayOfByte;
    }
    this.esnBytes = deviceId;
    StringBuilder localStringBuilder = new StringBuilder("PRV-");
    appendDeviceType(localStringBuilder);
    // Only WIDEVINE_L3 adds a marker; any other level adds nothing.
    if (this.drmLevel == NoConnectionError.WIDEVINE_L3) {
      localStringBuilder.append("L3-");
    }
    String model = Build.MODEL;
    // A 50-character model keeps its first 45 characters; a model of 45 or fewer is used whole.
    String truncatedModel = model.length() > 45 ? model.substring(0, 45) : model;
    this.esnValue = localStringBuilder.append(values(Request$ResourceLocationType() + StringUtils.trimAndReplaceWhitespace(truncatedModel, valueOf_3))).append("-").append(this.drmVersion).toString();
  }
  
  /**
   * Any other device type, including null, appends nothing, so the next part follows PRV-
   * directly.
   */
  private StringBuilder appendDeviceType(StringBuilder paramStringBuilder)
  {
    if (this.deviceType == ParseError.PHONE) {
      paramStringBuilder.append("P-");
    } else if (this.deviceType == ParseError.TABLET) {
      paramStringBuilder.append("T-");
    } else if (this.deviceType == ParseError.CHROME_OS) {
      paramStringBuilder.append("C-");
    } else if (this.deviceType == ParseError.ANDROID_STB) {
      paramStringBuilder.append("B-");
    } else if (this.deviceType == ParseError.SMART_DISPLAY) {
      paramStringBuilder.append("E-");
    }
    return paramStringBuilder;
  }
  
  protected final byte[] AuthFailureError()
  {
    return this.esnBytes;
  }
  
  protected final String NetworkError()
  {
    return this.esnValue;
  }
  
  public final String getLogTag()
  {
    return this.drmVersion;
  }
  
  /**
   * Uses NetworkError_3 as the start, then the same PRV-, device-type and L3 parts as the
   * constructor, without the model part or DRM version.
   */
  protected final void JSONException()
  {
    StringBuilder localStringBuilder = new StringBuilder(NetworkError_3);
    localStringBuilder.append("PRV-");
    appendDeviceType(localStringBuilder);
    if (this.drmLevel == NoConnectionError.WIDEVINE_L3) {
      localStringBuilder.append("L3-");
    }
    this.values = localStringBuilder.toString();
    if (this.values.endsWith("-"))
    {
      int i = this.values.lastIndexOf("-") + 1;
      if (i > 0) {
        this.values = this.values.substring(0, i);
      }
    }
  }
}
