package billing;

public final class ErrorResult {

    /**
     * Both arguments are ignored; the instance stores nothing.
     */
    public ErrorResult(int responseCode, String debugMessage) {
    }
}
