package com.jalvirex.onewayvideo.liveness;

import android.support.annotation.Keep;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Codes run from 0 to 10 with no gaps, and ADVISE_PASS (0) is the only passing value. Fields of an
 * annotation type are implicitly public static final.
 */
@Documented
@Keep
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.FIELD, ElementType.LOCAL_VARIABLE})
public @interface TKFaceState{
    int ADVISE_PASS = 0;                     //success
    int ADVISE_NO_FACE = 1;                  //no face
    int ADVISE_TOO_FAR = 2;                  //too far
    int ADVISE_TOO_CLOSE = 3;                //too close
    int ADVISE_NOT_IN_RECT = 4;              //not in rect
    int ADVISE_INCORRECT_POSTURE = 5;         //incorrect posture
    int ADVISE_MORE_THAN_ONE_FACE = 6;        //more than one face
    int ADVISE_NO_LEFT_FACE = 7;          //no left face
    int ADVISE_NO_RIGHT_FACE = 8;          //no right face
    int ADVISE_NO_LEFT_EYE = 9;          //no left eye
    int ADVISE_NO_RIGHT_EYE = 10;          //no right eye
}
