package metrics.logging;

import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_PackageNameFactory;
import com.google.android.datatransport.runtime.scheduling.SchedulingConfigModule_ConfigFactory;
import app.coroutine.dispatch.AddressMapper;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_DbNameFactory;
import app.runtime.RuntimeDefaults;
import app.storage.BackendFactory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer_Factory;
import com.google.android.datatransport.runtime.scheduling.SchedulingModule_WorkSchedulerFactory;
import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;

import com.bumptech.glide.SharedInstances;

import javax.inject.Provider;
import dagger.internal.InstanceFactory;
import di.scoped.LazySingleton;

import java.io.Closeable;

import location.ResultUtils;

import metrics.factory.ConfiguredFactory;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader_Factory;

/**
 * Wires the metrics components by hand from providers; close shuts down the event store.
 */
public final class MetricsStore implements Closeable {
    public Provider clock;
    public InstanceFactory dbHelper;
    public Provider workInitializer;
    public ConfiguredFactory recipientStore;
    public Provider uninitializedSender;
    public Provider runtime;

    @Override
    public final void close() {
        closeQuietly();
    }

    public MetricsStore(Context context) {
        Provider clockProvider = LazySingleton.provider(RuntimeDefaults.defaultFactory);
        this.clock = clockProvider;
        Context context2 = context;
        // The clock provider already exists; a null context then ends in the NullPointerException
        // below.
        if (context2 != null) {
            this.dbHelper = new InstanceFactory(context2);
            TimeModule_EventClockFactory valueFactory = AddressMapper.valueFactory;
            TimeModule_UptimeClockFactory componentFactory = SharedInstances.componentFactory;
            ConfiguredFactory metadataBackend = new ConfiguredFactory(this.dbHelper, valueFactory, componentFactory, 0);
            this.workInitializer = LazySingleton.provider(new BackendFactory(16, this.dbHelper, metadataBackend));
            this.recipientStore = new ConfiguredFactory(this.dbHelper, EventStoreModule_DbNameFactory.valueFactory, ResultUtils.componentFactory, 1);
            Provider transportContextManager = LazySingleton.provider(new EventStoreModule_PackageNameFactory(this.dbHelper, 24));
            // One eventStore provider fills several slots in the sender, scheduler, uploader and
            // initializer below.
            Provider eventStore = LazySingleton.provider(new RuntimeFactory(valueFactory, componentFactory, RuntimeDefaults.config, this.recipientStore, transportContextManager, 2));
            this.uninitializedSender = eventStore;
            SchedulingConfigModule_ConfigFactory valueProvider = new SchedulingConfigModule_ConfigFactory(valueFactory, 26);
            SchedulingModule_WorkSchedulerFactory scheduler = new SchedulingModule_WorkSchedulerFactory(this.dbHelper, eventStore, valueProvider, componentFactory);
            Provider executor = this.clock;
            Provider backends = this.workInitializer;
            RuntimeFactory sender = new RuntimeFactory(executor, backends, scheduler, eventStore, eventStore, 1);
            Uploader_Factory uploader = new Uploader_Factory(this.dbHelper, backends, eventStore, scheduler, executor, eventStore, eventStore);
            WorkInitializer_Factory initializer = new WorkInitializer_Factory(executor, eventStore, scheduler, eventStore);
            // The runtime is built from the sender, uploader and initializer created above.
            this.runtime = LazySingleton.provider(new RuntimeFactory(valueFactory, componentFactory, sender, uploader, initializer, 0));
            return;
        }
        throw new NullPointerException("instance cannot be null");
    }

    /**
     * The event store provider must hand out an SQLiteEventStore, or the cast throws
     * ClassCastException.
     */
    public final void closeQuietly() {
        ((SQLiteEventStore) this.uninitializedSender.get()).close();
    }
}
