package app.paging;

import app.storage.Constraints;
import ig.b_2;
import jg.j_2;
import types.t0_2;
import types.z0_2;
import oi.h_2;
import app.text2.t2_2;
import render.RenderScope;

import java.util.List;

/**
 * One body serves two unrelated shapes. kind picks which, and source, params and target hold
 * different types for each.
 */
public final class MergeLambda  extends j_2 implements b_2 {

    public final Object source;

    public final Object params;

    public final Object target;

    public final boolean useB;

    public final  int kind;

    public MergeLambda(RenderInput renderInput, Constraints constraints) {
        super(1);
        kind = 0;
        // params is always EMPTY and useB is always false for this shape, so only the first half
        // is ever applied.
        RenderAndBindContinuation empty = RenderAndBindContinuation.EMPTY;
        this.useB = false;
        this.source = renderInput;
        this.params = empty;
        this.target = constraints;
    }
    public MergeLambda(List list, t0_2 typeAttributes, z0_2 typeConstructor, boolean z) {
        super(1);
        kind =1;
        this.source = typeConstructor;
        this.params = list;
        this.target = typeAttributes;
        this.useB = z;
    }
    @Override
    public final Object invoke(Object obj) {
        Object result ;
         BuildRemoteViewsContinuation4x1 address;
        switch (this.kind) {

            case 0:
                address = (BuildRemoteViewsContinuation4x1) obj;
                // A null address or a missing half falls back to EMPTY, so apply is never called
                // on null.
                RenderWidgetContinuation lambda1 = (((BuildRemoteViewsContinuation4x1) obj) == null || (lambda1 = address.first) == null) ? RenderWidgetContinuation.EMPTY : lambda1;
                RenderWidgetContinuation lambda = (address == null || (lambda = address.second) == null) ? RenderWidgetContinuation.EMPTY : lambda;

                if (useB) {
                    lambda = lambda.apply((RenderInput) source, (RenderScope) params);
                } else {
                    lambda1 = lambda1.apply((RenderInput) source, (RenderScope) params);
                }

                result = Constraints.combine((Constraints) target, address, lambda1, lambda);
                return result;
            // kind 1 checks the refiner, calls o() on the type constructor and always returns
            // null.
            default:
                h_2 refiner = (h_2) obj;
                t2_2.k(refiner, "refiner");
                ((z0_2) source).o();

                return null;
        }
    }
}
