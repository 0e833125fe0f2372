package app.callbacks;

import com.lantevo.finder.satfinder.satellitefinder.pointer.align.activities.MainActivity;
import com.lantevo.finder.satfinder.satellitefinder.pointer.align.activities.SatelliteFinder;

/**
 * Both kinds forward o2 to listener.i in the same way, so kind does not change the result.
 */
public final class ConsumerAdapter implements e2.e_2 {
    public final x4.l_2 listener;
    public final int kind;


    public ConsumerAdapter(y4.i_2 i, int kind) {
        this.kind = kind;
        // The cast happens here, so an argument of another type fails at construction, not on
        // first delivery.
        listener = (x4.l_2) i;
    }


    @Override
    public final void e(Object o2) {
        switch (kind) {
            case 0: {
                int i_selected_index = MainActivity.DEFAULT_MODE;
                y4.h_2.e(listener, "$tmp0");
                listener.i(o2);
                return;
            }
            default: {
                int i_rotation_delay = SatelliteFinder.zeroFlag;
                y4.h_2.e(listener, "$tmp0");
                listener.i(o2);
            }
        }
    }
}
