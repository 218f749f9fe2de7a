/*
 * Implements the store API by creating a fresh reader or writer for each call, bound to this
 * object as its StoreEnvironment, and running it at once. Reads report back through the caller's
 * callback. The two token writes first wrap the string in a new blob, so every writer receives a
 * blob.
 */
package com.netflix.nfgsdk.internal.storage.cp;

import com.netflix.mediaclient.service.JSONException;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;
import com.netflix.nfgsdk.internal.storage.StoreEnvironment;

/**
 * {@link NgpStoreApi} over the NGP content providers of the apps that share this app's signature.
 */
public final class NgpStoreApiImpl extends StoreEnvironment {

  public NgpStoreApiImpl(PlatformClientContext clientContext, JSONException services) {
    super(clientContext, services);
  }

  @Override
  public void readSsoStore(NgpStoreApi.values<NgpStoreApi.NgpSsoStoreBlob> callback) {
    // A new reader per call means concurrent reads share no per-read state.
    new SsoStoreReader(this, callback).read();
  }

  @Override
  public void readLogoutStore(NgpStoreApi.values<NgpStoreApi.LogoutStoreBlob> callback) {
    new LogoutStoreReader(this, callback).read();
  }

  @Override
  public void writeLogoutStore(NgpStoreApi.LogoutStoreBlob blob) {
    new LogoutStoreWriter(this, blob).save();
  }

  @Override
  public void writeSsoStore(String ssoToken) {
    // The token is copied into a fresh blob unchanged, so writers deal only in blob objects.
    NgpStoreApi.NgpSsoStoreBlob blob = new NgpStoreApi.NgpSsoStoreBlob();
    blob.ssoToken = ssoToken;
    new SsoStoreWriter(this, blob).save();
  }

  @Override
  public void readDeviceIdStore(NgpStoreApi.values<NgpStoreApi.NgpDeviceIdStoreBlob> callback) {
    new DeviceIdStoreReader(this, callback).read();
  }

  @Override
  public void writeDeviceIdStore(String deviceIdToken) {
    NgpStoreApi.NgpDeviceIdStoreBlob blob = new NgpStoreApi.NgpDeviceIdStoreBlob();
    blob.deviceIdToken = deviceIdToken;
    new DeviceIdStoreWriter(this, blob).save();
  }
}
