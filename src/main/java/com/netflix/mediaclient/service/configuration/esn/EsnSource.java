/*
 * Accessors for a device ESN: its system id bytes, ESN string and value, DRM version and log tag.
 */
package com.netflix.mediaclient.service.configuration.esn;

public abstract interface EsnSource
{
  public abstract byte[] getSystemId();
  
  public abstract String getEsn();
  
  public abstract String getDrmVersion();
  
  public abstract String getEsnValue();
  
  public abstract String getLogTag();
}
