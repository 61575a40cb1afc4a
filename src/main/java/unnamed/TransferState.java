/*
 * Holds a byte count in a public mutable field that starts at zero.
 */
package unnamed;

public class TransferState {
    public long bytesSent   = 0;
}
