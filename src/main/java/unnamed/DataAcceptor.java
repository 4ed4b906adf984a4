package unnamed;

/**
 * Receives one piece of data fetched for a screen, e.g. a freshly loaded live detail; the screen
 * decides in accept what to do next with it.
 *
 * @param <T> the type of data accepted
 */
public abstract class DataAcceptor<T> {
    public abstract void accept(T data) throws Exception;
}
