package metrics.logging;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import app.weather.accuweather.WeatherUtils;

import java.io.IOException;
import java.util.HashMap;

import com.google.android.datatransport.runtime.firebase.transport.GlobalMetrics;
import com.google.android.datatransport.runtime.firebase.transport.StorageMetrics;

/**
 * Despite its name, encodes GlobalMetrics, whose only field is storageMetrics at tag 1.
 */
public final class StorageMetricsEncoder implements ObjectEncoder {
    public static final StorageMetricsEncoder INSTANCE = new StorageMetricsEncoder();
    public static final FieldDescriptor STORAGE_METRICS_DESCRIPTOR;

    static {
        AtProtobuf h = AtProtobuf.create();
        h.tag = 1;
        HashMap map = WeatherUtils.mapOf(Protobuf.class, h.build());
        STORAGE_METRICS_DESCRIPTOR = new FieldDescriptor("storageMetrics", WeatherUtils.unmodifiable(map));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        GlobalMetrics metrics = (GlobalMetrics) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        StorageMetrics storageMetrics = metrics.storageMetrics;
        // The nested StorageMetrics goes to the context as is; StorageSizeEncoder takes
        // StorageMetrics values.
        context.addField(STORAGE_METRICS_DESCRIPTOR, storageMetrics);
    }
}
