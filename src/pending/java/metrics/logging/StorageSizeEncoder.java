package metrics.logging;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import app.weather.accuweather.WeatherUtils;

import java.io.IOException;
import java.util.HashMap;

import com.google.android.datatransport.runtime.firebase.transport.StorageMetrics;

/**
 * Encodes StorageMetrics: current cache size at tag 1 and maximum at tag 2, both as 64-bit byte
 * counts.
 */
public final class StorageSizeEncoder implements ObjectEncoder {
    public static final StorageSizeEncoder INSTANCE = new StorageSizeEncoder();
    public static final FieldDescriptor CURRENT_CACHE_SIZE_DESCRIPTOR;
    public static final FieldDescriptor MAX_CACHE_SIZE_DESCRIPTOR;

    static {
        AtProtobuf h = AtProtobuf.create();
        h.tag = 1;
        HashMap map = WeatherUtils.mapOf(Protobuf.class, h.build());
        CURRENT_CACHE_SIZE_DESCRIPTOR = new FieldDescriptor("currentCacheSizeBytes", WeatherUtils.unmodifiable(map));
        AtProtobuf h2 = AtProtobuf.create();
        h2.tag = 2;
        HashMap map2 = WeatherUtils.mapOf(Protobuf.class, h2.build());
        MAX_CACHE_SIZE_DESCRIPTOR = new FieldDescriptor("maxCacheSizeBytes", WeatherUtils.unmodifiable(map2));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        StorageMetrics metrics = (StorageMetrics) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        long currentSize = metrics.currentCacheSizeBytes;
        // The current size is written before the maximum, matching tag order.
        context.addLong(CURRENT_CACHE_SIZE_DESCRIPTOR, currentSize);
        context.addLong(MAX_CACHE_SIZE_DESCRIPTOR, metrics.maxCacheSizeBytes);
    }
}
