/*
 * Tests for the shared Logger singleton. Events, contexts, and session starts and ends are held
 * until flush, then passed as JSON objects to a sink that collects them in a list. Because
 * Logger.INSTANCE keeps state between tests, setUp empties it before each one. The tests check the
 * order and content of a flushed batch, that cancelled or unknown sessions add nothing, and that
 * objects which fail to serialize are dropped without an exception reaching the caller.
 */
package com.netflix.cl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.netflix.cl.model.context.game.EngagementState;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.event.discrete.game.SignedOut;
import com.netflix.cl.model.event.session.ProfileGuid;
import com.netflix.cl.model.event.session.SessionEnded;
import com.netflix.cl.model.game.EngagementType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    private final List<JSONObject> sent = new ArrayList<>();

    @Before
    public void setUp() {
        // Flushing while no sink is set clears what earlier tests left in the singleton without
        // collecting it; the list sink is installed only afterwards.
        Logger.setSink(null);
        Logger.INSTANCE.flush();
        Logger.setSink(sent::addAll);
    }

    @Test
    public void sessionsAndContextsGoWithTheEventsToTheSinkOnFlush() throws Exception {
        Logger.INSTANCE.addContext(new EngagementState(EngagementType.active));
        // Two contexts of the same type are added, and only the later, inactive one appears on the
        // event, so a new context replaces the earlier one of its type.
        Logger.INSTANCE.addContext(new EngagementState(EngagementType.inactive));
        Long id = Logger.INSTANCE.startSession(new ProfileGuid("p1"));
        assertNotNull(id);
        Logger.INSTANCE.logEvent(new SignedOut());
        Logger.INSTANCE.endSession(id);
        // Nothing is sent before flush, even after the session has ended.
        assertTrue(sent.isEmpty());

        Logger.INSTANCE.flush();
        // Start, event and end arrive in the order they were logged.
        assertEquals(3, sent.size());
        assertEquals("started", sent.get(0).getString("state"));
        assertEquals("p1", sent.get(0).getString("profileGuid"));
        JSONObject signedOut = sent.get(1);
        // The event's type array ends with its most specific name, game.SignedOut.
        assertEquals("game.SignedOut", types(signedOut).getString(types(signedOut).length() - 1));
        assertEquals(id.longValue(), signedOut.getJSONArray("openSessionIds").getLong(0));
        JSONArray context = signedOut.getJSONArray("context");
        assertEquals(1, context.length());
        assertEquals("inactive", context.getJSONObject(0).getString("engagementType"));
        assertEquals("ended", sent.get(2).getString("state"));
        // By the time of the end event, the session is no longer listed as open.
        assertEquals(0, sent.get(2).getJSONArray("openSessionIds").length());

        sent.clear();
        Logger.INSTANCE.flush();
        // A flush empties the held batch, so a second flush sends nothing.
        assertTrue(sent.isEmpty());
    }

    @Test
    public void cancelledOrUnknownSessionsEndWithoutAnEvent() {
        ProfileGuid session = new ProfileGuid("p2");
        Long id = Logger.INSTANCE.startSession(session);
        Logger.INSTANCE.cancelSession(id);
        // The sink sees a single item for this whole sequence, so ending a cancelled id, ending by
        // a SessionEnded for the cancelled session and ending a null id add no event and do not
        // throw.
        Logger.INSTANCE.endSession(id);
        Logger.INSTANCE.endSession(new SessionEnded(session));
        Logger.INSTANCE.endSession((Long) null);
        Logger.INSTANCE.flush();
        assertEquals(1, sent.size());
    }

    @Test
    public void anEventThatCannotBeWrittenIsDroppedWithoutThrowing() {
        Logger.INSTANCE.logEvent(new DiscreteEvent() {
            @Override
            public JSONObject toJSONObject() throws JSONException {
                // A checked JSONException from the event has to be caught inside logEvent for the
                // test to pass.
                throw new JSONException("broken");
            }
        });
        // A runtime exception while a session start is written makes startSession return null
        // instead of an id.
        assertNull(Logger.INSTANCE.startSession(new ProfileGuid("p3") {
            @Override
            public JSONObject toJSONObject() {
                throw new ArrayIndexOutOfBoundsException();
            }
        }));
        Logger.INSTANCE.flush();
        assertTrue(sent.isEmpty());
    }

    private static JSONArray types(JSONObject event) throws JSONException {
        return event.getJSONArray("type");
    }
}
