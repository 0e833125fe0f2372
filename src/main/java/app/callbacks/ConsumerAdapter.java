package app.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Both kinds forward o2 to listener.invoke in the same way, so kind does not change the result.
 */
public final class ConsumerAdapter implements OnSuccessListener<Object> {
    public final Function1<Object, ?> listener;
    public final int kind;


    public ConsumerAdapter(Lambda<?> i, int kind) {
        this.kind = kind;
        // The cast happens here, so an argument of another type fails at construction, not on
        // first delivery.
        listener = (Function1<Object, ?>) i;
    }


    @Override
    public final void onSuccess(Object o2) {
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(listener, "$tmp0");
                listener.invoke(o2);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(listener, "$tmp0");
                listener.invoke(o2);
            }
        }
    }
}
