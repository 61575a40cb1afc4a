// Stand-in for the sensor's BLE library (com.ixbetia.ble): the radio side. What the sensors around
// advertise, what they send and what they keep comes from a text file the run provides, named by the
// system property "ble.sensor.file" (a test writes one and sets the property). One item a line,
// fields split by blanks, '#' starts a comment:
//   sensor  <address> <name> <firmware version> <battery %> [charging]   a sensor in range
//   swing   <address> <epoch ms> <hex packet>          a live swing, sent while the sensor measures
//   offline <address> <index> <epoch ms> <hex packet>  a swing stored on the sensor, sent on data sync
//   lost    <address>                                  the link drops when the sensor gets here
//   info    <address> <hex packet>                     an information packet, sent while linked: the
//                                                      hardware info (156 bytes), or the error log (160)
// Packets use the layout described in com.ixbetia.platform.TennisSwingDataProcessor. The file is
// read again on every scan and poll, so lines appended during a run are picked up. Each sensor keeps,
// like the hardware does, how far it has sent, which stored swings are synced and its name.
package com.ixbetia.ble;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SensorAir {
    public static final String FILE_PROPERTY = "ble.sensor.file";

    private static final Map<String, Integer> sentUpTo = new HashMap<>();
    private static final Map<String, String> names = new HashMap<>();
    private static final Set<String> synced = new HashSet<>();

    private SensorAir() {
    }

    /**
     * The sensors in range now, as a scan sees them.
     */
    public static List<ZeppSensor> scan() {
        List<ZeppSensor> found = new ArrayList<>();
        for (String[] f : read()) {
            if (f[0].equals("sensor") && f.length >= 5) {
                found.add(toSensor(f));
            }
        }
        return found;
    }

    static ZeppSensor find(String address) {
        for (ZeppSensor s : scan()) {
            if (s.getAddress().equals(address)) {
                return s;
            }
        }
        return null;
    }

    static synchronized void rename(String address, String name) {
        names.put(address, name);
    }

    /**
     * Live items (swing / lost / info lines) of this sensor not sent yet, in file order; index 0 is the
     * line number.
     */
    static List<String[]> pending(String address) {
        List<String[]> items = new ArrayList<>();
        List<String[]> lines = read();
        int from = sentUpTo.containsKey(address) ? sentUpTo.get(address) : 0;
        for (int i = from; i < lines.size(); i++) {
            String[] f = lines.get(i);
            if (f.length >= 2 && f[1].equals(address) && (f[0].equals("swing") || f[0].equals("lost") || f[0].equals("info"))) {
                String[] item = new String[f.length + 1];
                item[0] = String.valueOf(i);
                System.arraycopy(f, 0, item, 1, f.length);
                items.add(item);
            }
        }
        return items;
    }

    static synchronized void sent(String address, int line) {
        sentUpTo.put(address, line + 1);
    }

    /**
     * Stored swings not synced yet whose index is at least fromIndex (127: all of them).
     */
    static List<String[]> stored(String address, int fromIndex) {
        List<String[]> items = new ArrayList<>();
        for (String[] f : read()) {
            if (f[0].equals("offline") && f.length >= 5 && f[1].equals(address)
                    && !synced.contains(address + "#" + f[2])
                    && (fromIndex == 127 || Integer.parseInt(f[2]) >= fromIndex)) {
                items.add(f);
            }
        }
        return items;
    }

    /**
     * False when this stored swing was already sent.
     */
    static synchronized boolean markSynced(String address, String index) {
        return synced.add(address + "#" + index);
    }

    static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    private static ZeppSensor toSensor(String[] f) {
        String name = names.containsKey(f[1]) ? names.get(f[1]) : f[2];
        return new ZeppSensor(f[1], name, Integer.parseInt(f[3]), Integer.parseInt(f[4]),
                f.length > 5 && f[5].equals("charging"));
    }

    private static List<String[]> read() {
        List<String[]> lines = new ArrayList<>();
        String path = System.getProperty(FILE_PROPERTY);
        if (path == null || !new File(path).isFile()) {
            return lines;
        }
        try (BufferedReader in = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = in.readLine()) != null) {
                int hash = line.indexOf('#');
                String text = (hash >= 0 ? line.substring(0, hash) : line).trim();
                // blank and comment lines keep their place so line numbers stay stable
                lines.add(text.isEmpty() ? new String[]{""} : text.split("\\s+"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return lines;
    }
}
