/*
 * Registry that picks how to turn a decoded resource class into a requested class, with every
 * method locking the same instance. When the requested class is already a supertype of the source,
 * no entry is consulted. Otherwise entries are scanned in list order, and the first whose source
 * and target fit wins.
 */
package transcode;

import java.util.ArrayList;
import java.util.List;


public final class TranscoderRegistry {
    public final List transcoders;

    public TranscoderRegistry(List transcoders) {
        this.transcoders = transcoders;
    }

    // Every variant starts out with an empty list.
    public TranscoderRegistry(int kind) {
        if (kind != 1) {
            if (kind != 3) {
                if (kind != 4) {
                    this.transcoders = new ArrayList();
                    return;
                }
                this.transcoders = new ArrayList();
                return;
            }
            this.transcoders = new ArrayList();
            return;
        }
        this.transcoders = new ArrayList();
    }

    public final synchronized void addTask(Runnable task) {
        this.transcoders.add(task);
    }

    public final synchronized Transcoder findTranscoder(Class fromClass, Class toClass) {
        if (toClass.isAssignableFrom(fromClass)) {
            return UnitTranscoder.get();
        }
        for (TranscoderEntry transcoderEntry2 : (List<TranscoderEntry>) this.transcoders) {
            // An entry fits when it accepts the source class or one of its supertypes, and
            // produces the requested class or a subtype.
            if (transcoderEntry2.from.isAssignableFrom(fromClass) && toClass.isAssignableFrom(transcoderEntry2.to)) {
                return transcoderEntry2.transcoder;
            }
        }
        // No fitting entry, including an empty list, raises an error instead of returning null.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + fromClass + " to " + toClass);
    }

    public final synchronized ArrayList getTranscodeTypes(Class fromClass, Class toClass) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        if (toClass.isAssignableFrom(fromClass)) {
            arrayList.add(toClass);
        } else {
            for (TranscoderEntry transcoderEntry2 : (List<TranscoderEntry>) this.transcoders) {
                // Each produced class is listed once, in first-match order, even if several
                // entries yield it.
                if (transcoderEntry2.from.isAssignableFrom(fromClass) && toClass.isAssignableFrom(transcoderEntry2.to) && !arrayList.contains(transcoderEntry2.to)) {
                    arrayList.add(transcoderEntry2.to);
                }
            }
        }
        return arrayList;
    }
}
