package unnamed;

/**
 * Values shared by the server calls.
 */
public class Constants {
    /**
     * Status of a successful server response.
     */
    public static final int STATUS_CODE_200 = 200;
}
