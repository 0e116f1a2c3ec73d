// Stand-in for Luban (top.zibin:Luban): Luban under the obfuscated name f_2.
package top.zibin.luban;

import android.content.Context;

public class f_2 {
    /** with */
    public static Luban.Builder a(Context context) {
        return Luban.with(context);
    }
}
