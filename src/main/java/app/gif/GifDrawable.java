package app.gif;

import com.bumptech.glide.gifdecoder.GifDecoder;

/**
 * A decoded animated GIF: its state holds the frame loader, which holds the decoder with the
 * GIF's bytes.
 */
public class GifDrawable {
    public final GifState state;

    public GifDrawable(GifDecoder gifDecoder) {
        this.state = new GifState(new FrameLoader(gifDecoder));
    }

    public static final class GifState {
        public final FrameLoader frameLoader;

        public GifState(FrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }

    public static final class FrameLoader {
        public final GifDecoder gifDecoder;

        public FrameLoader(GifDecoder gifDecoder) {
            this.gifDecoder = gifDecoder;
        }
    }
}
