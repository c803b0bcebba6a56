/*
 * One-argument lambda with two shapes chosen by kind. Kind 0 takes a
 * BuildRemoteViewsContinuation4x1 that may be null, applies the render input and load state to its
 * first RenderWidgetContinuation, and merges the result through Constraints.combine. Kind 1 passes
 * a KotlinTypeRefiner to t2_2.k, asks the TypeConstructor for its declaration descriptor and
 * returns null. The fields are typed Object, so the casts in invoke rely on kind matching the
 * constructor used.
 */
package app.paging;

import app.storage.Constraints;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;
import app.text2.t2_2;
import androidx.paging.LoadState;

import java.util.List;

public final class MergeLambda  extends Lambda implements Function1 {

    public final Object source;

    public final Object params;

    public final Object target;

    public final boolean useB;

    public final  int kind;

    public MergeLambda(RenderInput renderInput, Constraints constraints, LoadState state) {
        super(1);
        kind = 0;
        // useB is always false for this shape, so only the first half is ever applied, with the
        // given state.
        this.useB = false;
        this.source = renderInput;
        this.params = state;
        this.target = constraints;
    }
    public MergeLambda(List list, TypeAttributes typeAttributes, TypeConstructor typeConstructor, boolean z) {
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
                // A null input or a null first element falls back to
                // RenderWidgetContinuation.EMPTY, and the next line treats the second element the
                // same way.
                RenderWidgetContinuation lambda1 = (((BuildRemoteViewsContinuation4x1) obj) == null || (lambda1 = address.first) == null) ? RenderWidgetContinuation.EMPTY : lambda1;
                RenderWidgetContinuation lambda = (address == null || (lambda = address.second) == null) ? RenderWidgetContinuation.EMPTY : lambda;

                if (useB) {
                    lambda = lambda.apply((RenderInput) source, (LoadState) params);
                } else {
                    lambda1 = lambda1.apply((RenderInput) source, (LoadState) params);
                }

                // The input is passed along even when null, together with both continuations, of
                // which apply changed only one.
                result = Constraints.combine((Constraints) target, address, lambda1, lambda);
                return result;
            default:
                KotlinTypeRefiner refiner = (KotlinTypeRefiner) obj;
                t2_2.k(refiner, "refiner");
                ((TypeConstructor) source).getDeclarationDescriptor();

                return null;
        }
    }
}
