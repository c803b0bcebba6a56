/*
 * Format field attribute with two shared constants, element and literal, that stay singletons
 * through Java serialization.
 */
package app.text;

import java.io.InvalidObjectException;
import java.text.Format;

public final class TextFieldAttribute
extends Format.Field {
    public static final TextFieldAttribute ELEMENT = new TextFieldAttribute("element");
    public static final TextFieldAttribute LITERAL = new TextFieldAttribute("literal");

    public TextFieldAttribute(String string) {
        super(string);
    }

    /**
     * Deserialization maps the read object back to the constant with the same name, so identity
     * checks against ELEMENT or LITERAL still hold; any other name throws InvalidObjectException.
     */
    @Override
    public final Object readResolve() throws InvalidObjectException {
        String name = getName();
        if (name.equals(LITERAL.getName())) {
            return LITERAL;
        }
        if (!getName().equals(ELEMENT.getName())) {
            throw new InvalidObjectException("An invalid object.");
        }
        return ELEMENT;
    }
}
