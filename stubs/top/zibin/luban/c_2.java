// Stand-in for Luban (top.zibin:Luban): CompressionPredicate under the obfuscated name c_2.
package top.zibin.luban;

public interface c_2 {
    /** apply */
    boolean a(String path);
}
