package com.netflix.mediaclient.service.msg;

/** One entry of a push consent mutation's "infos" list. */
public final class PushDeviceInfoOutput {
    boolean success;
}
