/*
 * Holds the label text for the normal, selected and disabled states, with equality, hashing and a
 * description over all three strings.
 */
package ui.selector;

import app.text2.Checks;

import app.weatherapi.TemperatureFormatter;

public final class TextState {
    public final String text;
    public final String selectedText;
    public final String disabledText;

    /**
     * The single argument fills all three fields, so a state built here shows the same text
     * whether normal, selected or disabled. All three checks test that one argument under
     * different labels.
     */
    public TextState(String text) {
        Checks.checkParameter(text, "text");
        Checks.checkParameter(text, "selectedText");
        Checks.checkParameter(text, "disabledText");
        this.text = text;
        this.selectedText = text;
        this.disabledText = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TextState) && Checks.areEqual(this.text, ((TextState) obj).text) && Checks.areEqual(this.selectedText, ((TextState) obj).selectedText) && Checks.areEqual(this.disabledText, ((TextState) obj).disabledText);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.text;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.selectedText;
        // Folds the three strings in field order with multiplier 31, treating null as 0. For
        // hashes a, b and c the result is (a*31+b)*31+c, which wraps around on int overflow.
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.disabledText;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return hashCode2 + i;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("State(text=");
        builder.append(this.text);
        builder.append(", selectedText=");
        builder.append(this.selectedText);
        builder.append(", disabledText=");
        return TemperatureFormatter.concat(builder, this.disabledText, ")");
    }
}
