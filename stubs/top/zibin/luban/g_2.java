// Stand-in for Luban (top.zibin:Luban): OnCompressListener under the obfuscated name g_2.
package top.zibin.luban;

import java.io.File;

public interface g_2 {
    /** onStart */
    void a();

    /** onSuccess */
    void a(File file);

    /** onError */
    void a(Throwable e);
}
