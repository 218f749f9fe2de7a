/*
 * Three load modes, returned by ConfigurationAgent.getLoadMode.
 */
package com.netflix.mediaclient.service.configuration;

public enum LoadMode {

    ON_LOAD,

    DELAYED,

    DELAYED_VERIFY,

}
