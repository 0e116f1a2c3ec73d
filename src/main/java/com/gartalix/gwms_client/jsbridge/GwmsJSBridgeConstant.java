/*
 * String keys shared between web pages and the native bridge plugins for actions, arguments and
 * JSON fields.
 */
package com.gartalix.gwms_client.jsbridge;

public interface GwmsJSBridgeConstant
{
    String ACTION_openViewController = "openViewController";
    String ACTION_back = "back";
    String ARGS_options = "options";
    String JSON_KEY_name = "name";

}
