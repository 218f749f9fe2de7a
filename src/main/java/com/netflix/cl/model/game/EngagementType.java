/*
 * Engagement values that an EngagementState context carries into later events.
 */
package com.netflix.cl.model.game;

public enum EngagementType {
    active, inactive
}
