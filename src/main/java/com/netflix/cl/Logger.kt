package com.netflix.cl

import com.netflix.cl.model.Data
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import org.json.JSONArray
import org.json.JSONObject

/**
 * The client-logging entry point. It keeps the open sessions (by id) and the current contexts (one per
 * context class, the latest wins), writes each event with the contexts and the ids of the open sessions,
 * and hands the written events to the sink on flush(). An event that cannot be written is dropped, so
 * logging never makes its caller fail.
 */
object Logger {
    /** Receives the events written since the last flush. */
    fun interface Sink {
        fun send(events: List<JSONObject>)
    }

    /** Where flush() hands the events; with none set, flush() drops them. */
    @Volatile
    @JvmStatic
    var sink: Sink? = null

    private var nextId = 1L
    private val sessions = LinkedHashMap<Long, Session>()
    private val contexts = LinkedHashMap<Class<*>, Data>()
    private val pending = ArrayList<JSONObject>()

    @Synchronized
    fun logEvent(event: DiscreteEvent) {
        add { event.toJSONObject() }
    }

    /** Opens a session and returns its id, or null when it cannot be written. */
    @Synchronized
    fun startSession(session: Session): Long? {
        val id = nextId++
        if (!add { session.toJSONObject().put("sessionId", id).put("state", "started") }) return null
        sessions[id] = session
        return id
    }

    /** Closes the open session with this id; an unknown or null id does nothing. */
    @Synchronized
    fun endSession(id: Long?) {
        val session = sessions[id ?: return] ?: return
        end(id, SessionEnded(session))
    }

    /** Closes the open session that the event ends; a session that is not open does nothing. */
    @Synchronized
    fun endSession(ended: SessionEnded) {
        val id = sessions.entries.firstOrNull { it.value === ended.session }?.key ?: return
        end(id, ended)
    }

    /** Drops the open session with this id without an end event. */
    @Synchronized
    fun cancelSession(id: Long?) {
        sessions.remove(id ?: return)
    }

    /** Sets a context for the events logged from now on; it replaces the context of the same class. */
    @Synchronized
    fun addContext(context: Data) {
        contexts[context.javaClass] = context
    }

    /** Hands the events written so far to the sink. */
    fun flush() {
        val events: List<JSONObject>
        synchronized(this) {
            events = ArrayList(pending)
            pending.clear()
        }
        if (events.isNotEmpty()) sink?.send(events)
    }

    private fun end(id: Long, ended: SessionEnded) {
        sessions.remove(id)
        add { ended.toJSONObject().put("sessionId", id).put("state", "ended") }
    }

    private fun add(write: () -> JSONObject): Boolean = try {
        val json = write()
        val context = JSONArray()
        contexts.values.forEach { context.put(it.toJSONObject()) }
        json.put("context", context)
        json.put("openSessionIds", JSONArray(sessions.keys))
        json.put("time", System.currentTimeMillis())
        pending.add(json)
        true
    } catch (e: Exception) {
        false
    }
}
