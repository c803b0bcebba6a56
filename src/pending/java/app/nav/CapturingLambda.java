package app.nav;

import kotlin.collections.EmptyList;
import kotlin.Unit;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Lambda;
import app.text2.Checks;

/**
 * Function object with four captured values; $case chooses the behaviour, and the captured values
 * must match the types that case casts them to.
 */
public final class CapturingLambda extends Lambda implements Function1 {
    public final int $case;
    public final java.lang.Object first;
    public final java.lang.Object second;
    public final java.lang.Object third;
    public final java.lang.Object fourth;

    public CapturingLambda(java.lang.Object obj, java.lang.Object obj2, java.lang.Object obj3, java.lang.Object obj4, int i) {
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
                ((StateHolder) this.second).navigate((NavDestination) this.third, (android.os.Bundle) this.fourth, dataSet, EmptyList.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                Checks.checkNotNullParameter((KotlinTypeRefiner) obj, "kotlinTypeRefiner");
                ClassDescriptor classDescriptor = (ClassDescriptor) this.first;
                // A null captured value fails this check and is treated as having no descriptor.
                if (!(classDescriptor instanceof ClassDescriptor)) {
                    classDescriptor = null;
                }
                if (classDescriptor != null) {
                    DescriptorUtilsKt.classIdOf(classDescriptor);
                }
                // Always returns null, whatever the refiner or the descriptor.
                return null;
            }
        }
    }
}
