package metrics.logging;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import app.weather.accuweather.WeatherUtils;

import java.io.IOException;
import java.util.HashMap;

import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;

/**
 * Encodes TimeWindow: start at tag 1 and end at tag 2, both as 64-bit millisecond values.
 */
public final class TimeWindowEncoder implements ObjectEncoder {
    public static final TimeWindowEncoder INSTANCE = new TimeWindowEncoder();
    public static final FieldDescriptor START_MS_DESCRIPTOR;
    public static final FieldDescriptor END_MS_DESCRIPTOR;

    static {
        AtProtobuf h = AtProtobuf.create();
        h.tag = 1;
        HashMap map = WeatherUtils.mapOf(Protobuf.class, h.build());
        START_MS_DESCRIPTOR = new FieldDescriptor("startMs", WeatherUtils.unmodifiable(map));
        AtProtobuf h2 = AtProtobuf.create();
        h2.tag = 2;
        HashMap map2 = WeatherUtils.mapOf(Protobuf.class, h2.build());
        END_MS_DESCRIPTOR = new FieldDescriptor("endMs", WeatherUtils.unmodifiable(map2));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        TimeWindow window = (TimeWindow) obj;
        ObjectEncoderContext context = (ObjectEncoderContext) obj2;
        long startMs = window.startMs;
        // The values are written in tag order as they are, with no check between them.
        context.addLong(START_MS_DESCRIPTOR, startMs);
        context.addLong(END_MS_DESCRIPTOR, window.endMs);
    }
}
