/*
 * Wraps a raw command frame: the type comes from byte 2, and the address from byte 4 only for
 * types CommandUtils.hasAddress accepts, otherwise addr stays -1.
 */
package unnamed;

public class DeviceCommand {

    public byte type;

    public byte addr = -1;

    public byte[] data;

    public long timestamp;

    /**
     * data needs at least 3 bytes, or 5 when the type has an address.
     */
    public DeviceCommand(byte[] data) {
        this.data = data;
        type = data[2];
        if (CommandUtils.hasAddress(type)) {
            addr = data[4];
        }
        timestamp = System.currentTimeMillis();
    }


    @Override
    public String toString() {
        return "cmd type === " + type + ",,, cmd addr === " + addr + ",,, cmd content === " + ZipUtils.bytesToString(data, " ");
    }
}
