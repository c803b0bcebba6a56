/*
 * Database callbacks used by LogEventStore; type picks the job. Type 0 answers whether any stored
 * event belongs to the transport context. Any other type loads up to config.maxItems events,
 * starting with the context's own priority and topping up from the other priorities. It then reads
 * event_metadata rows for those events and rebuilds each event that has metadata with its entries
 * attached.
 */
package app.storage2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.dispatch.CallbackDispatcher;

import events.EventBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

import metrics.logging.EventInternal;
import metrics.logging.TransportContext;

import transport.Beaufort;

public final class EventMetadataLoader implements CursorFunction {
    public final int type;
    public final LogEventStore store;
    public final TransportContext context;

    public EventMetadataLoader(LogEventStore store, TransportContext context, int i) {
        this.type = i;
        this.store = store;
        this.context = context;
    }

    @Override
    public final Object apply(Object input) {
        TransportContext transportContext = this.context;
        LogEventStore logEventStore = this.store;
        switch (this.type) {
            case 0:
                SQLiteDatabase db = (SQLiteDatabase) input;
                // Without a context row no event can match, so false is returned without querying
                // events.
                Long contextId = LogEventStore.findContextId(db, transportContext);
                if (contextId == null) {
                    return Boolean.FALSE;
                }
                CursorMapper mapper = new CursorMapper(1);
                SQLiteDatabase db2 = logEventStore.getDatabase();
                // The existence check runs on the store's own database handle; CursorMapper type 1
                // turns "is there a row" into a Boolean.
                Cursor cursor = db2.rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
                return LogEventStore.mapCursor(cursor, mapper);
            default:
                SQLiteDatabase db3 = (SQLiteDatabase) input;
                EventConfig config = logEventStore.config;
                int limit = config.maxItems;
                // Events at the context's own priority are loaded first, so they take precedence
                // in the item budget.
                ArrayList loadedEvents = logEventStore.loadEvents(db3, transportContext, limit);
                // Fill the remaining space with events of the other priorities.
                for (Beaufort priority : Beaufort.values()) {
                    if (priority != transportContext.priority) {
                        int currentSize = loadedEvents.size();
                        // Remaining capacity: with maxItems 100 and 60 loaded, the next priority
                        // may add at most 40; at zero the loop stops.
                        int maxItems = config.maxItems - currentSize;
                        if (maxItems <= 0) {
                            break;
                        }
                        TransportContext context2 = transportContext.withPriority(priority);
                        loadedEvents.addAll(logEventStore.loadEvents(db3, context2, maxItems));
                    }
                }
                HashMap metadataById = new HashMap();
                // For ids 3, 7 and 9 this builds "event_id IN (3,7,9)"; the ids are numbers, so
                // they go straight into the SQL text.
                StringBuilder builder = new StringBuilder("event_id IN (");
                for (int i = 0; i < loadedEvents.size(); i++) {
                    builder.append(((PersistedEvent) loadedEvents.get(i)).id);
                    if (i < loadedEvents.size() - 1) {
                        builder.append(',');
                    }
                }
                builder.append(')');
                String selection = builder.toString();
                String[] columns = {"event_id", "name", "value"};
                Cursor metadataCursor = db3.query("event_metadata", columns, selection, null, null, null, null);
                // The lookup below reads each map value as a set of MetadataEntry, keyed by event
                // id.
                LogEventStore.mapCursor(metadataCursor, new CallbackDispatcher(metadataById, 20));
                ListIterator iterator = loadedEvents.listIterator();
                while (iterator.hasNext()) {
                    PersistedEvent persistedEvent = (PersistedEvent) iterator.next();
                    if (metadataById.containsKey(persistedEvent.id)) {
                        EventBuilder eventBuilder = persistedEvent.event.toBuilder();
                        long eventId = persistedEvent.id;
                        Set<MetadataEntry> set = (Set<MetadataEntry>) metadataById.get(eventId);
                        for (MetadataEntry m : set) {
                            eventBuilder.addMetadata(m.key, m.value);
                        }
                        EventInternal eventInternal = eventBuilder.build();
                        PersistedEvent persistedEvent2 = new PersistedEvent(eventId, persistedEvent.transportContext, eventInternal);
                        // Replacing through the iterator keeps the original order; events without
                        // metadata stay as loaded.
                        iterator.set(persistedEvent2);
                    }
                }
                return loadedEvents;
        }
    }
}
