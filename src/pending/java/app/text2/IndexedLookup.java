/*
 * Reads values by position from the value table and reports whether the index was in range.
 */
package app.text2;

public class IndexedLookup extends ValueTable {
        public final boolean tryGetValue(int index, LookupInfo info) {
            // Indices outside 0 to size minus 1 return false and leave info unchanged, so callers
            // must test the result before using info.value.
            if (index < 0 || index >= size) {
                return false;
            }
            info.value = readValue(info.key, index);
            return true;
        }

        protected IndexedLookup() {
            super(0, 0);
        }
    }
