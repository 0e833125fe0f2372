package app.pools;

import util.BoundedPool;
import util.LargePool;

/**
 * Shared pools created once, when this class is first loaded, and used statically.
 */
public abstract class Pools {
    public static final BoundedPool smallPool = new BoundedPool(10);
    public static final LargePool largePool = new LargePool(11);
}
