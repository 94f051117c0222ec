package openapi;

/**
 * Wraps an Exception as its cause; being a Throwable subclass, catch (Exception) misses it.
 */
public class AlipayApiException extends Throwable {
    public AlipayApiException(Exception e) {
        super(e);

    }
}
