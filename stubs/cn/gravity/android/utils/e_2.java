// Stand-in for the Gravity Engine SDK's flag holder: c[0] is raised by AdCallbackAdapter.markFlagged.
package cn.gravity.android.utils;

public class e_2 {

    public final boolean[] c = new boolean[1];
}
