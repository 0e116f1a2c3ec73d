// Stand-in for Luban (top.zibin:Luban): decides whether a file is compressed.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
