/*
 * Builds the metrics component graph from a Context by passing providers and factories into one
 * another's constructors, then shuts down the event store on close. The constructor creates the
 * clock provider first and the context holder next, and every later object takes that holder or an
 * earlier provider, so the steps must keep their order. One eventStore provider is kept in
 * uninitializedSender and shared with the sender, scheduler, uploader and initializer; close
 * reaches the store only through that field.
 */
package metrics.logging;

import android.content.Context;

import app.common.DependencyProvider;
import app.common.ValueProvider;
import util.AddressMapper;
import app.defaults.StoreDefaults;
import app.runtime.RuntimeDefaults;
import app.storage.BackendFactory;
import app.storage.InitializerFactory;
import app.storage.SchedulerFactory;
import app.time.ComponentFactory;
import app.time.ValueFactory;

import com.bumptech.glide.SharedInstances;

import di.InstanceProvider;
import di.instance.ContextHolder;
import di.scoped.LazySingleton;

import java.io.Closeable;

import location.ResultUtils;

import metrics.factory.ConfiguredFactory;
import metrics.store.EventStoreImpl;
import metrics.upload.UploaderFactory;

/**
 * Wires the metrics components by hand from providers; close shuts down the event store.
 */
public final class MetricsStore implements Closeable {
    /**
     * Created before the context check, then handed on as the executor argument of the sender,
     * uploader and initializer.
     */
    public InstanceProvider clock;
    public ContextHolder dbHelper;
    public InstanceProvider workInitializer;
    /**
     * Kept as a ConfiguredFactory rather than a provider and passed straight into the eventStore's
     * RuntimeFactory.
     */
    public ConfiguredFactory recipientStore;
    /**
     * Holds the eventStore provider itself, not a separate sender; closeQuietly depends on this
     * field being set.
     */
    public InstanceProvider uninitializedSender;
    public InstanceProvider runtime;

    @Override
    public final void close() {
        // Any exception from the provider or the cast in closeQuietly propagates to the caller.
        closeQuietly();
    }

    public MetricsStore(Context context) {
        InstanceProvider clockProvider = LazySingleton.provider(RuntimeDefaults.defaultFactory);
        this.clock = clockProvider;
        Context context2 = context;
        // The clock provider already exists; a null context then ends in the NullPointerException
        // below.
        if (context2 != null) {
            this.dbHelper = new ContextHolder(context2);
            ValueFactory valueFactory = AddressMapper.valueFactory;
            ComponentFactory componentFactory = SharedInstances.componentFactory;
            // This backend is used only inside the BackendFactory on the next line; it differs
            // from recipientStore in its value and component factories and its trailing integer.
            ConfiguredFactory metadataBackend = new ConfiguredFactory(this.dbHelper, valueFactory, componentFactory, 0);
            this.workInitializer = LazySingleton.provider(new BackendFactory(16, this.dbHelper, metadataBackend));
            this.recipientStore = new ConfiguredFactory(this.dbHelper, StoreDefaults.valueFactory, ResultUtils.componentFactory, 1);
            InstanceProvider transportContextManager = LazySingleton.provider(new DependencyProvider(this.dbHelper, 24));
            // One eventStore provider fills several slots in the sender, scheduler, uploader and
            // initializer below.
            InstanceProvider eventStore = LazySingleton.provider(new RuntimeFactory(valueFactory, componentFactory, RuntimeDefaults.config, this.recipientStore, transportContextManager, 2));
            // Aliasing the field here is what lets closeQuietly later reach the same store the
            // rest of the graph uses.
            this.uninitializedSender = eventStore;
            ValueProvider valueProvider = new ValueProvider(valueFactory, 26);
            SchedulerFactory scheduler = new SchedulerFactory(this.dbHelper, eventStore, valueProvider, componentFactory);
            InstanceProvider executor = this.clock;
            InstanceProvider backends = this.workInitializer;
            // eventStore fills two argument slots here and three in the uploader, so all of them
            // share one provider.
            RuntimeFactory sender = new RuntimeFactory(executor, backends, scheduler, eventStore, eventStore, 1);
            UploaderFactory uploader = new UploaderFactory(this.dbHelper, backends, eventStore, scheduler, executor, eventStore, eventStore);
            InitializerFactory initializer = new InitializerFactory(executor, eventStore, scheduler, eventStore);
            // The runtime is built from the sender, uploader and initializer created above.
            this.runtime = LazySingleton.provider(new RuntimeFactory(valueFactory, componentFactory, sender, uploader, initializer, 0));
            // Returning here is what skips the throw for a non-null context.
            return;
        }
        throw new NullPointerException("instance cannot be null");
    }

    /**
     * The event store provider must hand out an EventStoreImpl, or the cast throws
     * ClassCastException.
     */
    public final void closeQuietly() {
        ((EventStoreImpl) this.uninitializedSender.get()).close();
    }
}
