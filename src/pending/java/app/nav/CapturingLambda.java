/*
 * A one-argument function object whose behaviour is picked by a case number fixed at construction,
 * with up to four captured objects that each case reads. Case 0 raises a shared flag and forwards
 * a DataSet to StateHolder.navigate. Any other case checks its type refiner argument and returns
 * null.
 */
package app.nav;

import collections.EmptyCollections;
import core.Unit;
import descriptors.ClassDescriptor;
import descriptorutils.DescriptorUtils;
import functions.UnaryFunction;
import refinement.KotlinTypeRefiner;
import runtime.BooleanRef;
import runtime.LambdaBase;
import app.text2.Checks;

public final class CapturingLambda extends LambdaBase implements UnaryFunction {
    public final int $case;
    public final java.lang.Object first;
    public final java.lang.Object second;
    public final java.lang.Object third;
    public final java.lang.Object fourth;

    public CapturingLambda(java.lang.Object obj, java.lang.Object obj2, java.lang.Object obj3, java.lang.Object obj4, int i) {
        // Passes 1 to LambdaBase, the arity that matches the single argument of invoke.
        super(1);
        this.$case = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        switch (this.$case) {
            case 0: {
                DataSet dataSet = (DataSet) obj;
                Checks.checkNotNullParameter(dataSet, "it");
                ((BooleanRef) this.first).value = true;
                ((StateHolder) this.second).navigate((NavDestination) this.third, (android.os.Bundle) this.fourth, dataSet, EmptyCollections.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                Checks.checkNotNullParameter((KotlinTypeRefiner) obj, "kotlinTypeRefiner");
                ClassDescriptor classDescriptor = (ClassDescriptor) this.first;
                if (!(classDescriptor instanceof ClassDescriptor)) {
                    classDescriptor = null;
                }
                if (classDescriptor != null) {
                    DescriptorUtils.classIdOf(classDescriptor);
                }
                return null;
            }
        }
    }
}
