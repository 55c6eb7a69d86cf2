package callbacks;

/**
 * A completion callback of the HTTP future that hands the exception and the result on to
 * onDataReceived.
 */
public interface ExceptionCallback extends b9.g_2 {

    void onDataReceived(Exception e, Object data);

    @Override
    default void b(Exception e, Object result) {
        onDataReceived(e, result);
    }
}
