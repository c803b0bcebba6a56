package app.functions;

/** Turns one value into another. */
public interface Transformer {
    Object apply(Object data);
}
