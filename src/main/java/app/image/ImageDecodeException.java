/*
 * A checked IOException subtype with no message, fields or behavior of its own.
 */
package app.image;

import java.io.IOException;

public final class ImageDecodeException extends IOException {}
