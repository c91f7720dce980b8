// Replacement server for the app's backend (not reachable): a refused request, answered as {status, msg}.
package appserver;

public class ApiError extends RuntimeException {

    /** The status the app treats as "token no longer valid" (signs the user out). */
    public static final int TOKEN_INVALID = -10086;

    public final int status;

    /** msg must hold no '"' or '\\': the app rebuilds the error JSON by concatenation. */
    public ApiError(int status, String msg) {
        super(msg);
        this.status = status;
    }
}
