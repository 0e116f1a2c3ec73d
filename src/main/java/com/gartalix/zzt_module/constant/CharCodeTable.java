/*
 * Twenty-three int constants named CODE_A to CODE_W; the letters only label them, and the values
 * are neither sorted nor contiguous, so no code may be derived from another or from its letter.
 */
package com.gartalix.zzt_module.constant;

public interface CharCodeTable {
    int CODE_A = 20253;
    int CODE_B = 20109;
    int CODE_C = 44;
    int CODE_D = 60;
    int CODE_E = 20191;
    int CODE_F = 64;
    int CODE_G = 20620;
    int CODE_H = 20196;
    int CODE_I = 20199;
    int CODE_J = 20192;
    int CODE_K = 20194;
    int CODE_L = 20190;
    int CODE_M = 20198;
    int CODE_N = 48015;
    int CODE_O = 32;
    int CODE_P = 48203;
    int CODE_Q = 20410;
    int CODE_R = 20411;
    int CODE_S = 20412;
    int CODE_T = 20601;
    int CODE_U = 20174;
    int CODE_V = 20173;
    int CODE_W = 48306;
}
