// Stand-in for an unidentified library class that the code calls under its shrunk name b.e.a.a_2:
// a begin/end pair around a named screen (WifiLoginPresenter, on attach and detach). No served
// package could be identified from the calls, so each call is written to the log.
package b.e.a;

import timber.log.Timber;

public class a_2 {

    public static void c(String screen) {
        Timber.d("screen shown: %s", screen);
    }

    public static void d(String screen) {
        Timber.d("screen hidden: %s", screen);
    }
}
