/*
 * Annotation that marks methods, parameters, fields and locals as holding face preview advice
 * codes, and defines those codes: 0 means pass, 1 to 10 each name a specific problem. CLASS
 * retention keeps it out of runtime reflection, and @Keep stops shrinking tools from removing it.
 */
package com.jalvirex.onewayvideobl.liveness;

import android.support.annotation.Keep;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
@Keep
public @interface TKFaceState {
    /**
     * 没有检测到人脸
     */
    int ADVISE_NO_FACE = 1;
    /**
     * 人脸离的比较远
     */
    int ADVISE_TOO_FAR = 2;
    /**
     * 人脸离的比较近
     */
    int ADVISE_TOO_CLOSE = 3;
    /**
     * 人脸未在指定区域
     */
    int ADVISE_NOT_IN_RECT = 4;
    /**
     * 姿态不对,人脸向某一个角度（上扬，下俯，左转，右转）转动幅度太大
     */
    int ADVISE_INCORRECT_POSTURE = 5;
    /**
     * 检测到多个人脸
     */
    int ADVISE_MORE_THAN_ONE_FACE = 6;

    // Pass is 0 while every problem code is non-zero, so a caller can test for 0 alone.
    int ADVISE_PASS = 0;

    /**
     * 检测不到左脸
     */
    int ADVISE_NO_LEFT_FACE = 7;

    /**
     * 检测不到右脸
     */
    int ADVISE_NO_RIGHT_FACE = 8;

    /**
     * 检测不到左眼
     */
    int ADVISE_NO_LEFT_EYE = 9;

    /**
     * 检测不到右眼
     */
    int ADVISE_NO_RIGHT_EYE = 10;
}
