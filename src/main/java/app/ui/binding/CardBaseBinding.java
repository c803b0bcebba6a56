/*
 * Base binding for a card layout that holds only its card view. SearchBoxBinding fills it, and
 * LocationSearchBaseBinding holds one as its included search card.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardBaseBinding extends ViewDataBinding {
    public final MaterialCardView cardView;

    public CardBaseBinding(Object obj, View view, MaterialCardView cardView) {
        super(obj, view, 0);
        this.cardView = cardView;
    }
}
