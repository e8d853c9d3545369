// Stand-in for the cocos2d-x engine's JS bridge (org.cocos2dx.lib). There is no script engine
// here: each script the game is given is logged under the tag "JSBridge", so a run shows what the
// game was told.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static int evalString(String value) {
        Log.i("JSBridge", value);
        return 0;
    }
}
