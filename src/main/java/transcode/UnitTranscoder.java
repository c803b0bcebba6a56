package transcode;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/** Gives the resource back as it is, for a resource that already has the wanted type. */
public final class UnitTranscoder implements Transcoder {
    private static final UnitTranscoder INSTANCE = new UnitTranscoder();

    private UnitTranscoder() {
    }

    public static Transcoder get() {
        return INSTANCE;
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        return resource;
    }
}
