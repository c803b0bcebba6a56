package listeners;

/** A row-click listener (the same callback as app.listeners.AdapterListener, under the name its implementers use). */
public interface ItemClickListener extends app.listeners.AdapterListener {
}
