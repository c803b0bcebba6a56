/*
 * Immutable snapshot of loaded pages, an optional anchor position, the PagingConfig and the
 * leading placeholder count, the input PagingSource.getRefreshKey receives. Equality and hashing
 * both cover all four fields.
 */
package app.paging;

import kotlin.jvm.internal.Intrinsics;
import androidx.paging.PagingConfig;

import java.util.List;

public final class PagingState {


    public final List pages;

    public final Integer anchorPosition;

    public final PagingConfig config;

    public final int leadingPlaceholderCount;

    public PagingState(List pages, Integer anchorPosition, PagingConfig config, int leadingPlaceholderCount) {
        // Only config is checked; pages and anchorPosition are stored as given.
        Intrinsics.checkNotNullParameter(config, "config");
        this.pages = pages;
        this.anchorPosition = anchorPosition;
        this.config = config;
        this.leadingPlaceholderCount = leadingPlaceholderCount;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean areEqual;
        if (obj instanceof PagingState) {
            PagingState pagingState = (PagingState) obj;
            List list = pagingState.pages;
            areEqual = Intrinsics.areEqual(this.pages, list);
            if (areEqual && Intrinsics.areEqual(this.anchorPosition, pagingState.anchorPosition) && Intrinsics.areEqual(this.config, pagingState.config) && this.leadingPlaceholderCount == pagingState.leadingPlaceholderCount) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is a plain sum of field hashes, with 0 for a null anchor. For example, a null
        // anchor and 2 leading placeholders add just 2 to pages.hashCode() + config.hashCode().
        // States that equals treats as equal give the same sum.
        int hashCode = this.pages.hashCode();
        Integer num = this.anchorPosition;
        int hashCode2 = this.config.hashCode() + (hashCode + (num != null ? num.hashCode() : 0));
        return this.leadingPlaceholderCount + hashCode2;
    }

    @Override
    public final String toString() {
        return "PagingState(pages=" + this.pages + ", anchorPosition=" + this.anchorPosition + ", config=" + this.config + ", leadingPlaceholderCount=" + this.leadingPlaceholderCount + ')';
    }


}
