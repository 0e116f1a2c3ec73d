/*
 * Names the identity-card capture steps reported to the statistics handler, for the front and the
 * back side, each running from start through photo, album, cancel, reload and commit to the upload
 * result.
 */
package com.jalvirex.fxc.open.base.common;

/**
 * Steps of the account-opening screens reported to the statistics handler.
 */
public enum StatisticEvent {
    IDCARD_FRONT_START,
    IDCARD_FRONT_TAKE_PHOTO,
    IDCARD_FRONT_TAKE_ALBUM,
    IDCARD_FRONT_TAKE_CANCEL,
    IDCARD_FRONT_TAKE_RELOAD,
    IDCARD_FRONT_TAKE_COMMIT,
    IDCARD_FRONT_UPLOAD_RESULT,
    IDCARD_BACK_START,
    IDCARD_BACK_TAKE_PHOTO,
    IDCARD_BACK_TAKE_ALBUM,
    IDCARD_BACK_TAKE_CANCEL,
    IDCARD_BACK_TAKE_RELOAD,
    IDCARD_BACK_COMMIT,
    IDCARD_BACK_UPLOAD_RESULT
}
