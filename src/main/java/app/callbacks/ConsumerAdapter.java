/*
 * Adapts a Kotlin one-argument function to a Play services OnSuccessListener, passing each
 * successful task result straight to that function.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Both kinds forward result to listener.invoke in the same way, so kind does not change the result.
 */
public final class ConsumerAdapter implements OnSuccessListener<Object> {
    public final Function1<Object, ?> listener;
    public final int kind;


    /**
     * The lambda must also implement Function1, or this cast throws ClassCastException at
     * construction.
     */
    public ConsumerAdapter(Lambda<?> lambda, int kind) {
        this.kind = kind;
        listener = (Function1<Object, ?>) lambda;
    }


    @Override
    public final void onSuccess(Object result) {
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(listener, "$tmp0");
                listener.invoke(result);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(listener, "$tmp0");
                listener.invoke(result);
            }
        }
    }
}
