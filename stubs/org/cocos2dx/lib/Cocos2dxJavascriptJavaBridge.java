package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the cocos2d-x script bridge: the script engine is not rebuilt here, so each script
 * that Java hands to the game is logged under the tag "JS" instead of being evaluated.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String script) {
        Log.i("JS", script);
        return 0;
    }
}
