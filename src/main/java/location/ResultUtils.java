package location;

import androidx.arch.core.util.Function;
import androidx.work.impl.utils.futures.SettableFuture;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStoreModule_SchemaVersionFactory;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import kotlin.ResultKt;
import kotlin.reflect.KClassifier;
import kotlin.reflect.KType;
import kotlin.reflect.full.KClassifiers;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

/**
 * Static helpers the build tool gathered into one holder. Each one hands the work to the library
 * function it stands for.
 */
public final class ResultUtils {
    /**
     * Maps any result of a remote work call to null.
     */
    public static final Function<Object, Void> VOID_MAPPER = input -> null;

    /**
     * Supplies the event store's schema version.
     */
    public static final EventStoreModule_SchemaVersionFactory componentFactory =
            EventStoreModule_SchemaVersionFactory.create();

    private ResultUtils() {
    }

    /**
     * Rethrows the exception held by a failed result value; any other value passes.
     */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /**
     * Wraps the throwable as a failed result value.
     */
    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /**
     * Keeps a throwable that needs no handling as a failed result; nothing is thrown or logged.
     */
    public static Object handleError(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    /**
     * A job whose children fail independently, for a new scope's context.
     */
    public static CompletableJob createContext() {
        return SupervisorKt.SupervisorJob(null);
    }

    /**
     * Same as {@link #createContext()}.
     */
    public static CompletableJob scopeContext() {
        return createContext();
    }

    /**
     * The type of the classifier without type arguments or annotations.
     */
    public static KType createType(KClassifier classifier, boolean nullable) {
        return KClassifiers.createType(classifier, Collections.emptyList(), nullable,
                Collections.emptyList());
    }

    /**
     * Applies the mapper to the input future's value once it is done, on the given executor; a
     * failure of either is passed to the returned future.
     */
    public static <I, O> ListenableFuture<O> map(ListenableFuture<I> input,
            Function<? super I, ? extends O> mapper, Executor executor) {
        SettableFuture<O> output = SettableFuture.create();
        input.addListener(() -> {
            try {
                output.set(mapper.apply(input.get()));
            } catch (ExecutionException e) {
                output.setException(e.getCause() != null ? e.getCause() : e);
            } catch (Throwable t) {
                output.setException(t);
            }
        }, executor);
        return output;
    }
}
