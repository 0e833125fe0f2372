package ads;

public final class SharedState {
    public final static V2.c lock;
    public volatile static SharedState lastInstance;
    public static SharedState instance;
    /**
     * The current loaded ad, or null after a failed load, a failed show or a dismissal.
     */
    public Object value;

    static {
        lock = new V2.c(8);
    }
}
