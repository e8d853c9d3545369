// Stand-in for the cocos2d-x engine's GL surface (org.cocos2dx.lib). It renders nothing: no
// renderer is set, so no GL thread starts.
package org.cocos2dx.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class Cocos2dxGLSurfaceView extends GLSurfaceView {

    public Cocos2dxGLSurfaceView(Context context) {
        super(context);
    }
}
