/*
 * Loads a downloaded classes2.dex patch ahead of the app's own classes. startHotFix first deletes
 * the stored patch directory when the app was installed over an earlier install, then passes the
 * fixed patch path to fixDexFile. fixDexFile hands it to injectDexToClassLoader. That method reads
 * the dexElements array from the app PathClassLoader's pathList and builds a DexClassLoader on the
 * patch. It joins both arrays with the patch first and writes the result back by reflection, so
 * the app's class lookups reach the patch first.
 */
package com.android.thinkive.framework.hotfix;

import android.content.Context;

import com.android.thinkive.framework.util.AppUtil;
import com.android.thinkive.framework.util.FileUtil;

import dalvik.system.DexClassLoader;
import dalvik.system.PathClassLoader;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;

public class HotFixHelper {

    /**
     * 热修复入口
     *
     * @param context context
     */
    public static void startHotFix(Context context) {
        // A patch made for the earlier install is deleted here so it cannot shadow classes of the
        // newly installed code.
        if (AppUtil.isCoverInstalled(context)) {
            //覆盖安装，需要移除热修复dex文件
            File tkHotFixDexDir = new File(FileUtil.getTkHotFixDexDir(context));
            FileUtil.deleteFile(tkHotFixDexDir);
        }
        // This fixed name is the one HotFixService copies the unzipped patch to.
        String dexPath = FileUtil.getTkHotFixDexDir(context) + "/classes2.dex";
        fixDexFile(context, dexPath);
    }


    /**
     * Returns without effect on a null path or a missing file; any exception from the injection is
     * printed and the app keeps its original classes.
     */
    public static void fixDexFile(Context context, String dexPath) {
        if (dexPath == null) {
            return;
        }
        File dexFile = new File(dexPath);
        if (!dexFile.exists() ) {
            return;
        }
        try {
            injectDexToClassLoader(context, dexPath);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Order matters: the app's array is read first, then the patch's Elements are built by a
     * separate DexClassLoader, and only the app loader's pathList is overwritten. The cast throws
     * ClassCastException when the context's loader is not a PathClassLoader, and fixDexFile
     * catches that like the other exceptions.
     */
    private static void injectDexToClassLoader(Context context, String
            dexPath) throws ClassNotFoundException, NoSuchFieldException,
            IllegalAccessException {

        // 获取系统的PathClassLoader类加载器
        PathClassLoader pathLoader = (PathClassLoader) context.getClassLoader();
        // 获取PathClassLoader加载器的的父类：BaseDexClassLoader下面的pathList属性
        Object pathListObject = getPathList(pathLoader);
        // 获取pathList属性里面的dexElements
        Object dexElementsObject = getDexElements(pathListObject);

        // The DexClassLoader is used only to build Element objects for the patch; its optimized
        // output goes to the app's private "dex" directory.
        String optimizdDirectory = context.getDir("dex", Context.MODE_PRIVATE).getAbsolutePath();
        // 创建指定dex目录的DexClassLoader
        DexClassLoader dexClassLoader = new DexClassLoader(dexPath, optimizdDirectory, dexPath,
                context.getClassLoader());

        // 获取DexClassLoader加载器的的父类：BaseDexClassLoader下面的pathList属性
        Object dexClassLoaderPathListObject = getPathList(dexClassLoader);
        // 获取pathList属性里面的dexElements
        Object dexClassLoaderDexElementsObject = getDexElements(dexClassLoaderPathListObject);

        // 合并我们自己的dex包和系统的dex包
        Object dexElements = combineArray(dexClassLoaderDexElementsObject, dexElementsObject);

        // 设置pathList属性里面的dexElements为合并后的dexElements
        setField(pathListObject, pathListObject.getClass(), "dexElements", dexElements);
    }

    /**
     * pathList is declared on BaseDexClassLoader, not on the PathClassLoader or DexClassLoader
     * subclasses, so the lookup names that superclass explicitly.
     */
    private static Object getPathList(Object baseDexClassLoader) throws
            ClassNotFoundException, NoSuchFieldException, IllegalAccessException {
        return getField(baseDexClassLoader, Class.forName("dalvik.system.BaseDexClassLoader"),
                "pathList");
    }

    /**
     * The field is looked up on the runtime class of the pathList object itself.
     */
    private static Object getDexElements(Object pathList) throws NoSuchFieldException,
            IllegalAccessException {
        return getField(pathList, pathList.getClass(), "dexElements");
    }

    /**
     * 通过反射获取字段的值
     *
     * @param obj             字段要从那个对象获取
     * @param cl              字段所属的类
     * @param fieldStringName 字段值的属性名
     * @return 字段属性的值（不一定为string）
     * @throws NoSuchFieldException
     * @throws IllegalAccessException
     */
    private static Object getField(Object obj, Class<?> cl, String fieldStringName)
            throws NoSuchFieldException, IllegalAccessException {
        // getDeclaredField sees only fields declared directly on cl, never inherited ones, which
        // is why callers pass the declaring class.
        Field f = cl.getDeclaredField(fieldStringName);
        f.setAccessible(true);
        return f.get(obj);
    }

    /**
     * 通过反射设置字段的值
     *
     * @param obj             字段要从那个对象获取
     * @param cl              字段所属的类
     * @param fieldStringName 字段值的属性名
     * @param value           要设置的值
     * @throws NoSuchFieldException
     * @throws IllegalAccessException
     */
    private static void setField(Object obj, Class<?> cl, String fieldStringName, Object value)
            throws NoSuchFieldException, IllegalAccessException {
        Field f = cl.getDeclaredField(fieldStringName);
        f.setAccessible(true);
        f.set(obj, value);
    }

    /**
     * 将arrayLhs数组元素和arrayRhs数组元素合并后，返回一个新的新的数组(即新的dexElements)
     *
     * @param arrayLhs
     * @param arrayRhs
     * @return
     */
    private static Object combineArray(Object arrayLhs, Object arrayRhs) {
        // The new array takes arrayLhs's element type so it can replace the dexElements field.
        // With 1 patch element and 3 app elements, k is 4: index 0 holds the patch and indexes 1
        // to 3 hold app elements 0 to 2. Lookups search this array from index 0, so the patch's
        // classes are found first.
        Class<?> localClass = arrayLhs.getClass().getComponentType();
        int i = Array.getLength(arrayLhs);
        int j = Array.getLength(arrayRhs);
        int k = i + j;
        Object resultArray = Array.newInstance(localClass, k);
        for (int m = 0; m < k; m++) {
            if (m < i) {
                Array.set(resultArray, m, Array.get(arrayLhs, m));
            } else {
                Array.set(resultArray, m, Array.get(arrayRhs, m - i));
            }
        }
        return resultArray;
    }
}
