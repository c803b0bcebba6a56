/*
 * Writes a GlobalMetrics value as its single storageMetrics field under tag 1. The descriptor is
 * built once in the static initializer and shared through one INSTANCE.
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

import metrics.model.GlobalMetrics;
import metrics.model.StorageMetrics;

public final class StorageMetricsEncoder implements FieldEncoder {
    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();
    public static final FieldDescriptor STORAGE_METRICS_DESCRIPTOR;

    static {
        FieldTagBuilder h = FieldTagBuilder.create();
        h.tag = 1;
        HashMap map = WeatherUtils.mapOf(ProtoTag.class, h.build());
        STORAGE_METRICS_DESCRIPTOR = new FieldDescriptor("storageMetrics", WeatherUtils.unmodifiable(map));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        GlobalMetrics metrics = (GlobalMetrics) obj;
        EncoderContext context = (EncoderContext) obj2;
        StorageMetrics storageMetrics = metrics.storageMetrics;
        // The nested StorageMetrics object is passed whole as one field, not flattened here. The
        // context decides how it is written.
        context.addField(STORAGE_METRICS_DESCRIPTOR, storageMetrics);
    }
}
