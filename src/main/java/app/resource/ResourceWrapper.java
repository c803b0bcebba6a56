package app.resource;

import com.bumptech.glide.load.engine.Resource;

/** A loaded resource, as the encoders and transcoders of the app get it. */
public interface ResourceWrapper<Z> extends Resource<Z> {
}
