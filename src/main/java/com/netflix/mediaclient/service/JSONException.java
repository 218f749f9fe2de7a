/*
 * Gives access to shared services: lifecycle callbacks, the NGP store, agents by participant id or
 * class, the handler thread and the event sink, plus ready callbacks per agent class.
 */
package com.netflix.mediaclient.service;

import android.os.HandlerThread;

import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public interface JSONException {
  com.netflix.mediaclient.android.app.values getLifecycleCallbacks();

  NgpStoreApi getNgpStoreApi();

  Agent getAgent(String participantId);

  HandlerThread getHandlerThread();

  <T extends Agent> T valueOf(Class<T> clazz);

  <T extends Agent> void registerAgentReadyListener(Class<T> clazz, AgentReadyListener listener);

  com.netflix.nfgsdk.e.valueOf getEventSink();
}
