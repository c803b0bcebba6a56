package transcode;

/** A registered transcoder with the resource class it takes and the one it gives. */
public final class TranscoderEntry {
    public final Class from;
    public final Class to;
    public final Transcoder transcoder;

    public TranscoderEntry(Class from, Class to, Transcoder transcoder) {
        this.from = from;
        this.to = to;
        this.transcoder = transcoder;
    }
}
