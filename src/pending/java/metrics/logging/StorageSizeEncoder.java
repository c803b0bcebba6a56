/*
 * Writes a StorageMetrics value as two longs through addLong: currentCacheSizeBytes under tag 1
 * and maxCacheSizeBytes under tag 2. The two descriptors are built once in the static initializer
 * and shared by one INSTANCE.
 */
package metrics.logging;

import app.common.FieldTagBuilder;
import app.encoding.EncoderContext;
import app.encoding.FieldDescriptor;
import app.encoding.FieldEncoder;
import app.encoding.proto.ProtoTag;
import app.weather.accuweather.WeatherUtils;

import java.io.IOException;
import java.util.HashMap;

import metrics.model.StorageMetrics;

public final class StorageSizeEncoder implements FieldEncoder {
    public static final StorageSizeEncoder INSTANCE = new StorageSizeEncoder();
    public static final FieldDescriptor CURRENT_CACHE_SIZE_DESCRIPTOR;
    public static final FieldDescriptor MAX_CACHE_SIZE_DESCRIPTOR;

    static {
        FieldTagBuilder h = FieldTagBuilder.create();
        h.tag = 1;
        HashMap map = WeatherUtils.mapOf(ProtoTag.class, h.build());
        CURRENT_CACHE_SIZE_DESCRIPTOR = new FieldDescriptor("currentCacheSizeBytes", WeatherUtils.unmodifiable(map));
        FieldTagBuilder h2 = FieldTagBuilder.create();
        h2.tag = 2;
        HashMap map2 = WeatherUtils.mapOf(ProtoTag.class, h2.build());
        MAX_CACHE_SIZE_DESCRIPTOR = new FieldDescriptor("maxCacheSizeBytes", WeatherUtils.unmodifiable(map2));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        StorageMetrics metrics = (StorageMetrics) obj;
        EncoderContext context = (EncoderContext) obj2;
        long currentSize = metrics.currentCacheSizeBytes;
        // The current size is written before the maximum, which matches ascending tag order.
        // Neither value is range-checked, so a negative size is written as given.
        context.addLong(CURRENT_CACHE_SIZE_DESCRIPTOR, currentSize);
        context.addLong(MAX_CACHE_SIZE_DESCRIPTOR, metrics.maxCacheSizeBytes);
    }
}
