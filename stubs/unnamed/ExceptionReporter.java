// Stand-in for the crash/exception reporting service (caught exceptions sent to an outside
// collector). This copy logs the exception and keeps the reports in memory; nothing is sent.
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ExceptionReporter {
    static final List<Throwable> reports = new ArrayList<>();

    public static synchronized void report(Throwable t) {
        Log.w("ExceptionReporter", "caught exception reported", t);
        reports.add(t);
    }
}
