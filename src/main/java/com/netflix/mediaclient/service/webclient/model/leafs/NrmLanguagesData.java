package com.netflix.mediaclient.service.webclient.model.leafs;

/** The "nrmLanguages" part of the configuration; nothing in the SDK reads its content. */
public final class NrmLanguagesData {
}
